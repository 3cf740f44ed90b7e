/*
 * Declares the typed handle for the act_guide_end layout. It keeps a final reference to each view
 * that has an id, plus the bindable GuideViewModel, and leaves the behaviour of setVm to the
 * concrete subclass. Every inflate and bind overload ends in the library's inflateInternal or bind
 * with the act_guide_end layout id, and the short forms just supply DataBindingUtil's default
 * component. The constructor receives views that the subclass has already found, so callers never
 * look them up by id.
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

import net.csdn.roundview.RoundConstraintLayout;

public abstract class ActGuideEndBinding extends ViewDataBinding {


    /**
     * Each view field is set once in the constructor and marked non-null, so callers can use it
     * straight after inflate or bind.
     */
    @NonNull public final ImageView ivExchange;
    @NonNull public final ImageView ivSayHello;
    @NonNull public final TextView ivStart;
    @NonNull public final ImageView ivVoice;
    @NonNull public final RoundConstraintLayout layoutCenter;
    @NonNull public final TextView tvContent;
    /**
     * Holds the last model handed to setVm, and getVm returns it; it is null until a model is set.
     */
    @Bindable
    protected GuideViewModel mVm;


    protected ActGuideEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExchange, ImageView ivSayHello, TextView ivStart, ImageView ivVoice, RoundConstraintLayout layoutCenter, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExchange = ivExchange;
        this.ivSayHello = ivSayHello;
        this.ivStart = ivStart;
        this.ivVoice = ivVoice;
        this.layoutCenter = layoutCenter;
        this.tvContent = tvContent;
    }

    /**
     * Abstract, so the subclass decides whether storing a model also schedules a rebind.
     */
    public abstract void setVm(@Nullable GuideViewModel vm);

    @Nullable
    public GuideViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view tree already inflated from act_guide_end; the cast to this type happens in the
     * two-argument bind below.
     */
    public static ActGuideEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic return type of inflateInternal makes a cast unnecessary here, unlike the
        // two-argument form below.
        return ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_end, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActGuideEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActGuideEndBinding) ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_end, null, false, component);
    }

    @Deprecated
    public static ActGuideEndBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActGuideEndBinding)bind(component, view, cn.elnelix.speak.R.layout.act_guide_end);
    }
}
