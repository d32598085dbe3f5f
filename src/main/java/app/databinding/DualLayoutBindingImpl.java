/*
 * Wraps a layout whose two ConstraintLayouts are passed in already found and handed to the
 * superclass, so this class only keeps the dirty bit that ViewDataBinding checks. invalidateAll()
 * sets the bit and asks for a rebind, and executeBindings() later clears it. hasPendingBindings()
 * is therefore true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Has no bound values: onFieldChange() never reports a change and executeBindings() only clears the bits.
 */
public final class DualLayoutBindingImpl extends DualLayoutBinding{
  /**
   * Maps view ids to binding slots 1 to 6; the constructor below takes its views as arguments and
   * does not look them up through this table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231691, 1);
    sViewsWithIds.put(2131231574, 2);
    sViewsWithIds.put(2131231573, 3);
    sViewsWithIds.put(2131231690, 4);
    sViewsWithIds.put(2131231140, 5);
    sViewsWithIds.put(2131231139, 6);
  }

  /**
   * Starts at 0 because the constructor never calls invalidateAll(). Only invalidateAll() sets it, to 1.
   */
  public long mDirtyFlags;

  public DualLayoutBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ConstraintLayout baseLayout, final ConstraintLayout smartLayout) {
    super(bindingComponent, root, baseLayout, smartLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll() and executeBindings() write them
    // with, so a reset in progress is never seen half done.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 1;
      }
      requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default :
        return false;
    }
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }

    /**
     * Accepts no layout variable: every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
