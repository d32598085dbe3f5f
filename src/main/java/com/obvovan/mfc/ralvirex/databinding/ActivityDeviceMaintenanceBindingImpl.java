/*
 * Keeps the maintenance screen's two text views in step with the device held by the view model. A
 * new view model, a change to the device LiveData, or a full invalidation each set one bit in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the observer on vm.device and passes the current device to the purge and
 * print-check adapters. All three bits lead to the same work, because the mask 0x7 covers every
 * one of them.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceMaintenanceBindingImpl extends ActivityDeviceMaintenanceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    // dirty flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActivityDeviceMaintenanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects three views, at indexes 0 to 2, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot, id 0, is reserved for the vm.device LiveData that executeBindings
        // observes.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.maintenanceMoveToHeadCleaning.setTag(null);
        this.maintenanceMoveToPrintCheck.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means a full refresh; plain assignment is enough here because
            // executeBindings handles every bit the same way.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the id of the "vm" variable
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so the next pass re-reads vm.device even when the
            // device value itself has not changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, which matches the registration id used in
                // executeBindings.
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        // Only a whole-value change (field id 0) sets bit 0x1; any other id returns false and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.DeviceMaintenanceViewModel vm = mVm;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.device
                    vmDevice = vm.getDevice();
                }
                // When vm or its device LiveData is null, null is registered in slot 0, which
                // drops the earlier observer so an old view model no longer triggers rebinds.
                updateLiveDataRegistration(0, vmDevice);


                if (vmDevice != null) {
                    // read vm.device.getValue()
                    vmDeviceGetValue = vmDevice.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both adapters receive null when vm is missing, its LiveData is missing, or the
            // LiveData holds no value.
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setPurge(this.maintenanceMoveToHeadCleaning, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setPinCheckPrint(this.maintenanceMoveToPrintCheck, vmDeviceGetValue);
        }
    }
}
