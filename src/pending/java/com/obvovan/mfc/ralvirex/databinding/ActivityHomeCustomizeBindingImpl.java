/*
 * Implements ActivityHomeCustomizeBinding. It sets the adapter on the RecyclerView, observes the
 * view model's items LiveData, and hands the current list to
 * HomeItemCustomizeListAdapter.setHomeCustomItem. Dirty bits are 0x1 for the items LiveData, 0x2
 * for vm, 0x4 for adapter and 0x8 for a full refresh. The setters and the change callback set
 * these bits, and executeBindings consumes them.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel;

public class ActivityHomeCustomizeBindingImpl extends ActivityHomeCustomizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityHomeCustomizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: index 0 is the root LinearLayoutCompat and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHomeCustomizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the items LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks used by executeBindings (0xb and 0xc), so on its own it
                // refreshes both the items and the adapter.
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
        // Id 45 goes to setVm and id 1 goes to setAdapter; any other id returns false and changes
        // nothing.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable HomeCustomizeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setAdapter(@Nullable HomeItemCustomizeListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmItems((androidx.lifecycle.MutableLiveData<java.util.List<HomeItemViewModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, marks bit 0x1 and returns true so a
     * rebind is requested.
     */
    private boolean onChangeVmItems(androidx.lifecycle.MutableLiveData<java.util.List<HomeItemViewModel>> VmItems, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<HomeItemViewModel> vmItemsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<HomeItemViewModel>> vmItems = null;
        HomeItemCustomizeListAdapter adapter = mAdapter;
        HomeCustomizeViewModel vm = mVm;

        // 0xb = 0x8 | 0x2 | 0x1: the items are re-read after a LiveData change, a new view model
        // or a full refresh. A change of adapter alone does not re-read them.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null view model, or a null LiveData or value, vmItemsGetValue stays null
                // and slot 0 is registered to null.
                if (vm != null) {
                    // read vm.items
                    vmItems = vm.getItems();
                }
                updateLiveDataRegistration(0, vmItems);


                if (vmItems != null) {
                    // read vm.items.getValue()
                    vmItemsGetValue = vmItems.getValue();
                }
        }
        // 0xc = 0x8 | 0x4: the adapter is set only on a full refresh or after setAdapter, so a new
        // item list does not touch it.
        if ((dirtyFlags & 0xcL) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // This runs after setAdapter, so in a pass where both are dirty the list reaches the
            // RecyclerView after its new adapter is in place. The list passed here may be null.
            com.obvovan.mfc.ralvirex.view.home.HomeItemCustomizeListAdapter.setHomeCustomItem(this.recyclerView, vmItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
