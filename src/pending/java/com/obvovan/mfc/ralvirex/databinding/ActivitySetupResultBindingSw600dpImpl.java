/*
 * Binds the sw600dp variant of the setup-result layout to a SetupResultViewModel. The constructor
 * gathers views into 18 slots, hands them to the base binding, clears their tags and forces a
 * first full pass. Two LiveData values from the view model, registered and error, are observed as
 * local fields 0 and 1; their changes, a new vm, or invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then snapshots those bits and recomputes only the
 * visibility, texts and retry button whose inputs changed.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivitySetupResultBindingSw600dpImpl extends ActivitySetupResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    public ActivitySetupResultBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: 0 to 6 from tags plus 7 to 17 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySetupResultBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 local fields, matching the two LiveData registrations; the cast order must
        // follow the base constructor's parameter order, so slot 10 becomes the first image view
        // and slot 6 the retry button.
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
        // Tags were only used to find these views during mapping, so they are cleared before the
        // views are used.
        this.appCompatTextView7.setTag(null);
        this.appCompatTextView8.setTag(null);
        this.appCompatTextView9.setTag(null);
        this.buttonRetry.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Forces every expression to be evaluated once before the screen is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it is part of the masks 0xd, 0xe and 0xc, so
                // every group is recomputed.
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
        // 45: variable id of vm
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is also in all three masks, so a new view model refreshes registration, error
            // and SSID output, and notifyPropertyChanged(45) informs any listener on vm.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls: 0 for registered, 1 for
        // error; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRegistered((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmError((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRegistered(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmRegistered, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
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
        // Reads and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmRegistered = null;
        boolean vmRegisteredGetValue = false;
        int vmRegisteredVisibility = 0;
        int vmNotRegisteredVisibility = 0;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
        com.obvovan.mfc.ralvirex.model.error.ErrorMessage vmErrorGetValue = null;
        boolean vmErrorGetValueIsNull = false;
        java.lang.String vmErrorTitle = null;
        java.lang.String vmErrorMessage = null;
        java.lang.String vmErrorProgressText = null;
        int vmErrorButtonRetryVisibility = 0;
        java.lang.String vmSsid = null;
        java.lang.String vmSuccessMessage = null;

        // 0xf covers all four input bits; with none set, no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines registered change, vm change and full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (vm != null) {
                        // read vm.registered
                        vmRegistered = vm.getRegistered();
                    }
                    // Called even when vmRegistered is null, so local field 0 follows whichever
                    // LiveData the current vm exposes.
                    updateLiveDataRegistration(0, vmRegistered);

                    // read vm.registered.getValue()
                    vmRegisteredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmRegistered != null ? vmRegistered.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmRegisteredGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Example: registered true gives 0 (View.VISIBLE) for both success views and
                    // INVISIBLE for the progress text; false or null gives the reverse.
                    vmRegisteredVisibility = vmRegisteredGetValue ? 0 : View.INVISIBLE;
                    vmNotRegisteredVisibility = vmRegisteredGetValue ? View.INVISIBLE : 0;
            }

            // 0xe combines error change, vm change and full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (vm != null) {
                        // read vm.error
                        vmError = vm.getError();
                    }
                    updateLiveDataRegistration(1, vmError);

                    if (vmError != null) {
                        // read vm.error.getValue()
                        vmErrorGetValue = vmError.getValue();
                    }
                    // A null error, including when vm or its LiveData is absent, selects the
                    // no-error branch below.
                    vmErrorGetValueIsNull = vmErrorGetValue == null;
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmErrorGetValueIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if (vmErrorGetValue != null) {
                    vmErrorMessage = vmErrorGetValue.getMessage();
                    vmErrorTitle = vmErrorGetValue.getTitle();
                }
                    // Passes whether the error is null to Res.toggleText along with the
                    // connect-progress title and error string ids.
                    vmErrorProgressText = com.obvovan.mfc.ralvirex.view.binding.Res.toggleText(getRoot().getContext(), java.lang.Boolean.valueOf(vmErrorGetValueIsNull), com.obvovan.mfc.ralvirex.R.string.wifi_setup_connect_ap_progress_title, com.obvovan.mfc.ralvirex.R.string.wifi_setup_connect_ap_progress_error);
                    // Retry appears only when an error is present.
                    vmErrorButtonRetryVisibility = vmErrorGetValueIsNull ? View.INVISIBLE : 0;
            }

            // 0xc holds just the vm and invalidate bits because ssid is read by a plain getter
            // that is not observed, so a later SSID change alone does not refresh the text.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (vm != null) {
                        // read vm.ssid
                        vmSsid = vm.getSsid();
                    }
                    // With no vm the SSID is null and String.format prints the word null on the
                    // second line.
                    vmSuccessMessage = java.lang.String.format("%s\n%s", getRoot().getContext().getString(com.obvovan.mfc.ralvirex.R.string.wifi_setup_result_success_message), vmSsid);
            }
        }
        // Each block writes only the views whose group was recomputed above.
        if ((dirtyFlags & 0xdL) != 0) {
            this.appCompatTextView7.setVisibility(((int) vmNotRegisteredVisibility));
            this.mboundView2.setVisibility(((int) vmRegisteredVisibility));
            this.mboundView5.setVisibility(((int) vmRegisteredVisibility));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView7, vmErrorProgressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView8, vmErrorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView9, vmErrorMessage);
            this.buttonRetry.setVisibility(((int) vmErrorButtonRetryVisibility));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmSuccessMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
