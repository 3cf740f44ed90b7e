/*
 * Binds the act_chat_end layout to a holder of twenty-four required child views and its
 * ConstraintLayout root. Inflation goes through the two inflate overloads into bind, which
 * resolves each id in a fixed order and builds the object only when every view exists. The first
 * absent id is turned into a readable resource name and thrown as a NullPointerException. Several
 * fields, such as actCeItemAIv and actCeTaskTitleIv, are typed only as View, so only View methods
 * are reachable on them without a cast. Two ids, the action bar layout and status bar view, share
 * names with those in act_chat but are searched for only inside this layout's tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.TimeChangeTextView;

public final class ActChatEndBinding implements ViewBinding {
  /**
   * Root of act_chat_end, returned by getRoot with its concrete ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actCeAnimGifIv;

  @NonNull
  public final ConstraintLayout actCeBodyLayout;

  @NonNull
  public final ConstraintLayout actCeBtnLayout;

  @NonNull
  public final ConstraintLayout actCeFgTextLayout;

  @NonNull
  public final ConstraintLayout actCeFgTopLayout;

  @NonNull
  public final TimeChangeTextView actCeFreeTimeTv;

  /**
   * Held as View rather than a subclass, like its B and C counterparts, actCeSepLineVv,
   * actCeTaskTitleIv and tmpTicketStartGuideVv; bind looks it up with that type, so any view class
   * placed under this id is accepted.
   */
  @NonNull
  public final View actCeItemAIv;

  @NonNull
  public final TextView actCeItemATv;

  @NonNull
  public final View actCeItemBIv;

  @NonNull
  public final TextView actCeItemBTv;

  @NonNull
  public final View actCeItemCIv;

  @NonNull
  public final TextView actCeItemCTv;

  @NonNull
  public final ConstraintLayout actCeItemLayoutA;

  @NonNull
  public final ConstraintLayout actCeItemLayoutB;

  @NonNull
  public final ConstraintLayout actCeItemLayoutC;

  @NonNull
  public final View actCeSepLineVv;

  /**
   * bind only locates this list; no adapter or layout manager is set here, so the caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView actCeTaskRv;

  @NonNull
  public final View actCeTaskTitleIv;

  @NonNull
  public final ConstraintLayout actCeTicketLayout;

  @NonNull
  public final LinearLayout actChatActionBarLayout;

  @NonNull
  public final View actChatStatusBarView;

  @NonNull
  public final ImageView pbBodyZaCaoIv2;

  @NonNull
  public final ImageView pbBodyZaCaoIv3;

  @NonNull
  public final View tmpTicketStartGuideVv;

  /**
   * Private constructor reached only from bind, so all twenty-four references plus the root are
   * known to be non-null once an instance exists.
   */
  private ActChatEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actCeAnimGifIv,
      @NonNull ConstraintLayout actCeBodyLayout, @NonNull ConstraintLayout actCeBtnLayout,
      @NonNull ConstraintLayout actCeFgTextLayout, @NonNull ConstraintLayout actCeFgTopLayout,
      @NonNull TimeChangeTextView actCeFreeTimeTv, @NonNull View actCeItemAIv,
      @NonNull TextView actCeItemATv, @NonNull View actCeItemBIv, @NonNull TextView actCeItemBTv,
      @NonNull View actCeItemCIv, @NonNull TextView actCeItemCTv,
      @NonNull ConstraintLayout actCeItemLayoutA, @NonNull ConstraintLayout actCeItemLayoutB,
      @NonNull ConstraintLayout actCeItemLayoutC, @NonNull View actCeSepLineVv,
      @NonNull RecyclerView actCeTaskRv, @NonNull View actCeTaskTitleIv,
      @NonNull ConstraintLayout actCeTicketLayout, @NonNull LinearLayout actChatActionBarLayout,
      @NonNull View actChatStatusBarView, @NonNull ImageView pbBodyZaCaoIv2,
      @NonNull ImageView pbBodyZaCaoIv3, @NonNull View tmpTicketStartGuideVv) {
    this.rootView = rootView;
    this.actCeAnimGifIv = actCeAnimGifIv;
    this.actCeBodyLayout = actCeBodyLayout;
    this.actCeBtnLayout = actCeBtnLayout;
    this.actCeFgTextLayout = actCeFgTextLayout;
    this.actCeFgTopLayout = actCeFgTopLayout;
    this.actCeFreeTimeTv = actCeFreeTimeTv;
    this.actCeItemAIv = actCeItemAIv;
    this.actCeItemATv = actCeItemATv;
    this.actCeItemBIv = actCeItemBIv;
    this.actCeItemBTv = actCeItemBTv;
    this.actCeItemCIv = actCeItemCIv;
    this.actCeItemCTv = actCeItemCTv;
    this.actCeItemLayoutA = actCeItemLayoutA;
    this.actCeItemLayoutB = actCeItemLayoutB;
    this.actCeItemLayoutC = actCeItemLayoutC;
    this.actCeSepLineVv = actCeSepLineVv;
    this.actCeTaskRv = actCeTaskRv;
    this.actCeTaskTitleIv = actCeTaskTitleIv;
    this.actCeTicketLayout = actCeTicketLayout;
    this.actChatActionBarLayout = actChatActionBarLayout;
    this.actChatStatusBarView = actChatStatusBarView;
    this.pbBodyZaCaoIv2 = pbBodyZaCaoIv2;
    this.pbBodyZaCaoIv3 = pbBodyZaCaoIv3;
    this.tmpTicketStartGuideVv = tmpTicketStartGuideVv;
  }

  /**
   * Returns the root stored at construction, the same object for the life of this binding; its
   * type narrows the View return of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the root is inflated without parent layout params and returned unattached.
   */
  @NonNull
  public static ActChatEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params; attaching later through addView
   * keeps the inflated root, not the parent, as what bind receives. A true attachToParent with a
   * null parent fails at addView.
   */
  @NonNull
  public static ActChatEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_chat_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as long as it holds every required id; all lookups happen
   * once here, so later field reads need no search.
   */
  @NonNull
  public static ActChatEndBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor; id keeps the value set just before the
    // failed lookup, which the code after the block reports.
    missingId: {
      id = R.id.act_ce_anim_gif_iv;
      ImageView actCeAnimGifIv = ViewBindings.findChildViewById(rootView, id);
      if (actCeAnimGifIv == null) {
        break missingId;
      }

      id = R.id.act_ce_body_layout;
      ConstraintLayout actCeBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actCeBodyLayout == null) {
        break missingId;
      }

      id = R.id.act_ce_btn_layout;
      ConstraintLayout actCeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (actCeBtnLayout == null) {
        break missingId;
      }

      id = R.id.act_ce_fg_text_layout;
      ConstraintLayout actCeFgTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (actCeFgTextLayout == null) {
        break missingId;
      }

      id = R.id.act_ce_fg_top_layout;
      ConstraintLayout actCeFgTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (actCeFgTopLayout == null) {
        break missingId;
      }

      id = R.id.act_ce_free_time_tv;
      TimeChangeTextView actCeFreeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (actCeFreeTimeTv == null) {
        break missingId;
      }

      // Ids for items a, b and c are checked one after another, so if act_ce_item_b_iv is absent
      // the message names it even when later views such as act_ce_item_c_tv are also absent.
      id = R.id.act_ce_item_a_iv;
      View actCeItemAIv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemAIv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_a_tv;
      TextView actCeItemATv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemATv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_b_iv;
      View actCeItemBIv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemBIv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_b_tv;
      TextView actCeItemBTv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemBTv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_c_iv;
      View actCeItemCIv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemCIv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_c_tv;
      TextView actCeItemCTv = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemCTv == null) {
        break missingId;
      }

      id = R.id.act_ce_item_layout_a;
      ConstraintLayout actCeItemLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemLayoutA == null) {
        break missingId;
      }

      id = R.id.act_ce_item_layout_b;
      ConstraintLayout actCeItemLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemLayoutB == null) {
        break missingId;
      }

      id = R.id.act_ce_item_layout_c;
      ConstraintLayout actCeItemLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (actCeItemLayoutC == null) {
        break missingId;
      }

      id = R.id.act_ce_sep_line_vv;
      View actCeSepLineVv = ViewBindings.findChildViewById(rootView, id);
      if (actCeSepLineVv == null) {
        break missingId;
      }

      id = R.id.act_ce_task_rv;
      RecyclerView actCeTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (actCeTaskRv == null) {
        break missingId;
      }

      id = R.id.act_ce_task_title_iv;
      View actCeTaskTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (actCeTaskTitleIv == null) {
        break missingId;
      }

      id = R.id.act_ce_ticket_layout;
      ConstraintLayout actCeTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (actCeTicketLayout == null) {
        break missingId;
      }

      // These two ids share names with views in act_chat, but the lookup searches only under this
      // rootView, so the references belong to this layout's instance.
      id = R.id.act_chat_action_bar_layout;
      LinearLayout actChatActionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actChatActionBarLayout == null) {
        break missingId;
      }

      id = R.id.act_chat_status_bar_view;
      View actChatStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (actChatStatusBarView == null) {
        break missingId;
      }

      id = R.id.pb_body_za_cao_iv2;
      ImageView pbBodyZaCaoIv2 = ViewBindings.findChildViewById(rootView, id);
      if (pbBodyZaCaoIv2 == null) {
        break missingId;
      }

      id = R.id.pb_body_za_cao_iv3;
      ImageView pbBodyZaCaoIv3 = ViewBindings.findChildViewById(rootView, id);
      if (pbBodyZaCaoIv3 == null) {
        break missingId;
      }

      id = R.id.tmp_ticket_start_guide_vv;
      View tmpTicketStartGuideVv = ViewBindings.findChildViewById(rootView, id);
      if (tmpTicketStartGuideVv == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null; the cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActChatEndBinding((ConstraintLayout) rootView, actCeAnimGifIv, actCeBodyLayout,
          actCeBtnLayout, actCeFgTextLayout, actCeFgTopLayout, actCeFreeTimeTv, actCeItemAIv,
          actCeItemATv, actCeItemBIv, actCeItemBTv, actCeItemCIv, actCeItemCTv, actCeItemLayoutA,
          actCeItemLayoutB, actCeItemLayoutC, actCeSepLineVv, actCeTaskRv, actCeTaskTitleIv,
          actCeTicketLayout, actChatActionBarLayout, actChatStatusBarView, pbBodyZaCaoIv2,
          pbBodyZaCaoIv3, tmpTicketStartGuideVv);
    }
    // Resolves the failing id to its full resource name, for instance
    // cn.elnelix.speak:id/act_ce_task_rv when the list view is missing, so the exception text points
    // at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
