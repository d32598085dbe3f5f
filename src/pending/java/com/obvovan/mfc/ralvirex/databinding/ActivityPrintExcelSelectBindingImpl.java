/*
 * Keeps the Excel sheet selection screen in step with its view model and adapter. The screen has a
 * RecyclerView of sheet info and a linear progress indicator. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. The view model's state decides whether the
 * progress indicator shows, the sheet info list goes through the static
 * PrintExcelSheetAdapter.setExcelSheetsInfo, and the adapter variable is set on the RecyclerView.
 * Every touch of mDirtyFlags happens inside synchronized(this), so marking changes and the
 * take-and-clear step never interleave.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPrintExcelSelectBindingImpl extends ActivityPrintExcelSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintExcelSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root ConstraintLayout, slot 1 the sheet
        // RecyclerView and slot 2 the progress indicator, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPrintExcelSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched LiveData slots: 0 for vm.state and 1 for
        // vm.excelSheetInfoList.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            );
        this.excelSheetsInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set, so the first executeBindings reads every value once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x17, 0x15, 0x16, 0x18) contains 0x10, so
                // this forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Id 45 goes to setVm and id 1 to setAdapter. Any other id returns false, telling the
        // caller this binding has no such variable.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in masks 0x15 and 0x16 but not 0x18. A new view model therefore re-reads
            // the state and the sheet list without resetting the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x18, so a new adapter just triggers setAdapter on the
            // RecyclerView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmState((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState>) object, fieldId);
            case 1 :
                return onChangeVmExcelSheetInfoList((androidx.lifecycle.MutableLiveData<java.util.List<com.galbeza.bloomsdk.print.excel.PrintExcelSheetInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmState(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState> VmState, int fieldId) {
        // Only field id 0 is treated as a change of the state value; other ids leave the flags
        // alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmExcelSheetInfoList(androidx.lifecycle.MutableLiveData<java.util.List<com.galbeza.bloomsdk.print.excel.PrintExcelSheetInfo>> VmExcelSheetInfoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change arriving during this pass
            // sets fresh bits and is handled next time rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmStateGetValueProcessing = false;
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState vmStateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState> vmState = null;
        java.util.List<com.galbeza.bloomsdk.print.excel.PrintExcelSheetInfo> vmExcelSheetInfoListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.galbeza.bloomsdk.print.excel.PrintExcelSheetInfo>> vmExcelSheetInfoList = null;
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter adapter = mAdapter;
        int progressVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.getState();
                    }
                    // Called even when vmState is null, so the slot 0 observer moves to the view
                    // model's current LiveData or is dropped when there is none.
                    updateLiveDataRegistration(0, vmState);


                    if (vmState != null) {
                        // read vm.state.getValue()
                        vmStateGetValue = vmState.getValue();
                    }


                    // read vm.state.getValue() == com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState.PROCESSING
                    vmStateGetValueProcessing = vmStateGetValue == com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState.PROCESSING;
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmStateGetValueProcessing) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.state.getValue() == com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState.PROCESSING ? View.VISIBLE : View.GONE
                    progressVISIBLEViewGONE = ((vmStateGetValueProcessing) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.excelSheetInfoList
                        vmExcelSheetInfoList = vm.getExcelSheetInfoList();
                    }
                    // Same re-registration as slot 0, here for the sheet list on slot 1.
                    updateLiveDataRegistration(1, vmExcelSheetInfoList);


                    if (vmExcelSheetInfoList != null) {
                        // read vm.excelSheetInfoList.getValue()
                        vmExcelSheetInfoListGetValue = vmExcelSheetInfoList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the adapter or the whole binding is dirty (mask 0x18 = 0x10 | 0x8).
            this.excelSheetsInfo.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Receives null when the view model, its LiveData or the current list is null.
            com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.setExcelSheetsInfo(this.excelSheetsInfo, vmExcelSheetInfoListGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Mask 0x15 = 0x10 | 0x4 | 0x1: a full rebind, a new view model or a state change.
            this.progress.setVisibility(progressVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
