/*
 * Wraps one inflated chat menu layout and exposes its sixteen views as final fields, so callers
 * reach them without repeated lookups. Control enters through inflate, which builds the view tree
 * and hands its root to bind, or through bind directly for a tree inflated elsewhere. bind looks
 * up every required child by id in a fixed order and only then calls the private constructor, so
 * every field of a returned instance is filled. A missing child ends the call with a
 * NullPointerException naming that child's id, and a root that is not a ConstraintLayout fails the
 * cast.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class LayoutChatMenuVvBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object that bind received and that chatBmRootLayout also
   * holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatBmMiddleTv;

  @NonNull
  public final ConstraintLayout chatBmNormalLayout;

  @NonNull
  public final ImageView chatBmNormalLeftIv;

  @NonNull
  public final ImageView chatBmNormalRightIv;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot()
   * always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout chatBmRootLayout;

  @NonNull
  public final ImageView chatBmTextCancelIv;

  @NonNull
  public final EditText chatBmTextEt;

  @NonNull
  public final View chatBmTextKeyBoardVv;

  @NonNull
  public final ConstraintLayout chatBmTextLayout;

  @NonNull
  public final ImageView chatBmTextSendIv;

  @NonNull
  public final View chatBmTextSepLineVv;

  @NonNull
  public final ImageView chatBmVoiceCancelIv;

  @NonNull
  public final ConstraintLayout chatBmVoiceLayout;

  @NonNull
  public final ImageView chatBmVoiceSendIv;

  @NonNull
  public final ImageView chatBmVoiceStatusIv;

  @NonNull
  public final TextView chatBmVoiceTimeTv;

  /**
   * Private, so bind is the only way to get an instance, and bind has already made sure every
   * argument was found; the constructor only stores the references and checks nothing.
   */
  private LayoutChatMenuVvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatBmMiddleTv,
      @NonNull ConstraintLayout chatBmNormalLayout, @NonNull ImageView chatBmNormalLeftIv,
      @NonNull ImageView chatBmNormalRightIv, @NonNull ConstraintLayout chatBmRootLayout,
      @NonNull ImageView chatBmTextCancelIv, @NonNull EditText chatBmTextEt,
      @NonNull View chatBmTextKeyBoardVv, @NonNull ConstraintLayout chatBmTextLayout,
      @NonNull ImageView chatBmTextSendIv, @NonNull View chatBmTextSepLineVv,
      @NonNull ImageView chatBmVoiceCancelIv, @NonNull ConstraintLayout chatBmVoiceLayout,
      @NonNull ImageView chatBmVoiceSendIv, @NonNull ImageView chatBmVoiceStatusIv,
      @NonNull TextView chatBmVoiceTimeTv) {
    this.rootView = rootView;
    this.chatBmMiddleTv = chatBmMiddleTv;
    this.chatBmNormalLayout = chatBmNormalLayout;
    this.chatBmNormalLeftIv = chatBmNormalLeftIv;
    this.chatBmNormalRightIv = chatBmNormalRightIv;
    this.chatBmRootLayout = chatBmRootLayout;
    this.chatBmTextCancelIv = chatBmTextCancelIv;
    this.chatBmTextEt = chatBmTextEt;
    this.chatBmTextKeyBoardVv = chatBmTextKeyBoardVv;
    this.chatBmTextLayout = chatBmTextLayout;
    this.chatBmTextSendIv = chatBmTextSendIv;
    this.chatBmTextSepLineVv = chatBmTextSepLineVv;
    this.chatBmVoiceCancelIv = chatBmVoiceCancelIv;
    this.chatBmVoiceLayout = chatBmVoiceLayout;
    this.chatBmVoiceSendIv = chatBmVoiceSendIv;
    this.chatBmVoiceStatusIv = chatBmVoiceStatusIv;
    this.chatBmVoiceTimeTv = chatBmVoiceTimeTv;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container, and the caller must add the view to the hierarchy itself.
   */
  @NonNull
  public static LayoutChatMenuVvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMenuVvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params for the root
    // without attaching it yet, so bind gets the same kind of root in both cases.
    View root = inflater.inflate(R.layout.layout_chat_menu_vv, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order below and stops at the first null. If several are absent, the
   * one checked first is named: with both chat_bm_text_et and chat_bm_voice_time_tv missing, the
   * message names chat_bm_text_et. Each found view goes into a typed local, so a view that has the
   * right id but another class fails with a ClassCastException instead.
   */
  @NonNull
  public static LayoutChatMenuVvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.chat_bm_middle_tv;
      TextView chatBmMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmMiddleTv == null) {
        break missingId;
      }

      id = R.id.chat_bm_normal_layout;
      ConstraintLayout chatBmNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBmNormalLayout == null) {
        break missingId;
      }

      id = R.id.chat_bm_normal_left_iv;
      ImageView chatBmNormalLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmNormalLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_normal_right_iv;
      ImageView chatBmNormalRightIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmNormalRightIv == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, so it can never be the missing view; a
      // root that is not a ConstraintLayout throws a ClassCastException here, before the remaining
      // ids are checked.
      ConstraintLayout chatBmRootLayout = (ConstraintLayout) rootView;

      id = R.id.chat_bm_text_cancel_iv;
      ImageView chatBmTextCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextCancelIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_text_et;
      EditText chatBmTextEt = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextEt == null) {
        break missingId;
      }

      id = R.id.chat_bm_text_key_board_vv;
      View chatBmTextKeyBoardVv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextKeyBoardVv == null) {
        break missingId;
      }

      id = R.id.chat_bm_text_layout;
      ConstraintLayout chatBmTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextLayout == null) {
        break missingId;
      }

      id = R.id.chat_bm_text_send_iv;
      ImageView chatBmTextSendIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextSendIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_text_sep_line_vv;
      View chatBmTextSepLineVv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmTextSepLineVv == null) {
        break missingId;
      }

      id = R.id.chat_bm_voice_cancel_iv;
      ImageView chatBmVoiceCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmVoiceCancelIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_voice_layout;
      ConstraintLayout chatBmVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBmVoiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_bm_voice_send_iv;
      ImageView chatBmVoiceSendIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmVoiceSendIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_voice_status_iv;
      ImageView chatBmVoiceStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmVoiceStatusIv == null) {
        break missingId;
      }

      id = R.id.chat_bm_voice_time_tv;
      TextView chatBmVoiceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatBmVoiceTimeTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the root
      // field, giving the same object as chatBmRootLayout.
      return new LayoutChatMenuVvBinding((ConstraintLayout) rootView, chatBmMiddleTv,
          chatBmNormalLayout, chatBmNormalLeftIv, chatBmNormalRightIv, chatBmRootLayout,
          chatBmTextCancelIv, chatBmTextEt, chatBmTextKeyBoardVv, chatBmTextLayout,
          chatBmTextSendIv, chatBmTextSepLineVv, chatBmVoiceCancelIv, chatBmVoiceLayout,
          chatBmVoiceSendIv, chatBmVoiceStatusIv, chatBmVoiceTimeTv);
    }
    // id still holds the last value assigned before the break, which is the id that was not found;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked NullPointerException, callers of bind and inflate need no
    // throws clause; the message ends with the name, such as id/chat_bm_middle_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
