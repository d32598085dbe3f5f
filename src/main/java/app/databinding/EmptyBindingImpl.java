package app.databinding;

import android.view.View;

/**
 * Same shape as InfoChinaThirdPartyBindingImpl but built on EmptyBinding: no views to update, onFieldChange() ignores every
 * change, and executeBindings() only clears the flags.
 */
public final class EmptyBindingImpl extends EmptyBinding   {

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
                // 0x2 only marks pending work for hasPendingBindings() until executeBindings() clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public EmptyBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
