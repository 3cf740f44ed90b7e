/*
 * Binds the root and seven required children of the item_chat_msg_task layout to final fields. The
 * inflate overloads create the tree and pass its root to bind. bind checks each id in turn and
 * either constructs the binding with all seven references or throws for the first one it cannot
 * find.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundTextView;

public final class ItemChatMsgTaskBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot. itemCmtBodyLayout is a separate descendant of
   * type RoundConstraintLayout, not this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout itemCmtBodyLayout;

  @NonNull
  public final RoundTextView itemCmtBtnTv;

  @NonNull
  public final ImageView itemCmtClockIv;

  @NonNull
  public final ImageView itemCmtIv;

  @NonNull
  public final TextView itemCmtProgressTv;

  @NonNull
  public final TextView itemCmtRewardTv;

  @NonNull
  public final TextView itemCmtTitleTv;

  /**
   * Parameters follow the same order as the lookups in bind, and only bind calls this constructor.
   */
  private ItemChatMsgTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout itemCmtBodyLayout, @NonNull RoundTextView itemCmtBtnTv,
      @NonNull ImageView itemCmtClockIv, @NonNull ImageView itemCmtIv,
      @NonNull TextView itemCmtProgressTv, @NonNull TextView itemCmtRewardTv,
      @NonNull TextView itemCmtTitleTv) {
    this.rootView = rootView;
    this.itemCmtBodyLayout = itemCmtBodyLayout;
    this.itemCmtBtnTv = itemCmtBtnTv;
    this.itemCmtClockIv = itemCmtClockIv;
    this.itemCmtIv = itemCmtIv;
    this.itemCmtProgressTv = itemCmtProgressTv;
    this.itemCmtRewardTv = itemCmtRewardTv;
    this.itemCmtTitleTv = itemCmtTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; parent, if any, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_msg_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgTaskBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a structured jump. Breaking out lands on the error path, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.item_cmt_body_layout;
      // Lookups search descendants only. A null result breaks out at once, so later ids are never
      // checked.
      RoundConstraintLayout itemCmtBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtBodyLayout == null) {
        break missingId;
      }

      id = R.id.item_cmt_btn_tv;
      RoundTextView itemCmtBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtBtnTv == null) {
        break missingId;
      }

      id = R.id.item_cmt_clock_iv;
      ImageView itemCmtClockIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtClockIv == null) {
        break missingId;
      }

      id = R.id.item_cmt_iv;
      ImageView itemCmtIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtIv == null) {
        break missingId;
      }

      id = R.id.item_cmt_progress_tv;
      TextView itemCmtProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtProgressTv == null) {
        break missingId;
      }

      id = R.id.item_cmt_reward_tv;
      TextView itemCmtRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtRewardTv == null) {
        break missingId;
      }

      id = R.id.item_cmt_title_tv;
      TextView itemCmtTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmtTitleTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, and rootView must be a ConstraintLayout for
      // the cast.
      return new ItemChatMsgTaskBinding((ConstraintLayout) rootView, itemCmtBodyLayout,
          itemCmtBtnTv, itemCmtClockIv, itemCmtIv, itemCmtProgressTv, itemCmtRewardTv,
          itemCmtTitleTv);
    }
    // Example: with item_cmt_clock_iv absent, the body layout and button lookups pass and the
    // third fails, so the exception text ends with id/item_cmt_clock_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
