/*
 * Binds the act_test layout: the RecyclerView actTestRv under a LinearLayout root. Both inflate
 * overloads finish in bind, which either returns the holder or throws naming the missing id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ActTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actTestRv;

  /**
   * Only bind reaches this constructor, so actTestRv is never null in a built instance.
   */
  private ActTestBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView actTestRv) {
    this.rootView = rootView;
    this.actTestRv = actTestRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView attaches afterwards so bind still gets the layout root,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.act_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act_test_rv;
      // Only rootView's descendants are searched; a rootView that is not a ViewGroup yields null
      // and ends in the exception below.
      RecyclerView actTestRv = ViewBindings.findChildViewById(rootView, id);
      if (actTestRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActTestBinding((LinearLayout) rootView, actTestRv);
    }
    // Reached only by the break above, so id is act_test_rv's id; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
