/*
 * Drives the firmware check result screen from a DeviceSelectionCheckFWViewModel by observing
 * three of its LiveData values: the P2P device flag, the firmware-up-to-date flag and the busy
 * flag. Each source, a new model or invalidateAll sets its own bit in mDirtyFlags. executeBindings
 * snapshots and clears the bits, then updates only the views whose inputs changed. The up-to-date
 * flag picks the result text, the image and one icon's visibility, both flags feed the update
 * message, and the busy flag hides the result block and disables the complete button.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.Res;
import com.obvovan.mfc.ralvirex.view.device.DeviceSelectionCheckFWActivity;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;
import com.google.android.material.button.MaterialButton;

public class LayoutCheckFwResultBindingImpl extends LayoutCheckFwResultBinding
{
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 P2P device value, 0x2 up-to-date value, 0x4 busy value, 0x8 new model, 0x10 full
     * invalidation. Masks 0x1B, 0x1A and 0x1C group the bits that affect the message, the
     * up-to-date views and the busy views.
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.linearLayoutCompat3, 7);
        LayoutCheckFwResultBindingImpl.sViewsWithIds.put(R.id.appCompatTextView, 8);
        LayoutCheckFwResultBindingImpl.sViewsWithIds.put(R.id.appCompatTextView2, 9);
    }
    
    public LayoutCheckFwResultBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, LayoutCheckFwResultBindingImpl.sIncludes, LayoutCheckFwResultBindingImpl.sViewsWithIds));
    }
    
    private LayoutCheckFwResultBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // A local field count of 3 reserves the three LiveData slots; appCompatImageView2 is
        // passed as null, so that field is null in this implementation.
        super(dataBindingComponent, view, 3, (AppCompatImageView)array[2], null, (AppCompatImageView)array[5], (AppCompatTextView)array[8], (AppCompatTextView)array[9], (MaterialButton)array[6], (ConstraintLayout)array[1], (LinearLayoutCompat)array[7], (AppCompatTextView)array[4], (AppCompatTextView)array[3]);
        this.mDirtyFlags = -1L;
        this.appCompatImageView.setTag((Object)null);
        this.appCompatImageView3.setTag((Object)null);
        this.buttonComplete.setTag((Object)null);
        this.layoutCheckFwResult.setTag((Object)null);
        (this.mboundView0 = (ScrollView)array[0]).setTag((Object)null);
        this.textView11.setTag((Object)null);
        this.textView6.setTag((Object)null);
        this.setRootTag(view);
        // Starts with a full bind so every view is set before any model exists.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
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
        // Only variable id 45 is accepted; any other id returns false.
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
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the P2P device, 1 is
        // up-to-date and 2 is busy. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeVmP2pDevice((MediatorLiveData<Boolean>)object, fieldId);
            }
            case 1: {
                return this.onChangeVmLatest((MutableLiveData<Boolean>)object, fieldId);
            }
            case 2: {
                return this.onChangeVmChecking((MutableLiveData<Boolean>)object, fieldId);
            }
        }
    }
    
    private boolean onChangeVmP2pDevice(final MediatorLiveData<Boolean> mediatorLiveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }
    
    private boolean onChangeVmLatest(final MutableLiveData<Boolean> mutableLiveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeVmChecking(final MutableLiveData<Boolean> mutableLiveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Reading and resetting the flags under the lock keeps any bit set after this point
            // for the next pass.
            this.mDirtyFlags = 0L;
        }
        final DeviceSelectionCheckFWViewModel mVm = this.mVm;
        int resultVisibility = View.VISIBLE;
        String availableUpdateMessage = null;
        String toggleText = null;
        int visibility = View.VISIBLE;
        Drawable toggleImage = null;
        boolean completeEnabled = false;
        // Example: after invalidateAll only 0x10 is set, which lies in all three masks, so every
        // view is bound. If only busy changed, 0x4 misses 0x1B and 0x1A, so only the button and
        // the result block are touched.
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x1BL) != 0x0L) {
                MediatorLiveData<Boolean> mediatorLiveData;
                MutableLiveData<Boolean> latest;
                if (mVm != null) {
                    mediatorLiveData = mVm.getP2pDevice();
                    latest = mVm.getFirmwareUpToDate();
                }
                else {
                    mediatorLiveData = null;
                    latest = null;
                }
                // Both sources are registered again on each pass so a replaced LiveData is
                // followed; with no model each slot is registered with null.
                this.updateLiveDataRegistration(0, mediatorLiveData);
                this.updateLiveDataRegistration(1, latest);
                Boolean p2pDeviceValue;
                if (mediatorLiveData != null) {
                    p2pDeviceValue = mediatorLiveData.getValue();
                }
                else {
                    p2pDeviceValue = null;
                }
                Boolean latestValue;
                if (latest != null) {
                    latestValue = latest.getValue();
                }
                else {
                    latestValue = null;
                }
                // A null model or value unboxes to false. The up-to-date value is unboxed only for
                // the icon visibility below; the message and the Res helpers receive it as a
                // possibly null Boolean.
                final boolean safeUnbox = ViewDataBinding.safeUnbox(p2pDeviceValue);
                availableUpdateMessage = DeviceSelectionCheckFWActivity.getAvailableUpdateMessage(this.getRoot().getContext(), latestValue, safeUnbox);
                // 0x1A is 0x1B without bit 0x1, so a P2P change alone refreshes the message but
                // leaves the text, image and icon untouched.
                final long n3 = mDirtyFlags & 0x1AL;
                if (n3 != 0x0L) {
                    // Three string resources are passed along with the nullable value, and Res
                    // makes the choice among them.
                    toggleText = Res.toggleText(this.getRoot().getContext(), latestValue, R.string.device_register_no_update_title, R.string.device_register_has_update_title, R.string.error_as0704_00000000_title);
                    final boolean safeUnbox2 = ViewDataBinding.safeUnbox(latestValue);
                    toggleImage = Res.toggleImage(this.getRoot().getContext(), latestValue, R.drawable.ic_latest_firmware, R.drawable.ic_how_to_firmware_update, R.drawable.ic_how_to_firmware_update);
                    int n4;
                    if (safeUnbox2) {
                        n4 = 0;
                    }
                    else {
                        n4 = 1;
                    }
                    if (n3 != 0x0L) {
                        if (n4 != 0) {
                            mDirtyFlags |= 0x40L;
                        }
                        else {
                            mDirtyFlags |= 0x20L;
                        }
                    }
                    // appCompatImageView is shown when the value is false or unknown, and is GONE
                    // when it is true.
                    if (n4 != 0) {
                        visibility = View.VISIBLE;
                    }
                    else {
                        visibility = View.GONE;
                    }
                }
            }
            final long n5 = mDirtyFlags & 0x1CL;
            if (n5 != 0x0L) {
                MutableLiveData<Boolean> checking;
                if (mVm != null) {
                    checking = mVm.isBusy();
                }
                else {
                    checking = null;
                }
                this.updateLiveDataRegistration(2, checking);
                // Busy true gives a GONE result block and a disabled complete button; false or no
                // value gives a visible block and an enabled button.
                final boolean safeUnbox3 = ViewDataBinding.safeUnbox((Boolean)((checking != null) ? checking.getValue() : null));
                if (n5 != 0x0L) {
                    if (safeUnbox3) {
                        mDirtyFlags |= 0x100L;
                    }
                    else {
                        mDirtyFlags |= 0x80L;
                    }
                }
                int visibility3;
                if (safeUnbox3) {
                    visibility3 = View.GONE;
                }
                else {
                    visibility3 = View.VISIBLE;
                }
                resultVisibility = visibility3;
                completeEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!safeUnbox3));
            }
        }
        // Each mask below matches the block that computed its values, so a view is written only
        // with a value computed in this pass and other views keep their state.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            this.appCompatImageView.setVisibility(visibility);
            ImageViewBindingAdapter.setImageDrawable(this.appCompatImageView3, toggleImage);
            TextViewBindingAdapter.setText(this.textView6, toggleText);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            this.buttonComplete.setEnabled(completeEnabled);
            this.layoutCheckFwResult.setVisibility(resultVisibility);
        }
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView11, availableUpdateMessage);
        }
    }
}
