/*
 * Concrete binding for item_guide_topic with no variables or observed fields. Unlike the list
 * layout, layoutBg here is an inner view at index 1, and the root is kept separately as
 * mboundView0. Construction maps the views, tags the root with this binding and schedules one
 * rebind. That rebind only clears the dirty flags.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

public class ItemGuideTopicBindingImpl extends ItemGuideTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_bg, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
  }
  /**
   * Every bit set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemGuideTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the root slot plus three ids: layout_bg at 1, iv_bg at 2, tv_content at 3,
    // matching the casts passed to the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemGuideTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag so it can be reused by other code.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so later lookups from that view find it.
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always reports success and stores nothing, since no variable exists to set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Rebinding only resets the flags, so hasPendingBindings turns false without any view change.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
