/*
 * Declares the data-binding base type for item_guide_hello, exposing its one TextView as
 * tvContent. The shown subclass ItemGuideHelloBindingImpl supplies the binding behaviour. Every
 * static factory resolves a binding component and then delegates to ViewDataBinding with the
 * R.layout.item_guide_hello id. The non-deprecated overloads just fill in DataBindingUtil's
 * default component.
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

public abstract class ItemGuideHelloBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields this
   * binding tracks; the subclass passes 0.
   */
  protected ItemGuideHelloBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemGuideHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGuideHelloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding for it. root and
    // attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ItemGuideHelloBinding>inflateInternal(inflater, R.layout.item_guide_hello, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGuideHelloBinding>inflateInternal(inflater, R.layout.item_guide_hello, null, false, component);
  }

  @Deprecated
  public static ItemGuideHelloBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) returns a ViewDataBinding, so the cast narrows
    // it to this type for callers.
    return (ItemGuideHelloBinding)bind(component, view, R.layout.item_guide_hello);
  }
}
