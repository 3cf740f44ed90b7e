/*
 * Wraps one inflated dg_chat_msg_report layout and exposes its close image, TabLayout and
 * ViewPager2 as typed fields. Both inflate overloads end in bind, which looks up all three ids
 * under the root before the private constructor runs. Because of this, a built instance never
 * holds a null view. The root is returned through getRoot for attaching or for use as dialog
 * content.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.elnelix.speak.R;

import com.google.android.material.tabs.TabLayout;

public final class DgChatMsgReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dgCmrCloseIv;

  @NonNull
  public final TabLayout dgCmrTabLayout;

  @NonNull
  public final ViewPager2 dgCmrVp2;

  private DgChatMsgReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dgCmrCloseIv, @NonNull TabLayout dgCmrTabLayout,
      @NonNull ViewPager2 dgCmrVp2) {
    this.rootView = rootView;
    this.dgCmrCloseIv = dgCmrCloseIv;
    this.dgCmrTabLayout = dgCmrTabLayout;
    this.dgCmrVp2 = dgCmrVp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatMsgReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean no layout params from a container and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatMsgReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params, and attaching, if asked
    // for, happens by addView afterwards, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dg_chat_msg_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatMsgReportBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close image, tab layout, pager in that order. At a break, id still holds the
    // failing one, e.g. R.id.dg_cmr_vp2 if only the pager is missing.
    missingId: {
      id = R.id.dg_cmr_close_iv;
      ImageView dgCmrCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCmrCloseIv == null) {
        break missingId;
      }

      id = R.id.dg_cmr_tab_layout;
      TabLayout dgCmrTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCmrTabLayout == null) {
        break missingId;
      }

      id = R.id.dg_cmr_vp2;
      ViewPager2 dgCmrVp2 = ViewBindings.findChildViewById(rootView, id);
      if (dgCmrVp2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new DgChatMsgReportBinding((ConstraintLayout) rootView, dgCmrCloseIv, dgCmrTabLayout,
          dgCmrVp2);
    }
    // Reached only through a break; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
