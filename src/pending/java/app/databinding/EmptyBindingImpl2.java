package app.databinding;

import android.view.View;

/**
 * Same shape as EmptyBindingImpl but built on EmptyBinding: no views to update, j() ignores every
 * change, and c() only clears the flags.
 */
public final class EmptyBindingImpl2 extends EmptyBinding   {

    public long mDirtyFlags;

    @Override
    public final void c() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
                // 0x2 only marks pending work for f() until c() clears it.
                mDirtyFlags = 0x2L;
        }
        l();
    }

    @Override
    public final boolean j(Object object, int localFieldId, int fieldId) {
        return false;
    }

    public EmptyBindingImpl2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
