/*
 * Gives typed access to the views of the layout_fg_root layout: a body area plus loading, no-data
 * and retry panels with their icons, texts and button. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then hand the root to bind. bind looks up every
 * child by ID in a fixed order. It either builds the binding through the private constructor or
 * throws on the first view it cannot find, so a returned binding never holds a null field.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public final class LayoutFgRootBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the passed view to RelativeLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fgRootBodyLayout;

  @NonNull
  public final ConstraintLayout fgRootLoadingLayout;

  @NonNull
  public final ImageView fgRootNoDataIv;

  @NonNull
  public final ConstraintLayout fgRootNoDataLayout;

  @NonNull
  public final TextView fgRootNoDataTv;

  @NonNull
  public final TextView fgRootProgressTv;

  @NonNull
  public final RoundTextView fgRootRetryBtn;

  @NonNull
  public final ImageView fgRootRetryIv;

  @NonNull
  public final ConstraintLayout fgRootRetryLayout;

  @NonNull
  public final TextView fgRootRetryTv;

  @NonNull
  public final ImageView ivLoad;

  private LayoutFgRootBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fgRootBodyLayout, @NonNull ConstraintLayout fgRootLoadingLayout,
      @NonNull ImageView fgRootNoDataIv, @NonNull ConstraintLayout fgRootNoDataLayout,
      @NonNull TextView fgRootNoDataTv, @NonNull TextView fgRootProgressTv,
      @NonNull RoundTextView fgRootRetryBtn, @NonNull ImageView fgRootRetryIv,
      @NonNull ConstraintLayout fgRootRetryLayout, @NonNull TextView fgRootRetryTv,
      @NonNull ImageView ivLoad) {
    this.rootView = rootView;
    this.fgRootBodyLayout = fgRootBodyLayout;
    this.fgRootLoadingLayout = fgRootLoadingLayout;
    this.fgRootNoDataIv = fgRootNoDataIv;
    this.fgRootNoDataLayout = fgRootNoDataLayout;
    this.fgRootNoDataTv = fgRootNoDataTv;
    this.fgRootProgressTv = fgRootProgressTv;
    this.fgRootRetryBtn = fgRootRetryBtn;
    this.fgRootRetryIv = fgRootRetryIv;
    this.fgRootRetryLayout = fgRootRetryLayout;
    this.fgRootRetryTv = fgRootRetryTv;
    this.ivLoad = ivLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFgRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the caller adds it
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFgRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching, because an attaching inflate
    // would return the parent instead of the layout's root, and bind needs that root. The parent
    // is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_fg_root, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but with attachToParent true a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFgRootBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, for the error message if it is missing.
    @SuppressWarnings("ConstantConditions")
        int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the missing view. For example, a layout without fg_root_retry_btn exits at that step
    // with id equal to R.id.fg_root_retry_btn.
    missingId: {
      id = R.id.fg_root_body_layout;
      LinearLayout fgRootBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgRootBodyLayout == null) {
        break missingId;
      }

      id = R.id.fg_root_loading_layout;
      ConstraintLayout fgRootLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgRootLoadingLayout == null) {
        break missingId;
      }

      id = R.id.fg_root_no_data_iv;
      ImageView fgRootNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (fgRootNoDataIv == null) {
        break missingId;
      }

      id = R.id.fg_root_no_data_layout;
      ConstraintLayout fgRootNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgRootNoDataLayout == null) {
        break missingId;
      }

      id = R.id.fg_root_no_data_tv;
      TextView fgRootNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (fgRootNoDataTv == null) {
        break missingId;
      }

      id = R.id.fg_root_progress_tv;
      TextView fgRootProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (fgRootProgressTv == null) {
        break missingId;
      }

      id = R.id.fg_root_retry_btn;
      RoundTextView fgRootRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (fgRootRetryBtn == null) {
        break missingId;
      }

      id = R.id.fg_root_retry_iv;
      ImageView fgRootRetryIv = ViewBindings.findChildViewById(rootView, id);
      if (fgRootRetryIv == null) {
        break missingId;
      }

      id = R.id.fg_root_retry_layout;
      ConstraintLayout fgRootRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgRootRetryLayout == null) {
        break missingId;
      }

      id = R.id.fg_root_retry_tv;
      TextView fgRootRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (fgRootRetryTv == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      // Reached only when all eleven views were found under rootView.
      return new LayoutFgRootBinding((RelativeLayout) rootView, fgRootBodyLayout,
          fgRootLoadingLayout, fgRootNoDataIv, fgRootNoDataLayout, fgRootNoDataTv,
          fgRootProgressTv, fgRootRetryBtn, fgRootRetryIv, fgRootRetryLayout, fgRootRetryTv,
          ivLoad);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception
    // message identifies the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
