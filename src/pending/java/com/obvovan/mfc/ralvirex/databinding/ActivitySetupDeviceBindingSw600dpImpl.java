/*
 * Binds a SetupDeviceViewModel to the activity_setup_device views under a FrameLayout root,
 * tracking changes as dirty bits: 0x1 error, 0x2 finishing, 0x4 canReenterPassword, 0x8 canRetry,
 * 0x10 the vm and 0x20 a full invalidate. setVm, invalidateAll and the LiveData change handlers
 * only record bits and request a rebind. executeBindings swaps the bits out, recomputes just the
 * sections whose masks they hit, keeps observer slots 0 to 3 pointed at the current LiveData, then
 * sets texts and visibilities. Error text fills three text views, two boolean LiveData toggle the
 * two buttons, and finishing toggles contentLayout.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.Res;

public class ActivitySetupDeviceBindingSw600dpImpl extends ActivitySetupDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fixed indices 7 to 17 are given to views that only have ids. The root and the six views
        // with expressions take indices 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Tied to vm.finishing: VISIBLE when it is true, INVISIBLE otherwise, so its space in the
     * FrameLayout stays reserved.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

    /**
     * mapBindings fills an array of 18, one slot for each indexed view from 0 to 17.
     */
    public ActivitySetupDeviceBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySetupDeviceBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are declared, matching the cases in onFieldChange. Each cast
        // follows the index map; for example, bindings[1] to bindings[3] become the three text
        // views, and bindings[10] and bindings[14] become the two image views.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.obvovan.mint.ProgressResultIcon) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.obvovan.mint.ProgressResultIcon) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.obvovan.mint.ProgressResultIcon) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the tag on each bound view once that view is held in a field.
        this.appCompatTextView7.setTag(null);
        this.appCompatTextView8.setTag(null);
        this.appCompatTextView9.setTag(null);
        this.buttonReenterPassword.setTag(null);
        this.buttonRetry.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.contentLayout.setTag(null);
        // Records this binding on the root view so the library can look it up from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20, which forces a full
        // recompute on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x20 already hits every section mask, so the
                // whole layout is recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags; any setVm call or observed change
            // makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 45 leave the binding unchanged and report false.
        boolean variableSet = true;
        // 45 is the id of the vm variable
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of all four masks, so a new model, or null, recomputes every section
            // and rebinds all four observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the ids used with updateLiveDataRegistration; an unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmError((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage>) object, fieldId);
            case 1 :
                return onChangeVmFinishing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanReenterPassword((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCanRetry((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
        // Ignores fieldId values other than 0. Bit 0x1 then triggers only the error section, which
        // rewrites the three text views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFinishing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFinishing, int fieldId) {
        // 0x2 reaches only the 0x32 section, so only contentLayout's visibility changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanReenterPassword(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanReenterPassword, int fieldId) {
        // 0x4 reaches only the 0x34 section, the re-enter button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRetry(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanRetry, int fieldId) {
        // 0x8 reaches only the 0x38 section, the retry button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a change recorded after the
        // swap is kept for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmErrorMessage = null;
        java.lang.String vmErrorTitle = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel vm = mVm;
        java.lang.Boolean vmCanReenterPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmFinishing = null;
        com.obvovan.mfc.ralvirex.model.error.ErrorMessage vmErrorGetValue = null;
        boolean vmErrorGetValueIsNull = false;
        int vmCanReenterPasswordViewVISIBLEViewINVISIBLE = 0;
        int vmCanRetryViewVISIBLEViewINVISIBLE = 0;
        boolean vmCanRetryGetValue = false;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
        java.lang.Boolean vmFinishingGetValue = null;
        boolean vmCanReenterPasswordGetValueUnboxed = false;
        java.lang.String appCompatTextView7AndroidStringWifiSetupConnectApProgressTitleAppCompatTextView7AndroidStringWifiSetupConnectApProgressError = null;
        int vmFinishingViewVISIBLEViewINVISIBLE = 0;
        boolean vmFinishingGetValueUnboxed = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanRetry = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanReenterPassword = null;
        java.lang.Boolean vmCanRetryGetValue1 = null;

        // Nothing is read unless at least one of the six source bits (0x3f) is set; in that case
        // no view setter below runs either.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Worked case: flags 0x1 pass only this mask, so just the error texts are refreshed.
            // Flags 0x20 pass all four masks.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    // Called whether or not vm is null, so slot 0 follows the current error
                    // LiveData, and its changes return through onFieldChange.
                    updateLiveDataRegistration(0, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }

                    // read vm.error.getValue() == null
                    vmErrorGetValueIsNull = (vmErrorGetValue) == (null);
                    // With a null error value, vmErrorTitle and vmErrorMessage stay null and are
                    // written to the two text views as null.
                    if (vmErrorGetValue != null) {
                        // read vm.error.getValue().getMessage()
                        vmErrorMessage = vmErrorGetValue.getMessage();
                        // read vm.error.getValue().getTitle()
                        vmErrorTitle = vmErrorGetValue.getTitle();
                    }
                    // progress title while there is no error, error text otherwise
                    appCompatTextView7AndroidStringWifiSetupConnectApProgressTitleAppCompatTextView7AndroidStringWifiSetupConnectApProgressError = Res.toggleText(getRoot().getContext(), java.lang.Boolean.valueOf(vmErrorGetValueIsNull), R.string.wifi_setup_connect_ap_progress_title, R.string.wifi_setup_connect_ap_progress_error);
                }
                if ((dirtyFlags & 0x32L) != 0) {


                    if (vm != null) {
                        // read vm.finishing
                        vmFinishing = vm.getFinishing();
                    }
                    updateLiveDataRegistration(1, vmFinishing);


                    // Without a vm or a value, safeUnbox yields false, so contentLayout becomes
                    // INVISIBLE.
                    if (vmFinishing != null) {
                            // read vm.finishing.getValue()
                            vmFinishingGetValue = vmFinishing.getValue();
                    }


                    // read safeUnbox(vm.finishing.getValue())
                    vmFinishingGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmFinishingGetValue);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(vmFinishingGetValueUnboxed) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // read safeUnbox(vm.finishing.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmFinishingViewVISIBLEViewINVISIBLE = ((vmFinishingGetValueUnboxed ? android.view.View.VISIBLE : android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x34L) != 0) {


                    if (vm != null) {
                        // read vm.canReenterPassword
                        vmCanReenterPassword = vm.getCanReenterPassword();
                    }
                    updateLiveDataRegistration(2, vmCanReenterPassword);


                    // A missing or null canReenterPassword becomes false, which hides the re-enter
                    // button.
                    if (vmCanReenterPassword != null) {
                            // read vm.canReenterPassword.getValue()
                            vmCanReenterPasswordGetValue = vmCanReenterPassword.getValue();
                    }


                    // read safeUnbox(vm.canReenterPassword.getValue())
                    vmCanReenterPasswordGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmCanReenterPasswordGetValue);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(vmCanReenterPasswordGetValueUnboxed) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read safeUnbox(vm.canReenterPassword.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmCanReenterPasswordViewVISIBLEViewINVISIBLE = ((vmCanReenterPasswordGetValueUnboxed ? android.view.View.VISIBLE : android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x38L) != 0) {


                    if (vm != null) {
                        // read vm.canRetry
                        vmCanRetry = vm.getCanRetry();
                    }
                    updateLiveDataRegistration(3, vmCanRetry);


                    // A missing or null canRetry becomes false, which hides the retry button.
                    if (vmCanRetry != null) {
                            // read vm.canRetry.getValue()
                            vmCanRetryGetValue1 = vmCanRetry.getValue();
                    }


                    // read safeUnbox(vm.canRetry.getValue())
                    vmCanRetryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanRetryGetValue1);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(vmCanRetryGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read safeUnbox(vm.canRetry.getValue()) ? View.VISIBLE : View.INVISIBLE
                    vmCanRetryViewVISIBLEViewINVISIBLE = ((vmCanRetryGetValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE));
                }
        }
        // Each view is written only when its own section ran, so default locals from skipped
        // sections never reach a view.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView7, appCompatTextView7AndroidStringWifiSetupConnectApProgressTitleAppCompatTextView7AndroidStringWifiSetupConnectApProgressError);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView8, vmErrorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView9, vmErrorMessage);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.buttonReenterPassword.setVisibility(vmCanReenterPasswordViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.buttonRetry.setVisibility(vmCanRetryViewVISIBLEViewINVISIBLE);
        }
        // Example: finishing set to true shows contentLayout; false, null or no vm hides it as
        // INVISIBLE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.contentLayout.setVisibility(vmFinishingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
