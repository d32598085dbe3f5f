/*
 * Binds a view model to a screen with a web view, a go-to-service button, a later button, a cancel
 * control, an updating-process panel and a progress text. Five LiveData values from the view model
 * are observed in registration slots 0 to 4. A change to any of them, a new view model, or a full
 * invalidation sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock. It reads only the values whose bits are set and pushes results
 * only into the views whose masks overlap those bits.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityBenefitOfSuppliesServiceBindingImpl extends ActivityBenefitOfSuppliesServiceBinding {

    /**
     * No included layouts belong to this screen, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only buttonLayout is located by id, and it lands in slot 7 of the bindings array; the
        // other bound views are found by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;

    /**
     * Collects the views under root into an 8-entry array (slots 0 to 7) and hands it to the
     * private constructor.
     */
    public ActivityBenefitOfSuppliesServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBenefitOfSuppliesServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches the five slots used with
        // updateLiveDataRegistration. The casts must stay in the order the base constructor takes
        // its view parameters, or the wrong views end up in its fields.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.webkit.WebView) bindings[1]
            );
        // Once mapBindings has collected the views, their tags are reset to null. buttonLayout,
        // found by id rather than by tag, is left as it is.
        this.buttonGoSuppliesService.setTag(null);
        this.buttonLater.setTag(null);
        this.cancelUpdatingProcess.setTag(null);
        this.layoutUpdatingProcess.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.webView.setTag(null);
        // Marks the root view so the binding can later be found from it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel Vm) {
        // Bit 0x20 is contained in all five masks, so a new model causes every LiveData to be read
        // again and re-registered. Observers therefore move from the old model's LiveData to the
        // new one.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmProcessIsCancelable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmProcessing((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmFirmwareUpdateStep((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep>) object, fieldId);
            case 3 :
                return onChangeVmShowNotNowOption((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIsSubscriptionMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProcessIsCancelable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessIsCancelable, int fieldId) {
        // Only field id 0 counts as a change; each handler sets its slot's bit (1 << slot, here
        // 0x1) and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFirmwareUpdateStep(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> VmFirmwareUpdateStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowNotNowOption(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowNotNowOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSubscriptionMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsSubscriptionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change arriving while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessIsCancelable = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel Vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsSubscriptionMode = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt8Int0 = View.VISIBLE;
        int androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt4Int0 = View.VISIBLE;
        java.lang.String resToggleText = null;
        com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep firmwareUpdateStep = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel.FirmwareUpdateStep> VmFirmwareUpdateStep = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalseInt8Int0 = View.VISIBLE;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowNotNowOption = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalseInt0Int4 = View.VISIBLE;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalse = false;
        java.lang.Boolean vmIsSubscriptionModeGetValue = null;
        java.lang.Boolean vmProcessingGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessingForNotNowOption = null;
        java.lang.Boolean vmProcessIsCancelableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalse = false;
        boolean vmProcessingGetValueJavaLangBooleanFalse = false;
        boolean vmProcessingForNotNowOptionGetValue = false;
        boolean vmNotProcessing = false;
        boolean vmShowNotNowOptionAndNotProcessing = false;
        java.lang.Boolean vmShowNotNowOptionGetValue = null;

        // 0x7f covers all seven tracked bits. Bits above 0x40 that are added to the local copy
        // below only record which branch of a condition was taken in this pass.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (Vm != null) {
                        // read Vm.processIsCancelable
                        VmProcessIsCancelable = Vm.getFirmwareBusyState();
                    }
                // Slot 0 is filled from getFirmwareBusyState. With a null Vm the registration gets
                // null, and safeUnbox turns the missing value into false, so cancelUpdatingProcess
                // ends up GONE.
                updateLiveDataRegistration(0, VmProcessIsCancelable);


                if (VmProcessIsCancelable != null) {
                    // read Vm.processIsCancelable.getValue()
                    vmProcessIsCancelableGetValue = VmProcessIsCancelable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processIsCancelable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessIsCancelableGetValue);
            if((dirtyFlags & 0x61L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalse) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processIsCancelable.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalseInt8Int0 = ((androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Busy state true gives buttonGoSuppliesService and webView INVISIBLE and
            // layoutUpdatingProcess VISIBLE. False or null gives VISIBLE for the button and web
            // view and GONE for the panel.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (Vm != null) {
                        // read Vm.processing
                        VmProcessing = Vm.getBusyState();
                    }
                updateLiveDataRegistration(1, VmProcessing);


                if (VmProcessing != null) {
                    // read Vm.processing.getValue()
                    vmProcessingGetValue = VmProcessing.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue())
                vmProcessingGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(vmProcessingGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue()) ? View.INVISIBLE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt8Int0 = ((vmProcessingGetValueJavaLangBooleanFalse) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt4Int0 = ((vmProcessingGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The firmware update step is passed on as read, so it may be null when Vm or the
            // value is null.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (Vm != null) {
                        // read Vm.firmwareUpdateStep
                        VmFirmwareUpdateStep = Vm.getFirmwareUpdateStep();
                    }
                updateLiveDataRegistration(2, VmFirmwareUpdateStep);


                if (VmFirmwareUpdateStep != null) {
                    // read Vm.firmwareUpdateStep.getValue()
                    firmwareUpdateStep = VmFirmwareUpdateStep.getValue();
                }
            }

            // Mask 0x6a includes the busy-state bit 0x2 as well as 0x8, because buttonLater
            // depends on both values. A change of busy state alone therefore also recomputes the
            // later button's visibility.
            if ((dirtyFlags & 0x6aL) != 0) {
                    if (Vm != null) {
                        // read Vm.showNotNowOption
                        VmShowNotNowOption = Vm.getShowNotNowOption();
                    }
                updateLiveDataRegistration(3, VmShowNotNowOption);


                if (VmShowNotNowOption != null) {
                    // read Vm.showNotNowOption.getValue()
                    vmShowNotNowOptionGetValue = VmShowNotNowOption.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.showNotNowOption.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmShowNotNowOptionGetValue);
            // 0x1000 records that showNotNowOption is true in this pass; it is the only branch bit
            // tested later in the method.
            if((dirtyFlags & 0x6aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }

            // The subscription-mode value, possibly null, goes to Res.toggleText together with the
            // context and the login and try string ids; the returned text becomes the go button's
            // label.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (Vm != null) {
                        // read Vm.isSubscriptionMode
                        VmIsSubscriptionMode = Vm.isSubscriptionMode();
                    }
                updateLiveDataRegistration(4, VmIsSubscriptionMode);


                if (VmIsSubscriptionMode != null) {
                    // read Vm.isSubscriptionMode.getValue()
                    vmIsSubscriptionModeGetValue = VmIsSubscriptionMode.getValue();
                }


                    // read Res.toggleText(context, Vm.isSubscriptionMode.getValue(), R.string.onlinefunctions_guidance_button_login, R.string.onlinefunctions_guidance_button_try)
                    resToggleText = com.obvovan.mfc.ralvirex.view.binding.Res.toggleText(getRoot().getContext(), vmIsSubscriptionModeGetValue, R.string.onlinefunctions_guidance_button_login, R.string.onlinefunctions_guidance_button_try);
            }
        }
        // The busy state is read again only when showNotNowOption is true, matching the
        // short-circuit of (showNotNowOption && !processing). Slot 1 is re-registered with the
        // same getBusyState result. When showNotNowOption is false, vmNotProcessing stays false.
        if ((dirtyFlags & 0x1000L) != 0) {



                if (Vm != null) {
                    // read Vm.processing
                    VmProcessingForNotNowOption = Vm.getBusyState();
                }
                updateLiveDataRegistration(1, VmProcessingForNotNowOption);


            if (VmProcessingForNotNowOption != null) {
                // read Vm.processing.getValue()
                vmProcessingGetValue = VmProcessingForNotNowOption.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue())
            vmProcessingForNotNowOptionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(vmProcessingForNotNowOptionGetValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue())
                vmNotProcessing = !vmProcessingForNotNowOptionGetValue;
        }
        // Example: showNotNowOption true and busy state false give VISIBLE. showNotNowOption true
        // with busy state true, or showNotNowOption false or null, give INVISIBLE.
        if ((dirtyFlags & 0x6aL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.showNotNowOption.getValue()) ? !androidx.databinding.ViewDataBinding.safeUnbox(Vm.processing.getValue()) : false
                vmShowNotNowOptionAndNotProcessing = ((androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalse) ? (vmNotProcessing) : (false));
            if((dirtyFlags & 0x6aL) != 0) {
                if(vmShowNotNowOptionAndNotProcessing) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read (showNotNowOption && !processing) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalseInt0Int4 = ((vmShowNotNowOptionAndNotProcessing) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Views are written only after every value is computed, each guarded by the mask that
        // produced its value. Example: a change in slot 2 alone sets 0x4, which only 0x64 matches,
        // so only the progress message is updated.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonGoSuppliesService, resToggleText);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The web view shares the go button's visibility value and is hidden together with it
            // while busy.
            this.buttonGoSuppliesService.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt8Int0);
            this.layoutUpdatingProcess.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt4Int0);
            this.webView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProcessingBooleanFalseInt8Int0);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            this.buttonLater.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowNotNowOptionBooleanFalseInt0Int4);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.cancelUpdatingProcess.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProcessIsCancelableBooleanFalseInt8Int0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setProgressMessage(this.mboundView5, firmwareUpdateStep);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.processIsCancelable
        flag 1 (0x2L): vm.processing
        flag 2 (0x4L): vm.firmwareUpdateStep
        flag 3 (0x8L): vm.showNotNowOption
        flag 4 (0x10L): vm.isSubscriptionMode
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
