/*
 * Looks up the nine views of the get-reward dialog under a ConstraintLayout root and holds them as
 * final fields. Callers either inflate the layout or pass an inflated root to bind. Both paths end
 * in bind, which looks up each required view by id in a fixed order. bind builds the holder only
 * if every view is found; otherwise it throws, naming the first id that is missing.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundButton;

public final class DialogGetRewardBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, while the child views are public so
   * callers can use them directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton dialogPubBtnAgreeTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  @NonNull
  public final RelativeLayout dialogTvTitle;

  @NonNull
  public final ImageView imgFireworks;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvOverTitle;

  private DialogGetRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton dialogPubBtnAgreeTv, @NonNull TextView dialogPubMsgTv,
      @NonNull RelativeLayout dialogTvTitle, @NonNull ImageView imgFireworks,
      @NonNull ImageView ivIcon, @NonNull TextView tvAdd, @NonNull TextView tvDes,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvOverTitle) {
    this.rootView = rootView;
    this.dialogPubBtnAgreeTv = dialogPubBtnAgreeTv;
    this.dialogPubMsgTv = dialogPubMsgTv;
    this.dialogTvTitle = dialogTvTitle;
    this.imgFireworks = imgFireworks;
    this.ivIcon = ivIcon;
    this.tvAdd = tvAdd;
    this.tvDes = tvDes;
    this.tvLeftTitle = tvLeftTitle;
    this.tvOverTitle = tvOverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by hand
    // below, so bind always receives the layout root; inflating with attach set to true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_get_reward, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the constructor call. id still holds the id that
    // was being searched for when the jump happens.
    missingId: {
      id = R.id.dialog_pub_btn_agree_tv;
      // findChildViewById searches only the descendants of rootView, so the root's own id can
      // never satisfy a lookup. A view of the wrong type fails at this assignment with a
      // ClassCastException, not with the missing-view error.
      RoundButton dialogPubBtnAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnAgreeTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_msg_tv;
      TextView dialogPubMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubMsgTv == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      RelativeLayout dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.img_fireworks;
      ImageView imgFireworks = ViewBindings.findChildViewById(rootView, id);
      if (imgFireworks == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_over_title;
      TextView tvOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverTitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type throws
      // a ClassCastException here, after all nine lookups have succeeded.
      return new DialogGetRewardBinding((ConstraintLayout) rootView, dialogPubBtnAgreeTv,
          dialogPubMsgTv, dialogTvTitle, imgFireworks, ivIcon, tvAdd, tvDes, tvLeftTitle,
          tvOverTitle);
    }
    // getResourceName gives the package:type/name form of the id, so the message reads like
    // "Missing required view with ID: <package>:id/tv_des" when tv_des is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
