/*
 * Binds the dialog_apprise layout's two round text views, tvLater and tvSure, under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which finds both views in that
 * order and throws with the resource name of the first one missing.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public final class DialogAppriseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tvLater;

  @NonNull
  public final RoundTextView tvSure;

  /**
   * Reached only from bind, once both views are known to exist.
   */
  private DialogAppriseBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView tvLater,
      @NonNull RoundTextView tvSure) {
    this.rootView = rootView;
    this.tvLater = tvLater;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_apprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppriseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_later;
      RoundTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      RoundTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Casts the given root, so the layout's top element has to be a ConstraintLayout or this
      // throws ClassCastException.
      return new DialogAppriseBinding((ConstraintLayout) rootView, tvLater, tvSure);
    }
    // If tv_later is absent, tv_sure is never looked up and the message names tv_later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
