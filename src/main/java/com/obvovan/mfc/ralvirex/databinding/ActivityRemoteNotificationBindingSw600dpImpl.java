/*
 * Binds the activity_remote_notification layout variant that has a FrameLayout root and a
 * RelativeLayout container to a RemoteNotificationViewModel. Its dirty-bit handling, LiveData
 * registration and view updates follow ActivityRemoteNotificationBindingImpl step for step.
 * Changes from setVm, invalidateAll or onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings consumes those bits to decide which model sources to re-read and which of the
 * three bound views to refresh.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

public class ActivityRemoteNotificationBindingSw600dpImpl extends ActivityRemoteNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids R.id.root to R.id.agree map to slots 4 to 9. The lower slots 0 to 3 are the
        // FrameLayout root, the RelativeLayout, the message text view and the cancel button.
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.detail, 7);
        sViewsWithIds.put(R.id.consent, 8);
        sViewsWithIds.put(R.id.agree, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityRemoteNotificationBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteNotificationBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count of 3 reserves LiveData slots 0 to 2. The casts must agree with the
        // slot numbers above, and slot 3 becomes cancelUpdatingProcess.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (ScrollView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Each tagged view has its tag set to null after mapBindings has used it to find that
        // view.
        this.cancelUpdatingProcess.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x10 alone; every apply mask includes it, so a full rebind recomputes every
                // view. Replacing the flags is enough because this pass already covers any bit
                // that was pending.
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
        // Only id 45 is recognised. It is cast to RemoteNotificationViewModel, and every other id
        // returns false without side effects.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 forms part of masks 0x19, 0x1a and 0x1c alike, so swapping the model re-reads
            // and re-registers all three LiveData sources on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot: 0 means retryEnabled, 1 means needsErrorCheck and 2
        // means firmwareUpdateStep. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProcessIsCancelable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmProcessing((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmFirmwareUpdateStep((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProcessIsCancelable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessIsCancelable, int fieldId) {
        // fieldId 0 signals the whole LiveData value changed. Setting 0x1 schedules only the
        // cancel-button path, mask 0x19.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        // Sets 0x2, which only the 0x1a mask contains, so the RelativeLayout's visibility is the
        // only thing recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirmwareUpdateStep(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> VmFirmwareUpdateStep, int fieldId) {
        // Sets 0x4, reached only by mask 0x1c, so just the progress message is rebuilt.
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
        int vmProcessingVmViewVisibleViewGONE = View.VISIBLE;
        int vmProcessIsCancelableVmViewVisibleViewGONECancelUpdatingProcessAndroidVisibleViewGONE = View.VISIBLE;
        com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep vmFirmwareUpdateStepGetValue = null;
        boolean vmProcessIsCancelableGetValue = false;
        boolean vmProcessingGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessIsCancelable = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> vmFirmwareUpdateStep = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel vm = mVm;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessing = null;

        synchronized(this) {
            // Taking the bits and zeroing them in one locked step means emissions during this pass
            // set bits that trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The outer check covers bits 0x1 to 0x10. With none set, no source is re-read and no view
        // is touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.processIsCancelable
                    vmProcessIsCancelable = vm.getRetryEnabled();
                }
                // Slot 0 now observes the current retryEnabled source. With vm null, the null
                // source leaves the slot without an observer.
                updateLiveDataRegistration(0, vmProcessIsCancelable);

                // The process can be cancelled while the firmware is downloading or feeding, which
                // is when the view model's retryEnabled is false.
                vmProcessIsCancelableGetValue = !ViewDataBinding.safeUnbox(vmProcessIsCancelable != null ? vmProcessIsCancelable.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmProcessIsCancelableGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Negated value: retryEnabled holding true hides the cancel button. Holding false
                // or null, or having no model, shows it.
                if (!vmProcessIsCancelableGetValue) {
                    vmProcessIsCancelableVmViewVisibleViewGONECancelUpdatingProcessAndroidVisibleViewGONE = View.GONE;
                } else {
                    vmProcessIsCancelableVmViewVisibleViewGONECancelUpdatingProcessAndroidVisibleViewGONE = View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.processing
                    vmProcessing = vm.getNeedsErrorCheck();
                }
                // Observing under slot 1 sends later needsErrorCheck emissions to
                // onChangeVmProcessing.
                updateLiveDataRegistration(1, vmProcessing);

                // read vm.processing.getValue()
                vmProcessingGetValue = ViewDataBinding.safeUnbox(vmProcessing != null ? vmProcessing.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmProcessingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Null or false leaves the RelativeLayout GONE. Only an actual true makes it
                // VISIBLE.
                if (!vmProcessingGetValue) {
                    vmProcessingVmViewVisibleViewGONE = View.GONE;
                } else {
                    vmProcessingVmViewVisibleViewGONE = View.VISIBLE;
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.firmwareUpdateStep
                    vmFirmwareUpdateStep = vm.getFirmwareUpdateStep();
                }
                updateLiveDataRegistration(2, vmFirmwareUpdateStep);

                // If there is no model or source, the message gets a null step.
                if (vmFirmwareUpdateStep != null) {
                    // read vm.firmwareUpdateStep.getValue()
                    vmFirmwareUpdateStepGetValue = vmFirmwareUpdateStep.getValue();
                }
            }
        }
        // Each setter runs only when its mask matched this pass. For example, 0x2 alone changes
        // only the RelativeLayout's visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            this.cancelUpdatingProcess.setVisibility(vmProcessIsCancelableVmViewVisibleViewGONECancelUpdatingProcessAndroidVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setVisibility(vmProcessingVmViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The step is passed through TextViewBindingAdapter.setProgressMessage, so the text
            // shown depends on that adapter.
            TextViewBindingAdapter.setProgressMessage(this.mboundView2, vmFirmwareUpdateStepGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.processIsCancelable
        flag 1 (0x2L): vm.processing
        flag 2 (0x4L): vm.firmwareUpdateStep
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.processing ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.processing ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.processIsCancelable ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.processIsCancelable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
