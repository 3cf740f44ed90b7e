/*
 * Concrete binding for fg_main_label_list_layout, with no variables or observable fields. The
 * constructor maps the view tree into an array and hands the RecyclerView to the base class; a
 * rebind only clears the dirty flags.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

/**
 * Holds no state beyond the dirty flags, so nothing has to be set before the topic list is used.
 */
public class FgMainLabelListLayoutBindingImpl extends FgMainLabelListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The RecyclerView takes slot 1 and the root keeps slot 0, which gives the 2 slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.fg_main_label_rv, 1);
  }
  /**
   * Starts at -1L, with every bit set, so the binding counts as pending before invalidateAll
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.view.ViewGroup mboundView0;

  public FgMainLabelListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FgMainLabelListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.view.ViewGroup) bindings[0];
    // Clears the tag that mapBindings read from the root; setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means pending, including the starting -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id and keeps nothing, since the layout has no variables.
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
    synchronized(this) {
      // With no bound expressions, executing the bindings only resets the flags, under the lock
      // that invalidateAll also takes.
      mDirtyFlags = 0;
    }
  }
}
