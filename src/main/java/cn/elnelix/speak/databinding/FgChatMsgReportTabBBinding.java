/*
 * Wraps the fg_chat_msg_report_tab_b layout and exposes thirteen children as public final fields:
 * two ImageViews, a ChatTextEnView, three TextViews, three ProgressBars, an ArcSeekBar, a score
 * TextView, a NestedScrollView and a Guideline. Both inflate overloads end in bind. bind finds
 * each child in the order the fields are declared and throws on the first one that is absent, so a
 * returned binding never has a null field. The root is cast to ConstraintLayout and kept as the
 * value of getRoot. Callers can read and change the views but cannot replace them in the binding.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.ChatTextEnView;

import com.king.view.arcseekbar.ArcSeekBar;

public final class FgChatMsgReportTabBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fgCmrTbIvFy;

  @NonNull
  public final ImageView fgCmrTbIvPlay;

  @NonNull
  public final ChatTextEnView fgCmrTbMsgTv;

  @NonNull
  public final TextView fgCmrTbP1Tv;

  @NonNull
  public final TextView fgCmrTbP2Tv;

  @NonNull
  public final TextView fgCmrTbP3Tv;

  @NonNull
  public final ProgressBar fgCmrTbProgressBarVv1;

  @NonNull
  public final ProgressBar fgCmrTbProgressBarVv2;

  @NonNull
  public final ProgressBar fgCmrTbProgressBarVv3;

  @NonNull
  public final ArcSeekBar fgCmrTbScoreArcBarVv;

  @NonNull
  public final TextView fgCmrTbScoreTv;

  @NonNull
  public final NestedScrollView fgCmrTbScrollLayout;

  @NonNull
  public final Guideline tmpGuideLineHorVv;

  /**
   * Takes views that bind has already checked; it is private so no caller can build a binding with
   * a missing view.
   */
  private FgChatMsgReportTabBBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fgCmrTbIvFy, @NonNull ImageView fgCmrTbIvPlay,
      @NonNull ChatTextEnView fgCmrTbMsgTv, @NonNull TextView fgCmrTbP1Tv,
      @NonNull TextView fgCmrTbP2Tv, @NonNull TextView fgCmrTbP3Tv,
      @NonNull ProgressBar fgCmrTbProgressBarVv1, @NonNull ProgressBar fgCmrTbProgressBarVv2,
      @NonNull ProgressBar fgCmrTbProgressBarVv3, @NonNull ArcSeekBar fgCmrTbScoreArcBarVv,
      @NonNull TextView fgCmrTbScoreTv, @NonNull NestedScrollView fgCmrTbScrollLayout,
      @NonNull Guideline tmpGuideLineHorVv) {
    this.rootView = rootView;
    this.fgCmrTbIvFy = fgCmrTbIvFy;
    this.fgCmrTbIvPlay = fgCmrTbIvPlay;
    this.fgCmrTbMsgTv = fgCmrTbMsgTv;
    this.fgCmrTbP1Tv = fgCmrTbP1Tv;
    this.fgCmrTbP2Tv = fgCmrTbP2Tv;
    this.fgCmrTbP3Tv = fgCmrTbP3Tv;
    this.fgCmrTbProgressBarVv1 = fgCmrTbProgressBarVv1;
    this.fgCmrTbProgressBarVv2 = fgCmrTbProgressBarVv2;
    this.fgCmrTbProgressBarVv3 = fgCmrTbProgressBarVv3;
    this.fgCmrTbScoreArcBarVv = fgCmrTbScoreArcBarVv;
    this.fgCmrTbScoreTv = fgCmrTbScoreTv;
    this.fgCmrTbScrollLayout = fgCmrTbScrollLayout;
    this.tmpGuideLineHorVv = tmpGuideLineHorVv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgChatMsgReportTabBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root, so its layout_width
    // and layout_height attributes have no effect until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgChatMsgReportTabBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from that
    // parent; attaching is done by hand afterwards. A true attachToParent needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.fg_chat_msg_report_tab_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgChatMsgReportTabBBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; only a fully successful pass
    // reaches the return inside it.
    missingId: {
      id = R.id.fg_cmr_tb_iv_fy;
      ImageView fgCmrTbIvFy = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbIvFy == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_iv_play;
      ImageView fgCmrTbIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbIvPlay == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_msg_tv;
      ChatTextEnView fgCmrTbMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbMsgTv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_p1_tv;
      TextView fgCmrTbP1Tv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbP1Tv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_p2_tv;
      TextView fgCmrTbP2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbP2Tv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_p3_tv;
      TextView fgCmrTbP3Tv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbP3Tv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_progress_bar_vv_1;
      ProgressBar fgCmrTbProgressBarVv1 = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbProgressBarVv1 == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_progress_bar_vv_2;
      ProgressBar fgCmrTbProgressBarVv2 = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbProgressBarVv2 == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_progress_bar_vv_3;
      ProgressBar fgCmrTbProgressBarVv3 = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbProgressBarVv3 == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_score_arc_bar_vv;
      ArcSeekBar fgCmrTbScoreArcBarVv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbScoreArcBarVv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_score_tv;
      TextView fgCmrTbScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbScoreTv == null) {
        break missingId;
      }

      id = R.id.fg_cmr_tb_scroll_layout;
      NestedScrollView fgCmrTbScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCmrTbScrollLayout == null) {
        break missingId;
      }

      // The Guideline is required like the other views, so a layout without it fails bind even
      // though a Guideline draws nothing.
      id = R.id.tmp_guide_line_hor_vv;
      Guideline tmpGuideLineHorVv = ViewBindings.findChildViewById(rootView, id);
      if (tmpGuideLineHorVv == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly; the three TextViews
      // and the three ProgressBars share types, so swapping any two compiles but attaches the
      // wrong view to the field.
      return new FgChatMsgReportTabBBinding((ConstraintLayout) rootView, fgCmrTbIvFy,
          fgCmrTbIvPlay, fgCmrTbMsgTv, fgCmrTbP1Tv, fgCmrTbP2Tv, fgCmrTbP3Tv,
          fgCmrTbProgressBarVv1, fgCmrTbProgressBarVv2, fgCmrTbProgressBarVv3, fgCmrTbScoreArcBarVv,
          fgCmrTbScoreTv, fgCmrTbScrollLayout, tmpGuideLineHorVv);
    }
    // For example, a layout lacking fg_cmr_tb_score_tv passes the first ten lookups, breaks at the
    // eleventh, and reaches here with id set to that ID, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
