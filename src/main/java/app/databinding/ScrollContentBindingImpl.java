/*
 * A binding whose rebind only clears its dirty bits, touching no views; it has no variables, so
 * setVariable rejects every id.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;

/**
 * Binding with no variables or observed fields, so executeBindings has nothing to set.
 */
public final class ScrollContentBindingImpl extends ScrollContentBinding {
  public long mDirtyFlags;
  
  public ScrollContentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, LinearLayoutCompat paramLinearLayoutCompat, ScrollView paramScrollView) {
    super(paramDataBindingComponent, paramView, paramLinearLayoutCompat, paramScrollView);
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
      // 2 is the only bit ever set here; executeBindings clears it, so hasPendingBindings is true
      // only between invalidateAll and the next pass.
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
        // Returning false for every id tells callers that this layout declares no variable with
        // that id.
        return false;
    }
}
