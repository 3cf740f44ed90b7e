/*
 * Wraps the item_dg_chat_task_after layout so callers reach its root ConstraintLayout and five
 * child views through typed final fields. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. bind either builds an instance through the private constructor or
 * throws naming the first id it could not find. An instance holds only these references, so it
 * stays tied to the one view tree it was bound to.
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

import net.csdn.roundview.RoundTextView;

public final class ItemDgChatTaskAfterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView itemDctAfterBtnTv;

  @NonNull
  public final ImageView itemDctAfterClockIv;

  @NonNull
  public final TextView itemDctAfterProgressTv;

  @NonNull
  public final TextView itemDctAfterRewardTv;

  @NonNull
  public final TextView itemDctAfterTitleTv;

  private ItemDgChatTaskAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView itemDctAfterBtnTv, @NonNull ImageView itemDctAfterClockIv,
      @NonNull TextView itemDctAfterProgressTv, @NonNull TextView itemDctAfterRewardTv,
      @NonNull TextView itemDctAfterTitleTv) {
    this.rootView = rootView;
    this.itemDctAfterBtnTv = itemDctAfterBtnTv;
    this.itemDctAfterClockIv = itemDctAfterClockIv;
    this.itemDctAfterProgressTv = itemDctAfterProgressTv;
    this.itemDctAfterRewardTv = itemDctAfterRewardTv;
    this.itemDctAfterTitleTv = itemDctAfterTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDgChatTaskAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller must
    // place and attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDgChatTaskAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the parent shape the root's layout params
    // without attaching it. Attaching happens only through the explicit addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dg_chat_task_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDgChatTaskAfterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Children are checked in the order button, clock, progress, reward, title. For example, if
    // only the progress view is absent, the button and clock are found and id is left at
    // item_dct_after_progress_tv. The reward and title views are then never looked up.
    missingId: {
      id = R.id.item_dct_after_btn_tv;
      RoundTextView itemDctAfterBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctAfterBtnTv == null) {
        break missingId;
      }

      id = R.id.item_dct_after_clock_iv;
      ImageView itemDctAfterClockIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctAfterClockIv == null) {
        break missingId;
      }

      id = R.id.item_dct_after_progress_tv;
      TextView itemDctAfterProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctAfterProgressTv == null) {
        break missingId;
      }

      id = R.id.item_dct_after_reward_tv;
      TextView itemDctAfterRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctAfterRewardTv == null) {
        break missingId;
      }

      id = R.id.item_dct_after_title_tv;
      TextView itemDctAfterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctAfterTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, not the missing-view exception.
      return new ItemDgChatTaskAfterBinding((ConstraintLayout) rootView, itemDctAfterBtnTv,
          itemDctAfterClockIv, itemDctAfterProgressTv, itemDctAfterRewardTv, itemDctAfterTitleTv);
    }
    // getResourceName turns the last assigned id into its package:id/entry name, so the message
    // names the exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
