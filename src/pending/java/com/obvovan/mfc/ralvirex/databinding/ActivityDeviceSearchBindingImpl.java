/*
 * Binds the device search layout to a DeviceSearchViewModel and a DeviceListAdapter, observing
 * four LiveData sources from the view model: the hasError mediator, the error message, the
 * found-device list and the selecting flag. Each source has its own dirty bit (0x1, 0x2, 0x4,
 * 0x8), vm and adapter have 0x10 and 0x20, and invalidateAll uses 0x40. LiveData callbacks through
 * onFieldChange and the two setters set these bits. executeBindings then clears the flags and
 * re-reads and re-registers only the sources whose masks match. It derives visibility and enabled
 * states from them and writes only the views those same masks cover.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityDeviceSearchBindingImpl extends ActivityDeviceSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two buttons have ids but no bound expressions; mapBindings places them in slots 8
        // and 9.
        sViewsWithIds.put(R.id.buttonDeviceManualSearch2, 8);
        sViewsWithIds.put(R.id.buttonP2pSearch2, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public ActivityDeviceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 7 hold the tagged bound views and 8 to 9 the id-only buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per LiveData registered with updateLiveDataRegistration under ids
        // 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.buttonDeviceManualSearch.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.refresh.setTag(null);
        this.refresh2.setTag(null);
        setRootTag(root);
        // Forces the first pass to evaluate every expression, even with vm and adapter still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 lies in every mask tested in executeBindings (0x5f, 0x51, 0x52, 0x54,
                // 0x58, 0x60), so a full invalidate re-evaluates and rewrites every view.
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
        // Two ids are accepted, 45 for the view model and 1 for the adapter; each matches the id
        // its setter passes to notifyPropertyChanged.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in all four per-source masks, so replacing the view model re-reads every
            // LiveData and moves every observer to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x20 appears only in mask 0x60, so an adapter change skips the view-model block and
            // touches only recyclerView.setAdapter.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration: 0 is hasError, 1 is
        // error, 2 is foundDevices and 3 is selecting. Returning true tells the base class that a
        // rebind is needed.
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
        // Only fieldId 0 sets the bit; any other id is ignored and returns false. The same pattern
        // repeats for the other three sources.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFoundDevices(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel>> VmFoundDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass re-read the device list and hand it to the
                    // recycler view.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 drives progress bar visibility and the enabled state of the manual
                    // search button and both refresh layouts.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this swap, bits ORed into the local copy only steer the current pass.
            mDirtyFlags = 0;
        }
        // These defaults stand when a read block is skipped. Every write block below uses the same
        // mask as its read block, so a default is never written in place of a real value.
        java.lang.String vmErrorMessage = null;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel vm = mVm;
        int vmHasErrorViewVISIBLEViewGONE = 0;
        java.lang.String vmErrorTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSelecting = false;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel> vmFoundDevices = null;
        com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter adapter = mAdapter;
        int vmHasErrorViewGONEViewVISIBLE = 0;
        int vmSelectingViewVISIBLEViewINVISIBLE = 0;

        // 0x5f excludes the adapter bit 0x20, so an adapter-only change never calls into the view
        // model.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                        // read vm.hasError
                        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasError = null;
                        // The hasError expression is served by getMediator(); a null vm leaves it
                        // null, and the visibility then falls back to the no-error case.
                        if (vm != null) {
                            // read vm.hasError
                            vmHasError = vm.getMediator();
                        }
                        // Re-registering on each pass replaces the observer in slot 0 with one on
                        // the mediator the current vm returns.
                        updateLiveDataRegistration(0, vmHasError);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
                        java.lang.Boolean vmHasErrorGetValue = null;
                        if (vmHasError != null) {
                            // read vm.hasError.getValue()
                            vmHasErrorGetValue = vmHasError.getValue();
                        }
                        // safeUnbox maps a null Boolean to false, so no error is assumed until the
                        // mediator holds true.
                        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasError = androidx.databinding.ViewDataBinding.safeUnbox(vmHasErrorGetValue);
                if((dirtyFlags & 0x51L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmHasError) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue()) ? View.VISIBLE : View.GONE
                        vmHasErrorViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue()) ? View.GONE : View.VISIBLE
                        vmHasErrorViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x52L) != 0) {
                        // read vm.error
                        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
                        if (vm != null) {
                            // read vm.error
                            vmError = vm.getError();
                        }
                        // Slot 1 now follows the error LiveData of the current vm.
                        updateLiveDataRegistration(1, vmError);


                        // read vm.error.getValue()
                        com.obvovan.mfc.ralvirex.model.error.ErrorMessage vmErrorGetValue = null;
                        if (vmError != null) {
                            // read vm.error.getValue()
                            vmErrorGetValue = vmError.getValue();
                        }


                        // A null ErrorMessage leaves both title and message null, and these are
                        // written as null text to the two labels.
                        if (vmErrorGetValue != null) {
                            // read vm.error.getValue().getMessage()
                            vmErrorMessage = vmErrorGetValue.getMessage();
                            // read vm.error.getValue().getTitle()
                            vmErrorTitle = vmErrorGetValue.getTitle();
                        }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                        // read vm.foundDevices
                        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel>> vmFoundDevices1 = null;
                        if (vm != null) {
                            // read vm.foundDevices
                            vmFoundDevices1 = vm.getFoundDevices();
                        }
                        // Slot 2 now follows the found-device LiveData of the current vm.
                        updateLiveDataRegistration(2, vmFoundDevices1);


                        if (vmFoundDevices1 != null) {
                            // read vm.foundDevices.getValue()
                            vmFoundDevices = vmFoundDevices1.getValue();
                        }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                        // read vm.selecting
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelecting = null;
                        if (vm != null) {
                            // read vm.selecting
                            vmSelecting = vm.isSelecting();
                        }
                        // Slot 3 now follows the selecting LiveData of the current vm.
                        updateLiveDataRegistration(3, vmSelecting);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue())
                        java.lang.Boolean vmSelectingGetValue = null;
                        if (vmSelecting != null) {
                            // read vm.selecting.getValue()
                            vmSelectingGetValue = vmSelecting.getValue();
                        }
                        // A null selecting value counts as false.
                        androidxDatabindingViewDataBindingSafeUnboxVmSelecting = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectingGetValue);
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmSelecting) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue()) ? View.VISIBLE : View.INVISIBLE
                        vmSelectingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmSelecting) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVmSelecting = ! androidxDatabindingViewDataBindingSafeUnboxVmSelecting;
            }
        }

        if ((dirtyFlags & 0x58L) != 0) {

            // After the negation, the flag means not selecting. Example: selecting true gives a
            // VISIBLE progress bar and disables the button and both refresh layouts. False or null
            // gives an INVISIBLE bar, which keeps its space, and enables them.
            this.buttonDeviceManualSearch.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSelecting);
            this.progressBar.setVisibility(vmSelectingViewVISIBLEViewINVISIBLE);
            this.refresh.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSelecting);
            this.refresh2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSelecting);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Title and message come from the same ErrorMessage read, so both labels always update
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmErrorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmErrorMessage);
        }
        // The adapter is assigned before the static setDeviceViewModels call below, which takes
        // the recycler view rather than the adapter.
        if ((dirtyFlags & 0x60L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.setDeviceViewModels(this.recyclerView, vmFoundDevices);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Example: hasError true gives refresh GONE and refresh2 VISIBLE, while false or null
            // gives the reverse, so exactly one of the two layouts is shown.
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
        flag 7 (0x80L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue())
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(vm.selecting.getValue())
        flag 9 (0x200L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
        flag 11 (0x800L): !androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.hasError.getValue())
    flag mapping end*/
}
