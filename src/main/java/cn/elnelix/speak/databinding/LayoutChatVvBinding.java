/*
 * Gives typed access to the sixteen views of the chat window layout, among them a retry group, a
 * tips group, a ChatRecyclerView and a ChatMenuView. inflate builds the tree from
 * R.layout.layout_chat_vv and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves every id in a fixed order before calling the private
 * constructor, so every field of a returned instance is non-null and never changes. The first id
 * not found ends the call with a NullPointerException naming it, and a root that is not a
 * ConstraintLayout fails the cast.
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
import cn.elnelix.speak.widget.ChatMenuView;
import cn.elnelix.speak.widget.ChatRecyclerView;

import net.csdn.roundview.RoundTextView;

public final class LayoutChatVvBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which keeps the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView actRootRetryBtn;

  @NonNull
  public final ImageView actRootRetryIv;

  @NonNull
  public final ConstraintLayout actRootRetryLayout;

  @NonNull
  public final TextView actRootRetryTv;

  /**
   * Declared as ChatMenuView, so bind fails with a ClassCastException if the view under this id
   * has another class.
   */
  @NonNull
  public final ChatMenuView chatWinBottomMenuVv;

  @NonNull
  public final View chatWinMengCengVv;

  @NonNull
  public final ChatRecyclerView chatWinRv;

  @NonNull
  public final ImageView chatWinTipsCloseIv;

  @NonNull
  public final ImageView chatWinTipsCopyIv;

  @NonNull
  public final TextView chatWinTipsEnTv;

  @NonNull
  public final TextView chatWinTipsFlagTv;

  @NonNull
  public final LinearLayout chatWinTipsLayout;

  @NonNull
  public final ImageView chatWinTipsPlayIv;

  @NonNull
  public final ImageView chatWinTipsRefreshIv;

  @NonNull
  public final TextView chatWinTipsTitleTv;

  @NonNull
  public final TextView chatWinTipsZhTv;

  /**
   * Private and called only from bind after all lookups succeed; it stores the references without
   * checking them.
   */
  private LayoutChatVvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView actRootRetryBtn, @NonNull ImageView actRootRetryIv,
      @NonNull ConstraintLayout actRootRetryLayout, @NonNull TextView actRootRetryTv,
      @NonNull ChatMenuView chatWinBottomMenuVv, @NonNull View chatWinMengCengVv,
      @NonNull ChatRecyclerView chatWinRv, @NonNull ImageView chatWinTipsCloseIv,
      @NonNull ImageView chatWinTipsCopyIv, @NonNull TextView chatWinTipsEnTv,
      @NonNull TextView chatWinTipsFlagTv, @NonNull LinearLayout chatWinTipsLayout,
      @NonNull ImageView chatWinTipsPlayIv, @NonNull ImageView chatWinTipsRefreshIv,
      @NonNull TextView chatWinTipsTitleTv, @NonNull TextView chatWinTipsZhTv) {
    this.rootView = rootView;
    this.actRootRetryBtn = actRootRetryBtn;
    this.actRootRetryIv = actRootRetryIv;
    this.actRootRetryLayout = actRootRetryLayout;
    this.actRootRetryTv = actRootRetryTv;
    this.chatWinBottomMenuVv = chatWinBottomMenuVv;
    this.chatWinMengCengVv = chatWinMengCengVv;
    this.chatWinRv = chatWinRv;
    this.chatWinTipsCloseIv = chatWinTipsCloseIv;
    this.chatWinTipsCopyIv = chatWinTipsCopyIv;
    this.chatWinTipsEnTv = chatWinTipsEnTv;
    this.chatWinTipsFlagTv = chatWinTipsFlagTv;
    this.chatWinTipsLayout = chatWinTipsLayout;
    this.chatWinTipsPlayIv = chatWinTipsPlayIv;
    this.chatWinTipsRefreshIv = chatWinTipsRefreshIv;
    this.chatWinTipsTitleTv = chatWinTipsTitleTv;
    this.chatWinTipsZhTv = chatWinTipsZhTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not resolved against a container, and
   * the caller must attach the view.
   */
  @NonNull
  public static LayoutChatVvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatVvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only borrows parent for layout params; any attaching is done
    // below by addView.
    View root = inflater.inflate(R.layout.layout_chat_vv, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs a non-null parent, or a
      // NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field here is a looked-up child, and the root is only cast, never searched for. The
   * lookups run in the order below, so with both act_root_retry_btn and chat_win_tips_zh_tv
   * absent, the message names act_root_retry_btn.
   */
  @NonNull
  public static LayoutChatVvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.act_root_retry_btn;
      RoundTextView actRootRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryBtn == null) {
        break missingId;
      }

      id = R.id.act_root_retry_iv;
      ImageView actRootRetryIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryIv == null) {
        break missingId;
      }

      id = R.id.act_root_retry_layout;
      ConstraintLayout actRootRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryLayout == null) {
        break missingId;
      }

      id = R.id.act_root_retry_tv;
      TextView actRootRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryTv == null) {
        break missingId;
      }

      // ChatMenuView and ChatRecyclerView are matched by id only; the typed local then requires
      // the found view to be of that class.
      id = R.id.chat_win_bottom_menu_vv;
      ChatMenuView chatWinBottomMenuVv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinBottomMenuVv == null) {
        break missingId;
      }

      id = R.id.chat_win_meng_ceng_vv;
      View chatWinMengCengVv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinMengCengVv == null) {
        break missingId;
      }

      id = R.id.chat_win_rv;
      ChatRecyclerView chatWinRv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinRv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_close_iv;
      ImageView chatWinTipsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsCloseIv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_copy_iv;
      ImageView chatWinTipsCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsCopyIv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_en_tv;
      TextView chatWinTipsEnTv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsEnTv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_flag_tv;
      TextView chatWinTipsFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsFlagTv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_layout;
      LinearLayout chatWinTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsLayout == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_play_iv;
      ImageView chatWinTipsPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsPlayIv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_refresh_iv;
      ImageView chatWinTipsRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsRefreshIv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_title_tv;
      TextView chatWinTipsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsTitleTv == null) {
        break missingId;
      }

      id = R.id.chat_win_tips_zh_tv;
      TextView chatWinTipsZhTv = ViewBindings.findChildViewById(rootView, id);
      if (chatWinTipsZhTv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views. The root is cast only here, so a
      // root that is not a ConstraintLayout throws a ClassCastException only after every child was
      // found.
      return new LayoutChatVvBinding((ConstraintLayout) rootView, actRootRetryBtn, actRootRetryIv,
          actRootRetryLayout, actRootRetryTv, chatWinBottomMenuVv, chatWinMengCengVv, chatWinRv,
          chatWinTipsCloseIv, chatWinTipsCopyIv, chatWinTipsEnTv, chatWinTipsFlagTv,
          chatWinTipsLayout, chatWinTipsPlayIv, chatWinTipsRefreshIv, chatWinTipsTitleTv,
          chatWinTipsZhTv);
    }
    // id holds the value assigned just before the break, which is the missing view's id;
    // getResourceName gives its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, it ends in
    // id/chat_win_rv when the ChatRecyclerView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
