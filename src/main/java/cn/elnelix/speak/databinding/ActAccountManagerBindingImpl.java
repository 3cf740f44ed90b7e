/*
 * Binds an AccountViewModel to the account rows. The phone and wx rows show a nickname in
 * item_list_content color with the arrow hidden when their BindingInfo status is 1, or the text
 * 去绑定 with the arrow shown otherwise, and txtId shows the user number. Three LiveData fields are
 * observed in slots 0 to 2; each change sets one dirty bit, and executeBindings refreshes only the
 * rows those bits reach.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.AccountViewModel;
import cn.elnelix.speak.model.BindingInfo;
import cn.elnelix.speak.model.UserInfo;

public class ActAccountManagerBindingImpl extends ActAccountManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only profile_user_id is found by id, in slot 6; slots 1 to 5 are the tagged views read
        // in the constructor.
        sViewsWithIds.put(R.id.profile_user_id, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData slots handled in onFieldChange; the view
        // arguments come from the bindings array in the order the parent constructor expects.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.imgRight.setTag(null);
        this.imgWxRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtId.setTag(null);
        this.txtPhone.setTag(null);
        this.txtWx.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in every row mask (0x19, 0x1a, 0x1c), so the next executeBindings
                // refreshes all three rows.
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
        // variable id 2: vm
        if (2 == variableId) {
            setVm((cn.elnelix.speak.activity.viewmodel.AccountViewModel) variable);
        }
        else {
            // Any id other than vm's id 2 returns false, telling the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elnelix.speak.activity.viewmodel.AccountViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 marks vm itself; like 0x10 it falls in every row mask, so a new model refreshes
            // phone, wx and user number together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 phoneBind, 1 data, 2
        // wxBind; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhoneBind((androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.BindingInfo>) object, fieldId);
            case 1 :
                return onChangeVmData((androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.UserInfo>) object, fieldId);
            case 2 :
                return onChangeVmWxBind((androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.BindingInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhoneBind(androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.BindingInfo> VmPhoneBind, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, marks the phone row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmData(androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.UserInfo> VmData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWxBind(androidx.lifecycle.MutableLiveData<cn.elnelix.speak.model.BindingInfo> VmWxBind, int fieldId) {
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
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel vm = mVm;
        BindingInfo vmPhoneBindValue = null;
        boolean phoneBound = false;
        String vmDataUserNumber = null;
        BindingInfo vmWxBindValue = null;
        boolean wxBound = false;
        int imgRightVisibility = 0;
        int imgWxRightVisibility = 0;
        int txtPhoneColor = 0;
        int txtWxColor = 0;

        // 0x1f covers every source bit, so a pass with no source flagged skips all reads.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Row mask 0x19 is phoneBind, vm and invalidate. Example: a phoneBind change sets
                // only 0x1, so 0x1 & 0x19 runs this block while 0x1 & 0x1a and 0x1 & 0x1c are 0,
                // leaving the other rows alone.
                if ((dirtyFlags & 0x19L) != 0) {
                        LiveData<BindingInfo> vmPhoneBind = null;
                        if (vm != null) {
                            // read vm.phoneBind
                            vmPhoneBind = vm.getPhoneBind();
                        }
                        // Re-registers slot 0 on the current LiveData so later changes reach
                        // onFieldChange; a null model passes null and the slot then observes
                        // nothing.
                        updateLiveDataRegistration(0, vmPhoneBind);

                        if (vmPhoneBind != null) {
                            // read vm.phoneBind.getValue()
                            vmPhoneBindValue = vmPhoneBind.getValue();
                        }

                        // read vm.phoneBind.getValue().getStatus() == 1
                        phoneBound = vmPhoneBindValue != null && vmPhoneBindValue.getStatus() == 1;
                    if((dirtyFlags & 0x19L) != 0) {
                        if(phoneBound) {
                                // These extra bits record which side of each conditional is taken;
                                // 0x100 in the bound set is what later lets the phone nickname be
                                // read.
                                dirtyFlags |= 0x5100L;
                        }
                        else {
                                dirtyFlags |= 0x2880L;
                        }
                    }

                        // A bound phone hides the arrow and uses item_list_content; otherwise the
                        // arrow shows and the text uses tab_text_selected.
                        imgRightVisibility = phoneBound ? View.GONE : View.VISIBLE;
                        txtPhoneColor = phoneBound ? ViewDataBinding.getColorFromResource(txtPhone, R.color.item_list_content) : ViewDataBinding.getColorFromResource(txtPhone, R.color.tab_text_selected);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        LiveData<UserInfo> vmData = null;
                        UserInfo vmDataValue = null;
                        if (vm != null) {
                            // read vm.data
                            vmData = vm.getData();
                        }
                        updateLiveDataRegistration(1, vmData);

                        if (vmData != null) {
                            // read vm.data.getValue()
                            vmDataValue = vmData.getValue();
                        }

                        // read ("") + (vm.data.getValue().getUserNumber())
                        vmDataUserNumber = "" + (vmDataValue != null ? vmDataValue.getUserNumber() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        LiveData<BindingInfo> vmWxBind = null;
                        if (vm != null) {
                            // read vm.wxBind
                            vmWxBind = vm.getWxBind();
                        }
                        updateLiveDataRegistration(2, vmWxBind);

                        if (vmWxBind != null) {
                            // read vm.wxBind.getValue()
                            vmWxBindValue = vmWxBind.getValue();
                        }

                        // read vm.wxBind.getValue().getStatus() == 1
                        wxBound = vmWxBindValue != null && vmWxBindValue.getStatus() == 1;
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(wxBound) {
                                // 0x10000 in the bound set is the bit that allows the wx nickname
                                // to be read below.
                                dirtyFlags |= 0x10440L;
                        }
                        else {
                                dirtyFlags |= 0x8220L;
                        }
                    }

                        imgWxRightVisibility = wxBound ? View.GONE : View.VISIBLE;
                        txtWxColor = wxBound ? ViewDataBinding.getColorFromResource(txtWx, R.color.item_list_content) : ViewDataBinding.getColorFromResource(txtWx, R.color.tab_text_selected);
                }
        }
        String vmWxBindNickname = null;
        // The nickname is read only when the bound branch set 0x10000 and a value exists, so an
        // unbound row never touches it.
        if ((dirtyFlags & 0x10000L) != 0 && vmWxBindValue != null) {
            // read vm.wxBind.getValue().getNickname()
            vmWxBindNickname = vmWxBindValue.getNickname();
        }
        String txtPhoneText = null;
        if ((dirtyFlags & 0x100L) != 0 && vmPhoneBindValue != null) {
            // read vm.phoneBind.getValue().getNickname()
            txtPhoneText = vmPhoneBindValue.getNickname();
        }
        // For an unbound phone, for example status 0, 0x100 stays unset, so txtPhoneText is still
        // null here and becomes 去绑定.
        if ((dirtyFlags & 0x19L) != 0) {
            if (!phoneBound) {
                txtPhoneText = "去绑定";
            }
        } else {
            txtPhoneText = null;
        }
        String txtWxText = null;
        if ((dirtyFlags & 0x1cL) != 0) {
            txtWxText = wxBound ? vmWxBindNickname : "去绑定";
        }

        // Views are written only for rows whose mask matched, so an unchanged row keeps its
        // current text, color and arrow visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            this.imgRight.setVisibility(imgRightVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPhone, txtPhoneText);
            this.txtPhone.setTextColor(txtPhoneColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.imgWxRight.setVisibility(imgWxRightVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWx, txtWxText);
            this.txtWx.setTextColor(txtWxColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtId, vmDataUserNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.phoneBind
        flag 1 (0x2L): vm.data
        flag 2 (0x4L): vm.wxBind
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
