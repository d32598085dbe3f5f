/*
 * Drives the setup result screen from its view model. Whether registration finished decides which
 * of the progress and result texts are visible. The current error fills the title, message and
 * progress text and shows the retry button, and the network name is appended to a success message.
 * The two LiveData values, registered and error, are observed as local fields 0 and 1. Their
 * changes, a new vm and a full invalidation each set one bit of mDirtyFlags. executeBindings takes
 * and clears those bits under the lock, recomputes only the groups whose masks they hit, and
 * writes only those groups' views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySetupResultBindingImpl extends ActivitySetupResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expressions, keyed by resource id to slots 7 to 17; slots 0 to 6
     * are the views bound in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutCompat7, 7);
        sViewsWithIds.put(R.id.progressConnectIcon, 8);
        sViewsWithIds.put(R.id.progressConnectLabel, 9);
        sViewsWithIds.put(R.id.appCompatImageView6, 10);
        sViewsWithIds.put(R.id.linearLayoutCompat8, 11);
        sViewsWithIds.put(R.id.progressSetupIcon, 12);
        sViewsWithIds.put(R.id.progressSetupLabel, 13);
        sViewsWithIds.put(R.id.appCompatImageView7, 14);
        sViewsWithIds.put(R.id.linearLayoutCompat9, 15);
        sViewsWithIds.put(R.id.progressRegisterIcon, 16);
        sViewsWithIds.put(R.id.progressRegisterLabel, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ActivitySetupResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots cover indices 0 to 17: the seven bound views plus the eleven listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySetupResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for vm.registered and slot 1 for vm.error.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.obvovan.mint.ResultIcon) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.obvovan.mint.ProgressResultIcon) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.obvovan.mint.ResultIcon) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.appCompatTextView7.setTag(null);
        this.appCompatTextView8.setTag(null);
        this.appCompatTextView9.setTag(null);
        this.buttonRetry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues a first pass with every group dirty, so visibilities and texts are set before any
        // vm arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because every group mask below (0xd, 0xe, 0xc) contains it.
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
        // 45 is the generated id of the "vm" variable
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 lies in all three group masks, so a new vm re-reads both LiveData fields and the
            // ssid.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers match the slots passed to updateLiveDataRegistration; returning
                // true makes the base class schedule a rebind.
                return onChangeVmRegistered((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmError((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRegistered(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRegistered, int fieldId) {
        // Only field id 0, the whole-value change that LiveData reports, marks registered dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
        // As with registered, only field id 0 marks the error dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change during this pass sets new bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmErrorMessage = null;
        java.lang.String vmErrorTitle = null;
        java.lang.String vmSsidFormat = null;
        java.lang.String vmErrorProgressText = null;
        int vmRegisteredBooleanViewVISIBLEViewINVISIBLE = 0;
        int vmRegisteredBooleanViewINVISIBLEViewVISIBLE = 0;
        int vmErrorNullViewINVISIBLEViewVISIBLE = 0;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel vm = mVm;
        java.lang.Boolean vmRegisteredBoolean = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRegistered = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
        com.obvovan.mfc.ralvirex.model.error.ErrorMessage value = null;
        java.lang.String vmSsid = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is registered, vm or invalidation. For example, after only an error posting
            // dirtyFlags is 0x2, and 0x2 & 0xd is 0, so this block and the visibility writes are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {


                if (vm != null) {
                    // read vm.registered
                    vmRegistered = vm.getRegistered();
                }
                updateLiveDataRegistration(0, vmRegistered);


                if (vmRegistered != null) {
                    // read vm.registered.getValue()
                    vmRegisteredBoolean = vmRegistered.getValue();
                }


                // read safeUnbox(vm.registered.getValue())
                boolean vmRegisteredBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(vmRegisteredBoolean);
                // The bits 0x10 to 0x200 set here mark the chosen branch in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0xdL) != 0) {
                    // vmRegisteredBoolean1 is false whenever vm, the LiveData or its value is
                    // null, because safeUnbox maps null to false. In that case both result texts
                    // are INVISIBLE and appCompatTextView7 is VISIBLE.
                    if(vmRegisteredBoolean1) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read safeUnbox(vm.registered.getValue()) ? View.VISIBLE : View.INVISIBLE
                vmRegisteredBooleanViewVISIBLEViewINVISIBLE = ((vmRegisteredBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read safeUnbox(vm.registered.getValue()) ? View.INVISIBLE : View.VISIBLE
                vmRegisteredBooleanViewINVISIBLEViewVISIBLE = ((vmRegisteredBoolean1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0xe is error, vm or invalidation; a registered posting alone gives 0x1, which misses
            // this mask.
            if ((dirtyFlags & 0xeL) != 0) {


                if (vm != null) {
                    // read vm.error
                    vmError = vm.getError();
                }
                // Observation moves to the current error LiveData, or is dropped when vm or its
                // error is null.
                updateLiveDataRegistration(1, vmError);


                if (vmError != null) {
                    // read vm.error.getValue()
                    value = vmError.getValue();
                }


                // read vm.error.getValue() == null
                boolean vmErrorNull = value == null;
                // vmErrorNull is also true when vm or the LiveData is null, and that case hides
                // the retry button.
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmErrorNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Without an error, title and message stay null and clear appCompatTextView8 and
                // 9. The same null test and two string ids then go to Res.toggleText, whose result
                // becomes appCompatTextView7's text.
                if (value != null) {
                    // read vm.error.getValue().message
                    vmErrorMessage = value.getMessage();
                    // read vm.error.getValue().title
                    vmErrorTitle = value.getTitle();
                }
                // read Res.toggleText(context, vm.error.getValue() == null, title, error)
                vmErrorProgressText = com.obvovan.mfc.ralvirex.view.binding.Res.toggleText(getRoot().getContext(), java.lang.Boolean.valueOf(vmErrorNull), R.string.wifi_setup_connect_ap_progress_title, R.string.wifi_setup_connect_ap_progress_error);
                // read vm.error.getValue() == null ? View.INVISIBLE : View.VISIBLE
                vmErrorNullViewINVISIBLEViewVISIBLE = ((vmErrorNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0xc is vm or invalidation only: ssid is read as a plain string and is not observed,
            // so this block runs only when vm is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {


                // With ssid "Home" the text is the success string, a newline, then Home; a null
                // ssid is formatted as the word null.
                if (vm != null) {
                    // read vm.ssid
                    vmSsid = vm.getSsid();
                }
                // read String.format("%s\n%s", success message, vm.ssid)
                vmSsidFormat = java.lang.String.format("%s\n%s", getRoot().getContext().getString(R.string.wifi_setup_result_success_message), vmSsid);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // appCompatTextView7 takes the opposite visibility of mboundView2 and mboundView5,
            // which share one value.
            this.appCompatTextView7.setVisibility(vmRegisteredBooleanViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(vmRegisteredBooleanViewVISIBLEViewINVISIBLE);
            this.mboundView5.setVisibility(vmRegisteredBooleanViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // appCompatTextView7 gets its text here but its visibility in the registered group, so
            // each part updates on its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView7, vmErrorProgressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView8, vmErrorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView9, vmErrorMessage);
            // The retry button is VISIBLE only when an error value is present.
            this.buttonRetry.setVisibility(vmErrorNullViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Written only on a new vm or a full invalidation, matching the 0xc block that
            // computed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmSsidFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.registered
        flag 1 (0x2L): vm.error
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
