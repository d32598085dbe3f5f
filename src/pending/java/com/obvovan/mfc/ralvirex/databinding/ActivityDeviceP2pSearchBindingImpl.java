/*
 * Concrete binding for the peer-to-peer device search screen, driven by four LiveData values of
 * DeviceP2pSearchViewModel plus a DeviceListAdapter. An error flag swaps which of the two refresh
 * containers is shown, and the error object fills a title and a message text view. The selecting
 * flag shows or hides progressBar3, and the found-device list goes to the RecyclerView through
 * DeviceListAdapter.setDeviceViewModels. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes the bits under the lock, re-reads and
 * re-observes only what they reach, and then writes the views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.BR;

public class ActivityDeviceP2pSearchBindingImpl extends ActivityDeviceP2pSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all seven are matched by the binding tags the layout carries.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ActivityDeviceP2pSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root frame, 1 refresh, 2 recyclerView, 3 refresh2, 4 and 5 the
        // error title and message text views, and 6 progressBar3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceP2pSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are LiveData slots 0 to 3, which onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.progressBar3.setTag(null);
        this.recyclerView.setTag(null);
        this.refresh.setTag(null);
        this.refresh2.setTag(null);
        setRootTag(root);
        // Sets bit 6, which every mask in executeBindings includes, so the first pass writes all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 6 already selects every binding.
                mDirtyFlags = 0x40L;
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
        // 45 selects the view model and 1 the adapter; any other id is reported as unhandled by
        // returning false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 4 lies in all four LiveData masks but not in 0x60, so a new model re-reads every
            // value while leaving the RecyclerView's adapter alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 5 lies only in 0x60, so a new adapter is applied without re-reading any model
            // value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order matches the updateLiveDataRegistration calls: 0 hasError, 1 error, 2
        // foundDevices and 3 selecting.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasError((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmError((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage>) object, fieldId);
            case 2 :
                return onChangeVmFoundDevices((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeVmSelecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasError(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmHasError, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to a whole-value change and marks its own bit, 0x1 through
            // 0x8 for slots 0 through 3; other field ids return false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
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
    private boolean onChangeVmFoundDevices(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel>> VmFoundDevices, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmSelecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelecting, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Taking and clearing the bits under the same lock lets changes that arrive mid-pass
            // set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasError = null;
        // The zero defaults never reach a view, because each view is written only under the same
        // mask that recomputes its value.
        int vmHasErrorViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel> vmFoundDevicesGetValue = null;
        java.lang.String vmErrorGetValueMessage = null;
        int vmHasErrorViewGONEViewVISIBLE = 0;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel vm = mVm;
        int vmSelectingViewVISIBLEViewINVISIBLE = 0;
        java.lang.String vmErrorGetValueTitle = null;
        boolean vmSelectingGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel>> vmFoundDevices = null;
        java.lang.Boolean vmHasErrorGetValueBoolean = null;
        java.lang.Boolean vmSelectingGetValue = null;
        boolean vmHasErrorGetValueBoolean1 = false;
        com.obvovan.mfc.ralvirex.model.error.ErrorMessage vmErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelecting = null;
        com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter adapter = mAdapter;

        // 0x5f joins the four value bits with bits 4 and 6, so a change to the adapter alone skips
        // every model read.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is hit when hasError changed, when a new model was set, or on invalidate all.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.hasError
                        vmHasError = vm.getHasError();
                    }
                    // Re-registering on each pass moves the observer to the current model's
                    // LiveData, or removes it when there is no model.
                    updateLiveDataRegistration(0, vmHasError);


                    if (vmHasError != null) {
                        // read vm.hasError.getValue()
                        vmHasErrorGetValueBoolean = vmHasError.getValue();
                    }

                    // A null at any step counts as no error.
                    vmHasErrorGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHasErrorGetValueBoolean);
                if((dirtyFlags & 0x51L) != 0) {
                    if(vmHasErrorGetValueBoolean1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
                    vmHasErrorGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHasErrorGetValueBoolean);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue()) ? View.GONE : View.VISIBLE
                    vmHasErrorViewGONEViewVISIBLE = ((vmHasErrorGetValueBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue()) ? View.VISIBLE : View.GONE
                    vmHasErrorViewVISIBLEViewGONE = ((vmHasErrorGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x52 is hit when the error changed, when a new model was set, or on invalidate all.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    updateLiveDataRegistration(1, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }

                    // A null error leaves the title and message null, and both text views are then
                    // given null text.
                    if (vmErrorGetValue != null) {
                        // read vm.error.getValue().getMessage()
                        vmErrorGetValueMessage = vmErrorGetValue.getMessage();
                        // read vm.error.getValue().getTitle()
                        vmErrorGetValueTitle = vmErrorGetValue.getTitle();
                    }
            }
            // 0x54 is hit when the device list changed, when a new model was set, or on invalidate
            // all; the list read here may be null.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.foundDevices
                        vmFoundDevices = vm.getFoundDevices();
                    }
                    updateLiveDataRegistration(2, vmFoundDevices);


                    if (vmFoundDevices != null) {
                        // read vm.foundDevices.getValue()
                        vmFoundDevicesGetValue = vmFoundDevices.getValue();
                    }
            }
            // 0x58 is hit when selecting changed, when a new model was set, or on invalidate all.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.selecting
                        vmSelecting = vm.getSelecting();
                    }
                    updateLiveDataRegistration(3, vmSelecting);


                    if (vmSelecting != null) {
                        // read vm.selecting.getValue()
                        vmSelectingGetValue = vmSelecting.getValue();
                    }

                    vmSelectingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectingGetValue);
                if((dirtyFlags & 0x58L) != 0) {
                    if(vmSelectingGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue())
                    vmSelectingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectingGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmSelectingViewVISIBLEViewINVISIBLE = ((vmSelectingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Only an adapter change or invalidate all reaches this step, and the adapter passed may
        // be null.
        if ((dirtyFlags & 0x60L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmErrorGetValueTitle);
            // The title goes to the text view in slot 4 and the message to the one in slot 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmErrorGetValueMessage);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Example: selecting true gives VISIBLE; false or null gives INVISIBLE, which hides
            // the bar but keeps its space.
            this.progressBar3.setVisibility(vmSelectingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Runs after setAdapter above, so when both are dirty in one pass the list is handed
            // over once the new adapter is in place.
            com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.setDeviceViewModels(this.recyclerView, vmFoundDevicesGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Example: hasError true gives refresh GONE and refresh2 VISIBLE; false or null gives
            // refresh VISIBLE and refresh2 GONE, so exactly one is shown.
            this.refresh.setVisibility(vmHasErrorViewGONEViewVISIBLE);
            this.refresh2.setVisibility(vmHasErrorViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasError
        flag 1 (0x2L): vm.error
        flag 2 (0x4L): vm.foundDevices
        flag 3 (0x8L): vm.selecting
        flag 4 (0x10L): vm
        flag 5 (0x20L): adapter
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.selecting ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): vm.selecting ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): vm.hasError ? View.GONE : View.VISIBLE
        flag 10 (0x400L): vm.hasError ? View.GONE : View.VISIBLE
        flag 11 (0x800L): vm.hasError ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.hasError ? View.VISIBLE : View.GONE
    flag mapping end*/
}
