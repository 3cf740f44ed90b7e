/*
 * Binds the empty-task layout, whose ConstraintLayout root holds one required image view; inflate
 * builds the tree and passes its root to bind, which returns an instance only when that image is
 * found.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class LayoutChatTaskEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutCteEmptyIv;

  private LayoutChatTaskEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutCteEmptyIv) {
    this.rootView = rootView;
    this.layoutCteEmptyIv = layoutCteEmptyIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTaskEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTaskEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when
    // attachToParent is true; in that case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_chat_task_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTaskEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The only required child; if it is absent, the block is left and this id's name goes into
      // the thrown NullPointerException.
      id = R.id.layout_cte_empty_iv;
      ImageView layoutCteEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (layoutCteEmptyIv == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root that is not a ConstraintLayout
      // throws a ClassCastException here, not the missing-view error.
      return new LayoutChatTaskEmptyBinding((ConstraintLayout) rootView, layoutCteEmptyIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
