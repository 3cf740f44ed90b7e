/*
 * Typed handle for the act_guide_first layout: final references to its ten id-bearing views plus
 * the bindable GuideViewModel, whose setter the subclass implements. Every inflate and bind
 * overload ends in inflateInternal or bind with the act_guide_first layout id, and the short forms
 * fill in DataBindingUtil's default component. Views arrive already found, so the constructor only
 * stores them.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.activity.viewmodel.GuideViewModel;

public abstract class ActGuideFirstBinding extends ViewDataBinding {


    @NonNull public final ImageView ivExchange;
    @NonNull public final ImageView ivIcon;
    @NonNull public final ImageView ivIp;
    @NonNull public final ImageView ivSayHello;
    @NonNull public final TextView ivStart;
    @NonNull public final ImageView ivVoice;
    @NonNull public final ImageView ivVoiceMute;
    @NonNull public final TextView tvSkip;
    /**
     * viewDivide and viewDivideBottom are plain View references, so only View methods such as
     * setVisibility are available without a cast.
     */
    @NonNull public final View viewDivide;
    @NonNull public final View viewDivideBottom;
    /**
     * Set by the subclass's setVm; getVm returns null until then.
     */
    @Bindable
    protected GuideViewModel mVm;


    /**
     * _localFieldCount tells the base class how many observable slots to prepare; the subclass
     * passes 2.
     */
    protected ActGuideFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExchange, ImageView ivIcon, ImageView ivIp, ImageView ivSayHello, TextView ivStart, ImageView ivVoice, ImageView ivVoiceMute, TextView tvSkip, View viewDivide, View viewDivideBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExchange = ivExchange;
        this.ivIcon = ivIcon;
        this.ivIp = ivIp;
        this.ivSayHello = ivSayHello;
        this.ivStart = ivStart;
        this.ivVoice = ivVoice;
        this.ivVoiceMute = ivVoiceMute;
        this.tvSkip = tvSkip;
        this.viewDivide = viewDivide;
        this.viewDivideBottom = viewDivideBottom;
    }

    public abstract void setVm(@Nullable GuideViewModel vm);

    @Nullable
    public GuideViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the inflated view takes layout params from
        // root but is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActGuideFirstBinding bind(@NonNull View view) {
        // For a view tree inflated elsewhere from act_guide_first; the result is cast in the
        // two-argument bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_first, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root is created without layout
        // params from any container.
        return (ActGuideFirstBinding) ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_first, null, false, component);
    }

    @Deprecated
    public static ActGuideFirstBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActGuideFirstBinding)bind(component, view, cn.elnelix.speak.R.layout.act_guide_first);
    }
}
