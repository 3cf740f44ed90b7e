/*
 * Binds the layout_action_bar_default layout: two image views, two text views and a plain View,
 * all held by a LinearLayout root. inflate creates the tree and delegates to bind. bind finds the
 * five children by id in order, and on the first absent one throws an exception naming it. The
 * root is stored twice: as the private rootView returned by getRoot and as the public
 * rootContentView. Callers therefore get the container and its children from one holder whose
 * fields never change after construction.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class LayoutActionBarDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutActionBarBackIv;

  @NonNull
  public final ImageView layoutActionBarRightIv;

  @NonNull
  public final TextView layoutActionBarRightTv;

  @NonNull
  public final View layoutActionBarStatusBarView;

  @NonNull
  public final TextView layoutActionBarTitleTv;

  /**
   * Always the same object as rootView, because bind fills both from one cast of the root. There
   * is no separate child with this id, and changes made through either reference affect the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContentView;

  /**
   * Called only from bind once all five lookups are non-null, so every field is set.
   */
  private LayoutActionBarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutActionBarBackIv, @NonNull ImageView layoutActionBarRightIv,
      @NonNull TextView layoutActionBarRightTv, @NonNull View layoutActionBarStatusBarView,
      @NonNull TextView layoutActionBarTitleTv, @NonNull LinearLayout rootContentView) {
    this.rootView = rootView;
    this.layoutActionBarBackIv = layoutActionBarBackIv;
    this.layoutActionBarRightIv = layoutActionBarRightIv;
    this.layoutActionBarRightTv = layoutActionBarRightTv;
    this.layoutActionBarStatusBarView = layoutActionBarStatusBarView;
    this.layoutActionBarTitleTv = layoutActionBarTitleTv;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result for bind, while parent lends its layout
    // parameters. Attaching is done by addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_action_bar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarDefaultBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Example: if layout_action_bar_status_bar_view is absent, the first three lookups succeed and
    // id holds that view's id when the break happens. The message names it, and
    // layout_action_bar_title_tv is never searched.
    missingId: {
      id = R.id.layout_action_bar_back_iv;
      ImageView layoutActionBarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarBackIv == null) {
        break missingId;
      }

      id = R.id.layout_action_bar_right_iv;
      ImageView layoutActionBarRightIv = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarRightIv == null) {
        break missingId;
      }

      id = R.id.layout_action_bar_right_tv;
      TextView layoutActionBarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarRightTv == null) {
        break missingId;
      }

      id = R.id.layout_action_bar_status_bar_view;
      View layoutActionBarStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarStatusBarView == null) {
        break missingId;
      }

      id = R.id.layout_action_bar_title_tv;
      TextView layoutActionBarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarTitleTv == null) {
        break missingId;
      }

      // The root serves as rootContentView, so unlike the five views above it needs no lookup and
      // can never be reported missing. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rootContentView = (LinearLayout) rootView;

      return new LayoutActionBarDefaultBinding((LinearLayout) rootView, layoutActionBarBackIv,
          layoutActionBarRightIv, layoutActionBarRightTv, layoutActionBarStatusBarView,
          layoutActionBarTitleTv, rootContentView);
    }
    // The message uses the full resource name of the last id tried, taken from rootView's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
