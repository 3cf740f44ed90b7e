/*
 * Binds the views of the item_chat_msg_left layout to typed final fields, so callers can reach
 * each child directly. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up every required child by id in a fixed order and throws at the first one it cannot find.
 * Otherwise it hands all of them to the private constructor. References are captured once at
 * construction and never looked up again, so renaming an id or changing a view's type in the
 * layout needs a matching change here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.ChatTextEnView;
import cn.elnelix.speak.widget.LoadView;

public final class ItemChatMsgLeftBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the supplied view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCmLeftBodyLayout;

  @NonNull
  public final View itemCmLeftBottomMarginVv;

  @NonNull
  public final ConstraintLayout itemCmLeftCardLayout;

  @NonNull
  public final ImageView itemCmLeftIvFy;

  @NonNull
  public final ImageView itemCmLeftIvPlay;

  @NonNull
  public final LoadView itemCmLeftLoadAnimView;

  @NonNull
  public final TextView itemCmLeftLoadRetryView;

  @NonNull
  public final LinearLayout itemCmLeftLoadTipsLayout;

  @NonNull
  public final TextView itemCmLeftLoadTipsTv;

  @NonNull
  public final ChatTextEnView itemCmLeftMsgTv;

  @NonNull
  public final TextView itemCmLeftMsgZhTv;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private ItemChatMsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCmLeftBodyLayout, @NonNull View itemCmLeftBottomMarginVv,
      @NonNull ConstraintLayout itemCmLeftCardLayout, @NonNull ImageView itemCmLeftIvFy,
      @NonNull ImageView itemCmLeftIvPlay, @NonNull LoadView itemCmLeftLoadAnimView,
      @NonNull TextView itemCmLeftLoadRetryView, @NonNull LinearLayout itemCmLeftLoadTipsLayout,
      @NonNull TextView itemCmLeftLoadTipsTv, @NonNull ChatTextEnView itemCmLeftMsgTv,
      @NonNull TextView itemCmLeftMsgZhTv) {
    this.rootView = rootView;
    this.itemCmLeftBodyLayout = itemCmLeftBodyLayout;
    this.itemCmLeftBottomMarginVv = itemCmLeftBottomMarginVv;
    this.itemCmLeftCardLayout = itemCmLeftCardLayout;
    this.itemCmLeftIvFy = itemCmLeftIvFy;
    this.itemCmLeftIvPlay = itemCmLeftIvPlay;
    this.itemCmLeftLoadAnimView = itemCmLeftLoadAnimView;
    this.itemCmLeftLoadRetryView = itemCmLeftLoadRetryView;
    this.itemCmLeftLoadTipsLayout = itemCmLeftLoadTipsLayout;
    this.itemCmLeftLoadTipsTv = itemCmLeftLoadTipsTv;
    this.itemCmLeftMsgTv = itemCmLeftMsgTv;
    this.itemCmLeftMsgZhTv = itemCmLeftMsgZhTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_* attributes, and the caller
    // must attach it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build LayoutParams and
    // returns the layout's own root. Attaching here would make it return parent instead, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_chat_msg_left, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgLeftBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any break skips the constructor and lands on the throw below, so only the first absent view
    // is ever reported.
    missingId: {
      id = R.id.item_cm_left_body_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      ConstraintLayout itemCmLeftBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftBodyLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_left_bottom_margin_vv;
      View itemCmLeftBottomMarginVv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftBottomMarginVv == null) {
        break missingId;
      }

      id = R.id.item_cm_left_card_layout;
      ConstraintLayout itemCmLeftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftCardLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_left_iv_fy;
      ImageView itemCmLeftIvFy = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftIvFy == null) {
        break missingId;
      }

      id = R.id.item_cm_left_iv_play;
      ImageView itemCmLeftIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftIvPlay == null) {
        break missingId;
      }

      id = R.id.item_cm_left_load_anim_view;
      LoadView itemCmLeftLoadAnimView = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftLoadAnimView == null) {
        break missingId;
      }

      id = R.id.item_cm_left_load_retry_view;
      TextView itemCmLeftLoadRetryView = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftLoadRetryView == null) {
        break missingId;
      }

      id = R.id.item_cm_left_load_tips_layout;
      LinearLayout itemCmLeftLoadTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftLoadTipsLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_left_load_tips_tv;
      TextView itemCmLeftLoadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftLoadTipsTv == null) {
        break missingId;
      }

      id = R.id.item_cm_left_msg_tv;
      ChatTextEnView itemCmLeftMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftMsgTv == null) {
        break missingId;
      }

      id = R.id.item_cm_left_msg_zh_tv;
      TextView itemCmLeftMsgZhTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmLeftMsgZhTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemChatMsgLeftBinding((ConstraintLayout) rootView, itemCmLeftBodyLayout,
          itemCmLeftBottomMarginVv, itemCmLeftCardLayout, itemCmLeftIvFy, itemCmLeftIvPlay,
          itemCmLeftLoadAnimView, itemCmLeftLoadRetryView, itemCmLeftLoadTipsLayout,
          itemCmLeftLoadTipsTv, itemCmLeftMsgTv, itemCmLeftMsgZhTv);
    }
    // Example: if item_cm_left_iv_play is absent, the first four lookups pass and id stays
    // R.id.item_cm_left_iv_play. getResourceName then gives a name in package:type/entry form
    // ending in id/item_cm_left_iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
