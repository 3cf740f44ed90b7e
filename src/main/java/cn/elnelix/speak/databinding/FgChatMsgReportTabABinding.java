/*
 * Wraps the fg_chat_msg_report_tab_a layout and exposes its four child views as typed fields. Both
 * inflate overloads inflate the layout and then call bind. bind can also be used on its own for a
 * view inflated elsewhere. It looks up each child by ID in a fixed order and throws on the first
 * one that is absent, so a binding only exists when every field holds a view. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

public final class FgChatMsgReportTabABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgCmrTabATextTv;

  @NonNull
  public final RoundLinearLayout fgCmrTipsErrLayout;

  @NonNull
  public final RoundTextView fgCmrTipsErrTv;

  @NonNull
  public final RoundTextView fgCmrTipsRightTv;

  /**
   * Private so that every instance comes from bind, which has already confirmed that each view is
   * present.
   */
  private FgChatMsgReportTabABinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgCmrTabATextTv, @NonNull RoundLinearLayout fgCmrTipsErrLayout,
      @NonNull RoundTextView fgCmrTipsErrTv, @NonNull RoundTextView fgCmrTipsRightTv) {
    this.rootView = rootView;
    this.fgCmrTabATextTv = fgCmrTabATextTv;
    this.fgCmrTipsErrLayout = fgCmrTipsErrLayout;
    this.fgCmrTipsErrTv = fgCmrTipsErrTv;
    this.fgCmrTipsRightTv = fgCmrTipsRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgChatMsgReportTabABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgChatMsgReportTabABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToParent is false here, so the root still gets layout
    // params built from the parent; attaching is then done by hand. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fg_chat_msg_report_tab_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgChatMsgReportTabABinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id holding the first missing
    // view's ID, which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.fg_cmr_tab_a_text_tv;
      TextView fgCmrTabATextTv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTabATextTv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tips_err_layout;
      RoundLinearLayout fgCmrTipsErrLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTipsErrLayout == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tips_err_tv;
      RoundTextView fgCmrTipsErrTv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTipsErrTv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tips_right_tv;
      RoundTextView fgCmrTipsRightTv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTipsRightTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FgChatMsgReportTabABinding((ConstraintLayout) rootView, fgCmrTabATextTv,
          fgCmrTipsErrLayout, fgCmrTipsErrTv, fgCmrTipsRightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
