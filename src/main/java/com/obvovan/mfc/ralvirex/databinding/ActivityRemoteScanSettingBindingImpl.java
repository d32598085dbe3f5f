/*
 * Keeps the remote scan setting screen in step with a RemoteScanSettingViewModel. It watches four
 * LiveData values (name error, applying state, can-apply and the setting name) and marks each
 * change as a bit in mDirtyFlags. On the next rebind, executeBindings re-reads only the marked
 * values and pushes them into the done button, the name field, its layout and the progress bar.
 * Text typed into the name field flows back through an inverse binding listener into the name
 * LiveData. Without a view model every read is null, so the name is empty, no error shows, done is
 * disabled and the field is enabled.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.BR;
import com.obvovan.mfc.ralvirex.R;

public class ActivityRemoteScanSettingBindingImpl extends ActivityRemoteScanSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id, each mapped to its index in the bindings array handed to the
        // constructor; indices 5 to 9 are filled this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.radioGroupColor, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.radioGroupDocument, 8);
        sViewsWithIds.put(R.id.radioGroupResolution, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into vm.name
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // mVm is read once into a local, so the null check and the write use the same view
            // model.
            com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel vm = mVm;
            // With no view model, or a view model whose name LiveData is null, the typed text is
            // not stored anywhere.
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmNameLiveData = vm.getSettingName();
                if (vmNameLiveData != null) {
                    vmNameLiveData.setValue(textString);
                }
            }
        }
    };

    public ActivityRemoteScanSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array; mapBindings walks the tree under root and fills
        // indices 0 to 9, all of which are used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteScanSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching local field ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.buttonDone.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.progressBar3.setTag(null);
        // Links the root view to this binding so it can later be looked up from the root.
        setRootTag(root);
        // Leaves only flag 0x20 set, replacing the all-ones initial value of mDirtyFlags. Every
        // mask in executeBindings includes 0x20, so the first pass binds all views and attaches
        // the text listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Schedules an executeBindings pass rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change not yet rebound, means the views lag the
            // view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the same id that setVm reports through notifyPropertyChanged. Any other id returns
        // false, so the caller knows the value was not applied.
        if (45 == variableId) {
            // A non-null value of another type throws ClassCastException here.
            setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in every value mask but not in the text-watcher check. A new view model
            // therefore re-reads and re-registers all four LiveData but does not reattach the
            // listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 name
        // error, 1 applying state, 2 can-apply, 3 name. Returning true asks the base class for a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNameError((androidx.lifecycle.MediatorLiveData<app.errors3.ErrorDialogInfo>) object, fieldId);
            case 1 :
                return onChangeVmProcessing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanApply((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNameError(androidx.lifecycle.MediatorLiveData<app.errors3.ErrorDialogInfo> VmNameError, int fieldId) {
        // Only BR._all marks the flag; any other field id is ignored and returns false, so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanApply(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanApply, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.lifecycle.MutableLiveData<java.lang.String> VmName, int fieldId) {
        if (fieldId == BR._all) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmNameErrorErrorMessage = null;
        app.errors3.ErrorDialogInfo vmNameError = null;
        androidx.lifecycle.MediatorLiveData<app.errors3.ErrorDialogInfo> vmNameErrorLiveData = null;
        boolean vmProcessingValueBoolean = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanApplyLiveData = null;
        boolean vmProcessingValueBooleanInvVmProcessingValueBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanApplyValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNameLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProcessingLiveData = null;
        java.lang.Boolean vmProcessingValue = null;
        int vmProcessingValueBooleanViewVISIBLEViewINVISIBLE = View.VISIBLE;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessingValueBooleanInvVmProcessingValueBoolean = false;
        java.lang.String vmNameValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel vm = mVm;
        java.lang.Boolean vmCanApplyValue = null;

        // 0x3f covers bits 0 to 5, which are the four values, vm (0x10) and all (0x20). Each block
        // below tests its value's own bit together with 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: the error LiveData emits, so only 0x1 is set. 0x1 & 0x31 is non-zero and
            // this block runs, while 0x1 & 0x32, 0x34 and 0x38 are zero, so those values are not
            // re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                    if(vm != null) {
                        // read Vm.nameError
                        vmNameErrorLiveData = vm.getSettingNameError();
                    }
                    // Runs even with null, so slot 0 follows the current LiveData or is dropped
                    // when there is none.
                    updateLiveDataRegistration(0, vmNameErrorLiveData);


                    if(vmNameErrorLiveData != null) {
                        // read Vm.nameError.getValue()
                        vmNameError = vmNameErrorLiveData.getValue();
                    }


                    // A null error, LiveData or view model leaves the message null, which clears
                    // the error shown on editText.
                    if(vmNameError != null) {
                        // read Vm.nameError.getValue().message
                        vmNameErrorErrorMessage = vmNameError.message;
                    }
            }
            // safeUnbox maps a null Boolean to false, so a missing processing value leaves the
            // name field enabled and the progress bar invisible.
            if ((dirtyFlags & 0x32L) != 0) {
                    if(vm != null) {
                        // read Vm.processing
                        vmProcessingLiveData = vm.isApplying();
                    }
                    updateLiveDataRegistration(1, vmProcessingLiveData);


                    if(vmProcessingLiveData != null) {
                        // read Vm.processing.getValue()
                        vmProcessingValue = vmProcessingLiveData.getValue();
                    }


                    // read Vm.processing
                    vmProcessingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(vmProcessingValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read Vm.processing ? View.VISIBLE : View.INVISIBLE
                    vmProcessingValueBooleanViewVISIBLEViewINVISIBLE = ((vmProcessingValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read !Vm.processing
                    vmProcessingValueBooleanInvVmProcessingValueBoolean = !vmProcessingValueBoolean;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(!Vm.processing)
                    androidxDatabindingViewDataBindingSafeUnboxVmProcessingValueBooleanInvVmProcessingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingValueBooleanInvVmProcessingValueBoolean);

            }
            // A null can-apply value unboxes to false, so the done button stays disabled until the
            // view model reports true.
            if ((dirtyFlags & 0x34L) != 0) {
                    if(vm != null) {
                        // read Vm.canApply
                        vmCanApplyLiveData = vm.getCanApply();
                    }
                    updateLiveDataRegistration(2, vmCanApplyLiveData);


                    if(vmCanApplyLiveData != null) {
                        // read Vm.canApply.getValue()
                        vmCanApplyValue = vmCanApplyLiveData.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.canApply)
                    androidxDatabindingViewDataBindingSafeUnboxVmCanApplyValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanApplyValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if(vm != null) {
                        // read Vm.name
                        vmNameLiveData = vm.getSettingName();
                    }
                    updateLiveDataRegistration(3, vmNameLiveData);


                    if(vmNameLiveData != null) {
                        // read Vm.name.getValue()
                        vmNameValue = vmNameLiveData.getValue();
                    }
            }
        }

        // Each view group is written only when its own bit survived the snapshot, reusing the
        // values computed above.
        if ((dirtyFlags & 0x34L) != 0) {

            this.buttonDone.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanApplyValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The name field is enabled only while not processing. The progress bar toggles
            // between VISIBLE and INVISIBLE, so it keeps its space in the layout when hidden.
            this.editText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmProcessingValueBooleanInvVmProcessingValueBoolean);
            this.progressBar3.setVisibility(vmProcessingValueBooleanViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The error goes on the TextInputLayout (editText), while the text itself is written
            // into the inner TextInputEditText (mboundView3).
            this.editText.setError(vmNameErrorErrorMessage);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The library adapter skips the call when the text already matches. Writing the name
            // back from the inverse listener therefore does not start a second round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmNameValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The before-change and on-change callbacks are null; after each edit, only the
            // inverse listener is notified.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.nameError
        flag 1 (0x2L): vm.processing
        flag 2 (0x4L): vm.canApply
        flag 3 (0x8L): vm.name
        flag 4 (0x10L): vm
        flag 5 (0x20L): all
        flag 6 (0x40L): vm.processing is false
        flag 7 (0x80L): vm.processing is true
    flag mapping end*/
}
