/*
 * Keeps one switch-device list row in step with its view model and two callbacks. Setters and
 * LiveData change handlers set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock, reads only the view-model values whose bits
 * are set, derives visibilities and pushes them to the views, partly through static binding
 * adapters. Clicks on the row and on the remove button reach _internalCallbackOnClick through two
 * listener objects and are forwarded to whatever callbacks are set at that moment. The
 * flag-mapping comment at the end names each bit.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the listener interface lets both click listeners built in the constructor call back
 * into this binding. They are told apart by the source id each was created with.
 */
public class LayoutItemSwitchDeviceBindingImpl extends LayoutItemSwitchDeviceBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both the include table and the id table null, mapBindings has only the 14 view
        // slots to fill.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View currentView;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat p2pContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView machineStatusIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView machineStatusText;
    @NonNull
    private final android.view.View supportedView;
    @NonNull
    private final android.widget.FrameLayout p2pFrame;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView firmUpdateIcon;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView locationText;
    /**
     * Set on rootLayout. Source id 1 routes the click to the select callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Set on removeButton. Source id 2 routes the click to the remove callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public LayoutItemSwitchDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of view slots, and the private constructor reads bindings[0] through
        // bindings[13].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutItemSwitchDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching LiveData slots 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange. The casts hand the five public views to
        // the parent constructor.
        super(bindingComponent, root, 6
            , (com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            );
        // Each mapped view's tag is reset to null once the view has been located and stored.
        this.cartridgeLevels.setTag(null);
        this.communicationIcon.setTag(null);
        this.deviceIcon.setTag(null);
        this.deviceName4Switch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentView = (android.view.View) bindings[1];
        this.currentView.setTag(null);
        this.p2pContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[10];
        this.p2pContainer.setTag(null);
        this.machineStatusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.machineStatusIcon.setTag(null);
        this.machineStatusText = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.machineStatusText.setTag(null);
        this.supportedView = (android.view.View) bindings[2];
        this.supportedView.setTag(null);
        this.p2pFrame = (android.widget.FrameLayout) bindings[7];
        this.p2pFrame.setTag(null);
        this.firmUpdateIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.firmUpdateIcon.setTag(null);
        this.locationText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.locationText.setTag(null);
        this.removeButton.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback9 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind. The views show no bound data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value. 0x200 is part
                // of every mask tested in executeBindings, so the next pass refreshes every view
                // and attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as
            // pending until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setRemove((com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.RemoveCallback) variable);
        }
        else if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that this layout has no variable with that id, and nothing is
            // stored.
            return variableSet;
    }

    @Override
    public void setRemove(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.RemoveCallback Remove) {
        // The field is written before the bit is set, so a pass triggered by the rebind reads the
        // new value. Setting the same value again still marks it dirty.
        this.mRemove = Remove;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Bit 0x40 belongs only to mask 0x2c4, so a new remove callback recomputes just the remove
        // button visibility.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask (0x281, 0x282, 0x288, 0x2b0, 0x280 and 0x2c4),
            // so a new vm re-reads all of its LiveData and re-registers the observers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.SelectCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x100 is in no mask in executeBindings, so a new click callback changes no view.
            // _internalCallbackOnClick reads mClick at click time instead.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCurrent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanRemove((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmP2pDevice((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmStatus((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo>) object, fieldId);
            case 5 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSupported, int fieldId) {
        // Only the BR._all field id marks bit 0x1, so the next pass recomputes just the
        // supported-dependent views.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCurrent, int fieldId) {
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRemove(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanRemove, int fieldId) {
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmP2pDevice(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmP2pDevice, int fieldId) {
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds masks 0x2b0 and 0x290: the cartridge levels, both status icons, the status
     * text and the firmware icon.
     */
    private boolean onChangeVmStatus(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> VmStatus, int fieldId) {
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds masks 0x2b0 and 0x2a0: the cartridge levels, the device icon and the friendly
     * name.
     */
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and causes a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmSupportedGetValue = null;
        // The callbacks and vm are read once into locals, so the whole pass works from one
        // consistent set even if a setter runs meanwhile.
        com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.RemoveCallback remove = mRemove;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.StatusInfo> vmStatus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanRemoveGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanRemove = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCurrentGetValue = false;
        int vmCurrentViewVISIBLEViewINVISIBLE = 0;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
        java.lang.Boolean vmCanRemoveGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSupportedGetValue = false;
        int vmSupportedViewINVISIBLEViewVISIBLE = 0;
        com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus firmwareUpdateStatus = null;
        boolean notVmCanRemove = false;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmP2pDeviceGetValue = false;
        com.obvovan.mfc.ralvirex.model.status.StatusInfo vmStatusGetValue = null;
        int vmP2pDeviceViewINVISIBLEViewVISIBLE = 0;
        com.galbeza.bloomsdk.status.MachineStatus machineStatus = null;
        boolean removeJavaLangObjectNull = false;
        boolean removeJavaLangObjectNullBooleanTrueNotVmCanRemove = false;
        int removeButtonVisibility = 0;
        java.lang.Boolean vmP2pDeviceGetValue = null;
        boolean vmSupportedVmSupportedGetValue = false;
        java.lang.Boolean vmCurrentGetValue = null;
        com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.SelectCallback click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSupported = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmP2pDevice = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCurrent = null;
        com.obvovan.mfc.ralvirex.model.status.CommunicationStatus communicationStatus = null;

        // Mask 0x2c4 covers the full bind (0x200), vm (0x80), remove (0x40) and canRemove (0x4).
        // Any of these means the remove button visibility must be recomputed.
        if ((dirtyFlags & 0x2c4L) != 0) {

                // read remove == null
                removeJavaLangObjectNull = (remove) == (null);
            if((dirtyFlags & 0x2c4L) != 0) {
                if(removeJavaLangObjectNull) {
                        // Derived bits 0x80000 and 0x40000 are set only on the local copy.
                        // 0x40000, meaning remove is not null, later decides whether canRemove is
                        // read.
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // 0x2bb is every vm-related bit except canRemove (0x4), which is handled below because it
        // depends on remove.
        if ((dirtyFlags & 0x2bbL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                    if (vm != null) {
                        // read vm.supported
                        vmSupported = vm.getSupported();
                    }
                    // Points slot 0 at the current vm's supported LiveData, or at null when vm is
                    // null, so replacing vm moves the observation along with it.
                    updateLiveDataRegistration(0, vmSupported);


                    if (vmSupported != null) {
                        // read vm.supported.getValue()
                        vmSupportedGetValue = vmSupported.getValue();
                    }


                    // read safeUnbox(vm.supported.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmSupportedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSupportedGetValue);
                // safeUnbox turns a null vm, a null LiveData or a null value into false. If
                // supported holds null, the result is false: supportedView is VISIBLE and
                // rootLayout is disabled. If it holds true, supportedView is INVISIBLE and
                // rootLayout is enabled.
                if((dirtyFlags & 0x281L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmSupportedGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read safeUnbox(vm.supported.getValue()) ? View.INVISIBLE : View.VISIBLE
                    vmSupportedViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmSupportedGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read vm.supported
                vmSupportedVmSupportedGetValue = androidxDatabindingViewDataBindingSafeUnboxVmSupportedGetValue;
            }
            // Same pattern for current on slot 1. true shows currentView, while false or null
            // makes it INVISIBLE rather than GONE, so it keeps its layout space.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (vm != null) {
                        // read vm.current
                        vmCurrent = vm.getCurrent();
                    }
                    updateLiveDataRegistration(1, vmCurrent);


                    if (vmCurrent != null) {
                        // read vm.current.getValue()
                        vmCurrentGetValue = vmCurrent.getValue();
                    }


                    // read safeUnbox(vm.current.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmCurrentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCurrentGetValue);
                if((dirtyFlags & 0x282L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmCurrentGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read (safeUnbox(vm.current.getValue())) ? (View.VISIBLE) : (View.INVISIBLE)
                    vmCurrentViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmCurrentGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // p2pDevice on slot 3 is inverted. true hides communicationIcon, p2pContainer and
            // p2pFrame as INVISIBLE, while false or null shows them.
            if ((dirtyFlags & 0x288L) != 0) {

                    if (vm != null) {
                        // read vm.p2pDevice
                        vmP2pDevice = vm.getP2pDevice();
                    }
                    updateLiveDataRegistration(3, vmP2pDevice);


                    if (vmP2pDevice != null) {
                        // read vm.p2pDevice.getValue()
                        vmP2pDeviceGetValue = vmP2pDevice.getValue();
                    }


                    // read safeUnbox(vm.p2pDevice.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmP2pDeviceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmP2pDeviceGetValue);
                if((dirtyFlags & 0x288L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmP2pDeviceGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read safeUnbox(vm.p2pDevice.getValue()) ? View.INVISIBLE : View.VISIBLE
                    vmP2pDeviceViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmP2pDeviceGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // status and device are read together under mask 0x2b0 because cartridgeLevels needs
            // both values, though each keeps its own slot, 4 and 5.
            if ((dirtyFlags & 0x2b0L) != 0) {

                    if (vm != null) {
                        // read vm.status
                        vmStatus = vm.getStatus();
                        // read vm.device
                        vmDevice = vm.getDevice();
                    }
                    updateLiveDataRegistration(4, vmStatus);
                    updateLiveDataRegistration(5, vmDevice);


                    if (vmStatus != null) {
                        // read vm.status.getValue()
                        vmStatusGetValue = vmStatus.getValue();
                    }


                    if (vmDevice != null) {
                        // read vm.device.getValue()
                        vmDeviceGetValue = vmDevice.getValue();
                    }

                // The three status parts are read only when status, vm or the full bind is dirty.
                // With a null StatusInfo they stay null, and the adapters receive nulls.
                if ((dirtyFlags & 0x290L) != 0) {


                    if (vmStatusGetValue != null) {
                        // read vm.status.getValue().communicationStatus
                        communicationStatus = vmStatusGetValue.getCommunicationStatus();
                        // read vm.status.getValue().machineStatus
                        machineStatus = vmStatusGetValue.getMachineStatus();
                        // read vm.status.getValue().firmwareUpdateStatus
                        firmwareUpdateStatus = vmStatusGetValue.getFirmwareUpdateStatus();
                    }
                }
            }
        }
        // canRemove is looked up and observed only when remove is not null. With no remove
        // callback, the button is hidden whatever canRemove holds.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (vm != null) {
                    // read vm.canRemove
                    vmCanRemove = vm.getCanRemove();
                }
                updateLiveDataRegistration(2, vmCanRemove);


                if (vmCanRemove != null) {
                    // read vm.canRemove.getValue()
                    vmCanRemoveGetValue = vmCanRemove.getValue();
                }


                // read safeUnbox(vm.canRemove.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCanRemoveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanRemoveGetValue);


                // read !safeUnbox(vm.canRemove.getValue())
                notVmCanRemove = !androidxDatabindingViewDataBindingSafeUnboxVmCanRemoveGetValue;
        }

        // With remove null, the button is GONE. With remove set and canRemove true, notVmCanRemove
        // is false and the button is VISIBLE. With remove set and canRemove false or null, it is
        // GONE.
        if ((dirtyFlags & 0x2c4L) != 0) {

                // read remove == null ? true : !safeUnbox(vm.canRemove.getValue())
                removeJavaLangObjectNullBooleanTrueNotVmCanRemove = ((removeJavaLangObjectNull) ? (true) : (notVmCanRemove));
            if((dirtyFlags & 0x2c4L) != 0) {
                if(removeJavaLangObjectNullBooleanTrueNotVmCanRemove) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read (remove == null ? true : !safeUnbox(vm.canRemove.getValue())) ? View.GONE : View.VISIBLE
                removeButtonVisibility = ((removeJavaLangObjectNullBooleanTrueNotVmCanRemove) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x2b0L) != 0) {
            // api target 1

            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.cartridgeLevels, vmStatusGetValue, vmDeviceGetValue);
        }
        // communicationIcon also gets its image under mask 0x290, so its visibility and its icon
        // update independently of each other.
        if ((dirtyFlags & 0x288L) != 0) {
            // api target 1

            this.communicationIcon.setVisibility(vmP2pDeviceViewINVISIBLEViewVISIBLE);
            this.p2pContainer.setVisibility(vmP2pDeviceViewINVISIBLEViewVISIBLE);
            this.p2pFrame.setVisibility(vmP2pDeviceViewINVISIBLEViewVISIBLE);
        }
        // Both status icon adapters and the status text receive the communication and machine
        // status together. firmUpdateIcon receives only the firmware update status.
        if ((dirtyFlags & 0x290L) != 0) {
            // api target 1

            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setStatusIcon(this.communicationIcon, communicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setMachineStatusIcon(this.machineStatusIcon, communicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMachineStatusText(this.machineStatusText, communicationStatus, machineStatus);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setFirmUpdate(this.firmUpdateIcon, firmwareUpdateStatus);
        }
        // The device icon and the friendly name follow only device (0x20), vm or the full bind,
        // not status changes.
        if ((dirtyFlags & 0x2a0L) != 0) {
            // api target 1

            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setDeviceImage(this.deviceIcon, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.deviceName4Switch, vmDeviceGetValue);
        }
        // rootLayout.setEnabled follows supported, so an unsupported row is disabled while
        // supportedView is shown.
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            this.rootLayout.setEnabled(vmSupportedVmSupportedGetValue);
            this.supportedView.setVisibility(vmSupportedViewINVISIBLEViewVISIBLE);
        }
        // Only bit 0x200, set by invalidateAll, attaches the listeners. They need no reattaching
        // when the callbacks change, because they read them at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.rootLayout.setOnClickListener(mCallback9);
            this.removeButton.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // api target 1

            this.currentView.setVisibility(vmCurrentViewVISIBLEViewINVISIBLE);
        }
        // The location adapter receives the whole vm, so only a new vm or a full bind updates
        // locationText. No LiveData slot is observed for it.
        if ((dirtyFlags & 0x280L) != 0) {
            // api target 1

            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setDeviceLocation(this.locationText, vm);
        }
        // Uses GONE, unlike the other visibility bindings, so a hidden remove button gives up its
        // layout space.
        if ((dirtyFlags & 0x2c4L) != 0) {
            // api target 1

            this.removeButton.setVisibility(removeButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // remove.removed(removeButton, vm)
        com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.RemoveCallback remove = mRemove;
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel vm = mVm;
        // remove != null
        boolean removeJavaLangObjectNull = false;
        // click.selected(vm)
        com.obvovan.mfc.ralvirex.view.device.DeviceSwitchListAdapter.SelectCallback click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The callbacks and vm are copied to locals first, so each click uses one consistent
        // reference. An unknown sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // vm is passed even when null. With no select callback set, a row click does
                    // nothing.
                    click.selected(vm);
                }
                break;
            }
            case 2: {
                // remove != null
                removeJavaLangObjectNull = (remove) != (null);
                if (removeJavaLangObjectNull) {


                    // The remove callback also receives the removeButton view. With no callback
                    // set, the tap is ignored.
                    remove.removed(removeButton, vm);
                }
                break;
            }
        } // switch
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.supported
        flag 1 (0x2L): vm.current
        flag 2 (0x4L): vm.canRemove
        flag 3 (0x8L): vm.p2pDevice
        flag 4 (0x10L): vm.status
        flag 5 (0x20L): vm.device
        flag 6 (0x40L): remove
        flag 7 (0x80L): vm
        flag 8 (0x100L): click
        flag 9 (0x200L): null
        flag 10 (0x400L): remove == null ? true : !safeUnbox(vm.canRemove.getValue()) is false
        flag 11 (0x800L): remove == null ? true : !safeUnbox(vm.canRemove.getValue()) is true
        flag 12 (0x1000L): safeUnbox(vm.current.getValue()) is false
        flag 13 (0x2000L): safeUnbox(vm.current.getValue()) is true
        flag 14 (0x4000L): safeUnbox(vm.p2pDevice.getValue()) is false
        flag 15 (0x8000L): safeUnbox(vm.p2pDevice.getValue()) is true
        flag 16 (0x10000L): safeUnbox(vm.supported.getValue()) is false
        flag 17 (0x20000L): safeUnbox(vm.supported.getValue()) is true
        flag 18 (0x40000L): remove == null is false
        flag 19 (0x80000L): remove == null is true
    flag mapping end*/
}
