/*
 * Binds the eighteen named children of the layout_act_root layout, under a ConstraintLayout root,
 * to final typed fields. The fields are background images, header and body containers, loading,
 * no-data and retry groups, text views, an image and a ProgressBar. inflate creates the tree and
 * passes its root to bind. bind looks up every child by id in one fixed sequence, and the first
 * absent child aborts the whole binding with an exception naming it. The holder is built only when
 * all eighteen lookups succeed, so every public field is non-null for the binding's life.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public final class LayoutActRootBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actRootBgIv;

  @NonNull
  public final ImageView actRootBgMcIv;

  @NonNull
  public final ImageView actRootBgTopIv;

  @NonNull
  public final LinearLayout actRootBodyLayout;

  @NonNull
  public final LinearLayout actRootHeaderLayout;

  /**
   * actRootLoadingLayout, actRootNoDataLayout and actRootRetryLayout are typed as
   * ConstraintLayout. The assignment in bind casts each found view to its field type, so changing
   * the layout to another container type fails at bind time with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout actRootLoadingLayout;

  @NonNull
  public final ImageView actRootNoDataIv;

  @NonNull
  public final ConstraintLayout actRootNoDataLayout;

  @NonNull
  public final TextView actRootNoDataTv;

  @NonNull
  public final TextView actRootProgressTv;

  /**
   * Typed as RoundTextView, so the layout must declare that class or a subclass at
   * act_root_retry_btn; a plain TextView there makes the assignment in bind throw.
   */
  @NonNull
  public final RoundTextView actRootRetryBtn;

  @NonNull
  public final ImageView actRootRetryIv;

  @NonNull
  public final ConstraintLayout actRootRetryLayout;

  @NonNull
  public final TextView actRootRetryTv;

  @NonNull
  public final TextView actRootTmpTv1;

  @NonNull
  public final TextView actRootTmpTv2;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters arrive in the same order bind looks the children up. Only bind calls this, after
   * every lookup is non-null.
   */
  private LayoutActRootBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actRootBgIv,
      @NonNull ImageView actRootBgMcIv, @NonNull ImageView actRootBgTopIv,
      @NonNull LinearLayout actRootBodyLayout, @NonNull LinearLayout actRootHeaderLayout,
      @NonNull ConstraintLayout actRootLoadingLayout, @NonNull ImageView actRootNoDataIv,
      @NonNull ConstraintLayout actRootNoDataLayout, @NonNull TextView actRootNoDataTv,
      @NonNull TextView actRootProgressTv, @NonNull RoundTextView actRootRetryBtn,
      @NonNull ImageView actRootRetryIv, @NonNull ConstraintLayout actRootRetryLayout,
      @NonNull TextView actRootRetryTv, @NonNull TextView actRootTmpTv1,
      @NonNull TextView actRootTmpTv2, @NonNull ImageView ivLoad, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actRootBgIv = actRootBgIv;
    this.actRootBgMcIv = actRootBgMcIv;
    this.actRootBgTopIv = actRootBgTopIv;
    this.actRootBodyLayout = actRootBodyLayout;
    this.actRootHeaderLayout = actRootHeaderLayout;
    this.actRootLoadingLayout = actRootLoadingLayout;
    this.actRootNoDataIv = actRootNoDataIv;
    this.actRootNoDataLayout = actRootNoDataLayout;
    this.actRootNoDataTv = actRootNoDataTv;
    this.actRootProgressTv = actRootProgressTv;
    this.actRootRetryBtn = actRootRetryBtn;
    this.actRootRetryIv = actRootRetryIv;
    this.actRootRetryLayout = actRootRetryLayout;
    this.actRootRetryTv = actRootRetryTv;
    this.actRootTmpTv1 = actRootTmpTv1;
    this.actRootTmpTv2 = actRootTmpTv2;
    this.ivLoad = ivLoad;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, which bind requires. parent
    // still provides layout parameters, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_act_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActRootBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Example: if act_root_retry_btn is absent, the ten lookups before it succeed. id then holds
    // act_root_retry_btn's id, and the break skips the remaining seven lookups. The exception
    // names only that id, so other missing views surface one at a time on later attempts.
    missingId: {
      id = R.id.act_root_bg_iv;
      ImageView actRootBgIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootBgIv == null) {
        break missingId;
      }

      id = R.id.act_root_bg_mc_iv;
      ImageView actRootBgMcIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootBgMcIv == null) {
        break missingId;
      }

      id = R.id.act_root_bg_top_iv;
      ImageView actRootBgTopIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootBgTopIv == null) {
        break missingId;
      }

      id = R.id.act_root_body_layout;
      LinearLayout actRootBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootBodyLayout == null) {
        break missingId;
      }

      id = R.id.act_root_header_layout;
      LinearLayout actRootHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootHeaderLayout == null) {
        break missingId;
      }

      id = R.id.act_root_loading_layout;
      ConstraintLayout actRootLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootLoadingLayout == null) {
        break missingId;
      }

      id = R.id.act_root_no_data_iv;
      ImageView actRootNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootNoDataIv == null) {
        break missingId;
      }

      id = R.id.act_root_no_data_layout;
      ConstraintLayout actRootNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootNoDataLayout == null) {
        break missingId;
      }

      id = R.id.act_root_no_data_tv;
      TextView actRootNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (actRootNoDataTv == null) {
        break missingId;
      }

      id = R.id.act_root_progress_tv;
      TextView actRootProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (actRootProgressTv == null) {
        break missingId;
      }

      id = R.id.act_root_retry_btn;
      RoundTextView actRootRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryBtn == null) {
        break missingId;
      }

      id = R.id.act_root_retry_iv;
      ImageView actRootRetryIv = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryIv == null) {
        break missingId;
      }

      id = R.id.act_root_retry_layout;
      ConstraintLayout actRootRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryLayout == null) {
        break missingId;
      }

      id = R.id.act_root_retry_tv;
      TextView actRootRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (actRootRetryTv == null) {
        break missingId;
      }

      id = R.id.act_root_tmp_tv_1;
      TextView actRootTmpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (actRootTmpTv1 == null) {
        break missingId;
      }

      id = R.id.act_root_tmp_tv_2;
      TextView actRootTmpTv2 = ViewBindings.findChildViewById(rootView, id);
      if (actRootTmpTv2 == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after every child was found.
      return new LayoutActRootBinding((ConstraintLayout) rootView, actRootBgIv, actRootBgMcIv,
          actRootBgTopIv, actRootBodyLayout, actRootHeaderLayout, actRootLoadingLayout,
          actRootNoDataIv, actRootNoDataLayout, actRootNoDataTv, actRootProgressTv,
          actRootRetryBtn, actRootRetryIv, actRootRetryLayout, actRootRetryTv, actRootTmpTv1,
          actRootTmpTv2, ivLoad, progressBar);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/act_root_retry_btn". It is thrown as
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
