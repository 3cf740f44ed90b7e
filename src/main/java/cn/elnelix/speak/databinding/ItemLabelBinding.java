/*
 * Abstract data-binding holder for the item_label layout, exposing its RoundTextView as tvTab. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated overloads. Those overloads delegate to ViewDataBinding to inflate or bind
 * R.layout.item_label and return the typed result. ItemLabelBindingImpl extends this class and
 * supplies the view through the protected constructor.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundTextView;

public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView tvTab;

  /**
   * _localFieldCount goes straight to ViewDataBinding. ItemLabelBindingImpl passes 0 here,
   * matching a layout with no observed fields.
   */
  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab = tvTab;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same path serves both attached and detached inflation. When attachToRoot is true, root
    // must be non-null.
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLabelBinding>inflateInternal(inflater, R.layout.item_label, null, false, component);
  }

  @Deprecated
  public static ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_label, since the binding is
    // resolved by that layout ID.
    return (ItemLabelBinding)bind(component, view, R.layout.item_label);
  }
}
