/*
 * Binds layout_connect_setup_ap_manual to a ConnectSetupApViewModel. setVm and the observers of
 * three LiveData values (target device, check-internet flag, connecting flag) set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and refreshes
 * only the affected views. The target feeds two description texts, check-internet feeds the FAQ
 * button's visibility, and connecting feeds the enabled state of all three buttons. Bits: 0x1
 * target, 0x2 check-internet, 0x4 connecting, 0x8 vm, 0x10 full invalidation.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;

public class LayoutConnectSetupApManualBindingImpl extends LayoutConnectSetupApManualBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two ID-only views get slots 6 and 7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.appCompatImageView5, 6);
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.linearLayoutCompat6, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public LayoutConnectSetupApManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root, 1 and 2 are the description texts, 3 to 5 are the buttons, and 6
        // and 7 are the ID-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutConnectSetupApManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, matching registration indexes 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            );
        // mapBindings has already located these views, so their tags are cleared once each view is
        // held in a field.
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
                // 0x10 is part of every mask tested in executeBindings, so a full invalidation
                // refreshes all the views.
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
        // Id 45 goes to setVm. Any other id is rejected with false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Every sub-mask includes 0x8, so a new view model recomputes all three groups and
            // re-registers every observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes match updateLiveDataRegistration: 0 is the target, 1 check-internet and 2
        // connecting.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTarget((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device>) object, fieldId);
            case 1 :
                return onChangeVmCheckInternet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTarget(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.waw3.WAW3Device> VmTarget, int fieldId) {
        // Only fieldId 0, a LiveData value change, sets bit 0x1. True lets the base class schedule
        // a rebind.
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
                    // Bit 0x2 feeds only the FAQ button's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds only the enabled state of the three buttons.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectSetupApViewModel vm = mVm;
        MutableLiveData<WAW3Device> vmTarget = null;
        MutableLiveData<Boolean> vmCheckInternet = null;
        MutableLiveData<Boolean> vmConnecting = null;
        WAW3Device vmTargetGetValue = null;
        String description1Text = null;
        String descriptionText = null;
        // 0 equals View.VISIBLE, so the default leaves the FAQ button visible.
        int supportFaqVisibility = 0;
        boolean buttonsEnabled = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is target, vm and full invalidation. Changes to check-internet or connecting
            // alone skip the description work.
            if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.target
                    vmTarget = vm.getTarget();
                }
                // A null LiveData, when vm is null, drops the observer a previous view model left
                // at index 0.
                updateLiveDataRegistration(0, vmTarget);

                if (vmTarget != null) {
                    // read vm.target.getValue()
                    vmTargetGetValue = vmTarget.getValue();
                }
                // The target value may be null, for example when vm is null, and is passed to both
                // helpers as it is.
                description1Text = ConnectSetupApActivity.replaceAP(getRoot().getContext(),
                        R.string.wifi_setup_connect_device_description1_title, vmTargetGetValue);
                descriptionText = ConnectSetupApActivity.toDescription(getRoot().getContext(), vmTargetGetValue);
            }

            // Example: check-internet true gives VISIBLE. False or null gives INVISIBLE, which
            // hides the FAQ button but keeps its space in the layout.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.checkInternet
                    vmCheckInternet = vm.getCheckInternet();
                }
                updateLiveDataRegistration(1, vmCheckInternet);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checkInternet.getValue())
                boolean vmCheckInternetIsTrue = ViewDataBinding.safeUnbox(vmCheckInternet != null ? vmCheckInternet.getValue() : null);
                dirtyFlags |= vmCheckInternetIsTrue ? 0x40L : 0x20L;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.checkInternet.getValue()) ? View.VISIBLE : View.INVISIBLE
                supportFaqVisibility = vmCheckInternetIsTrue
                    ? android.view.View.VISIBLE
                    : android.view.View.INVISIBLE;
            }
            // Example: connecting true disables all three buttons. False or null unboxes to false
            // and enables them.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.connecting
                    vmConnecting = vm.getConnecting();
                }
                updateLiveDataRegistration(2, vmConnecting);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.connecting.getValue())
                buttonsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(vmConnecting != null
                        ? vmConnecting.getValue() : null)));
            }
        }
        // Views are written under the same masks used to compute their values, so the default
        // locals never overwrite views whose inputs did not change.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.buttonConnected.setEnabled(buttonsEnabled);
            this.buttonHelp.setEnabled(buttonsEnabled);
            this.buttonSupportFAQ.setEnabled(buttonsEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.buttonSupportFAQ.setVisibility(supportFaqVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, description1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, descriptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
