/*
 * Holds the item_life_footer layout, which exposes only its LinearLayout root. inflate builds it
 * without attaching, optionally adds it to the parent, then bind wraps the root.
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

public final class ItemLifeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLifeFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_life_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeFooterBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the only check bind can make is on the root itself.
    // A null root throws with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view's type is not LinearLayout.
    return new ItemLifeFooterBinding((LinearLayout) rootView);
  }
}
