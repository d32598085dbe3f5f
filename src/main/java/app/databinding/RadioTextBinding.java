/*
 * Binds a title and a radio group for a text-and-radio layout with no data variables. The views
 * arrive through the constructor, and the dirty-flag methods only record whether a rebind was
 * asked for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.R;

import androidx.databinding.DataBindingComponent;

public final class RadioTextBinding extends TextRadioGroupBinding {
    /**
     * Lists four view ids with slots 1 to 4; the constructor shown receives the views directly and
     * does not read this table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so no rebind is pending
     * until it does.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.radioTitle, 1);
        sViewsWithIds.put(R.id.radioFirst, 2);
        sViewsWithIds.put(R.id.radioSecond, 3);
        sViewsWithIds.put(R.id.applyText, 4);
    }

    public RadioTextBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView titleView, RadioGroup optionGroup) {
        super(dataBindingComponent, view, titleView, optionGroup);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a pass only clears the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
