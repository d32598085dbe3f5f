package app.databinding;

import android.view.View;

/**
 * Has no variables or observed fields. executeBindings() only clears the flags.
 */
public final class SimpleBindingImpl extends SimpleBinding  {

    public long mDirtyFlags;

    /**
     * The constructor does not call invalidateAll(), so no rebind is pending until invalidateAll() runs.
     */
    public SimpleBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
