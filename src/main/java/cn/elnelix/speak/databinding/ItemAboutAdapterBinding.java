/*
 * Declares the data-binding base type for item_about_adapter, exposing the row's one TextView as
 * itemAboutAdapterTv. The concrete ItemAboutAdapterBindingImpl holds no variables. Every static
 * factory delegates to ViewDataBinding with the R.layout.item_about_adapter id.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

public abstract class ItemAboutAdapterBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found by id item_about_adapter_tv.
   */
  @NonNull
  public final TextView itemAboutAdapterTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemAboutAdapterBindingImpl passes 0.
   */
  protected ItemAboutAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemAboutAdapterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboutAdapterTv = itemAboutAdapterTv;
  }

  @NonNull
  public static ItemAboutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component; with
    // attachToRoot true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAboutAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params and comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAboutAdapterBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from item_about_adapter, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_about_adapter and returns the binding that belongs to
    // that layout.
    return ViewDataBinding.<ItemAboutAdapterBinding>inflateInternal(inflater, R.layout.item_about_adapter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAboutAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned row is detached.
    return ViewDataBinding.<ItemAboutAdapterBinding>inflateInternal(inflater, R.layout.item_about_adapter, null, false, component);
  }

  @Deprecated
  public static ItemAboutAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by layout id; the cast holds only for a view
    // inflated from this layout.
    return (ItemAboutAdapterBinding)bind(component, view, R.layout.item_about_adapter);
  }
}
