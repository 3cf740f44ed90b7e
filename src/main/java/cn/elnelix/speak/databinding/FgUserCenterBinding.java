/*
 * Declares the data-binding base type for fg_user_center: the TextViews TabUserFragment fills
 * (name, user number, talk time, three statistics) and the three entry rows it makes clickable.
 * Every static factory delegates to ViewDataBinding with the R.layout.fg_user_center id.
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

public abstract class FgUserCenterBinding extends ViewDataBinding {
  /**
   * TabUserFragment fills it with the nickname, or with 用户 plus the user number when the nickname
   * is null or blank.
   */
  @NonNull
  public final TextView fgUcNameTv;

  /**
   * Shows "ID：" followed by the stored user number.
   */
  @NonNull
  public final TextView fgUcNumberTv;

  /**
   * Shows the remaining talk time of the stored user, formatted by proxyGetTalkTimeByMinuteText.
   */
  @NonNull
  public final TextView fgUcTalkTimeTv;

  /**
   * Filled from the statistics response's talk_time, formatted with the same minute helper as the
   * header.
   */
  @NonNull
  public final TextView fgUcStatTalkTimeTv;

  /**
   * Shows the completed task count from the statistics response as a plain integer.
   */
  @NonNull
  public final TextView fgUcStatTaskTv;

  /**
   * Shows the word count from the statistics response as a plain integer.
   */
  @NonNull
  public final TextView fgUcStatWordTv;

  /**
   * Clickable row that opens AccountManagerActivity.
   */
  @NonNull
  public final TextView fgUcAccountTv;

  /**
   * Clickable row that opens SuggestionActivity.
   */
  @NonNull
  public final TextView fgUcSuggestionTv;

  /**
   * Clickable row that opens AboutUsActivity.
   */
  @NonNull
  public final TextView fgUcAboutTv;

  /**
   * The parameter order must match binding slots 1 to 9 in FgUserCenterBindingImpl; all nine are
   * TextViews, so a swapped pair would still compile but wire the wrong views.
   */
  protected FgUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fgUcNameTv, TextView fgUcNumberTv, TextView fgUcTalkTimeTv,
      TextView fgUcStatTalkTimeTv, TextView fgUcStatTaskTv, TextView fgUcStatWordTv,
      TextView fgUcAccountTv, TextView fgUcSuggestionTv, TextView fgUcAboutTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgUcNameTv = fgUcNameTv;
    this.fgUcNumberTv = fgUcNumberTv;
    this.fgUcTalkTimeTv = fgUcTalkTimeTv;
    this.fgUcStatTalkTimeTv = fgUcStatTalkTimeTv;
    this.fgUcStatTaskTv = fgUcStatTaskTv;
    this.fgUcStatWordTv = fgUcStatWordTv;
    this.fgUcAccountTv = fgUcAccountTv;
    this.fgUcSuggestionTv = fgUcSuggestionTv;
    this.fgUcAboutTv = fgUcAboutTv;
  }

  @NonNull
  public static FgUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FgUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FgUserCenterBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fg_user_center.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FgUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fg_user_center and returns the binding for that layout.
    return ViewDataBinding.<FgUserCenterBinding>inflateInternal(inflater, R.layout.fg_user_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FgUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FgUserCenterBinding>inflateInternal(inflater, R.layout.fg_user_center, null, false, component);
  }

  @Deprecated
  public static FgUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fg_user_center.
    return (FgUserCenterBinding)bind(component, view, R.layout.fg_user_center);
  }
}
