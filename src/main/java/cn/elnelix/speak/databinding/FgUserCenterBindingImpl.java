/*
 * Concrete binding for fg_user_center, with no variables or observable fields; slots 1 to 9 are
 * the TextViews found by id. A rebind only clears the dirty flags.
 */
package cn.elnelix.speak.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elnelix.speak.R;

/**
 * Its only state is the dirty flags, since the layout declares no variables.
 */
public class FgUserCenterBindingImpl extends FgUserCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each slot number here must match its index in the private constructor's super call; slot 0
    // stays reserved for the root.
    sViewsWithIds.put(R.id.fg_uc_name_tv, 1);
    sViewsWithIds.put(R.id.fg_uc_number_tv, 2);
    sViewsWithIds.put(R.id.fg_uc_talk_time_tv, 3);
    sViewsWithIds.put(R.id.fg_uc_stat_talk_time_tv, 4);
    sViewsWithIds.put(R.id.fg_uc_stat_task_tv, 5);
    sViewsWithIds.put(R.id.fg_uc_stat_word_tv, 6);
    sViewsWithIds.put(R.id.fg_uc_account_tv, 7);
    sViewsWithIds.put(R.id.fg_uc_suggestion_tv, 8);
    sViewsWithIds.put(R.id.fg_uc_about_tv, 9);
  }
  /**
   * Starts at -1L, with every bit set, until the constructor's invalidateAll narrows it to the
   * single bit 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.view.View mboundView0;

  public FgUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine TextViews that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FgUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 9 are cast to TextView; a view with one of these ids that is not a TextView
    // throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root tag that mapBindings read; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the one dirty bit and schedules the first rebind.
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
      // Any set bit counts as pending, including the starting -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing; the text is set directly by TabUserFragment
    // rather than through variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no bound expressions, so a rebind only resets the flags under the shared lock.
      mDirtyFlags = 0;
    }
  }
}
