/*
 * Concrete binding for item_suggestion_pic with no variables or binding expressions. mapBindings
 * walks the inflated tree into a four-slot array using the IDs in sViewsWithIds. The constructor
 * passes slots 2, 3 and 1 to the parent and keeps slot 0 as the ConstraintLayout root, then
 * invalidates to request a rebind. One dirty bit is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package cn.elnelix.speak.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundImageView;

public class ItemSuggestionPicBindingImpl extends ItemSuggestionPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the three children take slots 1 to 3 and mapBindings is asked for
        // 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
        sViewsWithIds.put(R.id.iv_del, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSuggestionPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSuggestionPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts put iv_add (slot 2) first, iv_del (slot 3)
        // second and iv_pic (slot 1) last, matching the parent constructor.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RoundImageView) bindings[1]
            );
        // The layout root must be a ConstraintLayout or this cast fails.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, replacing the initial all-ones value.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything, since no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executing only clears the bit, since no view depends on an expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
