/*
 * Gives typed access to the activity_quick_login layout: ten views as final fields, plus the same
 * LoginViewModel type that the phone login binding uses. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_quick_login. The overloads
 * without a component argument supply DataBindingUtil's default one. The model is assigned only
 * through the abstract setVm, and getVm returns whatever was last stored.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.LoginViewModel;

import net.csdn.roundview.RoundTextView;

@SuppressWarnings("all")
public abstract class ActivityQuickLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkLogin;

  @NonNull
  public final RelativeLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RoundTextView loginButton;

  @NonNull
  public final TextView numberTextview;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView sloganTextview;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView txtPhone;

  /**
   * Null until a subclass's setVm stores a model.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * Only copies the views into the final fields. _localFieldCount goes to the base class as the
   * number of observable slots a subclass tracks.
   */
  protected ActivityQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkLogin, RelativeLayout layoutAccept, LinearLayout layoutBottom,
      RelativeLayout layoutLeft, RoundTextView loginButton, TextView numberTextview,
      TextView privacyTextview, TextView sloganTextview, TextView tvOther, TextView txtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLogin = checkLogin;
    this.layoutAccept = layoutAccept;
    this.layoutBottom = layoutBottom;
    this.layoutLeft = layoutLeft;
    this.loginButton = loginButton;
    this.numberTextview = numberTextview;
    this.privacyTextview = privacyTextview;
    this.sloganTextview = sloganTextview;
    this.tvOther = tvOther;
    this.txtPhone = txtPhone;
  }

  /**
   * Left to subclasses, which store into mVm and decide how the new model triggers a rebind.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuickLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_quick_login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuickLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the given view.
    return (ActivityQuickLoginBinding)bind(component, view, R.layout.activity_quick_login);
  }
}
