/*
 * Connects the region screen's search field and list to an InfoRegionViewModel and a
 * RegionListAdapter. Text typed into regionInputEditText goes through an inverse listener into the
 * vm's getRegionName LiveData, and that LiveData's value is written back into the field. The vm's
 * getFilteredRegions MediatorLiveData feeds the RecyclerView. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings then runs each branch whose mask
 * overlaps those bits. Slot 0 observes the text LiveData and slot 1 observes the regions, and each
 * is re-registered on every pass that touches it.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class ActivityInfoRegionBindingImpl extends ActivityInfoRegionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // editText has no binding tag, so its id is mapped to index 3 of the array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.editText, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener regionInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when regionInputEditText's text changes, through the watcher installed on the
        // full-refresh pass.
        @Override
        public void onChange() {
            // write the edited text back to vm.searchWord
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(regionInputEditText);
            // mVm is read at call time, so the text reaches whichever vm is current. A null vm or
            // null LiveData drops the text.
            com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchWord = vm.getRegionName();
                if (vmSearchWord != null) {
                    // setValue comes back through slot 0 as bit 0x1, so the next pass writes the
                    // value back into the field. LiveData requires this call on the main thread.
                    vmSearchWord.setValue(text);
                }
            }
        }
    };

    public ActivityInfoRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Indices 0 to 2 come from tags (root, edit text, RecyclerView), and index 3 comes from
        // the id map, so the array size is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInfoRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for the search text LiveData and 1 for the region
        // list.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.regionInputEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask in executeBindings, so the first pass sets the text, the
                // adapter and the list. It also installs the text watcher, which no other bit
                // triggers.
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
        // 45: vm, 1: adapter
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.info.RegionListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new vm re-reads both LiveData and rebinds
            // text and list. The adapter and the watcher are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.info.RegionListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 is only in 0x18, so a new adapter just runs setAdapter on the RecyclerView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateLiveDataRegistration calls: 0 is the search text and 1
            // is the regions.
            case 0 :
                return onChangeVmSearchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRegions((androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.data.RegionInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchWord(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchWord, int fieldId) {
        switch (fieldId) {
            // Sets 0x1, which only 0x15 contains, so only the field text is refreshed.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmRegions(androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.data.RegionInfo>> VmRegions, int fieldId) {
        switch (fieldId) {
            // Sets 0x2, which only 0x16 contains, so only the list is re-read and handed to the
            // RecyclerView.
            case 0: {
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
            // Flags are copied and cleared under the lock, so bits set while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.obvovan.mfc.ralvirex.model.data.RegionInfo> vmRegions = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchWord = null;
        com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel vm = mVm;
        java.lang.String vmSearchWordGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.data.RegionInfo>> vmRegionsJavaLangObjectNull = null;
        com.obvovan.mfc.ralvirex.view.info.RegionListAdapter adapter = mAdapter;

        // For example, typing "Mo" makes the inverse listener call setValue("Mo"), and slot 0 then
        // sets 0x1. In the next pass, 0x1 & 0x15 is nonzero, so this branch re-reads "Mo". 0x1 &
        // 0x16 is zero, so the list branch is skipped for that bit.
        if ((dirtyFlags & 0x15L) != 0) {



                if (vm != null) {
                    // read vm.searchWord
                    vmSearchWord = vm.getRegionName();
                }
                // This moves the slot 0 observer to the current vm's LiveData. A null vm leaves
                // vmSearchWord null and empties the slot.
                updateLiveDataRegistration(0, vmSearchWord);


                if (vmSearchWord != null) {
                    // read vm.searchWord.getValue()
                    vmSearchWordGetValue = vmSearchWord.getValue();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.regions
                    vmRegionsJavaLangObjectNull = vm.getFilteredRegions();
                }
                // Same as slot 0, but for the regions MediatorLiveData, so list updates from a
                // replaced vm stop arriving.
                updateLiveDataRegistration(1, vmRegionsJavaLangObjectNull);


                if (vmRegionsJavaLangObjectNull != null) {
                    // read vm.regions.getValue()
                    vmRegions = vmRegionsJavaLangObjectNull.getValue();
                }
        }
        // The adapter is set before the list, so on a full pass the list reaches a RecyclerView
        // that already has its adapter.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.setRegionInfo(this.mboundView2, vmRegions);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null value, from a missing vm or LiveData, is still passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regionInputEditText, vmSearchWordGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object lives as long as the binding, so installing it once on the
            // full-refresh pass is enough. The before, on and after hooks are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.regionInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, regionInputEditTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchWord
        flag 1 (0x2L): vm.regions
        flag 2 (0x4L): vm
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
