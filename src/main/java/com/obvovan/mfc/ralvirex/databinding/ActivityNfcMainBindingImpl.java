/*
 * Keeps the NFC main screen's views in step with an NfcMainViewModel by turning six Boolean
 * LiveData values into view visibilities. setVm, invalidateAll or a LiveData change sets bits in
 * the shared mDirtyFlags field under synchronized(this) and asks for a rebind. executeBindings
 * later takes and clears those bits, re-reads only the LiveData whose bits are set, re-registers
 * their observers and applies the matching visibilities. The two location rows also depend on
 * whether the device runs below Android 8.0 (API 26): there they are forced to a fixed state
 * without reading their LiveData.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.BR;
import com.obvovan.mfc.ralvirex.R;

/**
 * Binds the views of the layout to one NfcMainViewModel held in mVm, which the parent class
 * declares.
 */
public class ActivityNfcMainBindingImpl extends ActivityNfcMainBinding {

    /**
     * No included layouts are bound, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 14 to 24 hold views the binding only exposes. Slots 0 to 13 hold the views that
        // carry binding expressions, and mapBindings finds those by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.mark, 15);
        sViewsWithIds.put(R.id.detail, 16);
        sViewsWithIds.put(R.id.ngDetail, 17);
        sViewsWithIds.put(R.id.caption, 18);
        sViewsWithIds.put(R.id.wifiGroup, 19);
        sViewsWithIds.put(R.id.wifiTitle, 20);
        sViewsWithIds.put(R.id.nfcGroup, 21);
        sViewsWithIds.put(R.id.nfcTitle, 22);
        sViewsWithIds.put(R.id.locSevTitle, 23);
        sViewsWithIds.put(R.id.locPerTitle, 24);
    }
    /**
     * The layout's root ConstraintLayout, kept at slot 0 so its tag can be cleared; it is not
     * handed to the parent constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNfcMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 25 slots, one per indexed
        // view, before the private constructor picks the views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityNfcMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields. It matches localFieldId 0 to 5 in onFieldChange
        // and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // The tags on bound views only serve mapBindings to locate them, so each is cleared once
        // the view has been found.
        this.locGroup.setTag(null);
        this.locPerSettings.setTag(null);
        this.locPerStatus.setTag(null);
        this.locSevSettings.setTag(null);
        this.locSevStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nfcSettings.setTag(null);
        this.nfcStatus.setTag(null);
        this.ngRoot.setTag(null);
        this.progressRoot.setTag(null);
        this.root.setTag(null);
        this.title.setTag(null);
        this.wifiSettings.setTag(null);
        this.wifiStatus.setTag(null);
        // setRootTag links the root view back to this binding.
        setRootTag(root);
        // Runs last so that every view field is assigned before the first full rebind is queued.
        invalidateAll();
    }

    /**
     * Marks everything for a full rebind. This replaces the all-ones start value of mDirtyFlags
     * with the single bit 0x80, and every block in executeBindings tests that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 45 is accepted; it is the same id setVm announces through
     * notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model without comparing it to the old one, so even setting the same model
     * again forces a re-read. Bit 0x40 is part of every LiveData mask in executeBindings, so all
     * six values are read again from the new model. A null model makes each value read as false.
     */
    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData reports a change; localFieldId is the slot the LiveData was
     * registered under in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmNfcState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmLocPerStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmHandovering((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmNfcAble((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmLocSevStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmWifiState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing dirty, so no rebind follows.
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which LiveData reports) sets the dirty bit and returns
     * true. Any other field id returns false and triggers no rebind. The five methods below follow
     * the same pattern with their own bits.
     */
    private boolean onChangeVmNfcState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNfcState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLocPerStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLocPerStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHandovering(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHandovering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNfcAble(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNfcAble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLocSevStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLocSevStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWifiState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmWifiState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on a rebind and applies every pending change in one pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the bits and clears them under the lock. A change that arrives during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibilities default to VISIBLE and booleans to false. These defaults only stay in place
        // when the block that would compute them is skipped, and then the matching setVisibility
        // call is skipped as well.
        int vmNfcStateViewGONEViewVISIBLE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHandovering = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLocPerStatus = null;
        int vmNfcStateViewVISIBLEViewINVISIBLE = View.VISIBLE;
        boolean androidBuildVERSIONSDK_INTLessThan26 = false;
        int vmHandoveringViewINVISIBLEViewVISIBLE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWifiState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNfcAble = null;
        int vmWifiStateViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int vmHandoveringViewVISIBLEViewINVISIBLE = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLocSevStatus = null;
        java.lang.Boolean vmWifiStateGet = null;
        boolean vmWifiStateGet1 = false;
        int vmWifiStateViewGONEViewVISIBLE = View.VISIBLE;
        boolean androidBuildVERSIONSDK_INTLessThan261 = false;
        java.lang.Boolean vmHandoveringGet = null;
        boolean vmNfcAbleGet = false;
        int vmNfcAbleViewGONEViewVISIBLE = View.VISIBLE;
        boolean vmHandoveringGet1 = false;
        // A local copy, so a concurrent setVm cannot swap the model halfway through the pass.
        com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel vm = mVm;
        java.lang.Boolean vmLocPerStatusGet = null;
        boolean vmLocSevStatusGet = false;
        boolean vmLocPerStatusGet1 = false;
        java.lang.Boolean vmNfcStateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNfcState = null;
        java.lang.Boolean vmLocSevStatusGet1 = null;
        boolean vmNfcStateGet1 = false;
        int vmNfcAbleViewVISIBLEViewGONE = View.VISIBLE;
        java.lang.Boolean vmNfcAbleGet1 = null;
        boolean androidBuildVERSIONSDK_INTLessThan262 = false;
        boolean androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocPerStatusGet1 = false;
        boolean androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocPerStatusGet1 = false;
        boolean androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocSevStatusGet = false;
        boolean androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocSevStatusGet = false;
        int locPerStatusViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int locPerSettingsViewGONEViewVISIBLE = View.VISIBLE;
        int locSevStatusViewVISIBLEViewINVISIBLE = View.VISIBLE;
        int locSevSettingsViewINVISIBLEViewVISIBLE = View.VISIBLE;

        // 0xed covers invalidateAll (0x80), a new model (0x40) and the nfcState, handovering,
        // nfcAble and wifiState bits. locPerStatus (0x2) and locSevStatus (0x10) are handled
        // further down because reading them depends on the SDK level.
        if ((dirtyFlags & 0xedL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1. For example, a change to nfcState alone sets only 0x1, so
            // only this block and the nfcSettings/nfcStatus update run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (vm != null) {
                        // read vm.nfcState
                        vmNfcState = vm.getNfcState();
                    }
                    // Registers an observer on slot 0 and replaces any previous one. When the
                    // model is null, null is passed, which drops the observer.
                    updateLiveDataRegistration(0, vmNfcState);


                    // A null LiveData or a null value both end up false through safeUnbox.
                    if(vmNfcState != null) {
                        // read vm.nfcState.getValue()
                        vmNfcStateGet = vmNfcState.getValue();
                    }


                    // read safeUnbox(vm.nfcState.getValue())
                    vmNfcStateGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmNfcStateGet);
                // These extra bits only record which branch was taken, in the local copy of the
                // flags; mDirtyFlags is not touched.
                if((dirtyFlags & 0xc1L) != 0) {
                    // nfcState true gives nfcSettings GONE and nfcStatus VISIBLE. False gives
                    // nfcSettings VISIBLE and nfcStatus INVISIBLE.
                    if(vmNfcStateGet1) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read safeUnbox(vm.nfcState.getValue()) ? View.GONE : View.VISIBLE
                    vmNfcStateViewGONEViewVISIBLE = ((vmNfcStateGet1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(vm.nfcState.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmNfcStateViewVISIBLEViewINVISIBLE = ((vmNfcStateGet1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // handovering true shows progressRoot and makes title INVISIBLE. False does the
            // reverse.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (vm != null) {
                        // read vm.handovering
                        vmHandovering = vm.getHandovering();
                    }
                    updateLiveDataRegistration(2, vmHandovering);


                    if(vmHandovering != null) {
                        // read vm.handovering.getValue()
                        vmHandoveringGet = vmHandovering.getValue();
                    }


                    // read safeUnbox(vm.handovering.getValue())
                    vmHandoveringGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHandoveringGet);
                // Records the branch in the local flags only, as for nfcState.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(vmHandoveringGet1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read safeUnbox(vm.handovering.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmHandoveringViewVISIBLEViewINVISIBLE = ((vmHandoveringGet1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read safeUnbox(vm.handovering.getValue()) ? View.INVISIBLE : View.VISIBLE
                    vmHandoveringViewINVISIBLEViewVISIBLE = ((vmHandoveringGet1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // nfcAble chooses between two screens: true shows root and hides ngRoot (GONE); false
            // shows ngRoot and removes root.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (vm != null) {
                        // read vm.nfcAble
                        vmNfcAble = vm.getNfcAble();
                    }
                    updateLiveDataRegistration(3, vmNfcAble);


                    if(vmNfcAble != null) {
                        // read vm.nfcAble.getValue()
                        vmNfcAbleGet1 = vmNfcAble.getValue();
                    }


                    // read safeUnbox(vm.nfcAble.getValue())
                    vmNfcAbleGet = androidx.databinding.ViewDataBinding.safeUnbox(vmNfcAbleGet1);
                // Records the branch in the local flags only.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(vmNfcAbleGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read safeUnbox(vm.nfcAble.getValue()) ? View.GONE : View.VISIBLE
                    vmNfcAbleViewGONEViewVISIBLE = ((vmNfcAbleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(vm.nfcAble.getValue()) ? View.VISIBLE : View.GONE
                    vmNfcAbleViewVISIBLEViewGONE = ((vmNfcAbleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // wifiState true gives wifiSettings GONE and wifiStatus VISIBLE. False gives
            // wifiSettings VISIBLE and wifiStatus INVISIBLE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (vm != null) {
                        // read vm.wifiState
                        vmWifiState = vm.getWifiState();
                    }
                    updateLiveDataRegistration(5, vmWifiState);


                    if(vmWifiState != null) {
                        // read vm.wifiState.getValue()
                        vmWifiStateGet = vmWifiState.getValue();
                    }


                    // read safeUnbox(vm.wifiState.getValue())
                    vmWifiStateGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmWifiStateGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(vmWifiStateGet1) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read safeUnbox(vm.wifiState.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmWifiStateViewVISIBLEViewINVISIBLE = ((vmWifiStateGet1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read safeUnbox(vm.wifiState.getValue()) ? View.GONE : View.VISIBLE
                    vmWifiStateViewGONEViewVISIBLE = ((vmWifiStateGet1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // 0xd2 covers either location bit (0x2, 0x10) as well as 0x40 and 0x80. The SDK test is
        // done once here, and its outcome is stored as bits that decide below whether the location
        // LiveData are read at all.
        if ((dirtyFlags & 0xd2L) != 0) {

                    // read android.os.Build.VERSION.SDK_INT
                    androidBuildVERSIONSDK_INTLessThan26 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
            // For the locPerStatus mask 0xc2, SDK 26 or higher sets 0x40000000 and 0x800; the read
            // at 433 tests exactly those bits.
            if((dirtyFlags & 0xc2L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // For the locSevStatus mask 0xd0, SDK 26 or higher sets 0x1000000000 and 0x8000000;
            // the read at 450 tests exactly those bits.
            if((dirtyFlags & 0xd0L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0xd0L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // Runs only on a full invalidate and records the SDK branch in the local flags.
            if((dirtyFlags & 0x80L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        // True only when the earlier block found SDK 26 or higher. Below 26, neither location
        // LiveData is read or registered, and their values stay false.
        if ((dirtyFlags & 0x1048000800L) != 0) {


                // Example: on SDK 30 with a new model, 0xc2 matches, 0x40000000 is set, so this
                // block reads locPerStatus.
                if((dirtyFlags & 0x40000800L) != 0) {
                    if (vm != null) {
                        // read vm.locPerStatus
                        vmLocPerStatus = vm.getLocPerStatus();
                    }
                    // Slot 1 matches case 1 in onFieldChange, so later changes to locPerStatus
                    // land on bit 0x2.
                    updateLiveDataRegistration(1, vmLocPerStatus);


                    // A null value unboxes to false, the same as an explicit false.
                    if(vmLocPerStatus != null) {
                        // read vm.locPerStatus.getValue()
                        vmLocPerStatusGet = vmLocPerStatus.getValue();
                    }


                    // read safeUnbox(vm.locPerStatus.getValue())
                    vmLocPerStatusGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmLocPerStatusGet);
                }
                // Reads locSevStatus only on SDK 26 or higher and registers it at slot 4, which
                // matches bit 0x10 in onFieldChange.
                if((dirtyFlags & 0x1008000000L) != 0) {
                    if (vm != null) {
                        // read vm.locSevStatus
                        vmLocSevStatus = vm.getLocSevStatus();
                    }
                    updateLiveDataRegistration(4, vmLocSevStatus);


                    if(vmLocSevStatus != null) {
                        // read vm.locSevStatus.getValue()
                        vmLocSevStatusGet1 = vmLocSevStatus.getValue();
                    }


                    // read safeUnbox(vm.locSevStatus.getValue())
                    vmLocSevStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(vmLocSevStatusGet1);
                }
        }
        // Below SDK 26, the status flag is forced to false and the settings flag to true, whatever
        // the model holds. At 26 or higher, both take the LiveData value.
        if ((dirtyFlags & 0xc2L) != 0) {

                    // read android.os.Build.VERSION.SDK_INT
                    androidBuildVERSIONSDK_INTLessThan261 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
                    // read android.os.Build.VERSION.SDK_INT < 26 ? false : safeUnbox(vm.locPerStatus.getValue())
                    androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocPerStatusGet1 = ((androidBuildVERSIONSDK_INTLessThan261) ? (false) : (vmLocPerStatusGet1));
                    // read android.os.Build.VERSION.SDK_INT < 26 ? true : safeUnbox(vm.locPerStatus.getValue())
                    androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocPerStatusGet1 = ((androidBuildVERSIONSDK_INTLessThan261) ? (true) : (vmLocPerStatusGet1));
            // Records the branch in the local flags only.
            if((dirtyFlags & 0xc2L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocPerStatusGet1) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0xc2L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocPerStatusGet1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                    // Example on SDK 30 with locPerStatus false: both flags are false, so
                    // locPerStatus becomes INVISIBLE.
                    locPerStatusViewVISIBLEViewINVISIBLE = ((androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocPerStatusGet1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // In that same case locPerSettings stays VISIBLE. Below SDK 26 the forced true
                    // makes it GONE.
                    locPerSettingsViewGONEViewVISIBLE = ((androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocPerStatusGet1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same SDK forcing for locSevStatus: false for the status flag and true for the settings
        // flag below 26.
        if ((dirtyFlags & 0xd0L) != 0) {

                    // read android.os.Build.VERSION.SDK_INT
                    androidBuildVERSIONSDK_INTLessThan262 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
                    // read android.os.Build.VERSION.SDK_INT < 26 ? false : safeUnbox(vm.locSevStatus.getValue())
                    androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocSevStatusGet = ((androidBuildVERSIONSDK_INTLessThan262) ? (false) : (vmLocSevStatusGet));
                    // read android.os.Build.VERSION.SDK_INT < 26 ? true : safeUnbox(vm.locSevStatus.getValue())
                    androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocSevStatusGet = ((androidBuildVERSIONSDK_INTLessThan262) ? (true) : (vmLocSevStatusGet));
            // Records the branch in the local flags only.
            if((dirtyFlags & 0xd0L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocSevStatusGet) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xd0L) != 0) {
                if(androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocSevStatusGet) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }


                    // locSevStatus is VISIBLE only when the SDK is 26 or higher and the value is
                    // true.
                    locSevStatusViewVISIBLEViewINVISIBLE = ((androidBuildVERSIONSDK_INTLessThan26BooleanFalseVmLocSevStatusGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // locSevSettings uses INVISIBLE rather than GONE, so it keeps its layout
                    // space. Below SDK 26 the forced true always hides it.
                    locSevSettingsViewINVISIBLEViewVISIBLE = ((androidBuildVERSIONSDK_INTLessThan26BooleanTrueVmLocSevStatusGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // The SDK level cannot change while the app runs, so locGroup is set only on a full
        // invalidate.
        if ((dirtyFlags & 0x80L) != 0) {

                // The whole location group is removed below Android 8.0 (API 26), which matches
                // the forced values of the rows inside it.
                this.locGroup.setVisibility(((android.os.Build.VERSION.SDK_INT) >= (android.os.Build.VERSION_CODES.O)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applies the locPerStatus pair only when its mask matched, so untouched views keep their
        // current visibility.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.locPerSettings.setVisibility(locPerSettingsViewGONEViewVISIBLE);
            this.locPerStatus.setVisibility(locPerStatusViewVISIBLEViewINVISIBLE);
        }
        // Applies the locSevStatus pair under its mask.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.locSevSettings.setVisibility(locSevSettingsViewINVISIBLEViewVISIBLE);
            this.locSevStatus.setVisibility(locSevStatusViewVISIBLEViewINVISIBLE);
        }
        // Applies the nfcState pair under its mask.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.nfcSettings.setVisibility(vmNfcStateViewGONEViewVISIBLE);
            this.nfcStatus.setVisibility(vmNfcStateViewVISIBLEViewINVISIBLE);
        }
        // Applies the nfcAble pair; the two views are always set to opposite states.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.ngRoot.setVisibility(vmNfcAbleViewGONEViewVISIBLE);
            this.root.setVisibility(vmNfcAbleViewVISIBLEViewGONE);
        }
        // Applies the handovering pair; progressRoot and title are always set to opposite states.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressRoot.setVisibility(vmHandoveringViewVISIBLEViewINVISIBLE);
            this.title.setVisibility(vmHandoveringViewINVISIBLEViewVISIBLE);
        }
        // Applies the wifiState pair under its mask.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.wifiSettings.setVisibility(vmWifiStateViewGONEViewVISIBLE);
            this.wifiStatus.setVisibility(vmWifiStateViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.nfcState
        flag 1 (0x2L): vm.locPerStatus
        flag 2 (0x4L): vm.handovering
        flag 3 (0x8L): vm.nfcAble
        flag 4 (0x10L): vm.locSevStatus
        flag 5 (0x20L): vm.wifiState
        flag 6 (0x40L): vm
    flag mapping end*/
}
