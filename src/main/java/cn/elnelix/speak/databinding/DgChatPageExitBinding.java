/*
 * Wraps one inflated dg_chat_page_exit layout and exposes two button views and a top
 * ConstraintLayout as typed, non-null fields. inflate creates the tree and hands it to bind, which
 * looks up the three ids in order under the root and builds the instance only when all are found.
 * A missing id ends in a NullPointerException naming it. getRoot returns the outer view.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public final class DgChatPageExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dgCptBtn1Tv;

  /**
   * A RoundTextView, not a plain TextView. The typed local in bind means a view with this id of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView dgCptBtn2Tv;

  @NonNull
  public final ConstraintLayout dgCptTopLayout;

  private DgChatPageExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dgCptBtn1Tv,
      @NonNull RoundTextView dgCptBtn2Tv, @NonNull ConstraintLayout dgCptTopLayout) {
    this.rootView = rootView;
    this.dgCptBtn1Tv = dgCptBtn1Tv;
    this.dgCptBtn2Tv = dgCptBtn2Tv;
    this.dgCptTopLayout = dgCptTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatPageExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatPageExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attachToParent true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dg_chat_page_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatPageExitBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still names the failing id after a break.
    int id;
    // Lookups run button 1, button 2, top layout, in that order. If only dg_cpt_top_layout is
    // missing, both buttons are found first and id equals R.id.dg_cpt_top_layout at the break.
    missingId: {
      id = R.id.dg_cpt_btn_1_tv;
      TextView dgCptBtn1Tv = ViewBindings.findChildViewById(rootView, id);
      if (dgCptBtn1Tv == null) {
        break missingId;
      }

      id = R.id.dg_cpt_btn_2_tv;
      RoundTextView dgCptBtn2Tv = ViewBindings.findChildViewById(rootView, id);
      if (dgCptBtn2Tv == null) {
        break missingId;
      }

      id = R.id.dg_cpt_top_layout;
      ConstraintLayout dgCptTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCptTopLayout == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout for the cast.
      return new DgChatPageExitBinding((ConstraintLayout) rootView, dgCptBtn1Tv, dgCptBtn2Tv,
          dgCptTopLayout);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
