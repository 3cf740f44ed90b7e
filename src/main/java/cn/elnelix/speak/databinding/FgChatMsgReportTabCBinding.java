/*
 * Wraps the fg_chat_msg_report_tab_c layout, whose ConstraintLayout root holds one required
 * RecyclerView, and exposes that RecyclerView as a typed field. inflate builds the view tree and
 * passes it to bind. bind also works on a view inflated elsewhere and throws if the RecyclerView
 * is not found.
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

public final class FgChatMsgReportTabCBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fgCmrTabCVv;

  private FgChatMsgReportTabCBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fgCmrTabCVv) {
    this.rootView = rootView;
    this.fgCmrTabCVv = fgCmrTabCVv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgChatMsgReportTabCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgChatMsgReportTabCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fg_chat_msg_report_tab_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgChatMsgReportTabCBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the break happens only when this RecyclerView is missing, and id
      // then holds the ID named in the exception.
      id = R.id.fg_cmr_tab_c_vv;
      RecyclerView fgCmrTabCVv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTabCVv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FgChatMsgReportTabCBinding((ConstraintLayout) rootView, fgCmrTabCVv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
