/*
 * Concrete binding for a single-button layout that binds no variables. setVariable rejects every
 * id, field changes never start a rebind, and executeBindings only clears the dirty flags.
 * invalidateAll marks the binding dirty and schedules a rebind, so hasPendingBindings reports true
 * until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;

public final class SingleButtonBinding extends ButtonBinding {
  // View id -> index in the array of bound views
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Bit set of pending changes, where zero means nothing is left to bind. It is read and written
   * only while holding this.
   */
  public long mDirtyFlags;
  
  static {
      sViewsWithIds.put(2131230827, 1);
      sViewsWithIds.put(2131230817, 2);
      sViewsWithIds.put(2131230829, 3);
      sViewsWithIds.put(2131230961, 4);
  }
  
  public SingleButtonBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatButton paramAppCompatButton) {
    super(paramDataBindingComponent, paramView, paramAppCompatButton);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // A nonzero value makes hasPendingBindings return true until executeBindings resets it to
      // zero.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the data binding framework that this layout does not handle the
        // given variable id.
        return false;
    }
}
