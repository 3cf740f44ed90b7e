/*
 * Binds the root and the sixteen required child views of the item_chat_msg_right layout to public
 * final fields. Callers get an instance through an inflate overload, which builds the tree and
 * delegates, or through bind when the view already exists. bind resolves every id in a fixed
 * sequence and either returns a fully populated object or throws, naming the first id it could not
 * find. The object holds no other state, so binding the same root again yields references to the
 * same views.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.ChatTextEnView;

import net.csdn.roundview.RoundTextView;

public final class ItemChatMsgRightBinding implements ViewBinding {
  /**
   * Unlike the children, this is not public; callers reach it through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCmRightAiIvPlay;

  @NonNull
  public final ConstraintLayout itemCmRightBodyLayout;

  @NonNull
  public final LinearLayout itemCmRightBtmMenuLayout;

  @NonNull
  public final LinearLayout itemCmRightBtmStateLayout;

  @NonNull
  public final ConstraintLayout itemCmRightCardLayout;

  @NonNull
  public final ImageView itemCmRightErrTipsIv;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view, and setting its visibility applies to
   * the views it references. It is still looked up and required like the others.
   */
  @NonNull
  public final Group itemCmRightGroupNewWord;

  @NonNull
  public final ImageView itemCmRightIvPlay;

  @NonNull
  public final TextView itemCmRightLoadRetryView;

  @NonNull
  public final TextView itemCmRightLoadTipsTv;

  @NonNull
  public final ChatTextEnView itemCmRightMsgTv;

  @NonNull
  public final ImageView itemCmRightNewWordIv;

  @NonNull
  public final View itemCmRightTopMarginVv;

  @NonNull
  public final RoundTextView itemCmRightTvFaYin;

  @NonNull
  public final RoundTextView itemCmRightTvRunSe;

  @NonNull
  public final RoundTextView itemCmRightTvYuFa;

  /**
   * The argument order matches the lookup order in bind, which is alphabetical by id. Swapping two
   * parameters of the same type, such as the ImageViews, would still compile but bind the wrong
   * views.
   */
  private ItemChatMsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCmRightAiIvPlay, @NonNull ConstraintLayout itemCmRightBodyLayout,
      @NonNull LinearLayout itemCmRightBtmMenuLayout,
      @NonNull LinearLayout itemCmRightBtmStateLayout,
      @NonNull ConstraintLayout itemCmRightCardLayout, @NonNull ImageView itemCmRightErrTipsIv,
      @NonNull Group itemCmRightGroupNewWord, @NonNull ImageView itemCmRightIvPlay,
      @NonNull TextView itemCmRightLoadRetryView, @NonNull TextView itemCmRightLoadTipsTv,
      @NonNull ChatTextEnView itemCmRightMsgTv, @NonNull ImageView itemCmRightNewWordIv,
      @NonNull View itemCmRightTopMarginVv, @NonNull RoundTextView itemCmRightTvFaYin,
      @NonNull RoundTextView itemCmRightTvRunSe, @NonNull RoundTextView itemCmRightTvYuFa) {
    this.rootView = rootView;
    this.itemCmRightAiIvPlay = itemCmRightAiIvPlay;
    this.itemCmRightBodyLayout = itemCmRightBodyLayout;
    this.itemCmRightBtmMenuLayout = itemCmRightBtmMenuLayout;
    this.itemCmRightBtmStateLayout = itemCmRightBtmStateLayout;
    this.itemCmRightCardLayout = itemCmRightCardLayout;
    this.itemCmRightErrTipsIv = itemCmRightErrTipsIv;
    this.itemCmRightGroupNewWord = itemCmRightGroupNewWord;
    this.itemCmRightIvPlay = itemCmRightIvPlay;
    this.itemCmRightLoadRetryView = itemCmRightLoadRetryView;
    this.itemCmRightLoadTipsTv = itemCmRightLoadTipsTv;
    this.itemCmRightMsgTv = itemCmRightMsgTv;
    this.itemCmRightNewWordIv = itemCmRightNewWordIv;
    this.itemCmRightTopMarginVv = itemCmRightTopMarginVv;
    this.itemCmRightTvFaYin = itemCmRightTvFaYin;
    this.itemCmRightTvRunSe = itemCmRightTvRunSe;
    this.itemCmRightTvYuFa = itemCmRightTvYuFa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to generate LayoutParams for the root. Attaching waits
    // until the next step, so the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_chat_msg_right, parent, false);
    // Attaching after inflation has the same parent/child result as inflating with attachToRoot
    // true, but root keeps pointing at the layout's own top view. parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is absent the exception is thrown even
    // though root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgRightBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw. Only a clean pass through all
    // sixteen lookups reaches the return inside it.
    missingId: {
      id = R.id.item_cm_right_ai_iv_play;
      // Null here means no descendant of rootView carries this id; the root itself is never
      // matched.
      ImageView itemCmRightAiIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightAiIvPlay == null) {
        break missingId;
      }

      id = R.id.item_cm_right_body_layout;
      ConstraintLayout itemCmRightBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightBodyLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_right_btm_menu_layout;
      LinearLayout itemCmRightBtmMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightBtmMenuLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_right_btm_state_layout;
      LinearLayout itemCmRightBtmStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightBtmStateLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_right_card_layout;
      ConstraintLayout itemCmRightCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightCardLayout == null) {
        break missingId;
      }

      id = R.id.item_cm_right_err_tips_iv;
      ImageView itemCmRightErrTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightErrTipsIv == null) {
        break missingId;
      }

      id = R.id.item_cm_right_group_new_word;
      // The generic result is assigned to a Group. A view with this id but of an unrelated type
      // makes this assignment throw ClassCastException instead of the missing-view error.
      Group itemCmRightGroupNewWord = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightGroupNewWord == null) {
        break missingId;
      }

      id = R.id.item_cm_right_iv_play;
      ImageView itemCmRightIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightIvPlay == null) {
        break missingId;
      }

      id = R.id.item_cm_right_load_retry_view;
      TextView itemCmRightLoadRetryView = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightLoadRetryView == null) {
        break missingId;
      }

      id = R.id.item_cm_right_load_tips_tv;
      TextView itemCmRightLoadTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightLoadTipsTv == null) {
        break missingId;
      }

      id = R.id.item_cm_right_msg_tv;
      ChatTextEnView itemCmRightMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightMsgTv == null) {
        break missingId;
      }

      id = R.id.item_cm_right_new_word_iv;
      ImageView itemCmRightNewWordIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightNewWordIv == null) {
        break missingId;
      }

      id = R.id.item_cm_right_top_margin_vv;
      View itemCmRightTopMarginVv = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightTopMarginVv == null) {
        break missingId;
      }

      id = R.id.item_cm_right_tv_fa_yin;
      RoundTextView itemCmRightTvFaYin = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightTvFaYin == null) {
        break missingId;
      }

      id = R.id.item_cm_right_tv_run_se;
      RoundTextView itemCmRightTvRunSe = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightTvRunSe == null) {
        break missingId;
      }

      id = R.id.item_cm_right_tv_yu_fa;
      RoundTextView itemCmRightTvYuFa = ViewBindings.findChildViewById(rootView, id);
      if (itemCmRightTvYuFa == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new ItemChatMsgRightBinding((ConstraintLayout) rootView, itemCmRightAiIvPlay,
          itemCmRightBodyLayout, itemCmRightBtmMenuLayout, itemCmRightBtmStateLayout,
          itemCmRightCardLayout, itemCmRightErrTipsIv, itemCmRightGroupNewWord,
          itemCmRightIvPlay, itemCmRightLoadRetryView, itemCmRightLoadTipsTv,
          itemCmRightMsgTv, itemCmRightNewWordIv, itemCmRightTopMarginVv, itemCmRightTvFaYin,
          itemCmRightTvRunSe, itemCmRightTvYuFa);
    }
    // id still holds the failed lookup. For example, if only item_cm_right_tv_yu_fa were absent,
    // all fifteen earlier lookups pass and the message names that last id, in the form
    // package:id/item_cm_right_tv_yu_fa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
