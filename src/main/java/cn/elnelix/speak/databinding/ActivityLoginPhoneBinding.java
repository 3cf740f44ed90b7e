/*
 * Gives typed access to the activity_login_phone layout: eleven views as final fields, plus the
 * LoginViewModel the layout binds to. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login_phone. The overloads
 * without a component argument pass DataBindingUtil's default component. The model is assigned
 * only through the abstract setVm, so the subclass can mark it dirty and schedule a rebind.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.LoginViewModel;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundTextView;

@SuppressWarnings("all")
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkLogin;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final TextView layoutBottom;

  @NonNull
  public final RoundConstraintLayout layoutCode;

  @NonNull
  public final RoundConstraintLayout layoutPhone;

  @NonNull
  public final RoundTextView loginButton;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final TextView loginViewGetCode;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView tvOther;

  /**
   * Null until setVm runs. The subclass reads it on every binding pass and on clicks, and skips
   * model calls while it is null.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * Only stores the views. _localFieldCount tells the base class how many observable slots the
   * subclass will track.
   */
  protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkLogin, LinearLayout layoutAccept, TextView layoutBottom,
      RoundConstraintLayout layoutCode, RoundConstraintLayout layoutPhone,
      RoundTextView loginButton, EditText loginCode, EditText loginPhone,
      TextView loginViewGetCode, TextView privacyTextview, TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLogin = checkLogin;
    this.layoutAccept = layoutAccept;
    this.layoutBottom = layoutBottom;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.loginButton = loginButton;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.loginViewGetCode = loginViewGetCode;
    this.privacyTextview = privacyTextview;
    this.tvOther = tvOther;
  }

  /**
   * Implementations must store into mVm and request a rebind, or the views keep showing the
   * previous model.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_phone, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for this view.
    return (ActivityLoginPhoneBinding)bind(component, view, R.layout.activity_login_phone);
  }
}
