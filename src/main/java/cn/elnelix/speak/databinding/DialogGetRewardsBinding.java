/*
 * Holds the views of the get-rewards dialog: a LinearLayout root, two RoundButtons and a message
 * TextView. inflate builds the layout and hands its root to bind. bind looks up each view by id in
 * turn and creates the holder only when all three are present; otherwise it throws with the name
 * of the first missing id.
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

public final class DialogGetRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton dialogPubBtnAgreeTv;

  @NonNull
  public final RoundButton dialogPubBtnRefuseTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  private DialogGetRewardsBinding(@NonNull LinearLayout rootView,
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
  public static DialogGetRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind gets
    // the layout root and not the parent. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.dialog_get_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id before searching, so a break leaves the id of the view that was
    // not found, e.g. dialog_pub_btn_refuse_tv if only the agree button exists.
    missingId: {
      id = R.id.dialog_pub_btn_agree_tv;
      // Only descendants of rootView are searched, never rootView itself.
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

      // The cast throws a ClassCastException if the bound root is not a LinearLayout.
      return new DialogGetRewardsBinding((LinearLayout) rootView, dialogPubBtnAgreeTv,
          dialogPubBtnRefuseTv, dialogPubMsgTv);
    }
    // The id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
