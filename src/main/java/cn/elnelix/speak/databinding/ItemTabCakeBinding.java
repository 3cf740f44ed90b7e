/*
 * Holds the item_tab_cake layout, which is a single TextView serving as both root and tvTab.
 * inflate builds it without attaching, optionally adds it to the parent, then bind wraps it.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnelix.speak.R;

public final class ItemTabCakeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private ItemTabCakeBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabCakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabCakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_cake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabCakeBinding bind(@NonNull View rootView) {
    // There are no child IDs to find, so this null check and the cast below are the only failure
    // paths.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: tvTab is the root itself, so a root that is not a TextView throws
    // ClassCastException here.
    TextView tvTab = (TextView) rootView;

    return new ItemTabCakeBinding((TextView) rootView, tvTab);
  }
}
