/*
 * Exposes the four views of the act_about_us layout as typed fields through Android data binding.
 * The static inflate and bind methods build an instance either by inflating that layout or by
 * wrapping an already inflated view. The overloads without a component fall back to
 * DataBindingUtil's default component and delegate to the deprecated variants, which do the work
 * through ViewDataBinding.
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

import net.csdn.roundview.CircleImageView;

public abstract class ActAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView actAboutIv;

  @NonNull
  public final TextView actAboutTvAppName;

  @NonNull
  public final TextView tvPrivateRule;

  @NonNull
  public final TextView tvUserProtocol;

  protected ActAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView actAboutIv, TextView actAboutTvAppName, TextView tvPrivateRule,
      TextView tvUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actAboutIv = actAboutIv;
    this.actAboutTvAppName = actAboutTvAppName;
    this.tvPrivateRule = tvPrivateRule;
    this.tvUserProtocol = tvUserProtocol;
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_about_us and returns the concrete binding mapped to that layout;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActAboutUsBinding>inflateInternal(inflater, R.layout.act_about_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attachment, so the returned root view is not added to
    // any group.
    return ViewDataBinding.<ActAboutUsBinding>inflateInternal(inflater, R.layout.act_about_us, null, false, component);
  }

  public static ActAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from act_about_us; the cast holds only for that layout.
    return (ActAboutUsBinding)bind(component, view, R.layout.act_about_us);
  }
}
