package app.databinding;

import android.view.View;

/**
 * A binding with nothing to update: executeBindings() only clears the flags and onFieldChange() ignores every change. A full
 * rebind sets 0x2 only until executeBindings() runs.
 */
public final class InfoChinaThirdPartyBindingImpl extends InfoChinaThirdPartyBinding   {

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public InfoChinaThirdPartyBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
