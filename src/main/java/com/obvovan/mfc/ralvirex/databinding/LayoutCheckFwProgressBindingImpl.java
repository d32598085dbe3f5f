/*
 * Binds the check-firmware progress layout to a DeviceSelectionCheckFWViewModel. Its root
 * ConstraintLayout is shown only while the model's isBusy LiveData holds true, and is GONE
 * otherwise. Setting the model, an isBusy change or invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits, re-registers the
 * LiveData observer and applies the visibility.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;

public class LayoutCheckFwProgressBindingImpl extends LayoutCheckFwProgressBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks an isBusy value change, 0x2 a newly set model and 0x4 a full invalidation;
     * executeBindings acts only when one of these three is set.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textView44, 1);
        LayoutCheckFwProgressBindingImpl.sViewsWithIds.put(R.id.progressBar8, 2);
    }
    
    public LayoutCheckFwProgressBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Three slots are mapped, matching the root plus the two id-only views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, LayoutCheckFwProgressBindingImpl.sIncludes, LayoutCheckFwProgressBindingImpl.sViewsWithIds));
    }
    
    private LayoutCheckFwProgressBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // A local field count of 1 reserves the single observable slot that the isBusy LiveData
        // uses.
        super(dataBindingComponent, view, 1, (ProgressBar)array[2], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(view);
        // Forces a first full bind so the visibility is applied even before a model is set.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-invalidation bit instead of OR-ing it, so the initial -1 is
            // replaced.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 45 is handled; any other id returns false and is left to the caller.
        if (45 == variableId) {
            this.setVm((DeviceSelectionCheckFWViewModel)variable);
            return true;
        }
        return false;
    }
    
    @Override
    public void setVm(final DeviceSelectionCheckFWViewModel mVm) {
        this.mVm = mVm;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeVmChecking((MutableLiveData<Boolean>)object, fieldId);
            }
        }
    }
    
    private boolean onChangeVmChecking(final MutableLiveData<Boolean> mutableLiveData, final int fieldId) {
        // Only a whole-value change (field id 0) marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // The flags are read and reset under the lock, so any bit set after this point stays
            // for the next pass.
            this.mDirtyFlags = 0L;
        }
        final DeviceSelectionCheckFWViewModel mVm = this.mVm;
        final long n = mDirtyFlags & 0x7L;
        int visibility = View.VISIBLE;
        if (n != 0L) {
            MutableLiveData<Boolean> mutableLiveData;
            if (mVm != null) {
                mutableLiveData = mVm.isBusy();
            }
            else {
                mutableLiveData = null;
            }
            // Registering again on each pass follows a replaced LiveData instance; with no model
            // the slot is registered with null.
            this.updateLiveDataRegistration(0, mutableLiveData);
            // A null model or a null value unboxes to false, which leaves the root GONE. Example:
            // isBusy becomes true, bit 0x1 is set, n is 1, and the root turns VISIBLE.
            final boolean safeUnbox = ViewDataBinding.safeUnbox((Boolean)((mutableLiveData != null) ? mutableLiveData.getValue() : null));
            if (n != 0L) {
                long n2;
                if (safeUnbox) {
                    n2 = 16L;
                }
                else {
                    n2 = 8L;
                }
                mDirtyFlags |= n2;
            }
            if (!safeUnbox) {
                visibility = View.GONE;
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            this.mboundView0.setVisibility(visibility);
        }
    }
}
