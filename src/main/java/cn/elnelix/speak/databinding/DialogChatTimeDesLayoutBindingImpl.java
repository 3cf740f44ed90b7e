/*
 * Binds the chat time dialog layout through the data binding library. A static table gives eight
 * view ids the slots 1 to 8, and mapBindings fills a nine-slot array with the outer view in slot
 * 0. The private constructor then passes each slot, cast to its view type, to the superclass. No
 * variables are bound, so invalidateAll, requestRebind and executeBindings only set and clear a
 * dirty flag.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;

public class DialogChatTimeDesLayoutBindingImpl extends DialogChatTimeDesLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the outer tagged view. The count of 9 passed to
        // mapBindings must stay one above the highest slot, here 8 for iv_close.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_leave_time, 1);
        sViewsWithIds.put(R.id.txt_leave_time, 2);
        sViewsWithIds.put(R.id.tv_person, 3);
        sViewsWithIds.put(R.id.linear_anim, 4);
        sViewsWithIds.put(R.id.iv_top_title, 5);
        sViewsWithIds.put(R.id.layout_center, 6);
        sViewsWithIds.put(R.id.tv_max_time, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    public DialogChatTimeDesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogChatTimeDesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order; bindings[8]
        // (iv_close) comes first. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (net.csdn.roundview.RoundLinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (cn.elnelix.speak.widget.TimeChangeTextView) bindings[2]
            );
        // The tag that let mapBindings find the outer view is cleared. setRootTag then records
        // this binding on the root so it can be found from the view later.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, so a rebind requested from
        // another thread sees a consistent value.
        synchronized(this) {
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
        // Reports every variable id as set while storing nothing, so setVariable(anyId, anything)
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. A rebind only clears the flag, after which
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
