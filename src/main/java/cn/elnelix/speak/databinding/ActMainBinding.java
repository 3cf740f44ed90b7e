/*
 * Gives typed access to the main layout's status bar spacer, tab strip and pager under a
 * RelativeLayout root. bind resolves the three ids in order and throws on the first one missing.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.elnelix.speak.R;

import com.google.android.material.tabs.TabLayout;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actMainStatusBarView;

  @NonNull
  public final TabLayout actMainTabLayout;

  @NonNull
  public final ViewPager2 actMainVp2;

  private ActMainBinding(@NonNull RelativeLayout rootView, @NonNull View actMainStatusBarView,
      @NonNull TabLayout actMainTabLayout, @NonNull ViewPager2 actMainVp2) {
    this.rootView = rootView;
    this.actMainStatusBarView = actMainStatusBarView;
    this.actMainTabLayout = actMainTabLayout;
    this.actMainVp2 = actMainVp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only after inflation, so bind always gets the layout root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The status bar entry is typed only as View, so any view class with this id satisfies the
      // lookup.
      id = R.id.act_main_status_bar_view;
      View actMainStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (actMainStatusBarView == null) {
        break missingId;
      }

      id = R.id.act_main_tab_layout;
      TabLayout actMainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (actMainTabLayout == null) {
        break missingId;
      }

      id = R.id.act_main_vp2;
      ViewPager2 actMainVp2 = ViewBindings.findChildViewById(rootView, id);
      if (actMainVp2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActMainBinding((RelativeLayout) rootView, actMainStatusBarView, actMainTabLayout,
          actMainVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
