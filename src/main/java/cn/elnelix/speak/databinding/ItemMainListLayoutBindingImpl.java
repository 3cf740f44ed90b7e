/*
 * Concrete binding for item_main_list_layout with no variables or binding expressions.
 * sViewsWithIds assigns each child ID a slot, and mapBindings walks the inflated tree into a
 * seven-slot array. The constructor hands slots 1 to 6 to the parent in its parameter order and
 * keeps slot 0 as the root. A single dirty bit tracks pending work: invalidateAll sets it at
 * construction, and executeBindings clears it without changing any view.
 */
package cn.elnelix.speak.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

import net.csdn.roundview.RoundConstraintLayout;
import net.csdn.roundview.RoundImageView;

public class ItemMainListLayoutBindingImpl extends ItemMainListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this numbering; for example, layout_bg is 1 and txt_number is 6. Slot 0 is
        // reserved for the root, hence 7 slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 1);
        sViewsWithIds.put(R.id.img_pic, 2);
        sViewsWithIds.put(R.id.txt_vip_status, 3);
        sViewsWithIds.put(R.id.layout_bottom_bg, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_number, 6);
    }
    @NonNull
    private final RoundConstraintLayout mboundView0;

    public ItemMainListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMainListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. The casts reorder slots into the parent's
        // parameter order: img_pic from slot 2 comes first, and txt_vip_status from slot 3 comes
        // last.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[2]
            , (RoundConstraintLayout) bindings[1]
            , (RoundConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // The layout root must be a RoundConstraintLayout or this cast fails.
        this.mboundView0 = (RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is meaningful here; it replaces the initial all-ones value.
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
        // Accepts any variableId without storing it, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is all there is to do, since no view is driven by an expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
