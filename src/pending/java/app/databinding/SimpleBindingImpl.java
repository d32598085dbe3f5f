package app.databinding;

import android.view.View;

/**
 * Has no variables or observed fields. c() only clears the flags.
 */
public final class SimpleBindingImpl extends SimpleBinding  {

    public long dirtyFlags;

    /**
     * The constructor does not call g(), so no rebind is pending until g() runs.
     */
    public SimpleBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        l();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(Object object, int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
