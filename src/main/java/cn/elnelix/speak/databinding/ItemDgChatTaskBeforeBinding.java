/*
 * Binds the item_dg_chat_task_before layout, exposing its ConstraintLayout root plus a clock image
 * and four text views as final fields. Callers either inflate through one of the two inflate
 * overloads or hand an existing view to bind; every path funnels into bind. bind resolves the five
 * children by id and returns a fully populated instance or throws. Unlike the after variant there
 * is no button, but there is an extra unit text view.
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

public final class ItemDgChatTaskBeforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDctBeforeClockIv;

  @NonNull
  public final TextView itemDctBeforeProgressTv;

  @NonNull
  public final TextView itemDctBeforeRewardTv;

  @NonNull
  public final TextView itemDctBeforeTitleTv;

  @NonNull
  public final TextView itemDctBeforeUnitTv;

  private ItemDgChatTaskBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDctBeforeClockIv, @NonNull TextView itemDctBeforeProgressTv,
      @NonNull TextView itemDctBeforeRewardTv, @NonNull TextView itemDctBeforeTitleTv,
      @NonNull TextView itemDctBeforeUnitTv) {
    this.rootView = rootView;
    this.itemDctBeforeClockIv = itemDctBeforeClockIv;
    this.itemDctBeforeProgressTv = itemDctBeforeProgressTv;
    this.itemDctBeforeRewardTv = itemDctBeforeRewardTv;
    this.itemDctBeforeTitleTv = itemDctBeforeTitleTv;
    this.itemDctBeforeUnitTv = itemDctBeforeUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDgChatTaskBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the one-argument form suits callers that add the root to a hierarchy
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDgChatTaskBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; false keeps the inflater from
    // attaching. The addView below is the only attach step, so a true flag with a null parent
    // cannot succeed.
    View root = inflater.inflate(R.layout.item_dg_chat_task_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDgChatTaskBeforeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run clock, progress, reward, title, unit, and the first null aborts the rest. If
    // only the unit view is missing, all four earlier views are found first. The exception then
    // names item_dct_before_unit_tv.
    missingId: {
      id = R.id.item_dct_before_clock_iv;
      ImageView itemDctBeforeClockIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctBeforeClockIv == null) {
        break missingId;
      }

      id = R.id.item_dct_before_progress_tv;
      TextView itemDctBeforeProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctBeforeProgressTv == null) {
        break missingId;
      }

      id = R.id.item_dct_before_reward_tv;
      TextView itemDctBeforeRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctBeforeRewardTv == null) {
        break missingId;
      }

      id = R.id.item_dct_before_title_tv;
      TextView itemDctBeforeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctBeforeTitleTv == null) {
        break missingId;
      }

      id = R.id.item_dct_before_unit_tv;
      TextView itemDctBeforeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDctBeforeUnitTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when all five
      // children were found.
      return new ItemDgChatTaskBeforeBinding((ConstraintLayout) rootView, itemDctBeforeClockIv,
          itemDctBeforeProgressTv, itemDctBeforeRewardTv, itemDctBeforeTitleTv,
          itemDctBeforeUnitTv);
    }
    // id still holds the value assigned just before the failed lookup, which is why it is declared
    // outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
