/*
 * Binds the views of the dg_chat_task_after_v2 layout to typed, final fields, so callers can reach
 * them without doing their own lookups. A binding comes either from inflate, which builds the view
 * tree and hands its root to bind, or from bind called directly on a tree that already exists.
 * bind resolves eight child views in a fixed order. If one is absent, it throws with that view's
 * resource name; otherwise it returns an instance whose fields never change. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class DgChatTaskAfterV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actChatActionBarLayout;

  @NonNull
  public final RoundLinearLayout actChatDurationLayout;

  @NonNull
  public final RoundTextView actChatFreeTimeTv;

  @NonNull
  public final ConstraintLayout dgCtaBodyLayout;

  @NonNull
  public final ConstraintLayout dgCtaWrapLayout;

  @NonNull
  public final ImageView dgCtbCloseIv;

  @NonNull
  public final LinearLayout dgCtbMiddleLayout;

  @NonNull
  public final ImageView dgCtbTopIv;

  /**
   * Private, so every instance passes through bind, and each argument has already been found in
   * the tree before the fields are set.
   */
  private DgChatTaskAfterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actChatActionBarLayout,
      @NonNull RoundLinearLayout actChatDurationLayout, @NonNull RoundTextView actChatFreeTimeTv,
      @NonNull ConstraintLayout dgCtaBodyLayout, @NonNull ConstraintLayout dgCtaWrapLayout,
      @NonNull ImageView dgCtbCloseIv, @NonNull LinearLayout dgCtbMiddleLayout,
      @NonNull ImageView dgCtbTopIv) {
    this.rootView = rootView;
    this.actChatActionBarLayout = actChatActionBarLayout;
    this.actChatDurationLayout = actChatDurationLayout;
    this.actChatFreeTimeTv = actChatFreeTimeTv;
    this.dgCtaBodyLayout = dgCtaBodyLayout;
    this.dgCtaWrapLayout = dgCtaWrapLayout;
    this.dgCtbCloseIv = dgCtbCloseIv;
    this.dgCtbMiddleLayout = dgCtbMiddleLayout;
    this.dgCtbTopIv = dgCtbTopIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatTaskAfterV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatTaskAfterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build the root's layout params from it, and attaching is done
    // just below with addView. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dg_chat_task_after_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatTaskAfterV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.act_chat_action_bar_layout;
      RelativeLayout actChatActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatActionBarLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_duration_layout;
      RoundLinearLayout actChatDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatDurationLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_free_time_tv;
      RoundTextView actChatFreeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (actChatFreeTimeTv == null) {
        break missingId;
      }

      id = R.id.dg_cta_body_layout;
      ConstraintLayout dgCtaBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCtaBodyLayout == null) {
        break missingId;
      }

      id = R.id.dg_cta_wrap_layout;
      ConstraintLayout dgCtaWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCtaWrapLayout == null) {
        break missingId;
      }

      id = R.id.dg_ctb_close_iv;
      ImageView dgCtbCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbCloseIv == null) {
        break missingId;
      }

      id = R.id.dg_ctb_middle_layout;
      LinearLayout dgCtbMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbMiddleLayout == null) {
        break missingId;
      }

      id = R.id.dg_ctb_top_iv;
      ImageView dgCtbTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbTopIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. A root of any other type
      // throws ClassCastException here, after all eight lookups have succeeded.
      return new DgChatTaskAfterV2Binding((ConstraintLayout) rootView, actChatActionBarLayout,
          actChatDurationLayout, actChatFreeTimeTv, dgCtaBodyLayout, dgCtaWrapLayout, dgCtbCloseIv,
          dgCtbMiddleLayout, dgCtbTopIv);
    }
    // Reached only through a break, so id still holds the last id tried. getResourceName turns it
    // into a name of the form package:id/entry, for example cn.elnelix.speak:id/dg_ctb_top_iv when
    // only the top image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
