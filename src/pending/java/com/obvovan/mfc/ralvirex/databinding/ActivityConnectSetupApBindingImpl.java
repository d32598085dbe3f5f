/*
 * Binds a ConnectSetupApViewModel to a FrameLayout root that includes two layouts, a manual one
 * and a connecting one, each with its own binding. The parent passes the view model to both
 * children. It observes the model's connecting LiveData in slot 0 to show or hide the connecting
 * layout. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * forwarded to the children, so they update in step with the parent.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityConnectSetupApBindingImpl extends ActivityConnectSetupApBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both layouts are included under the root (slot 0) and land in slots 1 and 2 of the
        // 3-slot array; no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_connect_setup_ap_manual", "layout_connect_setup_ap_connecting"},
            new int[] {1, 2},
            new int[] {com.obvovan.mfc.ralvirex.R.layout.layout_connect_setup_ap_manual, com.obvovan.mfc.ralvirex.R.layout.layout_connect_setup_ap_connecting});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @NonNull
    private final com.obvovan.mfc.ralvirex.databinding.LayoutConnectSetupApManualBinding mboundView0;
    @NonNull
    private final com.obvovan.mfc.ralvirex.databinding.LayoutConnectSetupApConnectingBinding mboundView02;

    public ActivityConnectSetupApBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityConnectSetupApBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the connecting LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.obvovan.mfc.ralvirex.databinding.LayoutConnectSetupApManualBinding) bindings[1];
        // Registers the manual layout's binding as contained, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.obvovan.mfc.ralvirex.databinding.LayoutConnectSetupApConnectingBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind of the parent also rebinds the manual and
        // connecting layouts.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the parent or either child still has dirty bits.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Bit 0x2 makes the next pass hand the model to both children (mask 0x6) and re-read
            // connecting (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the children observe their LiveData under the same lifecycle
        // as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmConnecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmConnecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting, int fieldId) {
        // Only field id 0 counts as a change of the connecting value; it sets bit 0x1 and asks for
        // a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmConnecting = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel Vm = mVm;
        int androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalseInt0Int4 = 0;
        java.lang.Boolean vmConnectingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    if (Vm != null) {
                        // read Vm.connecting
                        VmConnecting = Vm.getConnecting();
                    }
                // Re-registering slot 0 each pass moves the observer to the new model's LiveData.
                // A null Vm or null value unboxes to false, so the connecting layout ends up
                // INVISIBLE; true gives VISIBLE.
                updateLiveDataRegistration(0, VmConnecting);


                if (VmConnecting != null) {
                    // read Vm.connecting.getValue()
                    vmConnectingGetValue = VmConnecting.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.connecting.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmConnectingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.connecting.getValue()) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalseInt0Int4 = ((androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Mask 0x6 matches only a new model or a full invalidation, so a change of connecting
        // alone does not hand the model to the children again.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView0.setVm(Vm);
                this.mboundView02.setVm(Vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.mboundView02.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmConnectingBooleanFalseInt0Int4);
        }
        // The children run after the parent has handed them the model, so they apply it in the
        // same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.connecting
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
