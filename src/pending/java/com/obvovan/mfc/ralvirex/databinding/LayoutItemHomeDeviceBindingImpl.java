/*
 * Binds a HomeDeviceItemViewModel and a click listener to a device row shown as a card. Setting
 * vm, setting callback, a change in the vm's status LiveData, or invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then reads the vm's device, p2p flag and
 * status value, and pushes them into the views through static binding adapters and visibility
 * calls, choosing which work to do from the bits that are set. The status LiveData is registered
 * again on every status pass, so its later changes come back through onFieldChange. Clicks on the
 * root card go to the current callback with the current vm.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel;

public class LayoutItemHomeDeviceBindingImpl extends LayoutItemHomeDeviceBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textView and linearLayoutCompat are found by id and placed in slots 14 and 15; the other
        // slots are filled from view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.linearLayoutCompat, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    /**
     * Built in the constructor with this binding as its listener and source id 1. It is set on the
     * root card only when the invalidate bit 0x8 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public LayoutItemHomeDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots in total: 0 to 13 for tagged views, plus 14 and 15 for the two views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutItemHomeDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable field is tracked, namely the status
        // LiveData at local field 0. The casts pick slots by position, so slot numbers must line
        // up with the parent constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.cartridgeLevels.setTag(null);
        this.communicationIcon.setTag(null);
        this.deviceName.setTag(null);
        this.firmUpdateIcon.setTag(null);
        this.imageView2.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // Setting only 0x8 is enough, because every block in executeBindings also tests that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value. Bit 0x8 falls inside the masks 0xb, 0xa
                // and 0x8, so every view is refreshed and the click listener is set.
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
        // Id 45 is routed to setVm and id 3 to setCallback. A value of the wrong type fails the
        // cast with ClassCastException, and unknown ids return false.
        if (45 == variableId) {
            setVm((HomeDeviceItemViewModel) variable);
        }
        else if (3 == variableId) {
            setCallback((HomeDeviceListAdapter.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable HomeDeviceItemViewModel Vm) {
        // Bit 0x2 makes the next pass reread the device, the p2p flag and the status, and register
        // the new vm's status LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setCallback(@Nullable HomeDeviceListAdapter.ItemClickListener Callback) {
        // Bit 0x4 is in none of the executeBindings masks, so a new callback changes no view; it
        // is read only when a click happens.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status LiveData registered in executeBindings; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStatus((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStatus(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> VmStatus, int fieldId) {
        // When fieldId is 0, this sets 0x1 and returns true so the base class schedules a rebind.
        // That rebind passes the 0xb test but not 0xa, so only the status-driven adapters run.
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
            // Copying and clearing the bits under the lock lets a setter that runs mid-binding
            // leave a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or its status is null: p2pDevice stays false and device and
        // the status parts stay null. The p2p-driven views then become VISIBLE and the adapters
        // receive nulls.
        boolean p2pDevice = false;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> vmStatus = null;
        com.galbeza.bloomsdk.status.MachineStatus machineStatus = null;
        com.galbeza.bloomsdk.device.Device device = null;
        com.obvovan.mfc.ralvirex.model.status.StatusInfo statusValue = null;
        com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus firmwareUpdateStatus = null;
        int uiP2PVmP2pDeviceBooleanTrue4UiP2PVmP2pDeviceBooleanFalse0 = 0;
        int uiDeviceEmpty4UiDeviceEmpty0 = 0;
        com.obvovan.mfc.ralvirex.model.status.CommunicationStatus statusValueCommunicationStatus = null;
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter.ItemClickListener callback = mCallback;
        int uiDeviceEmpty0 = 0;

        // The mask 0xb covers status (0x1), vm (0x2) and invalidate (0x8). For example, a
        // status-only change enters this block but skips both 0xa blocks, so the p2p and
        // empty-device visibilities keep their last values.
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: p2pDevice true yields INVISIBLE, which is later applied to
            // communicationIcon, firmUpdateIcon and mboundView11; false, or a null vm, yields
            // VISIBLE.
            if ((dirtyFlags & 0xaL) != 0) {
                    if (vm != null) {
                        // read vm.p2pDevice
                        p2pDevice = vm.getP2pDevice();
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(p2pDevice) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read p2pDevice ? View.INVISIBLE : View.VISIBLE
                    uiP2PVmP2pDeviceBooleanTrue4UiP2PVmP2pDeviceBooleanFalse0 = ((p2pDevice) ? (View.INVISIBLE) : (View.VISIBLE));
            }


                // vm.device is read on every 0xb pass because setSupply below needs it even when
                // only the status changed.
                if (vm != null) {
                    // read vm.status
                    vmStatus = vm.getStatus();

                    // read vm.device
                    device = vm.getDevice();
                }
                // This runs even with null, which drops the old registration, so a replaced vm's
                // LiveData stops triggering rebinds here.
                updateLiveDataRegistration(0, vmStatus);


                // getValue may return null before the LiveData is first set; in that case all
                // three status parts stay null.
                if (vmStatus != null) {
                    // read vm.status.getValue()
                    statusValue = vmStatus.getValue();
                }
                if (statusValue != null) {
                    // read vm.status.getValue().getCommunicationStatus()
                    statusValueCommunicationStatus = statusValue.getCommunicationStatus();
                    // read vm.status.getValue().getMachineStatus()
                    machineStatus = statusValue.getMachineStatus();
                    // read vm.status.getValue().getFirmwareUpdateStatus()
                    firmwareUpdateStatus = statusValue.getFirmwareUpdateStatus();
                }


            // instanceof is false for a null device, so null counts as not empty. Example: an
            // EmptyDevice makes mboundView1 VISIBLE and mboundView2 INVISIBLE, and any other
            // device gives the reverse.
            if ((dirtyFlags & 0xaL) != 0) {
                    // read vm.device instanceof com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
                    boolean uiDeviceEmpty = (device) instanceof com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice;
                if((dirtyFlags & 0xaL) != 0) {
                    if(uiDeviceEmpty) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read vm.device instanceof com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice ? View.VISIBLE : View.INVISIBLE
                    uiDeviceEmpty4UiDeviceEmpty0 = ((uiDeviceEmpty) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read vm.device instanceof com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice ? View.INVISIBLE : View.VISIBLE
                    uiDeviceEmpty0 = ((uiDeviceEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        // These adapters take the status parts and the device together, so they rerun on a vm
        // change, a status change or invalidateAll.
        if ((dirtyFlags & 0xbL) != 0) {
            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.cartridgeLevels, statusValue, device);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setMachineStatusIcon(this.mboundView12, statusValueCommunicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMachineStatusText(this.mboundView13, statusValueCommunicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setStatusIcon(this.mboundView7, statusValueCommunicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setFirmUpdate(this.mboundView9, firmwareUpdateStatus);
        }
        // The device name, image, location and the visibilities are left untouched when only the
        // status bit is set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.communicationIcon.setVisibility(uiP2PVmP2pDeviceBooleanTrue4UiP2PVmP2pDeviceBooleanFalse0);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.deviceName, device);
            this.firmUpdateIcon.setVisibility(uiP2PVmP2pDeviceBooleanTrue4UiP2PVmP2pDeviceBooleanFalse0);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setImageDrawable(this.imageView2, device);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setDeviceLocation(this.location, device);
            this.mboundView1.setVisibility(uiDeviceEmpty4UiDeviceEmpty0);
            this.mboundView11.setVisibility(uiP2PVmP2pDeviceBooleanTrue4UiP2PVmP2pDeviceBooleanFalse0);
            this.mboundView2.setVisibility(uiDeviceEmpty0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The same listener object is reused; it is attached once per invalidate, not on each
            // vm change.
            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
    /**
     * mVm and mCallback are read at click time, so a click uses the latest values even before a
     * pending rebind runs. sourceId is not checked because mCallback7, with id 1, is the only
     * click source here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel vm = mVm;
        // callback
        com.obvovan.mfc.ralvirex.view.home.HomeDeviceListAdapter.ItemClickListener callback = mCallback;



        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback the click does nothing; vm is passed along even when it is null.
        if (callbackJavaLangObjectNull) {




            callback.onItemClicked(vm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.status
        flag 1 (0x2L): vm
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
        flags 4-9 (0x10L-0x200L): branches of vm.device instanceof EmptyDevice and vm.p2pDevice
    flag mapping end*/
}
