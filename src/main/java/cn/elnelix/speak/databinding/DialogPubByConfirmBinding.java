/*
 * Holds the two views of a one-button confirm dialog: a RoundTextView button and a message
 * TextView inside a LinearLayout root. Inflating always ends in bind, which looks up both views by
 * id. bind throws with the missing id's resource name if either view is absent; otherwise it
 * returns the holder.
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

import net.csdn.roundview.RoundTextView;

public final class DialogPubByConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView dialogPubBtnOkTv;

  @NonNull
  public final TextView dialogPubMsgTv;

  private DialogPubByConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView dialogPubBtnOkTv, @NonNull TextView dialogPubMsgTv) {
    this.rootView = rootView;
    this.dialogPubBtnOkTv = dialogPubBtnOkTv;
    this.dialogPubMsgTv = dialogPubMsgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPubByConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPubByConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. The view is attached by hand so
    // that bind sees the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_pub_by_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPubByConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_pub_btn_ok_tv;
      // The search covers only rootView's descendants. If the button is missing, the loop stops
      // here and id stays dialog_pub_btn_ok_tv.
      RoundTextView dialogPubBtnOkTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubBtnOkTv == null) {
        break missingId;
      }

      id = R.id.dialog_pub_msg_tv;
      TextView dialogPubMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPubMsgTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after both lookups
      // succeed.
      return new DialogPubByConfirmBinding((LinearLayout) rootView, dialogPubBtnOkTv,
          dialogPubMsgTv);
    }
    // getResourceName turns the int id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
