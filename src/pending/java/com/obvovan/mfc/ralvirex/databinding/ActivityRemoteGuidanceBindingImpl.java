/*
 * Turns three LiveData values of the guidance view model into view visibility and a progress
 * message. processIsCancelable shows or hides the cancel button. processing switches between the
 * progress layout and the pager with its indicator. firmwareUpdateStep is passed to
 * setProgressMessage. setVm and the LiveData changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then copies and clears the bits under the lock, re-reads the sources
 * whose bits are set, and updates only the views those sources affect. Observer slots 0 to 2 map
 * back to dirty bits 0x1, 0x2 and 0x4.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel;

public class ActivityRemoteGuidanceBindingImpl extends ActivityRemoteGuidanceBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view needs an extra slot from an id, so mapBindings fills the array only from tagged
    // views.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * The abstract class does not expose these two views, so only executeBindings here touches them.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat progressLayout;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView progressMessage;

  public ActivityRemoteGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots: root 0, viewPager 1, pageIndicator 2, progressLayout 3,
    // progressMessage 4 and the cancel button 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityRemoteGuidanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 3 observed fields: processIsCancelable, processing and firmwareUpdateStep,
    // registered in slots 0, 1 and 2.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (com.obvovan.mfc.ralvirex.view.control.PageIndicatorView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.cancelUpdatingProcess.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
    this.progressLayout.setTag(null);
    this.progressMessage = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.progressMessage.setTag(null);
    this.pageIndicator.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // Leaves only the invalidateAll bit set, so the first pass applies every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside masks 0x19, 0x1a and 0x1c, so all three groups are recomputed.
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
    // 45 is the same property id that setVm sends through notifyPropertyChanged, and any other
    // variable id returns false.
    if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable RemoteGuidanceViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 is the vm bit and falls in all three masks, so a new model refreshes every view.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the indices passed to updateLiveDataRegistration in executeBindings.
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
    switch (fieldId) {
      // Only fieldId 0, a change of the whole LiveData value, marks the field dirty, and returning
      // true requests a rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeVmProcessing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeVmFirmwareUpdateStep(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> VmFirmwareUpdateStep, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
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
    com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel vm = mVm;
    com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep vmFirmwareUpdateStepGetValue = null;
    int vmProcessingViewVISIBLEViewGONE = 0;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessing = null;
    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessIsCancelable = null;
    androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> vmFirmwareUpdateStep = null;
    int vmProcessingViewGONEViewVISIBLE = 0;
    int vmProcessIsCancelableViewVISIBLEViewGONE = 0;
    java.lang.Boolean vmProcessIsCancelableGetValue = null;
    java.lang.Boolean vmProcessingGetValue = null;

    // 0x1f covers bits 0 to 4, meaning any LiveData, vm or invalidateAll change.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is the processIsCancelable, vm or invalidateAll bit.
      if ((dirtyFlags & 0x19L) != 0) {

        if (vm != null) {
          // read vm.processIsCancelable
          vmProcessIsCancelable = vm.getProcessIsCancelable();
        }
        // Registering the LiveData even when it is null keeps slot 0 matched to the current
        // model's object, or to none.
        updateLiveDataRegistration(0, vmProcessIsCancelable);


        if (vmProcessIsCancelable != null) {
          // read vm.processIsCancelable.getValue()
          vmProcessIsCancelableGetValue = vmProcessIsCancelable.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processIsCancelable.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessIsCancelableGetValue);

        // safeUnbox turns a null Boolean into false, so an unset value or a null model hides the
        // cancel button.
        if((dirtyFlags & 0x19L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableGetValue) {
              // Bits 0x80 and 0x100 record which branch was taken. They go only into the local
              // copy, and since mDirtyFlags was already cleared they never carry over to the next
              // pass.
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processIsCancelable.getValue()) ? View.VISIBLE : View.GONE
        vmProcessIsCancelableViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      // 0x1a is the processing, vm or invalidateAll bit.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (vm != null) {
          // read vm.processing
          vmProcessing = vm.getProcessing();
        }
        updateLiveDataRegistration(1, vmProcessing);


        if (vmProcessing != null) {
          // read vm.processing.getValue()
          vmProcessingGetValue = vmProcessing.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing.getValue())
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingGetValue);

        if((dirtyFlags & 0x1aL) != 0) {
          // For example, processing true gives progressLayout VISIBLE and the pager and indicator
          // GONE, while false or null gives the reverse.
          if(androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue) {
              dirtyFlags |= 0x40L;
              dirtyFlags |= 0x400L;
          }
          else {
              dirtyFlags |= 0x20L;
              dirtyFlags |= 0x200L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing.getValue()) ? View.GONE : View.VISIBLE
        vmProcessingViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing.getValue()) ? View.VISIBLE : View.GONE
        vmProcessingViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      // 0x1c is the firmwareUpdateStep, vm or invalidateAll bit.
      if ((dirtyFlags & 0x1cL) != 0) {

        if (vm != null) {
          // read vm.firmwareUpdateStep
          vmFirmwareUpdateStep = vm.getFirmwareUpdateStep();
        }
        updateLiveDataRegistration(2, vmFirmwareUpdateStep);


        // The step stays null when there is no model or the LiveData holds no value, and it is
        // passed on unchanged.
        if (vmFirmwareUpdateStep != null) {
          // read vm.firmwareUpdateStep.getValue()
          vmFirmwareUpdateStepGetValue = vmFirmwareUpdateStep.getValue();
        }
      }
    }
    // Each view is updated only when its own group's bits are set, so a change to processing alone
    // leaves the cancel button as it is.
    if ((dirtyFlags & 0x19L) != 0) {

      this.cancelUpdatingProcess.setVisibility(vmProcessIsCancelableViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.progressLayout.setVisibility(vmProcessingViewVISIBLEViewGONE);
      // The indicator and the pager share one value, so they are always shown or hidden together,
      // opposite to progressLayout.
      this.pageIndicator.setVisibility(vmProcessingViewGONEViewVISIBLE);
      this.viewPager.setVisibility(vmProcessingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Receives null whenever the step is unset or no model is bound.
      com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setProgressMessage(this.progressMessage, vmFirmwareUpdateStepGetValue);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.processIsCancelable
      flag 1 (0x2L): vm.processing
      flag 2 (0x4L): vm.firmwareUpdateStep
      flag 3 (0x8L): vm
      flag 4 (0x10L): invalidateAll
      flag 5 (0x20L): !safeUnbox(vm.processing.getValue())
      flag 6 (0x40L): safeUnbox(vm.processing.getValue())
      flag 7 (0x80L): !safeUnbox(vm.processIsCancelable.getValue())
      flag 8 (0x100L): safeUnbox(vm.processIsCancelable.getValue())
      flag 9 (0x200L): !safeUnbox(vm.processing.getValue())
      flag 10 (0x400L): safeUnbox(vm.processing.getValue())
    flag mapping end*/
}
