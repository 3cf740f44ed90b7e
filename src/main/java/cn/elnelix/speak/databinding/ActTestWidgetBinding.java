/*
 * Binds the act_test_widget layout. Its buttons are wired by android:onClick, so the binding only
 * holds the LinearLayout root.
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

public final class ActTestWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the root; bind is the sole caller.
   */
  private ActTestWidgetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTestWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTestWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView when attachToParent is true, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.act_test_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTestWidgetBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check is what stops a null rootView: the cast below
    // would accept null and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the layout's root element is a LinearLayout.
    return new ActTestWidgetBinding((LinearLayout) rootView);
  }
}
