/*
 * Keeps the guide question screen's views in step with a GuideViewModel. setVm stores the model,
 * the two LiveData callbacks mark what changed, and executeBindings later reads step and stepTitle
 * and pushes them into the views. All pending work is one bit mask, mDirtyFlags; every writer
 * changes it under the object's lock, and executeBindings copies and clears it before binding.
 * Bits 0x1 and 0x2 mean stepTitle or step emitted a value, 0x4 means the model was replaced, and
 * 0x8 means a full rebind; higher bits live only inside one binding pass. Step drives progress,
 * tvStep and the ivStart/ivIcon choice, while stepTitle drives only tvContent.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;
import cn.elnelix.speak.activity.viewmodel.GuideViewModel;

public class ActGuideQuestionBindingImpl extends ActGuideQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that are only looked up by id, and never bound to data, to slots 6 to 9 of the
     * bindings array; slots 0 to 5 hold the root and the data-bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_chat, 6);
        sViewsWithIds.put(R.id.tv_all_number, 7);
        sViewsWithIds.put(R.id.iv_voice, 8);
        sViewsWithIds.put(R.id.rv_content, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActGuideQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, one slot per tracked view; mapBindings fills
        // it from the inflated tree before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActGuideQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the LiveData registrations 0
        // (stepTitle) and 1 (step) made in executeBindings; the casts must follow the slot order
        // that mapBindings filled.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (net.csdn.roundview.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.ivStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.tvContent.setTag(null);
        this.tvStep.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass so the views reflect the model even if no LiveData ever
        // emits.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x8; that bit lies in both the 0xd title mask and the 0xe step mask,
     * so one full rebind covers everything already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 2 is accepted, the same id setVm reports through notifyPropertyChanged; any
     * other id returns false with no state change, and a value that is not a GuideViewModel throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass then drops both LiveData observers and binds null values. Bit
     * 0x4 is in both the 0xd and 0xe masks, so a new model refreshes every view.
     */
    @Override
    public void setVm(@Nullable GuideViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, 0 for stepTitle and 1 for
     * step; returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStepTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStep((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, sets bit 0x1 and returns true; any
     * other id is ignored.
     */
    private boolean onChangeVmStepTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmStepTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0xe step path tests, so a step change never rebinds tvContent.
     */
    private boolean onChangeVmStep(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmStep, int fieldId) {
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
        // Copying and clearing happen in one locked step, so a bit set by another thread after
        // this point survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStepTitle = null;
        java.lang.String vmStepTitleGetValue = null;
        java.lang.Integer vmStep = null;
        boolean vmStepIsStart = false;
        boolean vmStepIsStart1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmStep1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue = 0;
        GuideViewModel vm = mVm;
        java.lang.String javaLangStringValueOfVmStepGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (vm != null) {
                        // read vm.stepTitle
                        vmStepTitle = vm.getStepTitle();
                    }
                    // Runs even when vmStepTitle is null, so the observer on a replaced or cleared
                    // model's LiveData is removed.
                    updateLiveDataRegistration(0, vmStepTitle);


                    if (vmStepTitle != null) {
                        // read vm.stepTitle.getValue()
                        vmStepTitleGetValue = vmStepTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                        // read vm.step
                        vmStep1 = vm.getStep();
                    }
                    // Same re-registration as for the title, in slot 1; safeUnbox below turns a
                    // null step into 0.
                    updateLiveDataRegistration(1, vmStep1);


                    if (vmStep1 != null) {
                        // read vm.step.getValue()
                        vmStep = vmStep1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.step.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStep);
                    // read ("") + (vm.step.getValue())
                    javaLangStringValueOfVmStepGetValue = ("") + (vmStep);


                    // read androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue != 1
                    vmStepIsStart = (androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue) != (1);
                    // read androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue == 1
                    vmStepIsStart1 = (androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue) == (1);
                // Bit 0x20 means step is not 1, and only that case needs the later step != 3 test.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmStepIsStart) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Bit 0x400 means step is not 1, so the step == 3 test is still needed; step 1
                // already settles that the icon shows.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmStepIsStart1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        int ivStartVisibility = 0;
        int ivIconVisibility = 0;
        boolean vmStepIsStart2 = false;
        boolean vmStepIsStart3 = false;

        // Completes step != 1 && step != 3 for ivStart.
        if ((dirtyFlags & 0x20L) != 0) {
            // read androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue != 3

                vmStepIsStart2 = (androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue) != (3);
        }
        // Completes step == 1 || step == 3 for ivIcon.
        if ((dirtyFlags & 0x400L) != 0) {
            // read androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue == 3

                vmStepIsStart3 = (androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue) == (3);
        }
        // Example: step 2 makes vmStepIsStart2 true and vmStepIsStart3 false, so ivStart shows and
        // ivIcon is gone; step 3 or 1 gives the reverse.
        if((dirtyFlags & 0xeL) != 0) {
            // read vmStepIsStart ? vmStepIsStart2 : false
            vmStepIsStart2 = ((vmStepIsStart) ? (vmStepIsStart2) : (false));
            // read vmStepIsStart1 ? true : vmStepIsStart3
            vmStepIsStart3 = ((vmStepIsStart1) ? (true) : (vmStepIsStart3));
        }
        if((dirtyFlags & 0xeL) != 0) {
            if(vmStepIsStart2) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xeL) != 0) {
            if(vmStepIsStart3) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            if((dirtyFlags & 0xeL) != 0) {
                // start button shows for steps other than 1 and 3, the icon for steps 1 and 3
                ivStartVisibility = ((vmStepIsStart2) ? (View.VISIBLE) : (View.GONE));
                ivIconVisibility = ((vmStepIsStart3) ? (View.VISIBLE) : (View.GONE));
            }
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivIcon.setVisibility(ivIconVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.ivStart.setVisibility(ivStartVisibility);
        }
        // Progress and tvStep share the unboxed step, so a null step shows progress 0 while the
        // string concatenation puts the text "null" in tvStep.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progress.setProgress(androidxDatabindingViewDataBindingSafeUnboxVmStepGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStep, javaLangStringValueOfVmStepGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, vmStepTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
