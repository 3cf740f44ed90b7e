/*
 * Declares the typed fields of the permission dialog layout for the data binding library and gives
 * static ways to create or attach a binding. Every inflate overload ends in inflateInternal with
 * the dialog_permission_layout id. Every bind overload passes the same id, so the library picks
 * the concrete subclass that fills these four fields. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.csdn.roundview.RoundRelativeLayout;

public abstract class DialogPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseCenterContent;

  @NonNull
  public final TextView chooseCenterTitle;

  @NonNull
  public final LinearLayout layoutAll;

  /**
   * The field named layoutRoot holds a RoundRelativeLayout inside the layout; the outermost view
   * is reached through the binding's root.
   */
  @NonNull
  public final RoundRelativeLayout layoutRoot;

  /**
   * The view fields are final and set once here by the subclass. The local field count goes
   * straight to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected DialogPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseCenterContent, TextView chooseCenterTitle, LinearLayout layoutAll,
      RoundRelativeLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCenterContent = chooseCenterContent;
    this.chooseCenterTitle = chooseCenterTitle;
    this.layoutAll = layoutAll;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id both selects the resource to inflate and tells the library which binding class
    // to build. The result is cast to this type.
    return ViewDataBinding.<DialogPermissionLayoutBinding>inflateInternal(inflater, cn.elnelix.speak.R.layout.dialog_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the layout root gets no parent layout
    // params.
    return ViewDataBinding.<DialogPermissionLayoutBinding>inflateInternal(inflater, cn.elnelix.speak.R.layout.dialog_permission_layout, null, false, component);
  }

  public static DialogPermissionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout id; the cast assumes the library returns
    // a binding of this type for that id.
    return (DialogPermissionLayoutBinding)bind(component, view, cn.elnelix.speak.R.layout.dialog_permission_layout);
  }
}
