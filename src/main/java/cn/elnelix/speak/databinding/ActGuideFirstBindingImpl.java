/*
 * Concrete binding for act_guide_first that keeps three images and a divider in step with the
 * GuideViewModel's language and voiceIsMute LiveData. Changes arrive by two routes: setVm marks
 * the model bit and requests a rebind, and the base class calls onFieldChange when an observed
 * LiveData emits, which marks that field's bit. executeBindings then reads the bits, re-reads only
 * the affected LiveData, re-registers observers on them and pushes drawables and visibility to the
 * views. Bit 0x1 is language, 0x2 is voiceIsMute, 0x4 is the model and 0x8 is a full refresh.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;

public class ActGuideFirstBindingImpl extends ActGuideFirstBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 10 are found by id here. Slot 0 is the root and slots 1 to 4 are the views
        // the bindings write to, so mapBindings is given 11 slots.
        sViewsWithIds.put(R.id.iv_ip, 5);
        sViewsWithIds.put(R.id.iv_voice, 6);
        sViewsWithIds.put(R.id.iv_exchange, 7);
        sViewsWithIds.put(R.id.view_divide, 8);
        sViewsWithIds.put(R.id.iv_start, 9);
        sViewsWithIds.put(R.id.tv_skip, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The invalidateAll in the constructor overwrites this with 0x8 before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActGuideFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActGuideFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches language and slot 1 watches voiceIsMute, the same
        // numbers that onFieldChange and updateLiveDataRegistration use.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            );
        // The views written by bindings have their tags cleared once mapped, as the root does
        // below.
        this.ivIcon.setTag(null);
        this.ivSayHello.setTag(null);
        this.ivVoiceMute.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewDivideBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both the 0xd and the 0xe mask, so a full refresh recomputes the
            // language output and the mute output together.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elnelix.speak.activity.viewmodel.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which both masks include, so swapping the model re-reads both LiveData and moves
     * the observers to the new ones; notifyPropertyChanged(2) informs listeners on the vm
     * property.
     */
    public void setVm(@Nullable cn.elnelix.speak.activity.viewmodel.GuideViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls, 0 for language and 1 for
        // voiceIsMute; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLanguage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmVoiceIsMute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLanguage(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmLanguage, int fieldId) {
        // fieldId 0 stands for the LiveData value as a whole; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVoiceIsMute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmVoiceIsMute, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elnelix.speak.activity.viewmodel.GuideViewModel vm = mVm;
        java.lang.Integer vmLanguageGetValue = null;
        java.lang.Boolean vmVoiceIsMuteGetValue = null;
        int vmLanguageViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable vmLanguageIvIconGuideHelloContentEnglishGuideHelloContentChinese = null;
        android.graphics.drawable.Drawable vmLanguageIvSayHelloGuideHelloEnglishGuideHelloChinese = null;
        boolean vmLanguageLanguageEquals1 = false;
        boolean vmVoiceIsMuteGuideVoiceIsMute = false;
        androidx.lifecycle.LiveData<java.lang.Integer> vmLanguage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmVoiceIsMute = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableVmVoiceIsMuteIvVoiceMuteContextGuideMuteIvVoiceMuteContextGuideNotMute = null;

        // 0xf covers every input bit; with none set there is nothing to compute or apply.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // With a null model, vmLanguage stays null, slot 0 is registered with null, and
                // safeUnbox turns the missing value into 0, giving the Chinese drawables and a
                // visible bottom divider.
                if (vm != null) {
                    // read vm.language
                    vmLanguage = vm.getLanguage();
                }
                updateLiveDataRegistration(0, vmLanguage);


                if (vmLanguage != null) {
                    // read vm.language.getValue()
                    vmLanguageGetValue = vmLanguage.getValue();
                }


                // read vm.language.getValue() == 1
                vmLanguageLanguageEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(vmLanguageGetValue) == 1;
            // Example: a language value of 1 makes the comparison true, so viewDivideBottom
            // becomes GONE and the English drawables load; a value of 0 or 2, or null, gives
            // VISIBLE and the Chinese drawables.
            if((dirtyFlags & 0xdL) != 0) {
                if(vmLanguageLanguageEquals1) {
                        dirtyFlags |= 0x8a0L;
                }
                else {
                        dirtyFlags |= 0x450L;
                }
            }


                // read vm.language.getValue() == 1 ? View.GONE : View.VISIBLE
                vmLanguageViewGONEViewVISIBLE = ((vmLanguageLanguageEquals1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read vm.language.getValue() == 1 ? @drawable/guide_hello_english : @drawable/guide_hello_chinese
                vmLanguageIvSayHelloGuideHelloEnglishGuideHelloChinese = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSayHello.getContext(), vmLanguageLanguageEquals1 ? R.drawable.guide_hello_english : R.drawable.guide_hello_chinese);
                // read vm.language.getValue() == 1 ? @drawable/guide_hello_content_english : @drawable/guide_hello_content_chinese
                vmLanguageIvIconGuideHelloContentEnglishGuideHelloContentChinese = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivIcon.getContext(), vmLanguageLanguageEquals1 ? R.drawable.guide_hello_content_english : R.drawable.guide_hello_content_chinese);
            }
            // Runs when voiceIsMute changed, the model changed or everything was invalidated, and
            // mirrors the language block using slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.voiceIsMute
                    vmVoiceIsMute = vm.getVoiceIsMute();
                }
                updateLiveDataRegistration(1, vmVoiceIsMute);


                if (vmVoiceIsMute != null) {
                    // read vm.voiceIsMute.getValue()
                    vmVoiceIsMuteGetValue = vmVoiceIsMute.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.voiceIsMute.getValue())
                vmVoiceIsMuteGuideVoiceIsMute = androidx.databinding.ViewDataBinding.safeUnbox(vmVoiceIsMuteGetValue);
            // A null or false voiceIsMute value unboxes to false and selects guide_not_mute; true
            // selects guide_mute.
            if((dirtyFlags & 0xeL) != 0) {
                if(vmVoiceIsMuteGuideVoiceIsMute) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.voiceIsMute.getValue()) ? @drawable/guide_mute : @drawable/guide_not_mute
                androidxAppcompatContentResResourcesGetDrawableVmVoiceIsMuteIvVoiceMuteContextGuideMuteIvVoiceMuteContextGuideNotMute = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoiceMute.getContext(), vmVoiceIsMuteGuideVoiceIsMute ? R.drawable.guide_mute : R.drawable.guide_not_mute);
            }
        }
        // Views are written only for the bits that changed; drawables were resolved through
        // AppCompatResources with each view's own context.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, vmLanguageIvIconGuideHelloContentEnglishGuideHelloContentChinese);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSayHello, vmLanguageIvSayHelloGuideHelloEnglishGuideHelloChinese);
            this.viewDivideBottom.setVisibility(vmLanguageViewGONEViewVISIBLE);
        }
        // Example: with only 0x2 set, 0x2 & 0xe is non-zero and 0x2 & 0xd is zero, so only
        // ivVoiceMute is updated and ivIcon, ivSayHello and the divider stay as they were.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVoiceMute, androidxAppcompatContentResResourcesGetDrawableVmVoiceIsMuteIvVoiceMuteContextGuideMuteIvVoiceMuteContextGuideNotMute);
        }
    }
}
