/*
 * Binds a firmware-check result screen (the sw600dp layout variant) to a
 * DeviceSelectionCheckFWViewModel. setVm and the observers of three LiveData values set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the view model, and updates only the views whose inputs changed: text, image,
 * visibility and enabled state. Bit 0x1 tracks the p2p-device LiveData, 0x2 the up-to-date
 * LiveData, 0x4 the busy LiveData, 0x8 the view model itself, and 0x10 a full invalidation.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.Res;
import com.obvovan.mfc.ralvirex.view.device.DeviceSelectionCheckFWActivity;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;

public class LayoutCheckFwResultBindingSw600dpImpl extends LayoutCheckFwResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an ID but no binding expression are given fixed slots 7 to 9 of the
        // bindings array, so mapBindings can still collect them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.linearLayoutCompat3, 7);
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.appCompatTextView, 8);
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.appCompatTextView2, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LayoutCheckFwResultBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 10 slots, indexes 0 to 9, which the
        // private constructor then splits across the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCheckFwResultBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields and matches registration indexes 0 to 2 in
        // executeBindings. The third view argument is passed as null, so that base field stays
        // null in this class.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // mapBindings has already located these views, so their tags are cleared once each view is
        // held in a field.
        this.appCompatImageView.setTag(null);
        this.appCompatImageView2.setTag(null);
        this.buttonComplete.setTag(null);
        this.layoutCheckFwResult.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        this.textView6.setTag(null);
        // Links root back to this binding, so a later lookup on the root view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x10, so the first executeBindings
        // computes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so a full invalidation
                // refreshes all the views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setVm, a LiveData change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted here, and it is routed to setVm. Any other id leaves the
        // binding unchanged and returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Every sub-mask in executeBindings includes 0x8, so replacing the view model
            // recomputes all three groups and re-registers the LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the p2p device, 1
        // the up-to-date flag and 2 the busy flag. Any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmP2pDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLatest((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmChecking((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmP2pDevice(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmP2pDevice, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1. Returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLatest(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLatest, int fieldId) {
        // Same pattern with bit 0x2, which feeds the title, the image, the icon visibility and the
        // update message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChecking(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmChecking, int fieldId) {
        // Same pattern with bit 0x4, which feeds only the result panel's visibility and the
        // Complete button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a change that arrives while
        // views are being set marks bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSelectionCheckFWViewModel vm = mVm;
        MediatorLiveData<Boolean> vmP2pDevice = null;
        MutableLiveData<Boolean> vmLatest = null;
        MutableLiveData<Boolean> vmChecking = null;
        Boolean vmP2pDeviceGetValue = null;
        Boolean vmLatestGetValue = null;
        String availableUpdateMessage = null;
        String latestTitle = null;
        Drawable latestImage = null;
        int latestIconVisibility = View.VISIBLE;
        boolean buttonCompleteEnabled = false;
        int resultVisibility = View.VISIBLE;

        // 0x1f covers all five input bits. If none is set, no value is computed.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b is p2p device, up-to-date, vm and full invalidation. A busy-only change (0x4)
            // skips this block and leaves the update message as it is.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (vm != null) {
                    // read vm.p2pDevice
                    vmP2pDevice = vm.getP2pDevice();
                    // read vm.latest
                    vmLatest = vm.getFirmwareUpToDate();
                }
                // Registering a null LiveData when vm is null drops any observer left at that
                // index by a previous view model.
                updateLiveDataRegistration(0, vmP2pDevice);
                updateLiveDataRegistration(1, vmLatest);

                if (vmP2pDevice != null) {
                    // read vm.p2pDevice.getValue()
                    vmP2pDeviceGetValue = vmP2pDevice.getValue();
                }
                if (vmLatest != null) {
                    // read vm.latest.getValue()
                    vmLatestGetValue = vmLatest.getValue();
                }
                // safeUnbox turns a null p2p value into false, while the up-to-date value is
                // passed on as a Boolean that may be null.
                availableUpdateMessage = DeviceSelectionCheckFWActivity.getAvailableUpdateMessage(getRoot().getContext(),
                        vmLatestGetValue, ViewDataBinding.safeUnbox(vmP2pDeviceGetValue));

                // 0x1a leaves out the p2p bit. A p2p-only change (0x1) therefore refreshes the
                // message but keeps the current title and image.
                if ((dirtyFlags & 0x1aL) != 0) {
                    latestTitle = Res.toggleText(getRoot().getContext(), vmLatestGetValue, R.string.device_register_no_update_title,
                            R.string.device_register_has_update_title, R.string.error_as0704_00000000_title);
                    // A null up-to-date value unboxes to false, so the icon stays VISIBLE until
                    // true arrives.
                    boolean vmLatestIsTrue = ViewDataBinding.safeUnbox(vmLatestGetValue);
                    latestImage = Res.toggleImage(getRoot().getContext(), vmLatestGetValue, R.drawable.ic_latest_firmware,
                            R.drawable.ic_how_to_firmware_update, R.drawable.ic_how_to_firmware_update);
                    dirtyFlags |= vmLatestIsTrue ? 0x20L : 0x40L;
                    // the "latest" icon is hidden once the firmware is up to date
                    latestIconVisibility = vmLatestIsTrue ? View.GONE : View.VISIBLE;
                }
            }
            // 0x1c is busy, vm and full invalidation. Changes to the p2p or up-to-date values
            // alone skip this block.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.checking
                    vmChecking = vm.isBusy();
                }
                updateLiveDataRegistration(2, vmChecking);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checking.getValue())
                boolean vmCheckingIsTrue = ViewDataBinding.safeUnbox(vmChecking != null ? vmChecking.getValue() : null);
                dirtyFlags |= vmCheckingIsTrue ? 0x100L : 0x80L;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checking.getValue()) ? View.GONE : View.VISIBLE
                resultVisibility = vmCheckingIsTrue ? View.GONE : View.VISIBLE;
                // Example: busy true hides the result panel (GONE) and disables Complete. Busy
                // false or null shows the panel and enables Complete.
                buttonCompleteEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!vmCheckingIsTrue));
            }
        }
        // Each view group is written under the same mask used to compute its values. Otherwise the
        // default locals (null, VISIBLE, false) would overwrite views whose inputs did not change.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.appCompatImageView.setVisibility(latestIconVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.appCompatImageView2, latestImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, latestTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.buttonComplete.setEnabled(buttonCompleteEnabled);
            this.layoutCheckFwResult.setVisibility(resultVisibility);
        }
        // The message is written under 0x1b, matching the block that computed it, so it is also
        // refreshed on a p2p-only change.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, availableUpdateMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
