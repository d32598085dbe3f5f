/*
 * Binding with no variables and no observed fields that only tracks whether a rebind is pending.
 * invalidateAll sets the single bit 0x1 and requests a rebind; executeBindings just clears it, so
 * hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class CompleteSetupDialogBindingImpl extends LayoutVisibilityBindingBase {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131231878, 1);
		sViewsWithIds.put(2131231822, 2);
		sViewsWithIds.put(2131231058, 3);
	}

	/**
	 * Holds only 0 or 0x1.
	 */
	public long mDirtyFlags;

	public CompleteSetupDialogBindingImpl(Object bindingComponent,
			View root, int localFieldCount
			) {
		super(bindingComponent, root, localFieldCount
			);
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }
}
