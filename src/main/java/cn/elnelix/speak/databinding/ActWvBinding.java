/*
 * Binds the act_wv layout: the LinearLayout actWbRootLayout that receives the AgentWeb view, under
 * a LinearLayout root. Both inflate overloads finish in bind, which either returns the holder or
 * throws naming the missing id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

public final class ActWvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actWbRootLayout;

  /**
   * Only bind calls this, after the lookup has succeeded, so actWbRootLayout is non-null.
   */
  private ActWvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actWbRootLayout) {
    this.rootView = rootView;
    this.actWbRootLayout = actWbRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView attaches afterwards, so bind receives the layout root,
    // and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.act_wv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act_wb_root_layout;
      // Searches rootView's descendants only, so rootView itself never matches act_wb_root_layout
      // even though both are LinearLayouts.
      LinearLayout actWbRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (actWbRootLayout == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a LinearLayout.
      return new ActWvBinding((LinearLayout) rootView, actWbRootLayout);
    }
    // The only way here is the break above, so id still holds act_wb_root_layout's id;
    // getResourceName gives its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
