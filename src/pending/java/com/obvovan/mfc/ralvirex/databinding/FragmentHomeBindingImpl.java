/*
 * Connects the home screen layout to a HomeViewModel and three list adapters through a dirty-bit
 * scheme. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, re-reads only the
 * view-model data whose bits are set, re-registers the four observed LiveData slots, and then
 * pushes visibility, adapters and lists onto the views. Bits 0x1 to 0x8 stand for the items,
 * low-supplies tip, devices and current-device LiveData. 0x10 stands for the view model, 0x20 to
 * 0x80 for the top-item, device and item adapters, and 0x100 for a full refresh.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indices 7, 8 and 9 of the bindings array are found by their ids rather than by
        // binding tags, which is why they are not in the setTag(null) list below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.easyBuyIcon, 7);
        sViewsWithIds.put(R.id.easyBuyClose, 8);
        sViewsWithIds.put(R.id.easyBuyTitle, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, one slot per bound view.
        // The private constructor then casts each slot to the view type the parent class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local slots. It matches the four cases in onFieldChange
        // and the registration indices 0 to 3 used in executeBindings.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view, so those tags do not
        // stay on the views.
        this.buttonCustomize.setTag(null);
        this.deviceRecyclerView.setTag(null);
        this.easyBuyBlankArea.setTag(null);
        this.itemRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tips.setTag(null);
        this.topItemRecyclerView.setTag(null);
        // Links the root view back to this binding, so DataBindingUtil.getBinding on the same root
        // can find it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single 0x100 bit and
        // requests the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every read and apply mask in executeBindings, so this one bit
                // forces every expression to be re-evaluated. Assigning instead of OR-ing is
                // enough, because every other bit's work is covered by it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x100 after invalidateAll, means executeBindings still has
            // work to do. Reading under the lock pairs with the synchronized blocks in the
            // writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter, and a value of the wrong type
        // fails the cast. Unknown ids leave variableSet false, which tells the caller that the
        // variable is not part of this layout.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel) variable);
        }
        else if (42 == variableId) {
            setTopItemAdapter((com.obvovan.mfc.ralvirex.view.home.HomeLargeItemListAdapter) variable);
        }
        else if (8 == variableId) {
            setDeviceAdapter((com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter) variable);
        }
        else if (21 == variableId) {
            setItemAdapter((com.obvovan.mfc.ralvirex.view.home.HomeItemListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel Vm) {
        this.mVm = Vm;
        // Bit 0x10 is in the read masks of all four LiveData groups. A new view model therefore
        // makes executeBindings re-read and re-register items, the tip flag, devices and the
        // current device.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners with the same id that setVariable uses for this property. It
        // then requests a rebind, which runs executeBindings later rather than inside this call.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setTopItemAdapter(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeLargeItemListAdapter TopItemAdapter) {
        this.mTopItemAdapter = TopItemAdapter;
        synchronized(this) {
            // 0x20 appears only in the 0x120 apply mask. Changing this adapter therefore swaps
            // topItemRecyclerView's adapter without re-reading any LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setDeviceAdapter(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter DeviceAdapter) {
        this.mDeviceAdapter = DeviceAdapter;
        synchronized(this) {
            // 0x40 appears only in the 0x140 apply mask and re-attaches only deviceRecyclerView's
            // adapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setItemAdapter(@Nullable com.obvovan.mfc.ralvirex.view.home.HomeItemListAdapter ItemAdapter) {
        this.mItemAdapter = ItemAdapter;
        synchronized(this) {
            // 0x80 appears only in the 0x180 apply mask and re-attaches only itemRecyclerView's
            // adapter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is items, 1
        // the tip flag, 2 devices and 3 the current device. The object is cast to that slot's
        // LiveData type, and a true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItems((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel>>) object, fieldId);
            case 1 :
                return onChangeVmNeedsToShowSuppliesLowTip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmDevices((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel>>) object, fieldId);
            case 3 :
                return onChangeVmCurrentDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel>> VmItems, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1. Any other id returns false and
        // causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmNeedsToShowSuppliesLowTip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNeedsToShowSuppliesLowTip, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Same rule as onChangeVmItems. Bit 0x2 drives the visibility of the tip and of
                // the blank area.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmDevices(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel>> VmDevices, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmCurrentDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmCurrentDevice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setter or LiveData change that
        // arrives while the views are updated sets fresh bits. That change then schedules another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE = false;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel> vmItemsGetValue = null;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel> vmItems = null;
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.home.HomeLargeItemListAdapter topItemAdapter = mTopItemAdapter;
        com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter deviceAdapter = mDeviceAdapter;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNeedsToShowSuppliesLowTip = null;
        com.obvovan.mfc.ralvirex.view.home.HomeItemListAdapter itemAdapter = mItemAdapter;
        java.lang.Boolean vmNeedsToShowSuppliesLowTipAndroidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipGetValue = null;
        int vmCurrentDeviceViewINVISIBLEViewVISIBLE = 0;
        int vmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE = 0;
        java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel> vmDevicesGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel>> vmDevicesGetVmNull = null;
        com.galbeza.bloomsdk.device.Device vmCurrentDeviceGetValue = null;
        boolean vmCurrentDeviceGetValueIsEmptyDevice = false;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmCurrentDeviceGetVmNull = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel>> vmItemsGetVmNull = null;

        // 0x11f covers the four LiveData bits, the view-model bit and the full-refresh bit.
        // Changes that touch only adapters skip every view-model read.
        if ((dirtyFlags & 0x11fL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    // With a null vm the LiveData local stays null. Registering null in slot 0
                    // then drops any earlier observation, and both item lists receive null.
                    if (vm != null) {
                        // read vm.items
                        vmItemsGetVmNull = vm.getItems();
                    }
                    // Observes the current items LiveData in slot 0, so later changes come back
                    // through onFieldChange case 0. Registering a different object replaces the
                    // old observation.
                    updateLiveDataRegistration(0, vmItemsGetVmNull);

                    if (vmItemsGetVmNull != null) {
                        // read vm.items.getValue()
                        vmItemsGetValue = vmItemsGetVmNull.getValue();
                    }


                    // read items
                    vmItems = vmItemsGetValue;
            }


            if ((dirtyFlags & 0x112L) != 0) {

                    if (vm != null) {
                        // read vm.needsToShowSuppliesLowTip
                        vmNeedsToShowSuppliesLowTip = vm.getNeedsToShowSuppliesLowTip();
                    }
                    updateLiveDataRegistration(1, vmNeedsToShowSuppliesLowTip);

                    // safeUnbox turns a null Boolean into false, whether the null comes from the
                    // vm, the LiveData or its value. For example, a value of true gives
                    // View.VISIBLE, while false or null gives View.GONE.
                    if (vmNeedsToShowSuppliesLowTip != null) {
                        // read vm.needsToShowSuppliesLowTip.getValue()
                        vmNeedsToShowSuppliesLowTipAndroidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipGetValue = vmNeedsToShowSuppliesLowTip.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.needsToShowSuppliesLowTip.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(vmNeedsToShowSuppliesLowTipAndroidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipGetValue);
                if((dirtyFlags & 0x112L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.needsToShowSuppliesLowTip.getValue()) ? View.VISIBLE : View.GONE
                    vmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x114L) != 0) {

                    if (vm != null) {
                        // read vm.devices
                        vmDevicesGetVmNull = vm.getDevices();
                    }
                    updateLiveDataRegistration(2, vmDevicesGetVmNull);

                    if (vmDevicesGetVmNull != null) {
                        // read vm.devices.getValue()
                        vmDevicesGetValue = vmDevicesGetVmNull.getValue();
                    }
            }


            // When the current device is an EmptyDevice, the button becomes INVISIBLE and so keeps
            // its layout space. A null value fails instanceof and leaves the button VISIBLE.
            if ((dirtyFlags & 0x118L) != 0) {

                    if (vm != null) {
                        // read vm.currentDevice
                        vmCurrentDeviceGetVmNull = vm.getCurrentDevice();
                    }
                    updateLiveDataRegistration(3, vmCurrentDeviceGetVmNull);

                    if (vmCurrentDeviceGetVmNull != null) {
                        // read vm.currentDevice.getValue()
                        vmCurrentDeviceGetValue = vmCurrentDeviceGetVmNull.getValue();
                    }


                    // read (vm.currentDevice.getValue()) instanceof (EmptyDevice)
                    vmCurrentDeviceGetValueIsEmptyDevice = (vmCurrentDeviceGetValue) instanceof com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice;
                if((dirtyFlags & 0x118L) != 0) {
                    if(vmCurrentDeviceGetValueIsEmptyDevice) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (vm.currentDevice.getValue()) instanceof (EmptyDevice) ? View.INVISIBLE : View.VISIBLE
                    vmCurrentDeviceViewINVISIBLEViewVISIBLE = ((vmCurrentDeviceGetValueIsEmptyDevice) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Each view below is touched only when one of its mask bits is set. Every mask includes
        // 0x100, so a full refresh rewrites all of them.
        if ((dirtyFlags & 0x118L) != 0) {

            this.buttonCustomize.setVisibility(vmCurrentDeviceViewINVISIBLEViewVISIBLE);
        }
        // When the device adapter and the devices change in the same pass, the adapter is attached
        // before setHomeDevice receives the list.
        if ((dirtyFlags & 0x140L) != 0) {

            this.deviceRecyclerView.setAdapter(deviceAdapter);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter.setHomeDevice(this.deviceRecyclerView, vmDevicesGetValue);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // The blank area and the tips view share one visibility value, so they always show or
            // hide together.
            this.easyBuyBlankArea.setVisibility(vmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE);
            this.tips.setVisibility(vmNeedsToShowSuppliesLowTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.itemRecyclerView.setAdapter(itemAdapter);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The same items list, possibly null, goes to both the regular and the top item lists.
            // The top list's adapter is attached after this call.
            com.obvovan.mfc.ralvirex.view.home.HomeItemBindingAdapter.setHomeItem(this.itemRecyclerView, vmItems);
            com.obvovan.mfc.ralvirex.view.home.HomeItemBindingAdapter.setHomeItem(this.topItemRecyclerView, vmItems);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.topItemRecyclerView.setAdapter(topItemAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
