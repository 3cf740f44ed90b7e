/*
 * Binds dialog_by_privacy: a LinearLayout root holding agree and refuse round buttons and a
 * message text view. inflate builds the tree and passes it to bind. bind resolves the three
 * children in order and either returns a binding with every field set or throws naming the first
 * id not found. The root type here is LinearLayout, so getRoot and the cast in bind use that type.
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

public final class DialogByPrivacyBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton dialogPubBtnAgreeTv;

  @NonNull
  public final RoundButton dialogPubBtnRefuseTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  private DialogByPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton dialogPubBtnAgreeTv, @NonNull RoundButton dialogPubBtnRefuseTv,
      @NonNull TextView dialogPubMsgTv) {
    this.rootView = rootView;
    this.dialogPubBtnAgreeTv = dialogPubBtnAgreeTv;
    this.dialogPubBtnRefuseTv = dialogPubBtnRefuseTv;
    this.dialogPubMsgTv = dialogPubMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogByPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogByPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_by_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogByPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_pub_btn_agree_tv;
      RoundButton dialogPubBtnAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnAgreeTv == null) {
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

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // three lookups have succeeded.
      return new DialogByPrivacyBinding((LinearLayout) rootView, dialogPubBtnAgreeTv,
          dialogPubBtnRefuseTv, dialogPubMsgTv);
    }
    // With the agree button present but the refuse button absent, id is
    // R.id.dialog_pub_btn_refuse_tv, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
