/*
 * Typed handle for the act_guide_question layout: final references to nine views, including a
 * RecyclerView, a ProgressBar and step counters, plus the bindable GuideViewModel, whose setter
 * the subclass implements. Every inflate and bind overload ends in inflateInternal or bind with
 * the act_guide_question layout id, and the short forms supply DataBindingUtil's default
 * component. The constructor only stores views that its subclass has already found.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnelix.speak.activity.viewmodel.GuideViewModel;

import net.csdn.roundview.RoundTextView;

public abstract class ActGuideQuestionBinding extends ViewDataBinding {


    /**
     * Set once in the constructor and non-null, so callers can use rvContent or progress right
     * after inflate without findViewById.
     */
    @NonNull public final ImageView ivIcon;
    @NonNull public final RoundTextView ivStart;
    @NonNull public final ImageView ivVoice;
    @NonNull public final RelativeLayout layoutChat;
    @NonNull public final ProgressBar progress;
    @NonNull public final RecyclerView rvContent;
    @NonNull public final TextView tvAllNumber;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvStep;
    /**
     * The last model given to setVm, returned by getVm; null until set.
     */
    @Bindable
    protected GuideViewModel mVm;


    /**
     * _localFieldCount is the number of observable slots the base class sets up for the subclass.
     */
    protected ActGuideQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, RoundTextView ivStart, ImageView ivVoice, RelativeLayout layoutChat, ProgressBar progress, RecyclerView rvContent, TextView tvAllNumber, TextView tvContent, TextView tvStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivStart = ivStart;
        this.ivVoice = ivVoice;
        this.layoutChat = layoutChat;
        this.progress = progress;
        this.rvContent = rvContent;
        this.tvAllNumber = tvAllNumber;
        this.tvContent = tvContent;
        this.tvStep = tvStep;
    }

    public abstract void setVm(@Nullable GuideViewModel vm);

    @Nullable
    public GuideViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActGuideQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false keeps the parent's layout params but leaves
        // adding the view to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActGuideQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActGuideQuestionBinding bind(@NonNull View view) {
        // For a view tree already inflated from act_guide_question; the cast happens in the
        // two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActGuideQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_question, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActGuideQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root gets no layout params from a container.
        return (ActGuideQuestionBinding) ViewDataBinding.inflateInternal(inflater, cn.elnelix.speak.R.layout.act_guide_question, null, false, component);
    }

    @Deprecated
    public static ActGuideQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActGuideQuestionBinding)bind(component, view, cn.elnelix.speak.R.layout.act_guide_question);
    }
}
