/*
 * Binds a ConnectSetupApViewModel to the wide-screen manual access-point setup layout. The target
 * device LiveData fills two text views, checkInternet shows or hides the FAQ button, and
 * connecting disables the three buttons while it is TRUE. The three LiveData are observed in slots
 * 0–2, and a change arrives at onFieldChange, which sets that slot's dirty bit. setVm sets 0x8 and
 * invalidateAll sets 0x10. executeBindings reads and clears the bits, re-reads and re-registers
 * only the groups whose mask matches, and updates only the views of those groups.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LayoutConnectSetupApManualBindingSw600dpImpl extends LayoutConnectSetupApManualBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids but no expressions: the image goes in slot 6 and the linear
        // layout in slot 7. They are passed to the parent constructor but are never tagged or
        // updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView5, 6);
        sViewsWithIds.put(R.id.linearLayoutCompat6, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public LayoutConnectSetupApManualBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 and 2 the text views, 3 to 5 the three buttons, and 6 and
        // 7 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutConnectSetupApManualBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which matches the three registration
        // indices (0, 1, 2) used in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            );
        this.buttonConnected.setTag(null);
        this.buttonHelp.setTag(null);
        this.buttonSupportFAQ.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every group mask (0x19, 0x1a, 0x1c), so the next pass re-reads
                // all three LiveData and updates every bound view.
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
        // 45 is the only accepted id. Any other id returns false without touching mVm.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 falls inside all three group masks, so a new view model causes every LiveData to
            // be read from it and re-registered, replacing the observers on the old one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is target, 1 is checkInternet and 2 is connecting, matching the
                // updateLiveDataRegistration indices. An unknown slot returns false.
                return onChangeVmTarget((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device>) object, fieldId);
            case 1 :
                return onChangeVmCheckInternet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTarget(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> VmTarget, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true, and true makes the base class
        // schedule a rebind. Any other id returns false and causes no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckInternet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCheckInternet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // Copying and clearing in one locked step means a LiveData change that arrives during
            // this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmSetupConnectSetupApDescription1Title = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> VmTarget = null;
        com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device VmTargetGetValue = null;
        java.lang.String VmToDescription = null;
        java.lang.Boolean VmConnectingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConnecting = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConnectingInv = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCheckInternet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel Vm = mVm;
        int VmCheckInternetGetValueViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean VmCheckInternetGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCheckInternet = null;

        // 0x1f covers all five change bits, and each inner mask selects one group. Example:
        // connecting changes, so bit 0x4 is set. 0x4 & 0x1c is nonzero, so the enabled states are
        // recomputed. 0x4 & 0x1a and 0x4 & 0x19 are 0, so visibility and texts stay as they are.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (Vm != null) {
                        // read Vm.target
                        VmTarget = Vm.getTarget();
                    }
                    // Runs even when VmTarget is null. A null registration releases the previous
                    // observer in slot 0, so the old LiveData stops triggering updates.
                    updateLiveDataRegistration(0, VmTarget);


                    if (VmTarget != null) {
                        // read Vm.target.getValue()
                        VmTargetGetValue = VmTarget.getValue();
                    }


                        // read ConnectSetupApActivity.replaceAP(getRoot().getContext(),R.string.wifi_setup_connect_device_description1_title,Vm.target.getValue())
                        VmSetupConnectSetupApDescription1Title = com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity.replaceAP(getRoot().getContext(), R.string.wifi_setup_connect_device_description1_title, VmTargetGetValue);
                        // read com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity.toDescription(getRoot().getContext(),Vm.target.getValue())
                        VmToDescription = com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity.toDescription(getRoot().getContext(), VmTargetGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (Vm != null) {
                        // read Vm.checkInternet
                        VmCheckInternet = Vm.getCheckInternet();
                    }
                    updateLiveDataRegistration(1, VmCheckInternet);


                    if (VmCheckInternet != null) {
                        // read Vm.checkInternet.getValue()
                        VmCheckInternetGetValue = VmCheckInternet.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.checkInternet.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmCheckInternet = androidx.databinding.ViewDataBinding.safeUnbox(VmCheckInternetGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmCheckInternet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.checkInternet.getValue()) ? View.VISIBLE : View.INVISIBLE
                    VmCheckInternetGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmCheckInternet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (Vm != null) {
                        // read Vm.connecting
                        VmConnecting = Vm.getConnecting();
                    }
                    updateLiveDataRegistration(2, VmConnecting);


                    if (VmConnecting != null) {
                        // read Vm.connecting.getValue()
                        VmConnectingGetValue = VmConnecting.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.connecting.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmConnecting = androidx.databinding.ViewDataBinding.safeUnbox(VmConnectingGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(Vm.connecting.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmConnectingInv = !androidxDatabindingViewDataBindingSafeUnboxVmConnecting;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // All three buttons share one enabled flag, so none of them can be pressed while a
            // connection attempt is in progress.
            this.buttonConnected.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingInv);
            this.buttonHelp.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingInv);
            this.buttonSupportFAQ.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmConnectingInv);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The FAQ button's visibility comes from the checkInternet group, independently of its
            // enabled state, which comes from the connecting group.
            this.buttonSupportFAQ.setVisibility(VmCheckInternetGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title and description are written together because both derive from the same
            // target value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, VmSetupConnectSetupApDescription1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, VmToDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
