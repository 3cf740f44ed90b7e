/*
 * Keeps four views in step with three Boolean LiveData on LoginViewModel and routes three clicks
 * back to the model. canGetCode picks the text colour of loginViewGetCode, enable picks the
 * background colour and enabled state of loginButton, and consentProtocol sets the checkbox. Each
 * LiveData owns a bit in mDirtyFlags (0x1, 0x2, 0x4), setVm owns 0x8 and a full invalidate owns
 * 0x10. executeBindings tests masks that combine one LiveData bit with 0x8 and 0x10, so a change
 * to one LiveData refreshes only its own views. Click listeners are attached only on a full pass.
 */
package cn.elnelix.speak.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

@SuppressWarnings("all")
public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding implements cn.elnelix.speak.v1.click.ViewClickListener.Callback2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions are located by id into slots 6–11; slots 0–5 hold the
        // root and the five tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_phone, 6);
        sViewsWithIds.put(R.id.login_phone, 7);
        sViewsWithIds.put(R.id.layout_code, 8);
        sViewsWithIds.put(R.id.login_code, 9);
        sViewsWithIds.put(R.id.tv_other, 10);
        sViewsWithIds.put(R.id.layout_bottom, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener privacyClickListener;
    @Nullable
    private final android.view.View.OnClickListener acceptClickListener;
    @Nullable
    private final android.view.View.OnClickListener checkClickListener;

    public ActivityLoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, five bound views and six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved, one per LiveData: 0 canGetCode, 1 enable, 2
        // consentProtocol. These match both the updateLiveDataRegistration calls and the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (net.csdn.roundview.RoundConstraintLayout) bindings[8]
            , (net.csdn.roundview.RoundConstraintLayout) bindings[6]
            , (net.csdn.roundview.RoundTextView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.checkLogin.setTag(null);
        this.layoutAccept.setTag(null);
        this.loginButton.setTag(null);
        this.loginViewGetCode.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyTextview.setTag(null);
        setRootTag(root);
        // listeners
        privacyClickListener = new cn.elnelix.speak.v1.click.ViewClickListener(this, 3);
        acceptClickListener = new cn.elnelix.speak.v1.click.ViewClickListener(this, 1);
        checkClickListener = new cn.elnelix.speak.v1.click.ViewClickListener(this, 2);
        // Must run after the listeners exist, because the first full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies every mask in executeBindings, including the 0x10-only test
                // that attaches the click listeners.
                mDirtyFlags = 0x10L;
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
        // Variable id 2 is vm; any other id returns false so the caller knows it was not set here.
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
            // 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new model rereads and
            // re-registers all three LiveData. It does not re-attach listeners, since that needs
            // 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanGetCode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmConsentProtocol((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets this LiveData's bit, and returning true makes the
     * base class schedule a rebind; the two handlers below follow the same rule for 0x2 and 0x4.
     */
    private boolean onChangeVmCanGetCode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanGetCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConsentProtocol(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConsentProtocol, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set by a change during this pass land
            // in mDirtyFlags again and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanGetCode = null;
        int getColorFromResourceVmCanGetCodeLoginViewGetCodeAndroidColorItemListTitleLoginViewGetCodeAndroidColorItemListContent = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnable = null;
        int getColorFromResourceVmEnableLoginButtonAndroidColorMainBlueColorLoginButtonAndroidColorMainHalfBlueColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConsentProtocol = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanGetCode = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnable = false;
        java.lang.Boolean vmCanGetCodeGetValue = null;
        java.lang.Boolean vmConsentProtocolGetValue = null;
        cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
        java.lang.Boolean vmEnableGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmConsentProtocol = null;

        // 0x1f is the union of all five flag bits; the inner masks then pick which groups to
        // recompute.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: if only canGetCode changed, dirtyFlags is 0x1. This block runs because 0x1
            // & 0x19 is non-zero, while the 0x1a and 0x1c tests fail, so the button and checkbox
            // are left untouched.
            if ((dirtyFlags & 0x19L) != 0) {



                    if (vm != null) {
                        // read vm.canGetCode
                        vmCanGetCode = vm.getCanGetCode();
                    }
                    // Moves observation of slot 0 to the current LiveData; with a null model it
                    // passes null and stops observing. LiveData is observed only once a lifecycle
                    // owner is set on the binding.
                    updateLiveDataRegistration(0, vmCanGetCode);


                    if (vmCanGetCode != null) {
                        // read vm.canGetCode.getValue()
                        vmCanGetCodeGetValue = vmCanGetCode.getValue();
                    }
                    // A null model, LiveData or value unboxes to false, which selects the
                    // item_list_content colour.
                    androidxDatabindingViewDataBindingSafeUnboxVmCanGetCode = androidx.databinding.ViewDataBinding.safeUnbox(vmCanGetCodeGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmCanGetCode) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read vm.canGetCode.getValue() ? @color/item_list_title : @color/item_list_content
                    getColorFromResourceVmCanGetCodeLoginViewGetCodeAndroidColorItemListTitleLoginViewGetCodeAndroidColorItemListContent = ((androidxDatabindingViewDataBindingSafeUnboxVmCanGetCode) ? (getColorFromResource(loginViewGetCode, R.color.item_list_title)) : (getColorFromResource(loginViewGetCode, R.color.item_list_content)));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (vm != null) {
                        // read vm.enable
                        vmEnable = vm.getEnable();
                    }
                    updateLiveDataRegistration(1, vmEnable);


                    if (vmEnable != null) {
                        // read vm.enable.getValue()
                        vmEnableGetValue = vmEnable.getValue();
                    }
                    // Null unboxes to false, so the button shows main_half_blue_color and stays
                    // disabled until enable holds true.
                    androidxDatabindingViewDataBindingSafeUnboxVmEnable = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmEnable) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read vm.enable.getValue() ? @color/main_blue_color : @color/main_half_blue_color
                    getColorFromResourceVmEnableLoginButtonAndroidColorMainBlueColorLoginButtonAndroidColorMainHalfBlueColor = ((androidxDatabindingViewDataBindingSafeUnboxVmEnable) ? (getColorFromResource(loginButton, R.color.main_blue_color)) : (getColorFromResource(loginButton, R.color.main_half_blue_color)));
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (vm != null) {
                        // read vm.consentProtocol
                        vmConsentProtocol = vm.getConsentProtocol();
                    }
                    // Slot 2 registration. The checkbox is set from this value whenever 0x4, 0x8
                    // or 0x10 is dirty.
                    updateLiveDataRegistration(2, vmConsentProtocol);


                    if (vmConsentProtocol != null) {
                        // read vm.consentProtocol.getValue()
                        vmConsentProtocolGetValue = vmConsentProtocol.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxVmConsentProtocol = androidx.databinding.ViewDataBinding.safeUnbox(vmConsentProtocolGetValue);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkLogin, androidxDatabindingViewDataBindingSafeUnboxVmConsentProtocol);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.loginViewGetCode.setTextColor(getColorFromResourceVmCanGetCodeLoginViewGetCodeAndroidColorItemListTitleLoginViewGetCodeAndroidColorItemListContent);
        }
        // Only a full pass sets the listeners. They are final and never change, so later passes
        // have nothing to update here.
        if ((dirtyFlags & 0x10L) != 0) {

            this.checkLogin.setOnClickListener(checkClickListener);
            this.layoutAccept.setOnClickListener(acceptClickListener);
            this.privacyTextview.setOnClickListener(privacyClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResourceVmEnableLoginButtonAndroidColorMainBlueColorLoginButtonAndroidColorMainHalfBlueColor));
            // The enabled state follows the same unboxed value as the colour: true gives
            // main_blue_color and an enabled button, while false gives the half-blue colour and a
            // disabled one.
            this.loginButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnable);
        }
    }
    // click callbacks: 1 = layoutAccept, 2 = checkLogin, 3 = privacyTextview
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVm at click time and does nothing if no model is set; all three sources
        // end in the same onConsentProtocol call.
        switch(sourceId) {
            case 1: {
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onConsentProtocol();
                }
                break;
            }
            case 2: {
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onConsentProtocol();
                }
                break;
            }
            case 3: {
                cn.elnelix.speak.activity.viewmodel.LoginViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onConsentProtocol();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.canGetCode
        flag 1 (0x2L): vm.enable
        flag 2 (0x4L): vm.consentProtocol
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.canGetCode.getValue()
        flag 6 (0x40L): vm.canGetCode.getValue()
        flag 7 (0x80L): vm.enable.getValue()
        flag 8 (0x100L): vm.enable.getValue()
        flag 9 (0x200L): vm.enable.getValue()
        flag 10 (0x400L): vm.enable.getValue()
    flag mapping end*/
}
