/*
 * Binds dialog_by_privacy_v1. It has the same shape as the privacy dialog above, plus a fourth
 * button, dialogPubBtnOnlyScanTv, beside agree, refuse and the message text view, all under a
 * LinearLayout root. Callers get a binding from inflate or bind. bind checks the four children in
 * declared order and throws naming the first absent id, so a returned binding holds non-null views
 * in every field.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundButton;

public final class DialogByPrivacyV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton dialogPubBtnAgreeTv;

  @NonNull
  public final RoundButton dialogPubBtnOnlyScanTv;

  @NonNull
  public final RoundButton dialogPubBtnRefuseTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  /**
   * Argument order matches the lookup order in bind. Swapping two RoundButton arguments would
   * still compile but would bind the wrong views to the fields.
   */
  private DialogByPrivacyV1Binding(@NonNull LinearLayout rootView,
      @NonNull RoundButton dialogPubBtnAgreeTv, @NonNull RoundButton dialogPubBtnOnlyScanTv,
      @NonNull RoundButton dialogPubBtnRefuseTv, @NonNull TextView dialogPubMsgTv) {
    this.rootView = rootView;
    this.dialogPubBtnAgreeTv = dialogPubBtnAgreeTv;
    this.dialogPubBtnOnlyScanTv = dialogPubBtnOnlyScanTv;
    this.dialogPubBtnRefuseTv = dialogPubBtnRefuseTv;
    this.dialogPubMsgTv = dialogPubMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogByPrivacyV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // container-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogByPrivacyV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params. The later addView needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_by_privacy_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogByPrivacyV1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_pub_btn_agree_tv;
      RoundButton dialogPubBtnAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnAgreeTv == null) {
        break missingId;
      }

      // Checked second, so a layout lacking both this button and the refuse button reports only
      // this one.
      id = R.id.dialog_pub_btn_only_scan_tv;
      RoundButton dialogPubBtnOnlyScanTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnOnlyScanTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_btn_refuse_tv;
      RoundButton dialogPubBtnRefuseTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnRefuseTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_msg_tv;
      TextView dialogPubMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubMsgTv == null) {
        break missingId;
      }

      return new DialogByPrivacyV1Binding((LinearLayout) rootView, dialogPubBtnAgreeTv,
          dialogPubBtnOnlyScanTv, dialogPubBtnRefuseTv, dialogPubMsgTv);
    }
    // getResourceName converts the int id into a name such as cn.elnelix.speak:id/dialog_pub_msg_tv
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
