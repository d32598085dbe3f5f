/*
 * Binds the sw600dp variant of activity_setup_help to a SetupHelpViewModel with the same dirty-bit
 * cycle as the default implementation. setVm, invalidateAll and the three LiveData callbacks mark
 * bits, and executeBindings clears them and refreshes only the affected views. The bits mean the
 * same here: 0x1 device, 0x2 internet check, 0x4 connecting, 0x8 new view model, 0x10 full
 * invalidation. This layout differs in how two buttons are located and in what connecting
 * controls: only buttonSupportFAQ is enabled or disabled, and mboundView7 carries the connecting
 * visibility.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySetupHelpBindingSw600dpImpl extends ActivitySetupHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // buttonNotCorrect and buttonConnected are located by view id and placed in slots 8 and 9
        // of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonNotCorrect, 8);
        sViewsWithIds.put(R.id.buttonConnected, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 1, 2, 4 and 5 are the text views for the model name and the three description strings.
     * Slot 7 is the row that follows connecting, and slot 0 is the root frame.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySetupHelpBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, covering the tagged views and the two id-located buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetupHelpBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons come from slots 9, 3, 8 and 6, in the order connected, no-flash, not-correct,
        // support-FAQ. The count 3 reserves the LiveData slots 0 to 2.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        // Only these two buttons have their tags cleared here, because the other two were located
        // by id.
        this.buttonNoFlash.setTag(null);
        this.buttonSupportFAQ.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        // Storing this binding on the root lets bind and getBinding find it again from that view.
        setRootTag(root);
        // The all-ones initial flags become 0x10, which selects every group for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bits still pending are overwritten; 0x10 already covers them all.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the vm id also used with notifyPropertyChanged; other ids are refused by returning
        // false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel Vm) {
        // The view model is stored before marking 0x8, and that bit lies in 0x19, 0x1a and 0x1c,
        // so the next pass recomputes everything.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot that executeBindings registers; any other slot returns false,
        // so nothing is rebound.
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
        // BR._all is the field id LiveData changes carry. Returning true asks the base class for a
        // rebind limited to mask 0x19.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckInternet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCheckInternet, int fieldId) {
        // Bit 0x2 limits the pass to the FAQ button's visibility.
        if (fieldId == com.obvovan.mfc.ralvirex.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        // Bit 0x4 limits the pass to the FAQ button's enabled state and mboundView7.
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
        // Taking and zeroing the flags under the setters' lock means a change that arrives during
        // the writes sets a new bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmCheckInternetViewVISIBLEViewINVISIBLE = 0;
        com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device vmModelRaw = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCheckInternet = null;
        java.lang.String vmModelDesc3Title = null;
        java.lang.String vmModelDesc2Title = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel vm = mVm;
        int vmConnectingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue = false;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> vmModel = null;
        com.galbeza.bloomsdk.wlansetup.Model vmModelRawModel = null;
        com.galbeza.bloomsdk.wlansetup.SetupModeTrigger vmModelRawModelTrigger = null;
        java.lang.String vmModelRawModelName = null;
        java.lang.String vmModelDesc2Button = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmConnecting = null;
        java.lang.String vmModelDesc3Message = null;

        // When none of the five input bits is set, every local keeps its default and no view is
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: setVm sets 0x8, and 0x8 falls in 0x19, 0x1a and 0x1c, so all three blocks
            // below run and re-register slots 0 to 2 against the new view model.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.getModel();
                    }
                    // A null vmModel still goes through registration, which ends observation of a
                    // previous view model's LiveData.
                    updateLiveDataRegistration(0, vmModel);


                    if (vmModel != null) {
                        // read vm.model.value
                        vmModelRaw = vmModel.getValue();
                    }


                    // The device passed to these helpers is null whenever the vm, its LiveData or
                    // the current value is absent.
                    vmModelDesc3Message = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc3Message(getRoot().getContext(), vmModelRaw);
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


                    // A missing device or model leaves the trigger null, and that null goes to
                    // both helpers.
                    vmModelDesc2Title = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc2Title(getRoot().getContext(), vmModelRawModelTrigger);
                    vmModelDesc2Button = com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity.toDesc2Button(getRoot().getContext(), vmModelRawModelTrigger);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.checkInternet
                        vmCheckInternet = vm.getCheckInternet();
                    }
                    // Slot 1 pairs with case 1 in onFieldChange.
                    updateLiveDataRegistration(1, vmCheckInternet);


                    java.lang.Boolean vmCheckInternetGetValue = null;


                    if (vmCheckInternet != null) {
                        // read vm.checkInternet.value
                        vmCheckInternetGetValue = vmCheckInternet.getValue();
                    }
                    // A null flag unboxes to false, so the FAQ button becomes INVISIBLE.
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
                    // Slot 2 pairs with case 2 in onFieldChange.
                    updateLiveDataRegistration(2, vmConnecting);


                    java.lang.Boolean vmConnectingGetValue = null;


                    if (vmConnecting != null) {
                        // read vm.connecting.value
                        vmConnectingGetValue = vmConnecting.getValue();
                    }
                    // A null connecting value counts as false, leaving mboundView7 INVISIBLE and
                    // the FAQ button enabled.
                    boolean vmConnectingValue = ViewDataBinding.safeUnbox(vmConnectingGetValue);
                    if ((dirtyFlags & 0x1cL) != 0) {
                        dirtyFlags |= vmConnectingValue ? 0x40L : 0x20L;
                    }


                    // read vm.connecting.value ? View.VISIBLE : View.INVISIBLE
                    vmConnectingViewVISIBLEViewINVISIBLE = ((vmConnectingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // the button is enabled only while not connecting
                    androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!vmConnectingValue));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The mapping matches the default layout, but the description texts go to mboundView2,
            // 4 and 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonNoFlash, vmModelDesc2Button);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmModelRawModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmModelDesc2Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmModelDesc3Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmModelDesc3Message);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // In this layout buttonNoFlash, buttonNotCorrect and buttonConnected get no enabled
            // binding, so connecting leaves them untouched.
            this.buttonSupportFAQ.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingGetValue);
            this.mboundView7.setVisibility(vmConnectingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This visibility is independent of the enabled state above, so the button can be
            // visible yet disabled while connecting.
            this.buttonSupportFAQ.setVisibility(vmCheckInternetViewVISIBLEViewINVISIBLE);
        }
    }
}
