/*
 * Concrete opt-in binding that keeps the switch's checked state and a frame's visibility in step
 * with two LiveData values of the view model. Setting the model or a LiveData change only ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads and re-observes only the values whose masks are hit, and then writes
 * the views. Slot 0 observes vm.getLogStatus() and slot 1 observes vm.getBusy().
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.BR;
import com.obvovan.mfc.ralvirex.R;

public class ActivityDeviceOptinBindingImpl extends ActivityDeviceOptinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the policy text view is located by id, into bindings slot 3; the other views are
        // matched through the binding tags the layout carries.
        sViewsWithIds.put(R.id.optin_policy, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityDeviceOptinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root frame, 1 the switch, 2 the inner frame and 3 the policy text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceOptinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two is the number of LiveData slots that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Binding tags are needed only while mapBindings matches views, so each one is cleared
        // once its view is stored.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.optinSwitch.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every bound view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 lies in both the 0xd and 0xe masks, so it alone refreshes both the switch
                // and the frame.
                mDirtyFlags = 0x8L;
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
        // 45 is the id this binding uses for the vm variable; any other id returns false, so the
        // caller knows it was not handled.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 2 lies in both read masks, so a new model re-reads both LiveData values and
            // moves both observers to the new model's objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsDeviceLogActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSendingLogStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsDeviceLogActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsDeviceLogActive, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change is acted on; any other field id is ignored and returns
            // false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmSendingLogStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSendingLogStatus, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmIsDeviceLogActiveGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSendingLogStatus = null;
        java.lang.Boolean vmSendingLogStatusGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel vm = mVm;
        // These defaults never reach a view unread, because each view is written only when its
        // mask is hit, and in that case the value has been recomputed.
        int vmSendingLogStatusViewVISIBLEViewGONE = View.VISIBLE;
        boolean vmIsDeviceLogActiveGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsDeviceLogActive = null;
        boolean vmSendingLogStatusGetValueBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bit 0 (log status changed), bit 2 (new model) and bit 3 (invalidate all).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.isDeviceLogActive
                        vmIsDeviceLogActive = vm.getLogStatus();
                    }
                    // Passing null when there is no model drops any observer left on slot 0.
                    updateLiveDataRegistration(0, vmIsDeviceLogActive);


                    if (vmIsDeviceLogActive != null) {
                        // read vm.isDeviceLogActive.getValue()
                        vmIsDeviceLogActiveGetValue = vmIsDeviceLogActive.getValue();
                    }

                    // A null model, LiveData or value unboxes to false, which leaves the switch
                    // unchecked.
                    vmIsDeviceLogActiveGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDeviceLogActiveGetValue);
            }
            // 0xe covers bit 1 (busy changed), bit 2 and bit 3.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.getBusy()
                        vmSendingLogStatus = vm.getBusy();
                    }
                    updateLiveDataRegistration(1, vmSendingLogStatus);


                    if (vmSendingLogStatus != null) {
                        // read vm.getBusy().getValue()
                        vmSendingLogStatusGetValue = vmSendingLogStatus.getValue();
                    }

                    vmSendingLogStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSendingLogStatusGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmSendingLogStatusGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getBusy().getValue())
                    vmSendingLogStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSendingLogStatusGetValue);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.getBusy().getValue())) ? (View.VISIBLE) : (View.GONE)
                    vmSendingLogStatusViewVISIBLEViewGONE = ((vmSendingLogStatusGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Skipped when only the log status changed, because 0x1 lies outside 0xe.
            this.mboundView2.setVisibility(vmSendingLogStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Skipped when only busy changed, because 0x2 lies outside 0xd.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.optinSwitch, vmIsDeviceLogActiveGetValueBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isDeviceLogActive
        flag 1 (0x2L): vm.sendingLogStatus
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.sendingLogStatus == true ? View.VISIBLE : View.GONE
        flag 5 (0x20L): vm.sendingLogStatus == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
