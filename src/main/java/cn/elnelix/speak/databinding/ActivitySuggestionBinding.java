/*
 * Declares the suggestion screen's binding type. It holds public final references to the edit
 * fields, picture list, labels and submit button, plus the bound AccountViewModel in mVm.
 * Subclasses supply setVm. Callers get an instance either by inflating
 * R.layout.activity_suggestion or by binding a view of that layout that was already inflated; both
 * paths use DataBindingUtil's default component unless one is passed in.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.AccountViewModel;

import net.csdn.roundview.RoundTextView;

public abstract class ActivitySuggestionBinding extends ViewDataBinding {

    @NonNull
    public final EditText edContactContent;

    @NonNull
    public final EditText edContent;

    @NonNull
    public final RecyclerView rvPicList;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvPicTitle;

    @NonNull
    public final RoundTextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Written by the subclass's setVm and read during its binding pass; it stays null until a
     * model is set.
     */
    @Bindable
    protected AccountViewModel mVm;

    /**
     * _localFieldCount is the number of observed slots the subclass tracks. The views arrive
     * already cast from the subclass's bindings array.
     */
    protected ActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edContactContent, EditText edContent, RecyclerView rvPicList, TextView tvContact,
        TextView tvPicTitle, RoundTextView tvSubmit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edContactContent = edContactContent;
        this.edContent = edContent;
        this.rvPicList = rvPicList;
        this.tvContact = tvContact;
        this.tvPicTitle = tvPicTitle;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    public abstract void setVm(@Nullable AccountViewModel Vm);

    @Nullable
    public AccountViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so every inflate path ends in the one inflateInternal call
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySuggestionBinding>inflateInternal(inflater, R.layout.activity_suggestion, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view has no
        // parent and no layout params from a container.
        return ViewDataBinding.<ActivitySuggestionBinding>inflateInternal(inflater, R.layout.activity_suggestion, null, false, component);
    }

    public static ActivitySuggestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySuggestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_suggestion layout; the result is cast
        // to this type.
        return (ActivitySuggestionBinding)bind(component, view, R.layout.activity_suggestion);
    }
}
