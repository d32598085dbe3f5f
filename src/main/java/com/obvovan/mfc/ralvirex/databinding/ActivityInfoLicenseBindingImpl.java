/*
 * Binds a layout whose root ConstraintLayout holds one RecyclerView to two things: an
 * InfoLicenseViewModel's LiveData list of LicenseInfo, and a LicenseListAdapter. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes those bits and pushes the adapter and the current list into the RecyclerView. The vm's
 * licenses LiveData is watched through observable slot 0, so a new list value sets bit 0x1 and
 * triggers another pass. The constructor ends with invalidateAll, so the first pass binds
 * everything.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityInfoLicenseBindingImpl extends ActivityInfoLicenseBinding  {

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
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public ActivityInfoLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views located by their binding tags: the root at index 0
        // and the RecyclerView at index 1. Both statics are null because there are no includes and
        // no views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityInfoLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the licenses LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x8 is set. Both 0xb and 0xc in executeBindings
                // contain it, so 0x8 & 0xb and 0x8 & 0xc are both nonzero and every view gets
                // bound.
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
        // 45: vm, 1: adapter
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xb, so a new vm re-reads its licenses but leaves the
            // adapter alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so a new adapter is set on the RecyclerView without
            // re-reading the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, and it is made in executeBindings for the
                // licenses LiveData.
                return onChangeVmLicenses((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.license.LicenseInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLicenses(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.license.LicenseInfo>> VmLicenses, int fieldId) {
        switch (fieldId) {
            // A value change sets 0x1, which is in 0xb. Returning true makes the base class
            // request a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared under the lock, so a change that lands mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.obvovan.mfc.ralvirex.model.license.LicenseInfo> vmLicenses = null;
        com.obvovan.mfc.ralvirex.viewmodel.info.InfoLicenseViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.license.LicenseInfo>> vmLicensesJavaLangObjectNull = null;
        com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter adapter = mAdapter;

        if ((dirtyFlags & 0xbL) != 0) {


                if (vm != null) {
                    // read vm.licenses
                    vmLicensesJavaLangObjectNull = vm.getLicenses();
                }
                // Re-registering with the current LiveData moves the observer when the vm changes.
                // With a null vm, the slot is emptied.
                updateLiveDataRegistration(0, vmLicensesJavaLangObjectNull);


                // If the vm or its LiveData is null, vmLicenses stays null, and that null is still
                // passed to setLicenseInfo below.
                if (vmLicensesJavaLangObjectNull != null) {
                    // read vm.licenses.getValue()
                    vmLicenses = vmLicensesJavaLangObjectNull.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // This runs after setAdapter in the same pass, so on a full refresh the adapter is
            // already in place when the list is handed over.
            com.obvovan.mfc.ralvirex.view.info.LicenseListAdapter.setLicenseInfo(this.mboundView1, vmLicenses);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.licenses
        flag 1 (0x2L): vm
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
