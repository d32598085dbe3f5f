/*
 * Shows or hides parts of a scan box cleanup settings layout based on the auto-clean trigger
 * LiveData of a ScanBoxConfigViewModel. Setting the view model marks bit 2, a change of the
 * LiveData marks bit 1 through onFieldChange, and invalidateAll sets bit 4. executeBindings clears
 * the flags, registers the current LiveData in slot 0, reads its value and sets the visibility of
 * three views. A missing view model or a null trigger matches no case, so the first view stays
 * visible and both rows are gone.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel;

public final class ScanBoxConfigBindingImpl extends ScanBoxConfigBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Indices 4 to 17 must stay below the 18 passed to ViewDataBinding.mapBindings. The constructor reads slots 0
        // to 3 directly.
        viewIdToIndex.put(R.id.radio_clean_trigger, 4);
        viewIdToIndex.put(R.id.radio_trigger_none, 5);
        viewIdToIndex.put(R.id.radio_trigger_date, 6);
        viewIdToIndex.put(R.id.radio_trigger_job, 7);
        viewIdToIndex.put(R.id.radio_clean_total_size, 8);
        viewIdToIndex.put(R.id.radio_interval_1, 9);
        viewIdToIndex.put(R.id.radio_interval_3, 10);
        viewIdToIndex.put(R.id.radio_interval_2, 11);
        viewIdToIndex.put(R.id.rb_every_two_hours, 12);
        viewIdToIndex.put(R.id.radio_clean_initial_days, 13);
        viewIdToIndex.put(R.id.rb_scanbox_100, 14);
        viewIdToIndex.put(R.id.rb_scanbox_200, 15);
        viewIdToIndex.put(R.id.rb_scanbox_500, 16);
        viewIdToIndex.put(R.id.rb_every_1000pages_mode, 17);
    }

    /**
     * All bits are set at creation, so hasPendingBindings() reports pending work even before invalidateAll() first runs.
     */
    public long mDirtyFlags = -1L;
    /**
     * Holds bindings[1], whose visibility follows whether the trigger is NONE.
     */
    public final View mboundView2;

    public ScanBoxConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdToIndex));
    }

    private ScanBoxConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 4 and 13 are the radio groups from the id map; slots 2 and 3 are the two
        // LinearLayoutCompat rows.
        super(bindingComponent, root
                , (RadioGroup) bindings[8]
                , (RadioGroup) bindings[4]
                , (LinearLayoutCompat) bindings[2]
                , (LinearLayoutCompat) bindings[3]
                , (RadioGroup) bindings[13]
                );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView2 = (View) bindings[1];
        this.mboundView2.setTag(null);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        // invalidateAll() runs last so the first executeBindings() pass sees the full-rebind bit.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanBoxConfigViewModel scanBoxViewModel = this.scanBoxViewModel;
        // Any of bits 1, 2 or 4 means the trigger must be read again; the same mask gates the view
        // updates below.
        long viewModelDirtyFlags = dirtyFlags & 7L;
        int noneVisibility = 0;
        int sizeVisibility;
        int dateVisibility;

        if (viewModelDirtyFlags != 0) {
            AutoCleanTrigger trigger = null;
            androidx.lifecycle.LiveData autoCleanTrigger;
            if (scanBoxViewModel != null) {
                autoCleanTrigger = scanBoxViewModel.getAutoCleanTrigger();
            } else {
                autoCleanTrigger = null;
            }
            // Registering in slot 0 also drops a LiveData observed in an earlier pass, so after a
            // view model change only the new trigger is watched, and a null unregisters it.
            updateLiveDataRegistration(0, autoCleanTrigger);
            if (autoCleanTrigger != null) {
                trigger = (AutoCleanTrigger) autoCleanTrigger.getValue();
            }
            boolean isNone = trigger == AutoCleanTrigger.NONE;
            boolean isSize = trigger == AutoCleanTrigger.SIZE;
            boolean isDate = trigger == AutoCleanTrigger.DATE;
            if (viewModelDirtyFlags != 0) {
                // Bits 8 to 256 record which branch each test took; nothing below tests them.
                dirtyFlags |= isNone ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= isSize ? 16L : 8L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= isDate ? 256L : 128L;
            }
            // NONE hides the first view (INVISIBLE), SIZE and DATE each show their own section
            noneVisibility = isNone ? View.INVISIBLE : View.VISIBLE;
            // For example, a DATE trigger gives VISIBLE for the first view and for the date row,
            // and GONE for the size row.
            sizeVisibility = isSize ? View.VISIBLE : View.GONE;
            dateVisibility = isDate ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, since the update below needs the same bits that
            // would have taken the other branch.
            dateVisibility = 0;
            sizeVisibility = 0;
        }

        if ((dirtyFlags & 7L) != 0) {
            this.mboundView2.setVisibility(noneVisibility);
            // firstRow follows the DATE test and secondRow follows the SIZE test.
            this.firstRow.setVisibility(dateVisibility);
            this.secondRow.setVisibility(sizeVisibility);
        }
    }

    private boolean onChangeAutoCleanTrigger(androidx.lifecycle.MutableLiveData autoCleanTrigger, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true tells the base class to schedule
        // a rebind, which re-reads the value because bit 1 is now set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one passed with autoCleanTrigger to updateLiveDataRegistration() in executeBindings().
            case 0 :
                return onChangeAutoCleanTrigger((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setScanBoxViewModel(ScanBoxConfigViewModel ScanBoxViewModel) {
        this.scanBoxViewModel = ScanBoxViewModel;
        synchronized(this) {
            // Bit 2 makes the next executeBindings() pass read autoCleanTrigger again from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        // Property listeners hear id 50 before the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the variable id of the view model; any other id returns false so the caller knows
        // it was not accepted.
        if (50 == variableId) {
            setScanBoxViewModel((ScanBoxConfigViewModel) variable);
            return true;
        }
        return false;
    }
}
