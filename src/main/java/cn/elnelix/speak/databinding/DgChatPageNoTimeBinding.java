/*
 * Wraps one inflated dg_chat_page_no_time layout, giving typed access to a background image and a
 * button text view. inflate builds the tree and hands it to bind, which must find both ids before
 * the instance is created. The outer view comes back through getRoot.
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

public final class DgChatPageNoTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dgCptBgIv;

  @NonNull
  public final TextView dgCptBtnTv;

  private DgChatPageNoTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dgCptBgIv,
      @NonNull TextView dgCptBtnTv) {
    this.rootView = rootView;
    this.dgCptBgIv = dgCptBgIv;
    this.dgCptBtnTv = dgCptBtnTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatPageNoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatPageNoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs afterwards only when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dg_chat_page_no_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatPageNoTimeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing id is still known after a break.
    int id;
    // Image first, then button. If dg_cpt_bg_iv is absent, the button is never searched, and id
    // equals R.id.dg_cpt_bg_iv in the error.
    missingId: {
      id = R.id.dg_cpt_bg_iv;
      ImageView dgCptBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCptBgIv == null) {
        break missingId;
      }

      id = R.id.dg_cpt_btn_tv;
      TextView dgCptBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (dgCptBtnTv == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast needs a ConstraintLayout root.
      return new DgChatPageNoTimeBinding((ConstraintLayout) rootView, dgCptBgIv, dgCptBtnTv);
    }
    // Reached only through a break; the failing id's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
