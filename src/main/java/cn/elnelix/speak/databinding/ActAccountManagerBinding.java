/*
 * Gives typed access to the act_account_manager layout: six views plus the AccountViewModel
 * variable vm. The abstract setVm is implemented by the concrete binding, which stores the model
 * in mVm and rebinds the phone, wx and user id rows from it. getVm returns whatever was last set.
 * The static inflate and bind overloads create the binding from the layout or an existing view,
 * defaulting to DataBindingUtil's default component.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.AccountViewModel;

public abstract class ActAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgWxRight;

  @NonNull
  public final RelativeLayout profileUserId;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtWx;

  @Bindable
  protected AccountViewModel mVm;

  protected ActAccountManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRight, ImageView imgWxRight, RelativeLayout profileUserId, TextView txtId,
      TextView txtPhone, TextView txtWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRight = imgRight;
    this.imgWxRight = imgWxRight;
    this.profileUserId = profileUserId;
    this.txtId = txtId;
    this.txtPhone = txtPhone;
    this.txtWx = txtWx;
  }

  /**
   * Also reached through setVariable when the variable id matches vm.
   */
  public abstract void setVm(@Nullable AccountViewModel vm);

  @Nullable
  public AccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_account_manager; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ActAccountManagerBinding>inflateInternal(inflater, R.layout.act_account_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActAccountManagerBinding>inflateInternal(inflater, R.layout.act_account_manager, null, false, component);
  }

  public static ActAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from act_account_manager for the cast to hold.
    return (ActAccountManagerBinding)bind(component, view, R.layout.act_account_manager);
  }
}
