/*
 * Binds the layout_action_bar_empty layout, which has a single required View below a LinearLayout
 * root. inflate creates the tree and passes the root to bind. bind finds
 * layout_action_bar_status_bar_view and exposes the root both through getRoot and as
 * rootContentView. If the view is absent, bind throws an exception naming its id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class LayoutActionBarEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layoutActionBarStatusBarView;

  @NonNull
  public final LinearLayout rootContentView;

  private LayoutActionBarEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull View layoutActionBarStatusBarView, @NonNull LinearLayout rootContentView) {
    this.rootView = rootView;
    this.layoutActionBarStatusBarView = layoutActionBarStatusBarView;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself for bind. When attaching, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_action_bar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarEmptyBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. With only one lookup, a break always leaves it naming
    // layout_action_bar_status_bar_view for the message below.
    int id;
    missingId: {
      id = R.id.layout_action_bar_status_bar_view;
      View layoutActionBarStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBarStatusBarView == null) {
        break missingId;
      }

      // No lookup is needed: rootContentView is the root cast to LinearLayout, the same object the
      // constructor also stores as rootView.
      LinearLayout rootContentView = (LinearLayout) rootView;

      return new LayoutActionBarEmptyBinding((LinearLayout) rootView,
          layoutActionBarStatusBarView, rootContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
