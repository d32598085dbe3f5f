package app.databinding;

import android.view.View;

public final class BaseStateBindingImpl extends BaseBinding {

  public BaseStateBindingImpl(Object databindingComponent, View root, int localFieldCount) {
    super(databindingComponent, root, localFieldCount);
  }

  /**
   * Nothing is bound. The pass only clears the flags so that hasPendingBindings() turns false.
   */
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;


  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    // The constructor never calls this, so flags start at 0 and hasPendingBindings() stays false until invalidateAll() runs.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
