/*
 * Wraps the act_empty layout, whose only required child is the RecyclerView actPubRv, in a binding
 * whose root is a ConstraintLayout. Both inflate overloads finish in bind, which either returns
 * the holder or throws naming the missing id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ActEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actPubRv;

  private ActEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView actPubRv) {
    this.rootView = rootView;
    this.actPubRv = actPubRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only; addView attaches afterwards so bind receives the inflated
   * root, and a null parent with attachToParent true fails there.
   */
  @NonNull
  public static ActEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEmptyBinding bind(@NonNull View rootView) {
    // The id is stored first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.act_pub_rv;
      RecyclerView actPubRv = ViewBindings.findChildViewById(rootView, id);
      if (actPubRv == null) {
        break missingId;
      }

      // Reached only when actPubRv was found; the cast requires the root to be a ConstraintLayout.
      return new ActEmptyBinding((ConstraintLayout) rootView, actPubRv);
    }
    // Only one id is looked up, so a failure here always names act_pub_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
