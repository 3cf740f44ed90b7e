/*
 * Declares the data-binding base type for item_guide_list_layout, holding final references to an
 * image, the background ConstraintLayout and three text views. The static factories pick a binding
 * component, using DataBindingUtil's default unless one is passed. They then ask ViewDataBinding
 * to inflate or bind the fixed layout id. The protected constructor receives the five views
 * already resolved by the shown subclass ItemGuideListLayoutBindingImpl, which also supplies the
 * rebinding logic.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundImageView;

public abstract class ItemGuideListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imgPic;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVipStatus;

  /**
   * Views arrive as already resolved references; this constructor only forwards _localFieldCount
   * and stores them, and it performs no lookups or null checks of its own.
   */
  protected ItemGuideListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imgPic, ConstraintLayout layoutBg, TextView txtNumber, TextView txtTitle,
      TextView txtVipStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPic = imgPic;
    this.layoutBg = layoutBg;
    this.txtNumber = txtNumber;
    this.txtTitle = txtTitle;
    this.txtVipStatus = txtVipStatus;
  }

  @NonNull
  public static ItemGuideListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both paths
    // share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGuideListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always uses R.layout.item_guide_list_layout; root and attachToRoot are
    // passed straight through to the inflater.
    return ViewDataBinding.<ItemGuideListLayoutBinding>inflateInternal(inflater, R.layout.item_guide_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view has no parent and no layout params derived
    // from one.
    return ViewDataBinding.<ItemGuideListLayoutBinding>inflateInternal(inflater, R.layout.item_guide_list_layout, null, false, component);
  }

  @Deprecated
  public static ItemGuideListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, and the cast exposes the typed view fields.
    return (ItemGuideListLayoutBinding)bind(component, view, R.layout.item_guide_list_layout);
  }
}
