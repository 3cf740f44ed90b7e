/*
 * Wraps one inflated dg_chat_msg_query layout and hands out typed, non-null references to its
 * eight named views so callers need no findViewById lookups or casts. The inflate methods build
 * the view tree and then pass it to bind. Callers that already hold a tree can call bind directly.
 * bind resolves every required id before the constructor runs, so any instance that exists holds
 * all eight views. The root stays private and is reached only through getRoot, which is the view a
 * dialog or parent container should receive.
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

public final class DgChatMsgQueryBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so a layout whose root
   * is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dgCwdApaIv;

  @NonNull
  public final TextView dgCwdApaTv;

  @NonNull
  public final ImageView dgCwdBpaIv;

  @NonNull
  public final TextView dgCwdBpaTv;

  @NonNull
  public final ImageView dgCwdCloseIv;

  @NonNull
  public final TextView dgCwdEmptyWordTv;

  @NonNull
  public final RecyclerView dgCwdRv;

  @NonNull
  public final TextView dgCwdWordTv;

  private DgChatMsgQueryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dgCwdApaIv,
      @NonNull TextView dgCwdApaTv, @NonNull ImageView dgCwdBpaIv, @NonNull TextView dgCwdBpaTv,
      @NonNull ImageView dgCwdCloseIv, @NonNull TextView dgCwdEmptyWordTv,
      @NonNull RecyclerView dgCwdRv, @NonNull TextView dgCwdWordTv) {
    this.rootView = rootView;
    this.dgCwdApaIv = dgCwdApaIv;
    this.dgCwdApaTv = dgCwdApaTv;
    this.dgCwdBpaIv = dgCwdBpaIv;
    this.dgCwdBpaTv = dgCwdBpaTv;
    this.dgCwdCloseIv = dgCwdCloseIv;
    this.dgCwdEmptyWordTv = dgCwdEmptyWordTv;
    this.dgCwdRv = dgCwdRv;
    this.dgCwdWordTv = dgCwdWordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgChatMsgQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // left detached; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgChatMsgQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params. Attaching
    // happens on the next lines instead, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dg_chat_msg_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgChatMsgQueryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which is what lets the error name the exact missing view.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so later views are never
    // searched. Example: if dg_cwd_bpa_iv is absent, id equals R.id.dg_cwd_bpa_iv when the break
    // fires, and the exception message ends with that resource name.
    missingId: {
      id = R.id.dg_cwd_apa_iv;
      ImageView dgCwdApaIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdApaIv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_apa_tv;
      TextView dgCwdApaTv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdApaTv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_bpa_iv;
      ImageView dgCwdBpaIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdBpaIv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_bpa_tv;
      TextView dgCwdBpaTv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdBpaTv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_close_iv;
      ImageView dgCwdCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdCloseIv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_empty_word_tv;
      TextView dgCwdEmptyWordTv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdEmptyWordTv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_rv;
      RecyclerView dgCwdRv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdRv == null) {
        break missingId;
      }

      id = R.id.dg_cwd_word_tv;
      TextView dgCwdWordTv = ViewBindings.findChildViewById(rootView, id);
      if (dgCwdWordTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, which is what backs the @NonNull
      // promise on every field.
      return new DgChatMsgQueryBinding((ConstraintLayout) rootView, dgCwdApaIv, dgCwdApaTv,
          dgCwdBpaIv, dgCwdBpaTv, dgCwdCloseIv, dgCwdEmptyWordTv, dgCwdRv, dgCwdWordTv);
    }
    // Reached only through a break; a missing view is reported as a NullPointerException rather
    // than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
