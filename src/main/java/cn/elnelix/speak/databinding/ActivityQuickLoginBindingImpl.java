/*
 * Keeps the quick-login screen's views in step with a LoginViewModel. setVm stores the model and
 * sets a dirty bit, and the model's two LiveData values are observed in local slots 0 and 1, each
 * change setting its own bit in mDirtyFlags. executeBindings then takes and clears those bits
 * under the lock and refreshes only the views whose bits are set. The login button's colour and
 * enabled state follow the enable value, and the checkbox follows the consent value. Three click
 * listeners send taps back into the model through _internalCallbackOnClick.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;

public class ActivityQuickLoginBindingImpl extends ActivityQuickLoginBinding implements cn.elnelix.speak.v1.click.ViewClickListener.Callback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views absent from this map, slots 0 to 4, are found by mapBindings through their layout
        // tags instead of their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.number_textview, 5);
        sViewsWithIds.put(R.id.slogan_textview, 6);
        sViewsWithIds.put(R.id.layout_left, 7);
        sViewsWithIds.put(R.id.tv_other, 8);
        sViewsWithIds.put(R.id.layout_bottom, 9);
        sViewsWithIds.put(R.id.txt_phone, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityQuickLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10, matching the highest index read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityQuickLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots: slot 0 for the enable LiveData and slot 1 for
        // the consent LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (net.csdn.roundview.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Once these tag-located views are captured, their tags are cleared.
        this.checkLogin.setTag(null);
        this.layoutAccept.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyTextview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.elnelix.speak.v1.click.ViewClickListener(this, 2);
        mCallback3 = new cn.elnelix.speak.v1.click.ViewClickListener(this, 3);
        mCallback1 = new cn.elnelix.speak.v1.click.ViewClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are dropped. 0x8 alone still
                // reaches every branch in executeBindings, because each of its masks (0xd, 0xe and
                // 0x8) contains that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setVm((cn.elnelix.speak.activity.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elnelix.speak.activity.viewmodel.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new model re-reads and re-registers both
            // LiveData values. It does not reattach the click listeners, which only bit 0x8
            // triggers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmConsentProtocol((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnable, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Bit 0x1 is in mask 0xd but not in 0xe, so only
        // the login button is refreshed and the checkbox is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConsentProtocol(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConsentProtocol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives
            // mid-pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean VmEnableGetValue = false;
        int loginButtonBackgroundColor = 0;
        boolean VmConsentProtocolGetValue = false;
        cn.elnelix.speak.activity.viewmodel.LoginViewModel Vm = mVm;

        // 0xf covers all four flag bits; if none is set there is nothing to compute.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1 | 0x4 | 0x8: the enable value, the model, or a full invalidation. For
                // example, after only setVm the flags are 0x4, so both this block and the 0xe
                // block run.
                if((dirtyFlags & 0xdL) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> VmEnable = null;
                        if (Vm != null) {
                            // read Vm.enable
                            VmEnable = Vm.getEnable();
                        }
                        // When there is no model, VmEnable is null here, so slot 0 is left
                        // observing nothing.
                        updateLiveDataRegistration(0, VmEnable);

                        // read Vm.enable.getValue()
                        VmEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmEnable != null ? VmEnable.getValue() : null);
                        // 0x20 goes with true and main_blue_color, 0x10 with false. A null model
                        // or a null value unboxes to false, which gives main_half_blue_color and a
                        // disabled button.
                        if((dirtyFlags & 0xdL) != 0) {
                            dirtyFlags |= VmEnableGetValue ? 0x20L : 0x10L;
                        }

                        // read Vm.enable.getValue() ? main_blue_color : main_half_blue_color
                        loginButtonBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.loginButton, VmEnableGetValue ? R.color.main_blue_color : R.color.main_half_blue_color);
                }

                // 0xe is 0x2 | 0x4 | 0x8, so a change to the enable value alone (0x1) skips
                // re-reading the consent value.
                if((dirtyFlags & 0xeL) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> VmConsentProtocol = null;
                        if (Vm != null) {
                            // read Vm.consent_protocol
                            VmConsentProtocol = Vm.getConsentProtocol();
                        }
                        updateLiveDataRegistration(1, VmConsentProtocol);

                        // read Vm.consent_protocol.getValue()
                        VmConsentProtocolGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmConsentProtocol != null ? VmConsentProtocol.getValue() : null);
                }
        }

        // Uses the same mask as the read above, so the checkbox is set only when
        // VmConsentProtocolGetValue was computed, not left at its default of false.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkLogin, VmConsentProtocolGetValue);
        }
        // Listeners are attached only on a full invalidation; setVm and LiveData changes never
        // reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkLogin.setOnClickListener(mCallback2);
            this.layoutAccept.setOnClickListener(mCallback1);
            this.privacyTextview.setOnClickListener(mCallback3);
        }
        // Colour and enabled state come from the same value, so the button is never shown enabled
        // with the half colour.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, androidx.databinding.adapters.Converters.convertColorToDrawable(loginButtonBackgroundColor));
            this.loginButton.setEnabled(VmEnableGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no model set, a tap does nothing. All three source ids call onConsentProtocol,
        // whichever view the tap came from.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                if (vm != null) {
                    vm.onConsentProtocol();
                }
                break;
            }
            case 2: {
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                if (vm != null) {
                    vm.onConsentProtocol();
                }
                break;
            }
            case 3: {
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                if (vm != null) {
                    vm.onConsentProtocol();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.enable
        flag 1 (0x2L): Vm.consent_protocol
        flag 2 (0x4L): Vm
        flag 3 (0x8L): null
    flag mapping end*/
}
