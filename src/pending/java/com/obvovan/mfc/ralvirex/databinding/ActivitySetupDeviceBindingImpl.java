/*
 * Binds a SetupDeviceViewModel to the activity_setup_device views under a ConstraintLayout root,
 * keeping one dirty bit per source: 0x1 error, 0x2 finishing, 0x4 canReenterPassword, 0x8
 * canRetry, 0x10 the vm itself and 0x20 a full invalidate. setVm, the four onChange handlers and
 * invalidateAll only set bits and ask for a rebind. executeBindings later takes and clears the
 * bits, re-reads only the LiveData whose masks match, re-registers observers in slots 0 to 3, and
 * pushes text and visibility to the views. The error drives the three text views,
 * canReenterPassword and canRetry each drive one button's visibility, and finishing drives
 * contentLayout's visibility.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.Res;

public class ActivitySetupDeviceBindingImpl extends ActivitySetupDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression get fixed indices 7 to 17 in the bindings array.
        // Indices 0 to 6 hold the root, the three text views, the two buttons and contentLayout.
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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown only while vm.finishing is true. Otherwise executeBindings sets it INVISIBLE, so it
     * keeps its space in the layout.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

    /**
     * The 18 slots cover indices 0 to 17, one for each view that is bound or has an id.
     */
    public ActivitySetupDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySetupDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of LiveData slots used by updateLiveDataRegistration and
        // onFieldChange. Each cast follows the index map; for example, bindings[5] becomes
        // buttonReenterPassword and bindings[4] becomes buttonRetry.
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
        // Resets the tag on each bound view now that the view has been placed in its field.
        this.appCompatTextView7.setTag(null);
        this.appCompatTextView8.setTag(null);
        this.appCompatTextView9.setTag(null);
        this.buttonReenterPassword.setTag(null);
        this.buttonRetry.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Sets mDirtyFlags to 0x20, replacing the all-ones start value, so the first
        // executeBindings recomputes every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x20 alone matches all four section masks
                // (0x31, 0x32, 0x34, 0x38), so earlier bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings takes the flags, and true again after
            // any setVm call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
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
            // Bit 0x10 is in every section mask, so a new model makes the next pass re-read all
            // four LiveData and re-register their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration. Any other slot returns false, so no rebind is requested.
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
        // Only fieldId 0 counts. Bit 0x1 then matches the error mask 0x31 and no other, so the
        // buttons and content visibility are left untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFinishing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmFinishing, int fieldId) {
        // Bit 0x2 is matched only by mask 0x32, so only contentLayout's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanReenterPassword(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanReenterPassword, int fieldId) {
        // Bit 0x4 is matched only by mask 0x34, the re-enter button's section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRetry(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanRetry, int fieldId) {
        // Bit 0x8 is matched only by mask 0x38, the retry button's section.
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
        // Copy and clear happen under the lock, so a bit set by another call after this point
        // survives for the next pass instead of being lost.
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

        // 0x3f is the union of all six source bits. With none set, no value is read here and none
        // of the view setters below run.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Trace: after setVm the flags are 0x10, which passes this mask and the three below,
            // so every section runs. After an error change alone they are 0x1, so only this
            // section runs.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    // Runs even when vm is null, so slot 0 always follows the LiveData vm
                    // currently returns; changes to it arrive in onFieldChange as slot 0.
                    updateLiveDataRegistration(0, vmError);


                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }

                    // read vm.error.getValue() == null
                    vmErrorGetValueIsNull = (vmErrorGetValue) == (null);
                    // When there is no error value, title and message stay null and are written to
                    // appCompatTextView8 and appCompatTextView9 as null.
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


                    // safeUnbox below turns a missing LiveData or a null value into false, so with
                    // no vm the content layout is INVISIBLE.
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


                    // A null LiveData or a null value unboxes to false, which hides the re-enter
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


                    // As above, a null LiveData or a null value yields false, so the retry button
                    // is INVISIBLE.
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
        // Views are written only after all reads, each under the same mask as its section. A local
        // left at its default is therefore never pushed to a view whose section was skipped.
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
        // Example: finishing holding true gives VISIBLE here. False, null or no vm gives
        // INVISIBLE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.contentLayout.setVisibility(vmFinishingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
