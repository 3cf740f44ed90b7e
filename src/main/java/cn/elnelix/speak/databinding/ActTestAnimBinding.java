/*
 * Binds the act_test_anim layout: the animated TextView actTestAnimTv under a LinearLayout root.
 * Both inflate overloads finish in bind, which either returns the holder or throws naming the
 * missing id.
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

public final class ActTestAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actTestAnimTv;

  private ActTestAnimBinding(@NonNull LinearLayout rootView, @NonNull TextView actTestAnimTv) {
    this.rootView = rootView;
    this.actTestAnimTv = actTestAnimTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTestAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTestAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so root is the layout's own root rather than the
    // parent; a given parent only supplies layout params. With attachToParent true and parent
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.act_test_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTestAnimBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the return and falls through to the throw, with
    // id still holding the id whose lookup failed.
    missingId: {
      id = R.id.act_test_anim_tv;
      // Only the descendants of rootView are searched, so a rootView that is not a ViewGroup gives
      // null here and ends in the exception below.
      TextView actTestAnimTv = ViewBindings.findChildViewById(rootView, id);
      if (actTestAnimTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with ClassCastException.
      return new ActTestAnimBinding((LinearLayout) rootView, actTestAnimTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
