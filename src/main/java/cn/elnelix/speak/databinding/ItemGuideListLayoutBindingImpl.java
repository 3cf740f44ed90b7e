/*
 * Concrete binding for item_guide_list_layout with no variables. The constructor collects the four
 * id'd views and the root into an array. Index 0 is the root, which here is also the layoutBg
 * field, so no separate root field is kept. After setup the binding marks itself dirty. Its one
 * scheduled rebind only clears flags.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

public class ItemGuideListLayoutBindingImpl extends ItemGuideListLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_pic, 1);
    sViewsWithIds.put(R.id.txt_vip_status, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_number, 4);
  }
  /**
   * All bits set until invalidateAll narrows it to 0x1 during construction.
   */
  private long mDirtyFlags = -1L;

  public ItemGuideListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the root slot plus four ids. Example: txt_title maps to 3, so the base constructor
    // receives bindings[3] as txtTitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemGuideListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (net.csdn.roundview.RoundImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // layoutBg is bindings[0], the root, so this clears the root's own tag.
    this.layoutBg.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules executeBindings; hasPendingBindings reports true
    // until that runs.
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
    // Accepts every variableId and stores nothing, because the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the entire rebind; no view content is written here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
