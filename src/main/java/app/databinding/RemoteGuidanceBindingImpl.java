/*
 * Drives the remote guidance screen from three LiveData values on its view model: firmware ready,
 * continue enabled and the firmware update step. An emission reaches onFieldChange() on slot 0, 1
 * or 2 and sets 0x1, 0x2 or 0x4; setViewModel() sets 0x8 and invalidateAll() sets 0x10.
 * executeBindings() takes the bits under the lock, re-reads and re-registers only the values whose
 * masks match, then updates the action button, the message block and pager pair, or the step text.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.control.PageIndicatorView;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;

public final class RemoteGuidanceBindingImpl extends RemoteGuidanceBinding   {

    /**
     * These views have expressions but no id. mboundView3's visibility follows continueEnabled,
     * and mboundView4 receives the update step.
     */
    public final LinearLayoutCompat mboundView3;
    public final AppCompatTextView mboundView4;
    /* dirty flags:
        0x1L: viewModel.firmwareReady
        0x2L: viewModel.continueEnabled
        0x4L: viewModel.firmwareUpdateStep
        0x8L: viewModel
        0x10L: full rebind
    */
    public long mDirtyFlags = -1L;

    public RemoteGuidanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are six slots and no include or id-only maps, so each tagged view lands in slots 0
        // to 5, with the root ConstraintLayout in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private RemoteGuidanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[5]
            , (PageIndicatorView) bindings[2]
            , (ViewPager2) bindings[1]
            );
        // The binding tags that mapBindings() read are cleared from each bound view, and
        // setRootTag() then links the root to this binding.
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.pageIndicator.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // A full rebind lets the first pass set every view before any model arrives. With no
        // model, every value is null, so the action button and message block are GONE and the
        // pager shows.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The field is set before 0x8 is raised so the next pass reads the new model. 0x8 falls in all
     * three masks in executeBindings(), so every property is read again from that model.
     */
    @Override
    public final void setViewModel(RemoteGuidanceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    /**
     * The casts require slots 0 and 1 to hold MediatorLiveData and slot 2 to hold MutableLiveData;
     * any other LiveData type there throws ClassCastException.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirmwareReady((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelContinueEnabled((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFirmwareUpdateStep((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareReady(androidx.lifecycle.MediatorLiveData viewModelFirmwareReady, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the bit; the other two handlers use the
        // same test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueEnabled(androidx.lifecycle.MediatorLiveData viewModelContinueEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateStep(androidx.lifecycle.MutableLiveData viewModelFirmwareUpdateStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RemoteGuidanceViewModel viewModel = mViewModel;
        SpecialFirmUpdatableViewModel.FirmwareUpdateStep viewModelFirmwareUpdateStepGetValue = null;
        int actionButtonVisibility = 0;
        int messageVisibility = 0;
        int pagerVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is firmwareReady, view model or full rebind; a null value unboxes to false, so
            // the action button stays GONE until the value is true.
            long firmwareReadyFlags = dirtyFlags & 0x19L;
            if (firmwareReadyFlags != 0L) {
                LiveData viewModelFirmwareReady;
                if (viewModel != null) {
                    viewModelFirmwareReady = viewModel.getFirmwareReady();
                } else {
                    viewModelFirmwareReady = null;
                }
                updateLiveDataRegistration(0, viewModelFirmwareReady);
                boolean firmwareReady = ViewDataBinding.safeUnbox(viewModelFirmwareReady != null ? (Boolean) viewModelFirmwareReady.getValue() : null);
                if (firmwareReadyFlags != 0L) {
                    dirtyFlags |= firmwareReady ? 0x100L : 0x80L;
                }
                actionButtonVisibility = firmwareReady ? View.VISIBLE : View.GONE;
            }
            long continueEnabledFlags = dirtyFlags & 0x1aL;
            if (continueEnabledFlags != 0L) {
                LiveData viewModelContinueEnabled;
                if (viewModel != null) {
                    viewModelContinueEnabled = viewModel.getContinueEnabled();
                } else {
                    viewModelContinueEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelContinueEnabled);
                boolean continueEnabled = ViewDataBinding.safeUnbox(viewModelContinueEnabled != null ? (Boolean) viewModelContinueEnabled.getValue() : null);
                if (continueEnabledFlags != 0L) {
                    // Example: continueEnabled emits true, so only 0x2 is set; 0x2 & 0x1a passes,
                    // mboundView3 becomes VISIBLE and the pager and indicator become GONE, while
                    // the 0x19 and 0x1c blocks are skipped and their views untouched.
                    dirtyFlags |= continueEnabled ? 0x440L : 0x220L;
                }
                messageVisibility = continueEnabled ? View.VISIBLE : View.GONE;
                pagerVisibility = continueEnabled ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelFirmwareUpdateStep;
                if (viewModel != null) {
                    viewModelFirmwareUpdateStep = viewModel.getFirmwareUpdateStep();
                } else {
                    viewModelFirmwareUpdateStep = null;
                }
                updateLiveDataRegistration(2, viewModelFirmwareUpdateStep);
                // A missing LiveData leaves the step null, and that null is still handed to
                // bindFirmwareUpdateStep().
                if (viewModelFirmwareUpdateStep != null) {
                    viewModelFirmwareUpdateStepGetValue = (SpecialFirmUpdatableViewModel.FirmwareUpdateStep) viewModelFirmwareUpdateStep.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.mboundView3.setVisibility(messageVisibility);
            // The page indicator and the pager share one visibility value, which is always the
            // opposite of mboundView3's.
            this.pageIndicator.setVisibility(pagerVisibility);
            this.pager.setVisibility(pagerVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindings.bindFirmwareUpdateStep(this.mboundView4, viewModelFirmwareUpdateStepGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the view model's variable id, the same one setViewModel() reports through
        // notifyPropertyChanged().
        if (50 == variableId) {
            setViewModel((RemoteGuidanceViewModel) variable);
            return true;
        }
        return false;
    }
}
