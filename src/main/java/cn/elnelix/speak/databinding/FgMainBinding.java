/*
 * Declares the typed view fields and the vm variable for the fg_main layout, and routes every
 * inflate and bind call through the ViewDataBinding runtime, which creates the subclass that fits
 * R.layout.fg_main. The constructor fills each field once from views the subclass has already
 * found. setVm is abstract, so how the model is stored belongs to the subclass, while getVm only
 * reads mVm. Overloads without a component argument use DataBindingUtil's default component, and
 * the deprecated overloads take one from the caller.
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

public abstract class FgMainBinding extends ViewDataBinding {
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

  @Bindable
  protected HomePageModel mVm;

  protected FgMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout actMainTabLayout, AppBarLayout centerAppbarLayout,
      CollapsingToolbarLayout collapsingToolbar, ViewPager2 discoverViewPager,
      ConstraintLayout layoutLeaveTime, ConstraintLayout layoutRoot, RecyclerView rvCard,
      TimeChangeTextView txtLeaveTime) {
    // The superclass keeps the root and the count of observable fields it must track for this
    // binding.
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

  public abstract void setVm(@Nullable HomePageModel vm);

  @Nullable
  public HomePageModel getVm() {
    return mVm;
  }

  @NonNull
  public static FgMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FgMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // The type argument only fixes the return type; the runtime picks the binding class to build
    // from the layout ID.
    return ViewDataBinding.<FgMainBinding>inflateInternal(inflater, R.layout.fg_main, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FgMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FgMainBinding>inflateInternal(inflater, R.layout.fg_main, null, false, component);
  }

  public static FgMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FgMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding helper resolves the binding for this view and layout, and the
    // result is cast to this type.
    return (FgMainBinding)bind(component, view, R.layout.fg_main);
  }
}
