/*
 * Gives typed access to the activity_log_off layout: the input field, the confirm button, and the
 * AccountViewModel the layout binds to. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_log_off, so callers get the
 * concrete subclass for that layout. The overloads without a component argument just supply
 * DataBindingUtil's default component. The model is assigned only through the abstract setVm, so
 * the subclass can also mark it dirty and schedule a rebind.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.AccountViewModel;

import net.csdn.roundview.RoundTextView;

@SuppressWarnings("all")
public abstract class ActivityLogOffBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtResult;

  @NonNull
  public final RoundTextView txtConfirm;

  @Bindable
  protected AccountViewModel mVm;

  protected ActivityLogOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtResult, RoundTextView txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtResult = edtResult;
    this.txtConfirm = txtConfirm;
  }

  /**
   * Subclasses store the model in mVm and flag it dirty, so the next binding pass rereads it.
   */
  public abstract void setVm(@Nullable AccountViewModel vm);

  @Nullable
  public AccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_off, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_off, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogOffBinding)bind(component, view, R.layout.activity_log_off);
  }
}
