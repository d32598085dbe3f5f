/*
 * Concrete binding for a progress-icon layout that has no bound variables. Dirty flags only record
 * that a rebind was requested. invalidateAll raises the flag, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obvovan.mfc.ralvirex.R;

public final class ProgressIconsBinding extends ProgressIconsBaseBinding {

    /**
     * Maps five view ids to the indices 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressViewBase, 1);
        sViewsWithIds.put(R.id.progressView1, 2);
        sViewsWithIds.put(R.id.progressView2, 3);
        sViewsWithIds.put(R.id.progressView3, 4);
        sViewsWithIds.put(R.id.progressView4, 5);
    }
    public long mDirtyFlags;

    public ProgressIconsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1L) is the only flag used, marking the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value counts as pending.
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
        synchronized(this) {
            // With no variables or expressions to apply, a rebind only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is accepted.
        return false;
    }
}
