/*
 * Binds the suggestion screen's submit button to an AccountViewModel. setVm stores the model and
 * sets bit 0x2, a change in the model's enable LiveData (observed in slot 0) sets 0x1, and
 * invalidateAll sets 0x4; each of these requests a rebind. executeBindings then takes and clears
 * the bits under the lock and sets the button's background colour and enabled state from the
 * enable value. The other views are only located and exposed, never bound.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id. Slots 0 and 1, the root and the submit button, are found
        // through their tags.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ed_content, 3);
        sViewsWithIds.put(R.id.tv_pic_title, 4);
        sViewsWithIds.put(R.id.rv_pic_list, 5);
        sViewsWithIds.put(R.id.tv_contact, 6);
        sViewsWithIds.put(R.id.ed_contact_content, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, used for the enable LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (net.csdn.roundview.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4 alone, which still falls inside the single
                // mask 0x7 that executeBindings checks.
                mDirtyFlags = 0x4L;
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
            setVm((cn.elnelix.speak.activity.viewmodel.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elnelix.speak.activity.viewmodel.AccountViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Any of the three bits leads to the same full refresh, because every branch in
            // executeBindings tests 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnable, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits together means a change that arrives during this pass
            // sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean VmEnableGetValue = false;
        int tvSubmitBackgroundColor = 0;
        cn.elnelix.speak.activity.viewmodel.AccountViewModel Vm = mVm;

        // Example: after setVm with a model whose enable value is true, dirtyFlags is 0x2, so this
        // block runs and the button gets main_blue_color and is enabled. With no model, slot 0 is
        // registered with null and the value unboxes to false.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> VmEnable = null;
                if (Vm != null) {
                    // read Vm.enable
                    VmEnable = Vm.getEnable();
                }
                updateLiveDataRegistration(0, VmEnable);

                // read Vm.enable.getValue()
                VmEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(VmEnable != null ? VmEnable.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    // 0x10 records the true branch and 0x8 the false branch.
                    dirtyFlags |= VmEnableGetValue ? 0x10L : 0x8L;
                }

                // read Vm.enable.getValue() ? main_blue_color : main_half_blue_color
                tvSubmitBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvSubmit, VmEnableGetValue ? R.color.main_blue_color : R.color.main_half_blue_color);
        }

        // Colour and enabled state are set from the same value, so they always agree.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSubmit, androidx.databinding.adapters.Converters.convertColorToDrawable(tvSubmitBackgroundColor));
            this.tvSubmit.setEnabled(VmEnableGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm.enable
        flag 1 (0x2L): Vm
        flag 2 (0x4L): null
    flag mapping end*/
}
