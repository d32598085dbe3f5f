package app.databinding;

import android.view.View;

public final class BaseStateBindingImpl extends BaseBinding {

  public BaseStateBindingImpl(Object databindingComponent, View root, int localFieldCount) {
    super(databindingComponent, root, localFieldCount);
  }

  /**
   * Nothing is bound. The pass only clears the flags so that f() turns false.
   */
  @Override
  public final void c() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  public long dirtyFlags;


  @Override
  public final boolean f() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void g() {
    // The constructor never calls this, so flags start at 0 and f() stays false until g() runs.
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    l();
  }

  @Override
  public final boolean j(Object object, int localFieldId, int fieldId) {
    return false;
  }
}
