/*
 * Declares the data-binding base type for item_guide_topic, exposing a background image, an inner
 * ConstraintLayout named layoutBg and a content TextView. The static factories default the binding
 * component through DataBindingUtil, then delegate to ViewDataBinding with the fixed
 * R.layout.item_guide_topic id. The shown subclass ItemGuideTopicBindingImpl resolves the views
 * and handles rebinding.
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

public abstract class ItemGuideTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final TextView tvContent;

  /**
   * Receives the three views already resolved, storing them after the superclass has recorded
   * _localFieldCount.
   */
  protected ItemGuideTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ConstraintLayout layoutBg, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.layoutBg = layoutBg;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemGuideTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated overload with the default component so every inflate path reaches
    // one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGuideTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot only affect layout params and whether the
    // inflater attaches the view.
    return ViewDataBinding.<ItemGuideTopicBinding>inflateInternal(inflater, R.layout.item_guide_topic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGuideTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached view with no parent-derived layout params.
    return ViewDataBinding.<ItemGuideTopicBinding>inflateInternal(inflater, R.layout.item_guide_topic, null, false, component);
  }

  @Deprecated
  public static ItemGuideTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding from the inherited bind to this type.
    return (ItemGuideTopicBinding)bind(component, view, R.layout.item_guide_topic);
  }
}
