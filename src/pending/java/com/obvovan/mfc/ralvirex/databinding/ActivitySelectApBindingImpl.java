/*
 * Binds the access-point selection screen to a SelectApViewModel and an AccessPointAdapter.
 * Setters and LiveData changes set bits in mDirtyFlags (0x1 accessPoints, 0x2 refreshing, 0x4 vm,
 * 0x8 adapter, 0x10 full refresh) and request a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads and re-observes only the dirty LiveData, and updates the views.
 * The list goes to AccessPointAdapter.setAccessPoints with recyclerView3, and buttonOtherNetwork
 * is disabled while refreshing is true.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySelectApBindingImpl extends ActivitySelectApBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view in this layout is bound, so there are no id-only slots to map.
        sViewsWithIds = null;
    }

    public ActivitySelectApBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the SwipeRefreshLayout root, 1 the list and 2 the other-network
        // button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySelectApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of observed LiveData, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Frees the tags mapBindings used to locate these views.
        this.buttonOtherNetwork.setTag(null);
        this.recyclerView3.setTag(null);
        this.refresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings includes it.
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
        // 45 routes to the view model and 1 to the adapter; any other id returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both LiveData masks, so a new view model makes the next pass re-read and
            // re-observe accessPoints and refreshing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 appears only in the 0x18 check, so only the setAdapter call on recyclerView3
            // runs again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for accessPoints, 1 for
        // refreshing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccessPoints((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate>>) object, fieldId);
            case 1 :
                return onChangeVmRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAccessPoints(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate>> VmAccessPoints, int fieldId) {
        // A LiveData change arrives with field id 0; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRefreshing, int fieldId) {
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
        // Taking and clearing the bits together means an update that arrives mid-pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmRefreshingGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SelectApViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter adapter = mAdapter;
        boolean vmRefreshingNot = false;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate> vmAccessPointsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRefreshing = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate>> vmAccessPoints = null;

        // 0x17 is every bit except the adapter bit 0x8.
        if ((dirtyFlags & 0x17L) != 0) {

            // 0x15 is full refresh, vm or accessPoints.
            if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.accessPoints()
                    vmAccessPoints = vm.getAccessPoints();
                }
                updateLiveDataRegistration(0, vmAccessPoints);


                if (vmAccessPoints != null) {
                    // read vm.accessPoints().getValue()
                    vmAccessPointsGetValue = vmAccessPoints.getValue();
                }
            }
            // 0x16 is full refresh, vm or refreshing.
            if ((dirtyFlags & 0x16L) != 0) {

                if (vm != null) {
                    // read vm.refreshing()
                    vmRefreshing = vm.getRefreshing();
                }
                updateLiveDataRegistration(1, vmRefreshing);


                // Example: refreshing true gives false and disables buttonOtherNetwork; a null
                // LiveData or null value unboxes to false, so the button stays enabled.
                if (vmRefreshing != null) {
                    // read vm.refreshing().getValue()
                    vmRefreshingGetValue = vmRefreshing.getValue();
                }


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(vm.refreshing().getValue()))
                vmRefreshingNot = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox(vmRefreshingGetValue)));
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.buttonOtherNetwork.setEnabled(vmRefreshingNot);
        }
        // Runs before setAccessPoints, so when both are dirty in one pass the adapter is attached
        // before the list is passed in.
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView3.setAdapter(adapter);
        }
        // Passes recyclerView3 and a list that is null when vm, its LiveData or its value is null.
        if ((dirtyFlags & 0x15L) != 0) {
            com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.setAccessPoints(this.recyclerView3, vmAccessPointsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
