/*
 * Connects the page range screen to its view model and adapter. The select-all and unselect-all
 * buttons are enabled from vm.canSelectAll and vm.canUnSelectAll. The pagePreview RecyclerView
 * receives the adapter, and vm.pages goes through the static PrintPageRangeAdapter.setPageItems.
 * Each input owns one dirty bit: 0x1 canUnSelectAll, 0x2 pages, 0x4 canSelectAll, 0x8 vm, 0x10
 * adapter, plus 0x20 for a full rebind. executeBindings runs a step only when its mask shares a
 * bit with the dirty flags. Setters and LiveData callbacks only record bits and request a rebind,
 * so changes made between rebinds are applied together.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class ActivityPrintPageRangeBindingImpl extends ActivityPrintPageRangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.buttonSpecifyRange, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPrintPageRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root ConstraintLayout, 1 pagePreview, 2 select all, 3 unselect all, 4
        // guideline, 5 specify range, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPrintPageRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots: 0 canUnSelectAll, 1 pages and 2 canSelectAll, in the order
        // executeBindings registers them.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Only the tag-mapped views are cleared here; guideline and buttonSpecifyRange, found by
        // id, are left unchanged.
        this.buttonSelectAll.setTag(null);
        this.buttonUnselectAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagePreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so this refreshes all four bound
                // views.
                mDirtyFlags = 0x20L;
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
        // 45 selects the view model and 1 the adapter; any other id returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 appears in masks 0x29, 0x2a and 0x2c. A new view model therefore re-reads all
            // three LiveData but leaves the adapter alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 appears only in mask 0x30, so a new adapter is set on pagePreview and the page
            // list is not pushed again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The two enable flags are MediatorLiveData and pages is MutableLiveData; each
                // cast must match what the view model getter for that slot returns.
                return onChangeVmCanUnSelectAll((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPages((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem>>) object, fieldId);
            case 2 :
                return onChangeVmCanSelectAll((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCanUnSelectAll(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanUnSelectAll, int fieldId) {
        // Only fieldId 0 counts as a value change; returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPages(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem>> VmPages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanSelectAll(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanSelectAll, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear inside the lock, so bits set by a callback during this pass wait for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmCanUnSelectAllGetValue = null;
        boolean safeUnboxVmCanUnSelectAllGetValue = false;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem> vmPagesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem>> vmPages = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanSelectAll = null;
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel vm = mVm;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanUnSelectAll = null;
        com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter adapter = mAdapter;
        java.lang.Boolean vmCanSelectAllGetValue = null;
        boolean safeUnboxVmCanSelectAllGetValue = false;

        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 = 0x20 | 0x8 | 0x1: a full rebind, a new view model or a canUnSelectAll change.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.canUnSelectAll
                        vmCanUnSelectAll = vm.getCanUnSelectAll();
                    }
                    // Registering each time moves the slot 0 observer to the view model's current
                    // LiveData, or drops it when that is null.
                    updateLiveDataRegistration(0, vmCanUnSelectAll);


                    if (vmCanUnSelectAll != null) {
                        // read vm.canUnSelectAll.getValue()
                        vmCanUnSelectAllGetValue = vmCanUnSelectAll.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canUnSelectAll.getValue())
                    safeUnboxVmCanUnSelectAllGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanUnSelectAllGetValue);
            }
            // 0x2a = 0x20 | 0x8 | 0x2: a full rebind, a new view model or a change to pages.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.pages
                        vmPages = vm.getPages();
                    }
                    updateLiveDataRegistration(1, vmPages);


                    if (vmPages != null) {
                        // read vm.pages.getValue()
                        vmPagesGetValue = vmPages.getValue();
                    }
            }
            // 0x2c = 0x20 | 0x8 | 0x4, so canSelectAll is read only when it, the view model or the
            // whole binding changed.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.canSelectAll
                        vmCanSelectAll = vm.getCanSelectAll();
                    }
                    updateLiveDataRegistration(2, vmCanSelectAll);


                    if (vmCanSelectAll != null) {
                        // read vm.canSelectAll.getValue()
                        vmCanSelectAllGetValue = vmCanSelectAll.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canSelectAll.getValue())
                    safeUnboxVmCanSelectAllGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanSelectAllGetValue);
            }
        }
        // Example: a canSelectAll change alone sets 0x4. That matches 0x2c but not 0x29, 0x2a or
        // 0x30, so only this button is updated.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.buttonSelectAll.setEnabled(safeUnboxVmCanSelectAllGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.buttonUnselectAll.setEnabled(safeUnboxVmCanUnSelectAllGetValue);
        }
        // 0x30 = 0x20 | 0x10: only a full rebind or a new adapter resets it.
        if ((dirtyFlags & 0x30L) != 0) {

            this.pagePreview.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Runs after setAdapter above, so on a full rebind the adapter is set before the page
            // list is handed over. vmPagesGetValue is null when the view model or its value is
            // missing.
            com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter.setPageItems(this.pagePreview, vmPagesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
