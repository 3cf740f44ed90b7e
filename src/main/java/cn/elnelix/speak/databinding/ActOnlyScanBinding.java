/*
 * Holds the views of the scan home layout (tabs, collapsing app bar, pager, card list and
 * leave-time counter) plus a HomePageModel for data binding. The static inflate and bind helpers
 * create or attach a binding through ViewDataBinding. Supplying and rebinding the model is left to
 * a subclass through setVm.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.HomePageModel;
import cn.elnelix.speak.widget.TimeChangeTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActOnlyScanBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout actMainTabLayout;

  @NonNull
  public final AppBarLayout centerAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 discoverViewPager;

  @NonNull
  public final ConstraintLayout layoutLeaveTime;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final TimeChangeTextView txtLeaveTime;

  /**
   * Written by the subclass's setVm and read through getVm; null until a model is set.
   */
  @Bindable
  protected HomePageModel mVm;

  /**
   * The view references are passed in already resolved, so they are final and assigned once;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActOnlyScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout actMainTabLayout, AppBarLayout centerAppbarLayout,
      CollapsingToolbarLayout collapsingToolbar, ViewPager2 discoverViewPager,
      ConstraintLayout layoutLeaveTime, ConstraintLayout layoutRoot, RecyclerView rvCard,
      TimeChangeTextView txtLeaveTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMainTabLayout = actMainTabLayout;
    this.centerAppbarLayout = centerAppbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.discoverViewPager = discoverViewPager;
    this.layoutLeaveTime = layoutLeaveTime;
    this.layoutRoot = layoutRoot;
    this.rvCard = rvCard;
    this.txtLeaveTime = txtLeaveTime;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind; null clears it.
   */
  public abstract void setVm(@Nullable HomePageModel vm);

  @Nullable
  public HomePageModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActOnlyScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The non-deprecated overloads forward the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActOnlyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActOnlyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<ActOnlyScanBinding>inflateInternal(inflater, R.layout.act_only_scan, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActOnlyScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActOnlyScanBinding>inflateInternal(inflater, R.layout.act_only_scan, null, false, component);
  }

  public static ActOnlyScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActOnlyScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an already inflated view of this layout; the cast fails if the view
    // came from a different layout.
    return (ActOnlyScanBinding)bind(component, view, R.layout.act_only_scan);
  }
}
