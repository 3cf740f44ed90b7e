/*
 * Binds the dg_chat_task_before_v2 layout, a smaller form with a button text view, a middle
 * LinearLayout and a top image under a ConstraintLayout root. Instances come from inflate or bind.
 * bind checks the three children in order and throws naming the first one absent, so every public
 * field of a returned binding is non-null.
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

public final class DgChatTaskBeforeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dgCtbBtnOk;

  @NonNull
  public final LinearLayout dgCtbMiddleLayout;

  @NonNull
  public final ImageView dgCtbTopIv;

  /**
   * Only bind creates instances, and it does so after every view has been found.
   */
  private DgChatTaskBeforeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dgCtbBtnOk, @NonNull LinearLayout dgCtbMiddleLayout,
      @NonNull ImageView dgCtbTopIv) {
    this.rootView = rootView;
    this.dgCtbBtnOk = dgCtbBtnOk;
    this.dgCtbMiddleLayout = dgCtbMiddleLayout;
    this.dgCtbTopIv = dgCtbTopIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatTaskBeforeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatTaskBeforeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below; the parent argument here only guides the root's layout
    // params.
    View root = inflater.inflate(R.layout.dg_chat_task_before_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatTaskBeforeV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dg_ctb_btn_ok;
      TextView dgCtbBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbBtnOk == null) {
        break missingId;
      }

      id = R.id.dg_ctb_middle_layout;
      LinearLayout dgCtbMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbMiddleLayout == null) {
        break missingId;
      }

      id = R.id.dg_ctb_top_iv;
      ImageView dgCtbTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbTopIv == null) {
        break missingId;
      }

      return new DgChatTaskBeforeV2Binding((ConstraintLayout) rootView, dgCtbBtnOk,
          dgCtbMiddleLayout, dgCtbTopIv);
    }
    // For example, if dg_ctb_middle_layout is missing, id still equals R.id.dg_ctb_middle_layout
    // and the top image is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
