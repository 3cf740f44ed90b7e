/*
 * Drives two views from AccountViewModel.logOffContentIsEmpty: the tip text is shown, and the
 * confirm button is dimmed and disabled, exactly when that LiveData holds true. setVm and LiveData
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the object lock, rereads the model and pushes values to the views. A
 * null model, a null LiveData or a null value all unbox to false, which gives a hidden tip and an
 * enabled button in the main blue.
 */
package cn.elnelix.speak.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

@SuppressWarnings("all")
public class ActivityLogOffBindingImpl extends ActivityLogOffBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the id of the input field, which has no binding expression, to slot 3 of the array
        // that mapBindings fills; the tagged views take slots 0–2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_result, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tipText;

    public ActivityLogOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized for 4 slots: root, tip text, confirm button and input field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLogOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved; slot 0 is used later to observe
        // vm.logOffContentIsEmpty.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (net.csdn.roundview.RoundTextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views during mapping.
        this.rootLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[1];
        this.tipText.setTag(null);
        this.txtConfirm.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views reflect the null-model state even before setVm is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone matches the 0x7 mask in executeBindings,
                // which forces every expression to be recomputed.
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
        // Id 2 is the vm variable, the same id that setVm passes to notifyPropertyChanged; any
        // other id is reported back as not set.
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
            // Flag 0x2 falls inside the 0x7 mask, so the next pass rereads the model and moves the
            // LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmLogOffContentIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLogOffContentIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLogOffContentIsEmpty, int fieldId) {
        // Only fieldId 0 sets flag 0x1. Returning true makes the base class schedule a rebind;
        // returning false leaves the views as they are.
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
            // Copies and clears under the lock, so a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLogOffContentIsEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty = false;
        int txtConfirmAndroidColorColorMainHalfBlueColorTxtConfirmAndroidColorColorMainBlueColor = 0;
        java.lang.Boolean vmLogOffContentIsEmptyGetValue = null;
        boolean vmLogOffContentIsEmptyGetValueBoolean = false;
        cn.elnelix.speak.activity.viewmodel.AccountViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.logOffContentIsEmpty
                    vmLogOffContentIsEmpty = vm.getLogOffContentIsEmpty();
                }
                // Moves observation of slot 0 to the current LiveData, so replacing the model
                // stops updates from the old one; passing null drops the observer. LiveData is
                // only observed once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, vmLogOffContentIsEmpty);


                if (vmLogOffContentIsEmpty != null) {
                    // read vm.logOffContentIsEmpty.getValue()
                    vmLogOffContentIsEmptyGetValue = vmLogOffContentIsEmpty.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset LiveData behaves like
                // non-empty content.
                androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(vmLogOffContentIsEmptyGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read vm.logOffContentIsEmpty.getValue() ? @color/main_half_blue_color : @color/main_blue_color
                txtConfirmAndroidColorColorMainHalfBlueColorTxtConfirmAndroidColorColorMainBlueColor = ((androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty) ? (getColorFromResource(txtConfirm, R.color.main_half_blue_color)) : (getColorFromResource(txtConfirm, R.color.main_blue_color)));
                // read !vm.logOffContentIsEmpty.getValue()
                vmLogOffContentIsEmptyGetValueBoolean = !androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a value of true gives a VISIBLE tip, a main_half_blue_color background and
            // setEnabled(false). A value of false or null gives GONE, main_blue_color and an
            // enabled button.
            this.tipText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmLogOffContentIsEmpty ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtConfirm, androidx.databinding.adapters.Converters.convertColorToDrawable(txtConfirmAndroidColorColorMainHalfBlueColorTxtConfirmAndroidColorColorMainBlueColor));
            this.txtConfirm.setEnabled(vmLogOffContentIsEmptyGetValueBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.logOffContentIsEmpty
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): vm.logOffContentIsEmpty.getValue()
    flag mapping end*/
}
