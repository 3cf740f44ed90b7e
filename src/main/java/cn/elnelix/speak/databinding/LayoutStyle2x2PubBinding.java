/*
 * Wraps the root LinearLayout of layout_style_2x2_pub; the binding exposes no child views, only
 * that root. inflate builds the view detached, optionally adds it to the parent, and then passes
 * it to bind.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.elnelix.speak.R;

public final class LayoutStyle2x2PubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutStyle2x2PubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyle2x2PubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyle2x2PubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_style_2x2_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyle2x2PubBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would touch rootView, so this explicit check is
    // what turns a null argument into a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStyle2x2PubBinding((LinearLayout) rootView);
  }
}
