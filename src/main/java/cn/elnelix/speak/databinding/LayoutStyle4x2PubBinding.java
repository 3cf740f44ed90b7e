/*
 * Wraps the root LinearLayout of layout_style_4x2_pub and exposes no child views, only that root.
 * Both inflate overloads inflate detached, add the root to the parent only when asked, and finish
 * in bind.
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

public final class LayoutStyle4x2PubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutStyle4x2PubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyle4x2PubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyle4x2PubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout's own root. Adding it to parent
    // happens separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_style_4x2_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyle4x2PubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null rootView is stopped above; a non-null root that is not a LinearLayout throws
    // ClassCastException here.
    return new LayoutStyle4x2PubBinding((LinearLayout) rootView);
  }
}
