/*
 * Holds the seven child views of a two-button switch dialog whose root is a ConstraintLayout.
 * Callers get a holder by inflating the layout or by binding a view that is already inflated. Both
 * routes meet in bind, which checks seven ids in a fixed order and stops at the first one it
 * cannot find. A missing view causes a NullPointerException naming that id, so callers never
 * receive a holder with a null field.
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

public final class DialogPubBySwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only the id is needed, not any widget behaviour; the same holds
   * for dialogPubBtnBottomMarginVv.
   */
  @NonNull
  public final View dgPbsGuideV1;

  @NonNull
  public final ImageView dgPbsTopIv;

  @NonNull
  public final ImageView dgPubIpIv;

  @NonNull
  public final View dialogPubBtnBottomMarginVv;

  @NonNull
  public final RoundTextView dialogPubBtnCancelTv;

  @NonNull
  public final RoundTextView dialogPubBtnOkTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  private DialogPubBySwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View dgPbsGuideV1,
      @NonNull ImageView dgPbsTopIv, @NonNull ImageView dgPubIpIv,
      @NonNull View dialogPubBtnBottomMarginVv, @NonNull RoundTextView dialogPubBtnCancelTv,
      @NonNull RoundTextView dialogPubBtnOkTv, @NonNull TextView dialogPubMsgTv) {
    this.rootView = rootView;
    this.dgPbsGuideV1 = dgPbsGuideV1;
    this.dgPbsTopIv = dgPbsTopIv;
    this.dgPubIpIv = dgPubIpIv;
    this.dialogPubBtnBottomMarginVv = dialogPubBtnBottomMarginVv;
    this.dialogPubBtnCancelTv = dialogPubBtnCancelTv;
    this.dialogPubBtnOkTv = dialogPubBtnOkTv;
    this.dialogPubMsgTv = dialogPubMsgTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPubBySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPubBySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Adding the view by hand keeps the returned
    // root as the layout itself, and it throws if a null parent is paired with true.
    View root = inflater.inflate(R.layout.dialog_pub_by_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPubBySwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search. When a lookup fails, the break carries the current id out
    // to the error path, e.g. dg_pub_ip_iv if the two earlier views exist but that one does not.
    missingId: {
      id = R.id.dg_pbs_guide_v1;
      // Only descendants of rootView are searched, never rootView itself. A found view whose type
      // does not match the variable fails at the assignment with a ClassCastException.
      View dgPbsGuideV1 = ViewBindings.findChildViewById(rootView, id);
      if (dgPbsGuideV1 == null) {
        break missingId;
      }

      id = R.id.dg_pbs_top_iv;
      ImageView dgPbsTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgPbsTopIv == null) {
        break missingId;
      }

      id = R.id.dg_pub_ip_iv;
      ImageView dgPubIpIv = ViewBindings.findChildViewById(rootView, id);
      if (dgPubIpIv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_btn_bottom_margin_vv;
      View dialogPubBtnBottomMarginVv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnBottomMarginVv == null) {
        break missingId;
      }

      // The cancel and OK buttons share the RoundTextView type. Each is checked on its own, so the
      // message still tells which one is missing.
      id = R.id.dialog_pub_btn_cancel_tv;
      RoundTextView dialogPubBtnCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_btn_ok_tv;
      RoundTextView dialogPubBtnOkTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnOkTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_msg_tv;
      TextView dialogPubMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubMsgTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments must follow the private
      // constructor's parameter order.
      return new DialogPubBySwitchBinding((ConstraintLayout) rootView, dgPbsGuideV1, dgPbsTopIv,
          dgPubIpIv, dialogPubBtnBottomMarginVv, dialogPubBtnCancelTv, dialogPubBtnOkTv,
          dialogPubMsgTv);
    }
    // The id is turned into its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
