/*
 * Declares the binding type for card_teacher_layout. It holds public final references to the
 * layout's image, text, layout and WaveView children and has no bound variables. Instances come
 * from the static inflate and bind methods, which use DataBindingUtil's default component unless
 * one is passed in. The constructor only stores views the subclass has already located.
 */
package cn.elnelix.speak.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;
import cn.elnelix.speak.widget.WaveView;

import net.csdn.roundview.RoundTextView;

public abstract class CardTeacherLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout layoutName;

    /**
     * Holds the layout's own root view, not one of its children.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final WaveView rippleView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView tvPerson;

    @NonNull
    public final ImageView tvPic;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtHasChatTime;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View txtHasChatTimeBg;

    @NonNull
    public final RoundTextView txtLeaveTime;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final RoundTextView txtStartChat;

    /**
     * Takes the located views in field order. _localFieldCount is the number of observed slots,
     * which the subclass passes as 0.
     */
    protected CardTeacherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivLocation, LinearLayout labelLayout, LinearLayout layoutName,
        ConstraintLayout layoutRoot, WaveView rippleView, TextView tvName, ImageView tvPerson,
        ImageView tvPic, TextView txtDesc, TextView txtHasChatTime, View txtHasChatTimeBg,
        RoundTextView txtLeaveTime, TextView txtLocation, RoundTextView txtStartChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocation = ivLocation;
        this.labelLayout = labelLayout;
        this.layoutName = layoutName;
        this.layoutRoot = layoutRoot;
        this.rippleView = rippleView;
        this.tvName = tvName;
        this.tvPerson = tvPerson;
        this.tvPic = tvPic;
        this.txtDesc = txtDesc;
        this.txtHasChatTime = txtHasChatTime;
        this.txtHasChatTimeBg = txtHasChatTimeBg;
        this.txtLeaveTime = txtLeaveTime;
        this.txtLocation = txtLocation;
        this.txtStartChat = txtStartChat;
    }

    @NonNull
    public static CardTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so every inflate path ends in inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the card's root view, and when attachToRoot is true it
        // also becomes that view's parent.
        return ViewDataBinding.<CardTeacherLayoutBinding>inflateInternal(inflater, R.layout.card_teacher_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CardTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardTeacherLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the card's root view comes back detached and the caller must
        // add it to a container.
        return ViewDataBinding.<CardTeacherLayoutBinding>inflateInternal(inflater, R.layout.card_teacher_layout, null, false, component);
    }

    public static CardTeacherLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTeacherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated card_teacher_layout; the result is cast to this
        // type.
        return (CardTeacherLayoutBinding)bind(component, view, R.layout.card_teacher_layout);
    }
}
