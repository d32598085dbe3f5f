/*
 * Drives the print head check screen from its view model's success and sending LiveData. The
 * screen has a progress bar, a start button and a move-to-cleaning button. setVm and the two
 * LiveData callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes the bits,
 * re-reads only the affected values and applies them. Move-to-cleaning is enabled when success is
 * true, and start only when neither sending nor success is true. The progress bar is VISIBLE while
 * sending and INVISIBLE otherwise. A null view model, LiveData or value counts as false through
 * safeUnbox.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPrintHeadCheckBindingImpl extends ActivityPrintHeadCheckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ActivityPrintHeadCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ScrollView, 1 the ProgressBar, 2 the start button and 3 the
        // move-to-cleaning button. The superclass takes slot 3 before slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrintHeadCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are watched: 0 for vm.success and 1 for vm.sending.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.headCheckMoveToCleaning.setTag(null);
        this.headCheckStart.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xf, 0xd, 0xe), so it refreshes all
                // three views.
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
        // Only id 45 is known here and maps to setVm; every other id returns false.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in masks 0xd, 0xe and 0xf, so a new view model updates every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings.
                // Returning true tells the base class to schedule a rebind.
                return onChangeVmSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is picked up by mask 0xd (move-to-cleaning) and by the outer 0xf
                    // block (start button).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds masks 0xe and 0xf, which cover the progress bar and the start
                    // button but not move-to-cleaning.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set while this method runs are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmSuccessGetValue = null;
        boolean safeUnboxVmSuccessGetValue = false;
        java.lang.Boolean vmSendingGetValue = null;
        boolean safeUnboxVmSendingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSending = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSuccess = null;
        com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel vm = mVm;
        int vmSendingViewVISIBLEViewINVISIBLE = 0;
        boolean safeUnboxVmSuccessGetValueInv = false;
        boolean vmSendingGetValueInvAndVmSuccessGetValueInv = false;
        boolean vmSendingGetValueInv = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.success
                        vmSuccess = vm.getSuccess();
                    }
                    // Registering on each read keeps the observer on the LiveData the view model
                    // currently returns. A null value drops the observer for slot 0.
                    updateLiveDataRegistration(0, vmSuccess);


                    if (vmSuccess != null) {
                        // read vm.success.getValue()
                        vmSuccessGetValue = vmSuccess.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.success.getValue())
                    safeUnboxVmSuccessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSuccessGetValue);
            }

                // Sending is read whenever any bit is dirty, because the start button depends on
                // it whatever changed.
                if (vm != null) {
                    // read vm.sending
                    vmSending = vm.getSending();
                }
                updateLiveDataRegistration(1, vmSending);


                if (vmSending != null) {
                    // read vm.sending.getValue()
                    vmSendingGetValue = vmSending.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.sending.getValue())
                safeUnboxVmSendingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSendingGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxVmSendingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.sending.getValue())
                vmSendingGetValueInv = !safeUnboxVmSendingGetValue;
            if((dirtyFlags & 0xfL) != 0) {
                // 0x80 marks the not-sending case, which alone triggers the success read below.
                // When sending, the start button is disabled without looking at success.
                if(vmSendingGetValueInv) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.sending.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmSendingViewVISIBLEViewINVISIBLE = ((safeUnboxVmSendingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // success is only needed for the start button while nothing is being sent
        if ((dirtyFlags & 0x80L) != 0) {

                // Example: only sending changed (flags 0x2) and it is now false. Mask 0xd did not
                // match, so success was not read above. This branch reads it, so the start button
                // gets the real value; success true then leaves start disabled.
                if (vm != null) {
                    // read vm.success
                    vmSuccess = vm.getSuccess();
                }
                updateLiveDataRegistration(0, vmSuccess);


                if (vmSuccess != null) {
                    // read vm.success.getValue()
                    vmSuccessGetValue = vmSuccess.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.success.getValue())
                safeUnboxVmSuccessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSuccessGetValue);
                safeUnboxVmSuccessGetValueInv = !safeUnboxVmSuccessGetValue;
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.sending.getValue()) && !androidx.databinding.ViewDataBinding.safeUnbox(vm.success.getValue())
                vmSendingGetValueInvAndVmSuccessGetValueInv = ((vmSendingGetValueInv) ? (safeUnboxVmSuccessGetValueInv) : (false));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for mask 0xd: a full rebind, a new view model or a success change.
            this.headCheckMoveToCleaning.setEnabled(safeUnboxVmSuccessGetValue);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: sending false and success null give true; sending true gives false whatever
            // success is.
            this.headCheckStart.setEnabled(vmSendingGetValueInvAndVmSuccessGetValueInv);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(vmSendingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
