/*
 * Keeps the default activity_setup_help views in step with a SetupHelpViewModel by observing three
 * LiveData values on it: the device, the internet-check flag and the connecting flag. setVm,
 * invalidateAll and the LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * Later, executeBindings takes and clears those bits under the object lock, recomputes just the
 * groups whose bits are set, and writes texts, enabled states and visibilities. Bit 0x1 marks the
 * device, 0x2 the internet check, 0x4 connecting, 0x8 a new view model and 0x10 a full
 * invalidation.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySetupHelpBindingImpl extends ActivitySetupHelpBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are
     * located by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 1, 3, 5 and 6 of the bindings array are the text views filled from the device. Slot 9
     * is the row shown while connecting, and slot 0 is the root frame.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 10 is the number of bound views that mapBindings collects into the array unpacked by the
     * private constructor.
     */
    public ActivitySetupHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetupHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observation slots used as registration ids 0, 1 and 2. The buttons come
        // from slots 7, 4, 2 and 8, an order the sw600dp class does not share.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            );
        // Clearing the tag removes the binding marker by which mapBindings found each view.
        this.buttonConnected.setTag(null);
        this.buttonNoFlash.setTag(null);
        this.buttonNotCorrect.setTag(null);
        this.buttonSupportFAQ.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        // Storing this binding on the root lets bind and getBinding find it again from that view.
        setRootTag(root);
        // The field starts with every bit set; invalidateAll then replaces that with 0x10, which
        // lies in all three group masks, 0x19, 0x1a and 0x1c.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, which loses nothing because 0x10
                // already selects every group.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, including the initial
            // all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the same id passed to notifyPropertyChanged for vm. Any other id returns false and
        // leaves the binding unchanged.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel Vm) {
        // The field is stored before the bit is set, so the pending pass reads the new view model.
        // Bit 0x8 lies in every mask, which moves all three LiveData registrations to the new
        // object.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells callbacks registered on this binding that its vm property changed.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device>) object, fieldId);
            case 1 :
                return onChangeVmCheckInternet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> VmModel, int fieldId) {
        // A LiveData change arrives with BR._all, and a true result makes the base class request a
        // rebind. Bit 0x1 confines that pass to the device-derived texts.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckInternet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCheckInternet, int fieldId) {
        // Bit 0x2 selects only the FAQ button's visibility, through mask 0x1a.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        // Bit 0x4 selects the buttons' enabled state and mboundView9's visibility, through mask
        // 0x1c.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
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
        // The flags are snapshotted and cleared under the same lock the setters use. A change that
        // arrives while views are being written therefore sets a fresh bit and triggers another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmCheckInternetViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCheckInternet = null;
        com.galbeza.bloomsdk.wlansetup.Model vmModelRawModel = null;
        com.galbeza.bloomsdk.wlansetup.SetupModeTrigger vmModelRawModelTrigger = null;
        java.lang.String vmModelRawModelName = null;
        com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device vmModelRaw = null;
        java.lang.String vmModelDesc2Title = null;
        int vmConnectingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue = false;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel vm = mVm;
        java.lang.String vmModelDesc3Title = null;
        java.lang.String vmModelDesc3Message = null;
        java.lang.String vmModelDesc2Button = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> vmModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmConnecting = null;

        // 0x1f is the union of the five input bits. With none set, every local keeps its default
        // and no view is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a new device value sets only 0x1. 0x1 & 0x19 is nonzero while 0x1 & 0x1a
            // and 0x1 & 0x1c are zero, so only this block and the text writes run, and enabled
            // states stay as they were.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.getModel();
                    }
                    // Registration runs even when vmModel is null, so a LiveData belonging to an
                    // earlier view model stops being observed. Slot 0 matches case 0 in
                    // onFieldChange.
                    updateLiveDataRegistration(0, vmModel);


                    if (vmModel != null) {
                        // read vm.model.value
                        vmModelRaw = vmModel.getValue();
                    }


                    // Both helpers receive the context and the device, and that device is null
                    // whenever the vm, its model LiveData or its value is missing.
                    vmModelDesc3Message = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc3Message(getRoot().getContext(), vmModelRaw);
                    // replaceAP is given the resource id of the description-three title together
                    // with the same possibly null device.
                    vmModelDesc3Title = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.replaceAP(getRoot().getContext(), R.string.wifi_setup_help_description3_title, vmModelRaw);


                    if (vmModelRaw != null) {
                        // read vm.model.value.model
                        vmModelRawModel = vmModelRaw.getModel();
                    }


                    if (vmModelRawModel != null) {
                        // read vm.model.value.model.name and trigger
                        vmModelRawModelName = vmModelRawModel.getName();
                        vmModelRawModelTrigger = vmModelRawModel.getTrigger();
                    }


                    // Title and button text both derive from the model's trigger, which stays null
                    // when the device or its model is missing.
                    vmModelDesc2Title = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc2Title(getRoot().getContext(), vmModelRawModelTrigger);
                    vmModelDesc2Button = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc2Button(getRoot().getContext(), vmModelRawModelTrigger);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.checkInternet
                        vmCheckInternet = vm.getCheckInternet();
                    }
                    // Slot 1 matches case 1 in onFieldChange, and a null vmCheckInternet drops any
                    // earlier observation.
                    updateLiveDataRegistration(1, vmCheckInternet);


                    java.lang.Boolean vmCheckInternetGetValue = null;


                    if (vmCheckInternet != null) {
                        // read vm.checkInternet.value
                        vmCheckInternetGetValue = vmCheckInternet.getValue();
                    }
                    // safeUnbox turns a null or unset value into false, so the FAQ button becomes
                    // INVISIBLE and keeps its space in the layout.
                    boolean vmCheckInternetValue = ViewDataBinding.safeUnbox(vmCheckInternetGetValue);
                    if ((dirtyFlags & 0x1aL) != 0) {
                        dirtyFlags |= vmCheckInternetValue ? 0x100L : 0x80L;
                    }


                    // read vm.checkInternet.value ? View.VISIBLE : View.INVISIBLE
                    vmCheckInternetViewVISIBLEViewINVISIBLE = ((vmCheckInternetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.connecting
                        vmConnecting = vm.getConnecting();
                    }
                    // Slot 2 matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, vmConnecting);


                    java.lang.Boolean vmConnectingGetValue = null;


                    if (vmConnecting != null) {
                        // read vm.connecting.value
                        vmConnectingGetValue = vmConnecting.getValue();
                    }
                    // A null or unset connecting value counts as false: mboundView9 stays
                    // INVISIBLE and the buttons end up enabled.
                    boolean vmConnectingValue = ViewDataBinding.safeUnbox(vmConnectingGetValue);
                    if ((dirtyFlags & 0x1cL) != 0) {
                        dirtyFlags |= vmConnectingValue ? 0x40L : 0x20L;
                    }


                    // read vm.connecting.value ? View.VISIBLE : View.INVISIBLE
                    vmConnectingViewVISIBLEViewINVISIBLE = ((vmConnectingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // buttons are enabled only while not connecting
                    androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!vmConnectingValue));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // All four buttons take the negation of connecting. For example, connecting true
            // disables all four and makes mboundView9 VISIBLE.
            this.buttonConnected.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue);
            this.buttonNoFlash.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue);
            this.buttonNotCorrect.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue);
            this.buttonSupportFAQ.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue);
            this.mboundView9.setVisibility(vmConnectingViewVISIBLEViewINVISIBLE);
        }
        // Labels change only for device, view-model or full invalidation bits, so a connecting
        // change leaves texts alone.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonNoFlash, vmModelDesc2Button);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmModelRawModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmModelDesc2Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmModelDesc3Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmModelDesc3Message);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This visibility is separate from the enabled state set above, so the FAQ button can
            // be visible but disabled while connecting.
            this.buttonSupportFAQ.setVisibility(vmCheckInternetViewVISIBLEViewINVISIBLE);
        }
    }
}
