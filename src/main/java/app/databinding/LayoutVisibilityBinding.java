/*
 * Binding whose only job is setting its root linear layout's visibility. It observes no fields and
 * accepts no variables, and each executeBindings after invalidateAll leaves the layout INVISIBLE.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;

public final class LayoutVisibilityBinding extends LayoutVisibilityBindingBase  {

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  public long mDirtyFlags = -1;
  public final LinearLayoutCompat layoutRoot;

  public LayoutVisibilityBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id table, because mapBindings only has to find the root layout for slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private LayoutVisibilityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With a local field count of 0 nothing can be registered, so onFieldChange has no field to
    // handle.
    super(bindingComponent, root, 0);
    this.layoutRoot = (LinearLayoutCompat) bindings[0];
    this.layoutRoot.setTag(null);

    setRootTag(root);
    invalidateAll();
  }


  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the layout is always made invisible when a rebind is pending
    int layoutRootVisibility = View.VISIBLE;

    if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= 0x4L;
            }
        layoutRootVisibility = View.INVISIBLE;
    }
    // Uses the same 0x3 mask as the block above, so INVISIBLE is applied exactly when it was
    // computed and the VISIBLE default is never set.
    if ((dirtyFlags & 0x3L) != 0) {
        this.layoutRoot.setVisibility(layoutRootVisibility);
    }

  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
