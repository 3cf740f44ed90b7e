/*
 * Declares the binding for dialog_chat_time_des_layout through the data-binding base class
 * ViewDataBinding, instead of the plain child lookups used by the other bindings. The class is
 * abstract. Its static inflate and bind methods obtain instances from
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, keyed by the layout id, and return
 * them as this type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent before delegating.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.TimeChangeTextView;

import net.csdn.roundview.RoundLinearLayout;

public abstract class DialogChatTimeDesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final RoundLinearLayout layoutCenter;

  @NonNull
  public final ConstraintLayout layoutLeaveTime;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout linearAnim;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final ImageView tvPerson;

  @NonNull
  public final TimeChangeTextView txtLeaveTime;

  /**
   * The views arrive already resolved, so the constructor only stores them. _bindingComponent,
   * _root and _localFieldCount go straight to ViewDataBinding.
   */
  protected DialogChatTimeDesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivTopTitle, RoundLinearLayout layoutCenter,
      ConstraintLayout layoutLeaveTime, ConstraintLayout layoutRoot, ConstraintLayout linearAnim,
      TextView tvMaxTime, ImageView tvPerson, TimeChangeTextView txtLeaveTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTopTitle = ivTopTitle;
    this.layoutCenter = layoutCenter;
    this.layoutLeaveTime = layoutLeaveTime;
    this.layoutRoot = layoutRoot;
    this.linearAnim = linearAnim;
    this.tvMaxTime = tvMaxTime;
    this.tvPerson = tvPerson;
    this.txtLeaveTime = txtLeaveTime;
  }

  @NonNull
  public static DialogChatTimeDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument form with the default component, which inflates with no root and
    // with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChatTimeDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatTimeDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes above, attaching is handled inside inflateInternal through
    // attachToRoot. The layout id is fixed here, so these overloads always inflate this one
    // layout.
    return ViewDataBinding.<DialogChatTimeDesLayoutBinding>inflateInternal(inflater, R.layout.dialog_chat_time_des_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChatTimeDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChatTimeDesLayoutBinding>inflateInternal(inflater, R.layout.dialog_chat_time_des_layout, null, false, component);
  }

  public static DialogChatTimeDesLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatTimeDesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to produce for the view. The result
    // is cast, so a binding of another type would throw ClassCastException here.
    return (DialogChatTimeDesLayoutBinding)bind(component, view, R.layout.dialog_chat_time_des_layout);
  }
}
