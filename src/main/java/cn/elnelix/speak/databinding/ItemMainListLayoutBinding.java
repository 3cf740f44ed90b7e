/*
 * Abstract data-binding holder for item_main_list_layout. It exposes an image, two
 * RoundConstraintLayout backgrounds, and three TextViews for title, number and VIP status. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding's inflateInternal, or bind, with
 * R.layout.item_main_list_layout. The view fields are final and set only in the constructor, so a
 * subclass must pass every view in its super call.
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

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundImageView;

public abstract class ItemMainListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView imgPic;

  @NonNull
  public final RoundConstraintLayout layoutBg;

  @NonNull
  public final RoundConstraintLayout layoutBottomBg;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVipStatus;

  /**
   * Views arrive in alphabetical field order, not in layout order. ItemMainListLayoutBindingImpl
   * reorders its mapped array to match, so a new view has to be added consistently in both places.
   */
  protected ItemMainListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView imgPic, RoundConstraintLayout layoutBg, RoundConstraintLayout layoutBottomBg,
      TextView txtNumber, TextView txtTitle, TextView txtVipStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPic = imgPic;
    this.layoutBg = layoutBg;
    this.layoutBottomBg = layoutBottomBg;
    this.txtNumber = txtNumber;
    this.txtTitle = txtTitle;
    this.txtVipStatus = txtVipStatus;
  }

  @NonNull
  public static ItemMainListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the view is returned unattached and the caller adds
    // it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated, using the default component. The view must come from
   * item_main_list_layout for the cast in the two-argument overload to succeed.
   */
  public static ItemMainListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null.
    return ViewDataBinding.<ItemMainListLayoutBinding>inflateInternal(inflater, R.layout.item_main_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMainListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainListLayoutBinding>inflateInternal(inflater, R.layout.item_main_list_layout, null, false, component);
  }

  @Deprecated
  public static ItemMainListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by layout ID, so passing a view from another layout fails at this
    // cast.
    return (ItemMainListLayoutBinding)bind(component, view, R.layout.item_main_list_layout);
  }
}
