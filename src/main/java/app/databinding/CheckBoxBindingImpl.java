/*
 * Keeps one check box in step with a nullable Boolean checked value, and attaches a change
 * listener once. setChecked and setVariable only store the value, set a dirty bit and request a
 * rebind. executeBindings later takes the bits and clears them under the object lock, then pushes
 * only what they mark. invalidateAll sets the everything bit, so the next pass both applies the
 * value and installs the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;

public final class CheckBoxBindingImpl extends CheckBoxBinding {
	/**
	 * Maps each listed view id to its slot in the layout's bindings array.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131231226, 2);
		sViewsWithIds.put(2131231066, 3);
		sViewsWithIds.put(2131231759, 4);
		sViewsWithIds.put(2131231068, 5);
		sViewsWithIds.put(2131231067, 6);
	}

	/**
	 * Read into a local on every pass but only applied when the everything bit 0x2 is set, so it
	 * must be assigned before that pass for toggles to flow back.
	 */
	public CheckBoxListener checkListener;
	
	// Dirty bits: 0x1 checkedValue, 0x2 everything
	public long dirtyFlags;

	public CheckBoxBindingImpl(DataBindingComponent bindingComponent,
			View root, AppCompatCheckBox checkBox
			) {
		super(bindingComponent, root, checkBox
			);
	}

	@Override
	public void executeBindings() {
		// Snapshot and clear under the lock: a change that arrives during the pass sets fresh bits
		// and schedules another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final Boolean checkedValue = this.mChecked;
		final CheckBoxListener checkListener = this.checkListener;
		boolean checkedValueUnboxed = false;
		// Mask 0x3 is the value bit plus the everything bit. safeUnbox turns null into false, so
		// setChecked(null) leaves flags 0x1 and unchecks the box.
		if ((dirtyFlags& 0x3L) != 0) {
				checkedValueUnboxed = safeUnbox(checkedValue);
		}
		if ((dirtyFlags& 0x3L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValueUnboxed);
		}
		// Only the everything bit installs listeners, so a plain setChecked (0x1) leaves them as
		// they are.
		if ((dirtyFlags& 0x2L) != 0) {
			CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkListener);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so field changes never mark anything dirty.
		return false;
	}
	@Override
	public void setChecked(Boolean checkedValue) {
		this.mChecked = checkedValue;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// 5 is the same variable id that setVariable accepts.
		notifyPropertyChanged(5);
		super.requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }
}
