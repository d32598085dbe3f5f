/*
 * Binds the default activity_remote_notification layout to a RemoteNotificationViewModel. Three
 * LiveData values of the model drive the cancel button's visibility, a LinearLayoutCompat
 * container's visibility and a progress message. setVm and invalidateAll set dirty bits and
 * request a rebind, and each LiveData emission reaches onFieldChange, which sets one bit per
 * source. executeBindings snapshots the bits, re-reads and re-registers only the sources whose
 * masks are hit, then applies the results to the views. mDirtyFlags is the state these methods
 * share, and it is changed under the object's lock.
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

public class ActivityRemoteNotificationBindingImpl extends ActivityRemoteNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id go into slots 4 to 9 of the bindings array. Slots 0 to 3 hold the
        // tagged views this class binds: the root, the container, the message text and the cancel
        // button.
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.detail, 7);
        sViewsWithIds.put(R.id.consent, 8);
        sViewsWithIds.put(R.id.agree, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ActivityRemoteNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 matches LiveData registration ids 0 to 2 used in executeBindings. Each
        // cast hands an id-mapped view to the matching public field, and bindings[3] becomes
        // cancelUpdatingProcess.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (ScrollView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views once the views have been
        // collected.
        this.cancelUpdatingProcess.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask executeBindings checks (0x19, 0x1a, 0x1c), so all
                // three sources are re-read. Assigning rather than ORing drops finer pending bits,
                // which this full pass covers anyway.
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
        // 45 is the only variable id accepted. Any other id leaves the binding unchanged and
        // returns false.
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
            // Bit 0x8 also lies in all three masks. A new model, or null, forces each LiveData to
            // be fetched again and re-registered, which detaches the previous model's sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 for the getRetryEnabled
        // source, 1 for getNeedsErrorCheck and 2 for getFirmwareUpdateStep. Any other id returns
        // false and schedules nothing.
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
        // Only fieldId 0, a change of the whole value, sets bit 0x1. Returning true lets the base
        // class request the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        // Bit 0x2 is picked up only by mask 0x1a, so an emission here recomputes just the
        // container's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirmwareUpdateStep(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> VmFirmwareUpdateStep, int fieldId) {
        // Bit 0x4 matches only mask 0x1c, so a new step refreshes the message text and nothing
        // else.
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
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> vmFirmwareUpdateStep = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessIsCancelable = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel vm = mVm;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessing = null;

        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives while this pass
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f covers bits 0x1 through 0x10. When none of them is set, nothing is re-read, and the
        // apply steps below also skip because their masks are subsets of 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.processIsCancelable
                    vmProcessIsCancelable = vm.getRetryEnabled();
                }
                // Registering under id 0 routes later emissions to onFieldChange as localFieldId
                // 0. With no model the source is null, and the slot holds no observer.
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
                // Example: if retryEnabled holds true, the negated value is false and the button
                // becomes GONE. If it holds false or null, or there is no model, safeUnbox yields
                // false, the negation gives true and the button is VISIBLE.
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
                // Id 1 registration means later emissions from the getNeedsErrorCheck source
                // arrive as onChangeVmProcessing.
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
                // safeUnbox turns null into false, so with no model or no value the container is
                // GONE. Only a true value shows it.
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

                // With no model the step stays null, and setProgressMessage is still called with
                // null.
                if (vmFirmwareUpdateStep != null) {
                    // read vm.firmwareUpdateStep.getValue()
                    vmFirmwareUpdateStepGetValue = vmFirmwareUpdateStep.getValue();
                }
            }
        }
        // Apply phase: each view is touched only when its mask matched, using the values computed
        // above. For example, a dirty value of 0x4 skips both visibility calls and updates only
        // the message.
        if ((dirtyFlags & 0x19L) != 0) {
            this.cancelUpdatingProcess.setVisibility(vmProcessIsCancelableVmViewVisibleViewGONECancelUpdatingProcessAndroidVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setVisibility(vmProcessingVmViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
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
