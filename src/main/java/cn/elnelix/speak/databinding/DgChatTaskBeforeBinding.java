/*
 * Binds the dg_chat_task_before layout: a button text view, a RecyclerView, a top image and a
 * content container, with the root itself exposed twice. inflate builds the tree and passes its
 * root to bind. bind looks up the four children in order and throws with the resource name of the
 * first one absent; otherwise it builds an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundConstraintLayout;

public final class DgChatTaskBeforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dgCtbBtnOk;

  @NonNull
  public final RecyclerView dgCtbRv;

  @NonNull
  public final ImageView dgCtbTopIv;

  @NonNull
  public final RoundConstraintLayout layoutContent;

  /**
   * Same object as rootView. It is a public field so code can treat the root like any other named
   * view, while getRoot returns it through the ViewBinding interface.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  private DgChatTaskBeforeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dgCtbBtnOk,
      @NonNull RecyclerView dgCtbRv, @NonNull ImageView dgCtbTopIv,
      @NonNull RoundConstraintLayout layoutContent, @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.dgCtbBtnOk = dgCtbBtnOk;
    this.dgCtbRv = dgCtbRv;
    this.dgCtbTopIv = dgCtbTopIv;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatTaskBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatTaskBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dg_chat_task_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatTaskBeforeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dg_ctb_btn_ok;
      TextView dgCtbBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbBtnOk == null) {
        break missingId;
      }

      id = R.id.dg_ctb_rv;
      RecyclerView dgCtbRv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbRv == null) {
        break missingId;
      }

      id = R.id.dg_ctb_top_iv;
      ImageView dgCtbTopIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCtbTopIv == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is not looked up by id; it is the view handed to bind, so it cannot be null here.
      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, before
      // construction.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new DgChatTaskBeforeBinding((ConstraintLayout) rootView, dgCtbBtnOk, dgCtbRv,
          dgCtbTopIv, layoutContent, layoutRoot);
    }
    // id holds whichever lookup failed. For example, it is R.id.dg_ctb_rv when the button exists
    // but the list does not, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
