/*
 * Implements a binding that has no variables and observes nothing. invalidateAll marks it dirty
 * and requests a rebind, and executeBindings only clears the flag, so hasPendingBindings turns
 * false after one pass and no view is ever written.
 */
package app.databinding;

import android.view.View;

public final class ConnectSetupApConnectingBindingImpl extends SheetBindingBase {

    public long mDirtyFlags;

    public ConnectSetupApConnectingBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and executeBindings clears every bit.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unhandled, so setting a layout variable on this binding
        // has no effect.
        return false;
    }
}
