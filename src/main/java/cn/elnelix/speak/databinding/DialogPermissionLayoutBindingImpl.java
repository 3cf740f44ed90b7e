/*
 * Fills the permission dialog binding from an inflated view tree. A static table maps four ids to
 * slots 1 to 4, and mapBindings collects them into a five-slot array with the outer RelativeLayout
 * in slot 0. The constructor passes slots 1 to 4 to the superclass and keeps slot 0 itself. No
 * variables are bound, so rebinding only clears a dirty flag.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elnelix.speak.R;

public class DialogPermissionLayoutBindingImpl extends DialogPermissionLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id layout_root gets slot 1, so it is an inner view; the outer view always takes slot
        // 0.
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.layout_all, 2);
        sViewsWithIds.put(R.id.choose_center_title, 3);
        sViewsWithIds.put(R.id.choose_center_content, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout boundRelativeLayout;

    public DialogPermissionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPermissionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered for the superclass constructor: slot 4 (choose_center_content)
        // goes first and slot 1 goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (net.csdn.roundview.RoundRelativeLayout) bindings[1]
            );
        // The outer view is kept in its own field, and its tag is cleared once mapBindings has
        // used it. setRootTag then records this binding on the root view.
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.boundRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A flag of 1 marks the binding as pending, and requestRebind schedules
                // executeBindings, which resets the flag to 0 without touching any view.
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
        // Returns true for every id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
