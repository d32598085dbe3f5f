/*
 * Binds a service preparation screen of four included child bindings to five LiveData values of a
 * view model. onFieldChange turns each change into one bit of mDirtyFlags: 0x1, 0x4, 0x100 and
 * 0x200 for the children, and 0x2, 0x8, 0x10, 0x20, 0x40 and 0x80 for the LiveData, while
 * setViewModel adds 0x400 and invalidateAll adds 0x800. executeBindings reads only the values
 * whose bits are set, pushes them into the children, then runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach every child.
 */
package app.databinding;

import android.view.View;

import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ServicePrepareBindingImpl extends ServicePrepareBinding {
  /**
   * Declares one include group at index 0 for the four included layouts, tied to binding slots 1
   * to 4 and their layout ids.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

  static {
    sIncludes.setIncludes(0,
        new String[] {"layout_activation_completed_bplus", "layout_activation_failed_bplus", "layout_firmware_updating", "layout_processing"},
        new int[] {1, 2, 3, 4},
        new int[] {2131427474, 2131427477, 2131427491, 2131427524});
  }
  /**
   * Starts at 0; bits are added by setViewModel, invalidateAll and onFieldChange.
   */
  public long mDirtyFlags;

  public ServicePrepareBindingImpl(DataBindingComponent bindingComponent, View root, ToggleButtonBinding infoView,
      ToggleButtonsBinding stepOneView, SpecialFirmUpdateBinding stepTwoView,
      BaseBooleanBinding optionView) {
    super(bindingComponent, root, infoView, stepOneView, stepTwoView, optionView);
    // Registers this binding as the container of each child, so rebind requests from a child go
    // through this binding.
    setContainedBinding(infoView);
    setContainedBinding(stepOneView);
    setContainedBinding(stepTwoView);
    setContainedBinding(optionView);
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taken and cleared under the lock that every setter and onFieldChange uses.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ServicePrepareViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelShowStatus = null;
    Boolean viewModelShowStatusGetValue = null;
    LiveData<SpecialFirmUpdatableViewModel.FirmwareUpdateStep> viewModelUpdateStep = null;
    LiveData<Boolean> viewModelVisible = null;
    SpecialFirmUpdatableViewModel.FirmwareUpdateStep viewModelUpdateStepGetValue = null;
    Boolean viewModelVisibleGetValue = null;
    LiveData<Boolean> viewModelValue = null;
    Boolean viewModelValueGetValue = null;
    LiveData<Boolean> viewModelShowAction1 = null;
    Boolean viewModelShowActionGetValue1 = null;
    boolean viewModelVisibleUnboxed = false;
    boolean childBindingSVisible = false;
    boolean childBindingTVisible = false;
    Boolean viewModelEnabledGetValue1 = null;
    LiveData<Boolean> viewModelEnabled1 = null;
    boolean viewModelEnabledGetValue = false;

    // 0xcfa joins the LiveData bits read in this block (0x2, 0x10, 0x20, 0x40, 0x80), the visible
    // bit 0x8, and the view model and invalidate bits 0x400 and 0x800.
    if ((dirtyFlags & 0xcfaL) != 0) {


        // getFirmwareMediator() supplies the status value for the U child; its registration under
        // field id 1 maps back to bit 0x2 in onFieldChange.
        if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showStatus
                    viewModelShowStatus = viewModel.getFirmwareMediator();
                }
            updateLiveDataRegistration(1, viewModelShowStatus);


            if (viewModelShowStatus != null) {
                // read viewModel.showStatus.getValue()
                viewModelShowStatusGetValue = viewModelShowStatus.getValue();
            }
        }
        // getFirmwareUpdateStep() supplies the update step for the U child, registered under field
        // id 4.
        if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.updateStep
                    viewModelUpdateStep = viewModel.getFirmwareUpdateStep();
                }
            updateLiveDataRegistration(4, viewModelUpdateStep);


            if (viewModelUpdateStep != null) {
                // read viewModel.updateStep.getValue()
                viewModelUpdateStepGetValue = viewModelUpdateStep.getValue();
            }
        }
        // getEnrollMediator() supplies the value passed to setValue on the V child, registered
        // under field id 5.
        if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getEnrollMediator();
                }
            updateLiveDataRegistration(5, viewModelValue);


            if (viewModelValue != null) {
                // read viewModel.value.getValue()
                viewModelValueGetValue = viewModelValue.getValue();
            }
        }
        // getEnrollCancelMediator() supplies the show-action value for the U child, registered
        // under field id 6.
        if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAction
                    viewModelShowAction1 = viewModel.getEnrollCancelMediator();
                }
            updateLiveDataRegistration(6, viewModelShowAction1);


            if (viewModelShowAction1 != null) {
                // read viewModel.showAction.getValue()
                viewModelShowActionGetValue1 = viewModelShowAction1.getValue();
            }
        }
        // getSetupFinished() is the enabled value, under field id 7. The mask includes the visible
        // bit 0x8, so a visible change also re-reads enabled, which decides whether visible is
        // read at all.
        if ((dirtyFlags & 0xc88L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled1 = viewModel.getSetupFinished();
                }
            updateLiveDataRegistration(7, viewModelEnabled1);


            if (viewModelEnabled1 != null) {
                // read viewModel.enabled.getValue()
                viewModelEnabledGetValue1 = viewModelEnabled1.getValue();
            }
            // read ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
            viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledGetValue1);
            // Records which way enabled went in local bits above the stored ones: true adds 0xa000
            // and false adds 0x5000, and later only the 0xa000 and 0x2000 tests read them.
            if((dirtyFlags & 0xc88L) != 0) {
                if(viewModelEnabledGetValue) {
                        dirtyFlags |= 0xa000L;
                }
                else {
                        dirtyFlags |= 0x5000L;
                }
            }
        }
    }

    // Reached only when enabled is true, so getBplusSuccess() is read and registered under field
    // id 3 only then; when enabled is false both child results stay false.
    if ((dirtyFlags & 0xa000L) != 0) {

            if (viewModel != null) {
                // read viewModel.visible
                viewModelVisible = viewModel.getBplusSuccess();
            }
        updateLiveDataRegistration(3, viewModelVisible);


        if (viewModelVisible != null) {
            // read viewModel.visible.getValue()
            viewModelVisibleGetValue = viewModelVisible.getValue();
        }
        // read ViewDataBinding.safeUnbox(viewModel.visible.getValue())
        viewModelVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
        // the second child is shown only while the first one is hidden
        childBindingTVisible = (dirtyFlags & 0x2000L) != 0 ? !viewModelVisibleUnboxed : false;
    }
    // Worked example: enabled true with visible false gives setVisibleFlag(false) on S and
    // setSelected(true) on T. Enabled true with visible true gives the reverse, and enabled false
    // or null gives false to both.
    if((dirtyFlags & 0xc88L) != 0) {
        // both children stay hidden while the view model is not enabled
        if(!viewModelEnabledGetValue) {
            childBindingTVisible = false;
        }
        if(viewModelEnabledGetValue) {
            childBindingSVisible = viewModelVisibleUnboxed;
        }
    }
    else {
        childBindingTVisible = false;
    }
    if ((dirtyFlags & 0xc88L) != 0) {
        this.childBindingS.setVisibleFlag(childBindingSVisible);
        this.childBindingT.setSelected(childBindingTVisible);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
        // Passes the boxed enabled value, so a null LiveData value reaches both children as null
        // rather than false.
        this.childBindingS.setEnabledFlag(viewModelEnabledGetValue1);
        this.childBindingT.setPressed(viewModelEnabledGetValue1);
    }
    // Each remaining child setter runs only under its own LiveData bit plus 0x400 and 0x800.
    if ((dirtyFlags & 0xc40L) != 0) {
        this.childBindingU.setShowAction(viewModelShowActionGetValue1);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
        this.childBindingU.setUpdateStep(viewModelUpdateStepGetValue);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
        this.childBindingU.setShowStatus(viewModelShowStatusGetValue);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
        this.childBindingV.setValue(viewModelValueGetValue);
    }
        // Runs unconditionally, after the setters above, so each child applies whatever it has
        // pending within this pass.
        this.childBindingS.executePendingBindings();
        this.childBindingT.executePendingBindings();
        this.childBindingU.executePendingBindings();
        this.childBindingV.executePendingBindings();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x800, which all the 0xc-prefixed masks contain, then invalidates each
                // child so they rebind fully too.
                mDirtyFlags = 0x800L;
        }
        this.childBindingS.invalidateAll();
        this.childBindingT.invalidateAll();
        this.childBindingU.invalidateAll();
        this.childBindingV.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here; the children are asked in order, and
        // the first true ends the check.
        if (this.childBindingS.hasPendingBindings()) {
            return true;
        }
        if (this.childBindingT.hasPendingBindings()) {
            return true;
        }
        if (this.childBindingU.hasPendingBindings()) {
            return true;
        }
        if (this.childBindingV.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child, so LiveData the children observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.childBindingS.setLifecycleOwner(lifecycleOwner);
        this.childBindingT.setLifecycleOwner(lifecycleOwner);
        this.childBindingU.setLifecycleOwner(lifecycleOwner);
        this.childBindingV.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 8 and 9 are the included child bindings, and 1 and 3 to 7 are the view model
        // LiveData. Each handler sets its bit only for field id 0 and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChildBindingS((ToggleButtonBinding) object, fieldId);
            case 1 :
                return onChangeViewModelShowStatus((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeChildBindingV((BaseBooleanBinding) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelUpdateStep((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelValue((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelShowAction((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeChildBindingT((ToggleButtonsBinding) object, fieldId);
            case 9 :
                return onChangeChildBindingU((SpecialFirmUpdateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChildBindingS(ToggleButtonBinding childBindingS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStatus(androidx.lifecycle.MediatorLiveData viewModelShowStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildBindingV(BaseBooleanBinding childBindingV, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateStep(androidx.lifecycle.MutableLiveData viewModelUpdateStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(androidx.lifecycle.MediatorLiveData viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAction(androidx.lifecycle.MediatorLiveData viewModelShowAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildBindingT(ToggleButtonsBinding childBindingT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildBindingU(SpecialFirmUpdateBinding childBindingU, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ServicePrepareViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 is in every 0xc-prefixed mask, so a new view model re-reads each LiveData,
            // with visible read only when enabled is true.
            mDirtyFlags |= 0x400L;
        }
        // Announces property id 50, the same id setVariable accepts below.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 is the only variable accepted; its value is cast to the view model type, so an
        // object of another type throws ClassCastException.
        if (50 == variableId) {
            setViewModel((ServicePrepareViewModel) variable);
            return true;
        }
        return false;
    }
}
