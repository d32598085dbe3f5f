/*
 * Binds a device-settings screen to a DeviceSettingViewModel. The constructor maps 52 view slots
 * once, keeps the ones it needs in fields and schedules a first full bind. Calling setVm or
 * setVariable, or a change in any of twenty observed LiveData values reported through
 * onFieldChange, ORs a bit into mDirtyFlags. Later, executeBindings takes and clears those bits
 * under the object's lock. It re-reads only the view-model values whose own bit, the vm bit
 * 0x100000 or the full-invalidate bit 0x200000 is set, and then pushes them into views as
 * visibility, enabled state, text or through project binding adapters.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.status.MachineStatus;
import com.galbeza.bloomsdk.status.SuppliesColor;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus;
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo;

import java.util.List;

/**
 * Each observed view-model LiveData has a local field id from 0 to 19, and its dirty bit is 1 <<
 * id. For example, id 11 (machineStatus) is 0x800 and id 19 (connecting) is 0x80000. Bit 0x100000
 * marks a new view model and 0x200000 marks a full invalidate. Every mask tested in
 * executeBindings includes both of those upper bits, so either one forces every value to be
 * recomputed.
 */
public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding  {

    /**
     * Stays null because the layout has no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, so that mapBindings still places them
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts to expand.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts content_wrapper into slot 51, the last index of the 52-entry array. The private
        // constructor passes that slot to the superclass as one of its public view fields.
        sViewsWithIds.put(R.id.content_wrapper, 51);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shown or hidden as a block by hasOfp: VISIBLE when true, GONE when false or null.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * Its visibility is decided by ViewBindingAdapter.setSupplyVisibility from the current
     * SuppliesInfo.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    /**
     * This view and mboundView14 to mboundView16 all receive the same SuppliesInfo through
     * SingleSupplyLevelViewBindingAdapter.setSupply in one pass.
     */
    @NonNull
    private final com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView mboundView13;
    @NonNull
    private final com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView mboundView14;
    @NonNull
    private final com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView mboundView15;
    @NonNull
    private final com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    /**
     * Its visibility comes from setGenuineStatusToVisibility, fed with the nonGenuineSupplies
     * list.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView19;
    /**
     * This view and mboundView21 to mboundView23 get icons from the same nonGenuineSupplies list,
     * at positions 0, 1, 2 and 3 respectively.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    /**
     * Text is set by setCartridgeCountModeText from SuppliesInfo, so it refreshes whenever bit
     * 0x20 is dirty.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView25;
    /**
     * Enabled state follows canModify, together with mboundView4 and buttonRemoteSetting.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Tank-only section: VISIBLE when isTankModel is true. cartridgeModel takes the opposite
     * visibility.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView30;
    /**
     * VISIBLE only when isBHM19HTSLInkLow is true. mboundView32 and mboundView33 take the opposite
     * visibility.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView31;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView33;
    /**
     * This view and mboundView38 both get their text from TextViewBindingAdapter.setFriendlyName
     * with the same Device value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView38;
    /**
     * Enabled by canModify. Its text is one of two resource strings chosen by hasOfpReady.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Hidden (GONE) when p2pDevice is true. Visible when it is false or null.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView41;
    /**
     * Rendered by ViewBindingAdapter.setFirmUpdate from the current FirmwareUpdateStatus, which
     * may be null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView42;
    /**
     * Gets the firmware version string of the Device through setVersionTitle.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView43;
    /**
     * Enabled state follows canAccessLocal, alongside allSetting, deviceMaintenance and
     * deviceUsage.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView45;
    /**
     * Shows the on or off label string according to isDeviceLogActive.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView46;
    /**
     * Shows the Device's IP address. The text is null when no Device is present.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView47;
    /**
     * Shows the Device's serial number. The text is null when no Device is present.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView48;

    /**
     * mapBindings walks the inflated hierarchy once and fills an array of 52 slots, indexed by
     * binding position. The slots come from binding tags, plus sViewsWithIds for content_wrapper.
     */
    public ActivityDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers are fixed by the layout. Each cast below must match the type of view at that
     * slot, or construction fails with ClassCastException.
     */
    private ActivityDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of observable slots the superclass reserves. It matches local field
        // ids 0 to 19, used by onFieldChange and updateLiveDataRegistration. The views that follow
        // become the superclass's named fields, in declaration order.
        super(bindingComponent, root, 20
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
            , (android.widget.ProgressBar) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tag that mapBindings used to locate this view. The same step is repeated for
        // each bound view below.
        this.allSetting.setTag(null);
        this.basketIn.setTag(null);
        this.basketInMini19HT.setTag(null);
        this.basketInWw.setTag(null);
        this.basketInWwMini19HT.setTag(null);
        this.buttonRemoteSetting.setTag(null);
        this.cartridgeCountSetting.setTag(null);
        this.cartridgeModel.setTag(null);
        this.communicationClick.setTag(null);
        this.communicationIcon.setTag(null);
        this.communicationMessage.setTag(null);
        this.deviceMaintenance.setTag(null);
        this.deviceStatusBuy.setTag(null);
        this.deviceStatusBuyMini19HT.setTag(null);
        this.deviceStatusSupport.setTag(null);
        this.deviceUsage.setTag(null);
        this.firmUpdate.setTag(null);
        // Slot 0 is the layout root; later setRootTag links the binding to the view passed in as
        // root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.obvovan.mfc.ralvirex.view.device.SingleSupplyLevelView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatTextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (androidx.appcompat.widget.AppCompatTextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (android.widget.FrameLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatImageView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatTextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (androidx.appcompat.widget.AppCompatTextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatTextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (androidx.appcompat.widget.AppCompatTextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (androidx.appcompat.widget.AppCompatTextView) bindings[48];
        this.mboundView48.setTag(null);
        this.progressBar.setTag(null);
        this.statusIcon.setTag(null);
        this.statusMessage.setTag(null);
        this.supplyPageMessage.setTag(null);
        // Associates this binding with the root view, so that library lookups such as
        // DataBindingUtil.getBinding on the root return it.
        setRootTag(root);
        // Sets the full-invalidate bit and requests a rebind, so the first executeBindings fills
        // every view even before a view model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x200000 instead of ORing it, which replaces any earlier bits, including the
     * all-ones initial value. That one bit is enough because every mask tested in executeBindings
     * contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Called outside the lock. requestRebind only schedules executeBindings and does not run
        // it inline here.
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings. There are no child
     * bindings whose state would also have to be checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether it came from a LiveData change, setVm or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used when the caller knows only a variable id. It returns false for ids
     * this layout does not declare, and leaves state unchanged in that case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the only variable id this binding accepts. setVm reports the same id through
        // notifyPropertyChanged.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x100000. On the next pass, executeBindings reads
     * every LiveData from this instance and re-points each observer slot at it. A null view model
     * makes every read fall back to null or false.
     */
    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel Vm) {
        // Assigned before the lock is taken. executeBindings reads mVm without holding the lock.
        this.mVm = Vm;
        synchronized(this) {
            // 0x100000 is part of every compute and apply mask, so a new view model refreshes
            // every bound view.
            mDirtyFlags |= 0x100000L;
        }
        // Lets property-change listeners registered on this binding see that variable 45 changed.
        notifyPropertyChanged(45);
        // Schedules executeBindings. The dirty bits set above tell it what to recompute.
        super.requestRebind();
    }

    /**
     * Called by the library when a LiveData registered under localFieldId emits. It maps the id to
     * the handler that sets the matching bit. A true return tells the caller to request a rebind.
     * For example, id 15 (communicationStatus) sets 0x8000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case values must stay in step with the ids passed to updateLiveDataRegistration in
        // executeBindings. A mismatch would mark the wrong views dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasOfp((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmNonGenuineSupplies((androidx.lifecycle.MediatorLiveData<java.util.List<com.galbeza.bloomsdk.status.SuppliesColor>>) object, fieldId);
            case 2 :
                return onChangeVmHasBuyGenuine((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmP2pDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHasOfpReady((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSuppliesInfo((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.SuppliesInfo>) object, fieldId);
            case 6 :
                return onChangeVmCanDisplayMessage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmFirmwareUpdateStatus((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus>) object, fieldId);
            case 8 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
            case 9 :
                return onChangeVmIsTankModel((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmHasBasketInWW((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmMachineStatus((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.MachineStatus>) object, fieldId);
            case 12 :
                return onChangeVmIsBHM19HTSLInkLow((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmIsDeviceLogActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmCanAccessLocal((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeVmCommunicationStatus((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.CommunicationStatus>) object, fieldId);
            case 16 :
                return onChangeVmHasBasketIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeVmIsCommunicationStatusDisplayed((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeVmCanAccessFWUpdate((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0 to 19 are not tracked, so they cause no rebind.
        return false;
    }
    /**
     * Sets bit 0x1. onChangeVmNonGenuineSupplies through onChangeVmConnecting below follow the
     * same pattern, each setting 1 << its field id.
     */
    private boolean onChangeVmHasOfp(androidx.lifecycle.MediatorLiveData<Boolean> VmHasOfp, int fieldId) {
        // LiveData observers report a change with field id 0, meaning the whole value. Any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNonGenuineSupplies(androidx.lifecycle.MediatorLiveData<List<SuppliesColor>> VmNonGenuineSupplies, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasBuyGenuine(androidx.lifecycle.MutableLiveData<Boolean> VmHasBuyGenuine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmP2pDevice(androidx.lifecycle.MediatorLiveData<Boolean> VmP2pDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasOfpReady(androidx.lifecycle.MediatorLiveData<Boolean> VmHasOfpReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuppliesInfo(androidx.lifecycle.MutableLiveData<SuppliesInfo> VmSuppliesInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanDisplayMessage(androidx.lifecycle.MediatorLiveData<Boolean> VmCanDisplayMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirmwareUpdateStatus(androidx.lifecycle.MutableLiveData<FirmwareUpdateStatus> VmFirmwareUpdateStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<Device> VmDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsTankModel(androidx.lifecycle.MediatorLiveData<Boolean> VmIsTankModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasBasketInWW(androidx.lifecycle.MutableLiveData<Boolean> VmHasBasketInWW, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x800. executeBindings reads machineStatus and communicationStatus together under mask
     * 0x308800, so this also refreshes views that depend on communicationStatus.
     */
    private boolean onChangeVmMachineStatus(androidx.lifecycle.MutableLiveData<MachineStatus> VmMachineStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsBHM19HTSLInkLow(androidx.lifecycle.MediatorLiveData<Boolean> VmIsBHM19HTSLInkLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsDeviceLogActive(androidx.lifecycle.MutableLiveData<Boolean> VmIsDeviceLogActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanAccessLocal(androidx.lifecycle.MutableLiveData<Boolean> VmCanAccessLocal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8000, which falls in the same 0x308800 mask as machineStatus. The five status
     * adapters get fresh copies of both values whichever one changed.
     */
    private boolean onChangeVmCommunicationStatus(androidx.lifecycle.MutableLiveData<CommunicationStatus> VmCommunicationStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasBasketIn(androidx.lifecycle.MutableLiveData<Boolean> VmHasBasketIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsCommunicationStatusDisplayed(androidx.lifecycle.MediatorLiveData<Boolean> VmIsCommunicationStatusDisplayed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanAccessFWUpdate(androidx.lifecycle.MediatorLiveData<Boolean> VmCanAccessFWUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<Boolean> VmConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads each dirty view-model value, registering its LiveData and
     * turning it into a local. Then it writes each local into views. A compute block and its apply
     * block test the same mask, so a local left at its default is never written to a view.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one synchronized step. A change that arrives while views
        // are being updated sets a fresh bit and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when mVm is null: false for booleans, null for
        // objects. An int left at 0 equals View.VISIBLE, but it is only written when its block has
        // run.
        boolean vmHasOfpGetValue = false;
        int ofpVisibility = 0;
        java.util.List<com.galbeza.bloomsdk.status.SuppliesColor> vmNonGenuineSuppliesGetValue = null;
        boolean vmHasBuyGenuineGetValue = false;
        int buyVisibility = 0;
        boolean vmP2pDeviceGetValue = false;
        int p2pVisibility = 0;
        boolean vmHasOfpReadyGetValue = false;
        java.lang.String vmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsValidVmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsInvalid = null;
        com.obvovan.mfc.ralvirex.model.status.SuppliesInfo vmSuppliesInfoGetValue = null;
        boolean vmCanDisplayMessageGetValue = false;
        com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus vmFirmwareUpdateStatusGetValue = null;
        int bocVisibility = 0;
        boolean vmCanModify = false;
        boolean vmIsTankModelGetValue = false;
        int cartridgeVisibility = 0;
        int tankVisibility = 0;
        boolean vmHasBasketInWWGetValue = false;
        int basketInWWVisibility = 0;
        com.galbeza.bloomsdk.status.MachineStatus vmMachineStatusGetValue = null;
        boolean vmIsBHM19HTSLInkLowGetValue = false;
        int deviceStatusBuyMini19HTVisibility = 0;
        int deviceMaintenanceMini19HTVisibility = 0;
        boolean vmIsDeviceLogActiveGetValue = false;
        java.lang.String vmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOnVmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOff = null;
        boolean mediatorLiveDataGetValue = false;
        boolean vmHasBasketInGetValue = false;
        int basketInVisibility = 0;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
        java.lang.String vmDeviceGetValueAddress = null;
        java.lang.String vmDeviceGetValueSerialNumber = null;
        java.lang.String vmDeviceGetValueRomVersion = null;
        boolean vmCanAccessFWUpdateGetValue = false;
        boolean vmConnectingGetValue = false;
        int connectingVisibility = 0;
        com.obvovan.mfc.ralvirex.model.status.CommunicationStatus vmCommunicationStatusGetValue = null;
        boolean vmIsCommunicationStatusDisplayedGetValue = false;
        int communicationMessageOtherVisibility = 0;

        // 0x3fffff covers bits 0 through 21, that is, every field bit plus the vm and invalidate
        // bits. If none is set, no value is read.
        if ((dirtyFlags & 0x3fffffL) != 0) {

                // 0x300001 is the hasOfp bit 0x1 plus 0x100000 and 0x200000. For example, only
                // hasOfp changing gives dirtyFlags 0x1, and 0x1 & 0x300001 is non-zero, so this
                // block runs.
                if ((dirtyFlags & 0x300001L) != 0) {
                    // read vm.hasOfp
                    androidx.lifecycle.MediatorLiveData<Boolean> vmHasOfp = mVm != null ? mVm.getHasOfp() : null;
                    // Points observer slot 0 at the current LiveData, replacing any LiveData
                    // registered earlier. A null removes the observation. Updates arrive only
                    // while the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, vmHasOfp);

                    // read ViewDataBinding.safeUnbox(vm.hasOfp.getValue())
                    vmHasOfpGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasOfp != null ? vmHasOfp.getValue() : null);

                    // The bits ORed here go into the local copy only. mDirtyFlags is not touched,
                    // and the visibility below is computed straight from the boolean.
                    if ((dirtyFlags & 0x300001L) != 0) {
                        if (vmHasOfpGetValue) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read vm.hasOfp.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                    ofpVisibility = ((vmHasOfpGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x300002L) != 0) {
                    // read vm.nonGenuineSupplies
                    androidx.lifecycle.MediatorLiveData<java.util.List<com.galbeza.bloomsdk.status.SuppliesColor>> vmNonGenuineSupplies = mVm != null ? mVm.getNonGenuineSupplies() : null;
                    // Slot 1 observes the list of non-genuine supply colors. The list itself may
                    // be null and is passed to the adapters as is.
                    updateLiveDataRegistration(1, vmNonGenuineSupplies);

                    // read vm.nonGenuineSupplies.getValue()
                    vmNonGenuineSuppliesGetValue = (vmNonGenuineSupplies != null) ? vmNonGenuineSupplies.getValue() : null;
                }
                if ((dirtyFlags & 0x300004L) != 0) {
                    // read vm.hasBuyGenuine
                    androidx.lifecycle.MutableLiveData<Boolean> vmHasBuyGenuine = mVm != null ? mVm.getHasBuyGenuine() : null;
                    updateLiveDataRegistration(2, vmHasBuyGenuine);

                    // read ViewDataBinding.safeUnbox(vm.hasBuyGenuine.getValue())
                    vmHasBuyGenuineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasBuyGenuine != null ? vmHasBuyGenuine.getValue() : null);

                    if ((dirtyFlags & 0x300004L) != 0) {
                        if (vmHasBuyGenuineGetValue) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                    }
                    // read vm.hasBuyGenuine.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                    buyVisibility = ((vmHasBuyGenuineGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x300008L) != 0) {
                    // read vm.p2pDevice
                    androidx.lifecycle.MediatorLiveData<Boolean> vmP2pDevice = mVm != null ? mVm.getP2pDevice() : null;
                    updateLiveDataRegistration(3, vmP2pDevice);

                    // read ViewDataBinding.safeUnbox(vm.p2pDevice.getValue())
                    vmP2pDeviceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmP2pDevice != null ? vmP2pDevice.getValue() : null);

                    if ((dirtyFlags & 0x300008L) != 0) {
                        if (vmP2pDeviceGetValue) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    // read vm.p2pDevice.getValue() ? android.view.View.GONE : android.view.View.VISIBLE
                    p2pVisibility = ((vmP2pDeviceGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x300010L) != 0) {
                    // read vm.hasOfpReady
                    androidx.lifecycle.MediatorLiveData<Boolean> vmHasOfpReady = mVm != null ? mVm.getHasOfpReady() : null;
                    updateLiveDataRegistration(4, vmHasOfpReady);

                    // read ViewDataBinding.safeUnbox(vm.hasOfpReady.getValue())
                    vmHasOfpReadyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasOfpReady != null ? vmHasOfpReady.getValue() : null);

                    if ((dirtyFlags & 0x300010L) != 0) {
                        if (vmHasOfpReadyGetValue) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    // read vm.hasOfpReady.getValue() ? @string/device_setting_online_functions_valid : @string/device_setting_online_functions_invalid
                    vmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsValidVmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsInvalid = ((vmHasOfpReadyGetValue) ? (mboundView4.getResources().getString(R.string.device_setting_online_functions_valid)) : (mboundView4.getResources().getString(R.string.device_setting_online_functions_invalid)));
                }
                if ((dirtyFlags & 0x300020L) != 0) {
                    // read vm.suppliesInfo
                    androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.SuppliesInfo> vmSuppliesInfo = mVm != null ? mVm.getDeviceInfo() : null;
                    updateLiveDataRegistration(5, vmSuppliesInfo);

                    // read vm.suppliesInfo.getValue()
                    vmSuppliesInfoGetValue = (vmSuppliesInfo != null) ? vmSuppliesInfo.getValue() : null;
                }
                if ((dirtyFlags & 0x300040L) != 0) {
                    // read vm.canDisplayMessage
                    androidx.lifecycle.MediatorLiveData<Boolean> vmCanDisplayMessage = mVm != null ? mVm.getCanDisplayMessage() : null;
                    updateLiveDataRegistration(6, vmCanDisplayMessage);

                    // read ViewDataBinding.safeUnbox(vm.canDisplayMessage.getValue())
                    vmCanDisplayMessageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanDisplayMessage != null ? vmCanDisplayMessage.getValue() : null);
                }
                if ((dirtyFlags & 0x300080L) != 0) {
                    // read vm.firmwareUpdateStatus
                    androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateStatus> vmFirmwareUpdateStatus = mVm != null ? mVm.getFirmwareUpdateStatus() : null;
                    updateLiveDataRegistration(7, vmFirmwareUpdateStatus);

                    // read vm.firmwareUpdateStatus.getValue()
                    vmFirmwareUpdateStatusGetValue = (vmFirmwareUpdateStatus != null) ? vmFirmwareUpdateStatus.getValue() : null;
                }

                // isBocSupported() and getCanModify() are plain method results, not observed
                // LiveData. They are refreshed only when setVm or invalidateAll sets one of the
                // 0x300000 bits.
                if ((dirtyFlags & 0x300000L) != 0) {

                        // read vm.isBocSupported()
                        boolean vmIsBocSupported = false;
                        // With no view model, both stay false, so deviceUsage becomes GONE and
                        // buttonRemoteSetting, mboundView3 and mboundView4 are disabled.
                        if (mVm != null) {
                            // read vm.isBocSupported()
                            vmIsBocSupported = mVm.isBocSupported();
                            // read vm.canModify
                            vmCanModify = mVm.getCanModify();
                        }
                    if((dirtyFlags & 0x300000L) != 0) {
                        if(vmIsBocSupported) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read vm.isBocSupported() ? android.view.View.VISIBLE : android.view.View.GONE
                        bocVisibility = ((vmIsBocSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x300100L) != 0) {
                        // read vm.device
                        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = mVm != null ? mVm.getDevice() : null;
                        // Slot 8 observes the Device, so replacing the Device value refreshes the
                        // name, address, serial and version views together.
                        updateLiveDataRegistration(8, vmDevice);


                        // read vm.device.getValue()
                        vmDeviceGetValue = (vmDevice != null) ? vmDevice.getValue() : null;

                        // Without a Device, the address, serial number and firmware version stay
                        // null, and the text views receive null.
                        if (vmDeviceGetValue != null) {
                            // read vm.device.getValue().address, serialNumber and romVersion
                            vmDeviceGetValueAddress = vmDeviceGetValue.getIpAddress();
                            vmDeviceGetValueSerialNumber = vmDeviceGetValue.getSerialNumber();
                            // The firmware version feeds setVersionTitle on mboundView43. The
                            // address and serial go directly to plain setText calls.
                            vmDeviceGetValueRomVersion = vmDeviceGetValue.getFirmwareVersion();
                        }
                }
                if ((dirtyFlags & 0x300200L) != 0) {
                    // read vm.isTankModel
                    androidx.lifecycle.MediatorLiveData<Boolean> vmIsTankModel = mVm != null ? mVm.isTankModel() : null;
                    updateLiveDataRegistration(9, vmIsTankModel);

                    // read ViewDataBinding.safeUnbox(vm.isTankModel.getValue())
                    vmIsTankModelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTankModel != null ? vmIsTankModel.getValue() : null);

                    if ((dirtyFlags & 0x300200L) != 0) {
                        if (vmIsTankModelGetValue) {
                                dirtyFlags |= 0x80000000000L;
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // read vm.isTankModel.getValue() ? android.view.View.GONE : android.view.View.VISIBLE
                    cartridgeVisibility = ((vmIsTankModelGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.isTankModel.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                    tankVisibility = ((vmIsTankModelGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x300400L) != 0) {
                        // read vm.hasBasketInWW
                        androidx.lifecycle.MutableLiveData<Boolean> vmHasBasketInWW = mVm != null ? mVm.getHasBasketInWW() : null;
                        updateLiveDataRegistration(10, vmHasBasketInWW);


                        // read ViewDataBinding.safeUnbox(vm.hasBasketInWW.getValue())
                        vmHasBasketInWWGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasBasketInWW != null ? vmHasBasketInWW.getValue() : null);

                        if ((dirtyFlags & 0x300400L) != 0) {
                            if (vmHasBasketInWWGetValue) {
                                    dirtyFlags |= 0x800000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000000L;
                            }
                        }
                        // read vm.hasBasketInWW.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                        basketInWWVisibility = ((vmHasBasketInWWGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Mask 0x308800 includes both the machineStatus bit 0x800 and the
                // communicationStatus bit 0x8000. If either changes, both current values are read,
                // so the two-argument status adapters never get a stale partner value.
                if ((dirtyFlags & 0x308800L) != 0) {
                        // read vm.machineStatus
                        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.MachineStatus> vmMachineStatus = mVm != null ? mVm.getMachineStatus() : null;
                        updateLiveDataRegistration(11, vmMachineStatus);


                        // read vm.machineStatus.getValue()
                        vmMachineStatusGetValue = (vmMachineStatus != null) ? vmMachineStatus.getValue() : null;
                }
                if ((dirtyFlags & 0x301000L) != 0) {
                    // read vm.isBHM19HTSLInkLow
                    androidx.lifecycle.MediatorLiveData<Boolean> vmIsBHM19HTSLInkLow = mVm != null ? mVm.isBHM19HTSLInkLow() : null;
                    // Slot 12 observes isBHM19HTSLInkLow. Its value chooses between two mutually
                    // exclusive visibilities below.
                    updateLiveDataRegistration(12, vmIsBHM19HTSLInkLow);

                    // read ViewDataBinding.safeUnbox(vm.isBHM19HTSLInkLow.getValue())
                    vmIsBHM19HTSLInkLowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsBHM19HTSLInkLow != null ? vmIsBHM19HTSLInkLow.getValue() : null);

                    if ((dirtyFlags & 0x301000L) != 0) {
                        if (vmIsBHM19HTSLInkLowGetValue) {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    // read vm.isBHM19HTSLInkLow.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                    deviceStatusBuyMini19HTVisibility = ((vmIsBHM19HTSLInkLowGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.isBHM19HTSLInkLow.getValue() ? android.view.View.GONE : android.view.View.VISIBLE
                    deviceMaintenanceMini19HTVisibility = ((vmIsBHM19HTSLInkLowGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                if ((dirtyFlags & 0x302000L) != 0) {
                        // read vm.isDeviceLogActive
                        androidx.lifecycle.MutableLiveData<Boolean> vmIsDeviceLogActive = mVm != null ? mVm.isDeviceLogActive() : null;
                        updateLiveDataRegistration(13, vmIsDeviceLogActive);


                        // read ViewDataBinding.safeUnbox(vm.isDeviceLogActive.getValue())
                        vmIsDeviceLogActiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDeviceLogActive != null ? vmIsDeviceLogActive.getValue() : null);
                    if((dirtyFlags & 0x302000L) != 0) {
                        if(vmIsDeviceLogActiveGetValue) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }


                        // read vm.isDeviceLogActive.getValue() ? @string/general_label_on : @string/general_label_off
                        vmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOnVmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOff = ((vmIsDeviceLogActiveGetValue) ? (mboundView46.getResources().getString(R.string.general_label_on)) : (mboundView46.getResources().getString(R.string.general_label_off)));
                }

                if ((dirtyFlags & 0x304000L) != 0) {
                        // read vm.canAccessLocal
                        androidx.lifecycle.MutableLiveData<Boolean> vmCanAccessLocal = mVm != null ? mVm.getCanAccessLocal() : null;
                        updateLiveDataRegistration(14, vmCanAccessLocal);


                        // read ViewDataBinding.safeUnbox(vm.canAccessLocal.getValue())
                        mediatorLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanAccessLocal != null ? vmCanAccessLocal.getValue() : null);
                }

                if ((dirtyFlags & 0x310000L) != 0) {
                        // read vm.hasBasketIn
                        androidx.lifecycle.MutableLiveData<Boolean> vmHasBasketIn = mVm != null ? mVm.getHasBasketIn() : null;
                        updateLiveDataRegistration(16, vmHasBasketIn);


                        // read ViewDataBinding.safeUnbox(vm.hasBasketIn.getValue())
                        vmHasBasketInGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasBasketIn != null ? vmHasBasketIn.getValue() : null);

                        if ((dirtyFlags & 0x310000L) != 0) {
                            if (vmHasBasketInGetValue) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        // read vm.hasBasketIn.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                        basketInVisibility = ((vmHasBasketInGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x308800L) != 0) {
                        // read vm.communicationStatus
                        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.status.CommunicationStatus> vmCommunicationStatus = mVm != null ? mVm.getCommunicationStatus() : null;
                        // Slot 15 is registered here, in a block guarded by the same 0x308800 mask
                        // as machineStatus, so both slots are re-pointed together on a view-model
                        // change.
                        updateLiveDataRegistration(15, vmCommunicationStatus);


                        // read vm.communicationStatus.getValue()
                        vmCommunicationStatusGetValue = (vmCommunicationStatus != null) ? vmCommunicationStatus.getValue() : null;
                }

                if ((dirtyFlags & 0x320000L) != 0) {
                        // read vm.isCommunicationStatusDisplayed
                        androidx.lifecycle.MediatorLiveData<Boolean> vmIsCommunicationStatusDisplayed = mVm != null ? mVm.isCommunicationStatusDisplayed() : null;
                        updateLiveDataRegistration(17, vmIsCommunicationStatusDisplayed);


                        // read ViewDataBinding.safeUnbox(vm.isCommunicationStatusDisplayed.getValue())
                        vmIsCommunicationStatusDisplayedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCommunicationStatusDisplayed != null ? vmIsCommunicationStatusDisplayed.getValue() : null);

                        if ((dirtyFlags & 0x320000L) != 0) {
                            if (vmIsCommunicationStatusDisplayedGetValue) {
                                    dirtyFlags |= 0x2000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000000L;
                            }
                        }
                        // read vm.isCommunicationStatusDisplayed.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                        communicationMessageOtherVisibility = ((vmIsCommunicationStatusDisplayedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x340000L) != 0) {
                        // read vm.canAccessFWUpdate
                        androidx.lifecycle.MediatorLiveData<Boolean> vmCanAccessFWUpdate = mVm != null ? mVm.getCanAccessFWUpdate() : null;
                        updateLiveDataRegistration(18, vmCanAccessFWUpdate);


                        // read ViewDataBinding.safeUnbox(vm.canAccessFWUpdate.getValue())
                        vmCanAccessFWUpdateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanAccessFWUpdate != null ? vmCanAccessFWUpdate.getValue() : null);
                }

                if ((dirtyFlags & 0x380000L) != 0) {
                        // read vm.connecting
                        androidx.lifecycle.MutableLiveData<Boolean> vmConnecting = mVm != null ? mVm.getConnecting() : null;
                        // Slot 19 observes the connecting flag, which drives the progress bar.
                        updateLiveDataRegistration(19, vmConnecting);


                        // read ViewDataBinding.safeUnbox(vm.connecting.getValue())
                        vmConnectingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmConnecting != null ? vmConnecting.getValue() : null);
                    if((dirtyFlags & 0x380000L) != 0) {
                        if(vmConnectingGetValue) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                        // read vm.connecting.getValue() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                        connectingVisibility = ((vmConnectingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }

        // The apply phase starts here. Each block writes only the locals computed under the
        // identical mask above.
        if ((dirtyFlags & 0x304000L) != 0) {

            // A false or null canAccessLocal disables all four views together.
            this.allSetting.setEnabled(mediatorLiveDataGetValue);
            this.deviceMaintenance.setEnabled(mediatorLiveDataGetValue);
            this.deviceUsage.setEnabled(mediatorLiveDataGetValue);
            this.mboundView45.setEnabled(mediatorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {

            // Both basket entries get the same visibility value.
            this.basketIn.setVisibility(basketInVisibility);
            this.basketInMini19HT.setVisibility(basketInVisibility);
        }
        if ((dirtyFlags & 0x300400L) != 0) {

            this.basketInWw.setVisibility(basketInWWVisibility);
            this.basketInWwMini19HT.setVisibility(basketInWWVisibility);
        }
        // These four writes use the non-observed values. After the first bind they change only on
        // setVm or invalidateAll.
        if ((dirtyFlags & 0x300000L) != 0) {

            this.buttonRemoteSetting.setEnabled(vmCanModify);
            // deviceUsage is touched by two blocks: its enabled state follows canAccessLocal
            // (0x4000) and its visibility follows isBocSupported (this block).
            this.deviceUsage.setVisibility(bocVisibility);
            this.mboundView3.setEnabled(vmCanModify);
            this.mboundView4.setEnabled(vmCanModify);
        }
        if ((dirtyFlags & 0x300020L) != 0) {

            // All eleven supply-related adapter calls receive the same SuppliesInfo snapshot,
            // which may be null.
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.cartridgeCountSetting, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyVisibility(this.mboundView11, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.mboundView12, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.mboundView13, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.mboundView14, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.mboundView15, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.SingleSupplyLevelViewBindingAdapter.setSupply(this.mboundView16, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyType(this.mboundView17, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setCartridgeCountModeText(this.mboundView25, vmSuppliesInfoGetValue);
            // supplyPageMessage receives two adapters in a row: setLifePageDescription first, then
            // setSupplyLifePage.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setLifePageDescription(this.supplyPageMessage, vmSuppliesInfoGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setSupplyLifePage(this.supplyPageMessage, vmSuppliesInfoGetValue);
        }
        if ((dirtyFlags & 0x300200L) != 0) {

            // cartridgeModel and mboundView30 get opposite values computed from the same
            // isTankModel read.
            this.cartridgeModel.setVisibility(cartridgeVisibility);
            this.mboundView30.setVisibility(tankVisibility);
        }
        if ((dirtyFlags & 0x300040L) != 0) {

            // Enabled state comes from canDisplayMessage, independent of the visibility set by
            // isCommunicationStatusDisplayed below.
            this.communicationClick.setEnabled(vmCanDisplayMessageGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {

            this.communicationClick.setVisibility(communicationMessageOtherVisibility);
        }
        if ((dirtyFlags & 0x308800L) != 0) {

            // Each of the five status views gets both communicationStatus and machineStatus, in
            // that argument order, and either may be null.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setStatusIcon(this.communicationIcon, vmCommunicationStatusGetValue, vmMachineStatusGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setCommunicationStatusText(this.communicationMessage, vmCommunicationStatusGetValue, vmMachineStatusGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMachineStatusVisibility(this.deviceStatusSupport, vmCommunicationStatusGetValue, vmMachineStatusGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setMachineStatusIcon(this.statusIcon, vmCommunicationStatusGetValue, vmMachineStatusGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMachineStatusText(this.statusMessage, vmCommunicationStatusGetValue, vmMachineStatusGetValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {

            // Maintenance capability is decided from the Device object itself, not from
            // canAccessLocal, which only sets the enabled state.
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setMaintenanceCapability(this.deviceMaintenance, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.mboundView37, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.mboundView38, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setVersionTitle(this.mboundView43, vmDeviceGetValueRomVersion);
            // The framework setText adapter receives the address string, which is null when
            // vm.device has no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView47, vmDeviceGetValueAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView48, vmDeviceGetValueSerialNumber);
        }
        if ((dirtyFlags & 0x300004L) != 0) {

            // Both buy entries use the same hasBuyGenuine-based visibility.
            this.deviceStatusBuy.setVisibility(buyVisibility);
            this.deviceStatusBuyMini19HT.setVisibility(buyVisibility);
        }
        if ((dirtyFlags & 0x340000L) != 0) {

            // firmUpdate is enabled only when canAccessFWUpdate is true. Null counts as false.
            this.firmUpdate.setEnabled(vmCanAccessFWUpdateGetValue);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            // Hides or shows the whole mboundView1 block from hasOfp.
            this.mboundView1.setVisibility(ofpVisibility);
        }
        if ((dirtyFlags & 0x300002L) != 0) {

            // The group's visibility and the four color icons all come from one read of the list.
            // Indexes 0 to 3 select the entry shown by each icon.
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setGenuineStatusToVisibility(this.mboundView19, vmNonGenuineSuppliesGetValue);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setSuppliesColorIcon(this.mboundView20, vmNonGenuineSuppliesGetValue, 0);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setSuppliesColorIcon(this.mboundView21, vmNonGenuineSuppliesGetValue, 1);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setSuppliesColorIcon(this.mboundView22, vmNonGenuineSuppliesGetValue, 2);
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setSuppliesColorIcon(this.mboundView23, vmNonGenuineSuppliesGetValue, 3);
        }
        if ((dirtyFlags & 0x301000L) != 0) {

            // mboundView31 shows when ink is low, while mboundView32 and mboundView33 take the
            // opposite visibility.
            this.mboundView31.setVisibility(deviceStatusBuyMini19HTVisibility);
            this.mboundView32.setVisibility(deviceMaintenanceMini19HTVisibility);
            this.mboundView33.setVisibility(deviceMaintenanceMini19HTVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0) {

            // Writes the valid or invalid online-functions string chosen from hasOfpReady.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsValidVmHasOfpReadyMboundView4AndroidStringDeviceSettingOnlineFunctionsInvalid);
        }
        if ((dirtyFlags & 0x300008L) != 0) {

            // GONE for a p2p device, VISIBLE otherwise.
            this.mboundView41.setVisibility(p2pVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0) {

            // The firmware-update view is driven only by FirmwareUpdateStatus, bit 0x80.
            com.obvovan.mfc.ralvirex.view.binding.ViewBindingAdapter.setFirmUpdate(this.mboundView42, vmFirmwareUpdateStatusGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {

            // Writes the on or off label computed from isDeviceLogActive.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView46, vmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOnVmIsDeviceLogActiveMboundView46AndroidStringGeneralLabelOff);
        }
        if ((dirtyFlags & 0x380000L) != 0) {

            // VISIBLE while connecting is true, INVISIBLE when it is false or null.
            this.progressBar.setVisibility(connectingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
