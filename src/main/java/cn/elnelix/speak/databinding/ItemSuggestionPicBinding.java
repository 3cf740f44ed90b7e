/*
 * Abstract data-binding holder for item_suggestion_pic, exposing the add and delete ImageViews and
 * the RoundImageView picture. The overloads without a component fill in DataBindingUtil's default
 * and forward to the deprecated overloads. Those have ViewDataBinding inflate or bind
 * R.layout.item_suggestion_pic and return the typed result. ItemSuggestionPicBindingImpl supplies
 * the concrete views through the protected constructor.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundImageView;

public abstract class ItemSuggestionPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RoundImageView ivPic;

  /**
   * Views arrive as ivAdd, ivDel, ivPic, while the Impl takes them from mapped slots 2, 3 and 1.
   * Parameter order and slot order therefore differ and must be kept in step.
   */
  protected ItemSuggestionPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivDel, RoundImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemSuggestionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSuggestionPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSuggestionPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSuggestionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null.
    return ViewDataBinding.<ItemSuggestionPicBinding>inflateInternal(inflater, R.layout.item_suggestion_pic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSuggestionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSuggestionPicBinding>inflateInternal(inflater, R.layout.item_suggestion_pic, null, false, component);
  }

  @Deprecated
  public static ItemSuggestionPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_suggestion_pic, because the
    // binding is resolved by that layout ID.
    return (ItemSuggestionPicBinding)bind(component, view, R.layout.item_suggestion_pic);
  }
}
