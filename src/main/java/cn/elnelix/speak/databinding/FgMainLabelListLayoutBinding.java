/*
 * Declares the data-binding base type for fg_main_label_list_layout, exposing the topic list of
 * MainLabelTabFragment as fgMainLabelRv. The concrete FgMainLabelListLayoutBindingImpl holds no
 * variables. Every static factory delegates to ViewDataBinding with the
 * R.layout.fg_main_label_list_layout id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnelix.speak.R;

public abstract class FgMainLabelListLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found by id fg_main_label_rv;
   * MainLabelTabFragment gives it a two-column grid, its adapter and a scroll listener.
   */
  @NonNull
  public final RecyclerView fgMainLabelRv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FgMainLabelListLayoutBindingImpl passes 0.
   */
  protected FgMainLabelListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fgMainLabelRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgMainLabelRv = fgMainLabelRv;
  }

  @NonNull
  public static FgMainLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component; with
    // attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FgMainLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from fg_main_label_list_layout, using the default
   * component.
   */
  public static FgMainLabelListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FgMainLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fg_main_label_list_layout and returns the binding that
    // belongs to that layout.
    return ViewDataBinding.<FgMainLabelListLayoutBinding>inflateInternal(inflater, R.layout.fg_main_label_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FgMainLabelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and has no parent layout params.
    return ViewDataBinding.<FgMainLabelListLayoutBinding>inflateInternal(inflater, R.layout.fg_main_label_list_layout, null, false, component);
  }

  @Deprecated
  public static FgMainLabelListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by layout id; the cast holds only for a view
    // inflated from this layout.
    return (FgMainLabelListLayoutBinding)bind(component, view, R.layout.fg_main_label_list_layout);
  }
}
