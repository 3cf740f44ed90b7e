/*
 * Declares the data-binding base type for act_test_mvvm, exposing its OK button as
 * actTestMvvmBtnOk. The concrete ActTestMvvmBindingImpl holds no variables. Every static factory
 * delegates to ViewDataBinding with the R.layout.act_test_mvvm id.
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

public abstract class ActTestMvvmBinding extends ViewDataBinding {
  @NonNull
  public final View actTestMvvmBtnOk;

  /**
   * _localFieldCount sizes the table of observable fields the subclass watches;
   * ActTestMvvmBindingImpl passes 0.
   */
  protected ActTestMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View actTestMvvmBtnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actTestMvvmBtnOk = actTestMvvmBtnOk;
  }

  @NonNull
  public static ActTestMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTestMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActTestMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTestMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands the root to DataBindingUtil, which asks the
    // mappers merged in androidx.databinding.DataBinderMapperImpl for the matching binding class.
    return ViewDataBinding.<ActTestMvvmBinding>inflateInternal(inflater, R.layout.act_test_mvvm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActTestMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return ViewDataBinding.<ActTestMvvmBinding>inflateInternal(inflater, R.layout.act_test_mvvm, null, false, component);
  }

  @Deprecated
  public static ActTestMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, hence the cast back to this
    // class.
    return (ActTestMvvmBinding)bind(component, view, R.layout.act_test_mvvm);
  }
}
