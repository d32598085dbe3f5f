/*
 * Carries the same binding logic as the other setup-mode binding class in this package, statement
 * for statement. The trigger of the view model's target model sets the title, message,
 * illustration, animation and FAQ visibility, and the detecting flag sets the button enablement
 * and a progress row. Setters and LiveData callbacks only record dirty bits and request a rebind.
 * executeBindings snapshots the bits, works out the new values and applies them in two independent
 * groups.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityStartSetupModeBindingSw600dpImpl extends ActivityStartSetupModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView8;

    public ActivityStartSetupModeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots from the tagged views under root, because there are no
        // included layouts and no id-only views; indices 0 to 9 are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStartSetupModeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots are reserved: 0 observes the target-model LiveData and 1 observes the
        // detecting LiveData, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Removes the tags mapBindings relied on to find each view, now that every view is held in
        // a field.
        this.animationView.setTag(null);
        this.appCompatImageView3.setTag(null);
        this.appCompatTextView4.setTag(null);
        this.appCompatTextView5.setTag(null);
        this.buttonConfirm.setTag(null);
        this.buttonFAQ.setTag(null);
        this.buttonSupportFAQ.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.textView46.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so all ten views receive values even while the view model is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every pending bit with the invalidate-all bit alone; because 0x8 is
                // in both group masks, the coming pass recomputes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a source changed after executeBindings last cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the view model's leaves this false, signalling that the
        // layout has no such variable.
        boolean variableSet = true;
        // 45 is the variable id of vm
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel Vm) {
        // The field is stored before its dirty bit is set, so the requested pass reads the new
        // value.
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 belongs to both 0xd and 0xe, so replacing the view model, even with null,
            // refreshes both groups and re-registers both LiveData slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTargetModel((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model>) object, fieldId);
            case 1 :
                return onChangeVmDetecting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTargetModel(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model> VmTargetModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; every other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetecting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDetecting, int fieldId) {
        // Marks bit 0x2, which only the detecting group's 0xe mask reacts to.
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
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that lands mid-update sets
            // new bits and triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTargetModelTriggerTitle = null;
        java.lang.String vmTargetModelTriggerMessage = null;
        int triggerLedVisibility = 0;
        int triggerLedImageVisibility = 0;
        int triggerLcdAnimationVisibility = 0;
        android.graphics.drawable.Drawable triggerLcdImage = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.Model> vmTargetModel = null;
        com.galbeza.bloomsdk.wlansetup.Model vmTargetModelValue = null;
        com.galbeza.bloomsdk.wlansetup.SetupModeTrigger vmTargetModelTrigger = null;
        boolean triggerLed = false;
        boolean triggerLcd = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDetecting = null;
        boolean vmDetectingValue = false;
        int vmDetectingConfirmVisibility = 0;
        int vmDetectingProgressVisibility = 0;
        boolean vmDetectingNot = false;

        // With none of the four source bits set, nothing is computed and both view groups are
        // skipped.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a change to only the detecting LiveData sets 0x2, and 0x2 & 0xd is 0, so
            // this block is skipped, while 0x2 & 0xe is nonzero, so the detecting block still
            // runs.
            if ((dirtyFlags & 0xdL) != 0) {

                // With no view model, the LiveData, its value and the trigger all stay null, and
                // each later read guards against that.
                if (vm != null) {
                    // read vm.targetModel
                    vmTargetModel = vm.getTargetModel();
                }
                // Ties slot 0 to whichever LiveData the view model now returns, so its future
                // changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, vmTargetModel);


                if (vmTargetModel != null) {
                    // read vm.targetModel.value
                    vmTargetModelValue = vmTargetModel.getValue();
                }


                if (vmTargetModelValue != null) {
                    // read vm.targetModel.value.trigger
                    vmTargetModelTrigger = vmTargetModelValue.getTrigger();
                }
                // Both triggerText calls pass the trigger, possibly null, plus three string ids,
                // for the title here and for the message below.
                vmTargetModelTriggerTitle = com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity.triggerText(getRoot().getContext(), vmTargetModelTrigger, R.string.wifi_setup_startup_description_lcd_soft_title,R.string.wifi_setup_startup_description_lcd_phys_title,R.string.wifi_setup_startup_description_led_title);


                // read vm.targetModel.value.trigger == com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.PHYSICAL_BUTTON_LED
                triggerLed = (vmTargetModelTrigger) == (com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.PHYSICAL_BUTTON_LED);
                // read vm.targetModel.value.trigger == com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.SOFTWARE_BUTTON_LCD
                triggerLcd = (vmTargetModelTrigger) == (com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.SOFTWARE_BUTTON_LCD);
                vmTargetModelTriggerMessage = com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity.triggerText(getRoot().getContext(), vmTargetModelTrigger, R.string.wifi_setup_startup_description_lcd_soft_message,R.string.wifi_setup_startup_description_lcd_phys_message,R.string.wifi_setup_startup_description_led_message);
            if ((dirtyFlags & 0xdL) != 0) {
                if(triggerLed) {
                        dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(triggerLcd) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read vm.targetModel.value.trigger == com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.PHYSICAL_BUTTON_LED ? android.view.View.VISIBLE : android.view.View.GONE
                triggerLedVisibility = ((triggerLed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.targetModel.value.trigger == com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.PHYSICAL_BUTTON_LED ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                triggerLedImageVisibility = ((triggerLed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read vm.targetModel.value.trigger == com.galbeza.bloomsdk.wlansetup.SetupModeTrigger.SOFTWARE_BUTTON_LCD ? android.view.View.GONE : android.view.View.VISIBLE
                triggerLcdAnimationVisibility = ((triggerLcd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // toggleImage picks between the two drawable ids using only triggerLcd. Example:
                // SOFTWARE_BUTTON_LCD makes triggerLcd true, so the animation is GONE; any other
                // trigger, null included, leaves it VISIBLE.
                triggerLcdImage = com.obvovan.mfc.ralvirex.view.binding.Res.toggleImage(getRoot().getContext(), triggerLcd, R.drawable.ic_wifi_setupillust3_lcd,R.drawable.ic_wifi_setup_illust3_nolcd);
            }
            // 0xe is detecting, vm and invalidate-all, so a target-model-only change (0x1) leaves
            // this block out.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.detecting
                    vmDetecting = vm.getDetecting();
                }
                // Ties slot 1 to the current detecting LiveData, so its future changes reach
                // onFieldChange case 1.
                updateLiveDataRegistration(1, vmDetecting);


                // read vm.detecting.value
                vmDetectingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDetecting != null ? vmDetecting.getValue() : null);
            // The safeUnbox call above maps a missing LiveData or a null value to false, which
            // yields the idle state.
            if((dirtyFlags & 0xeL) != 0) {
                if(vmDetectingValue) {
                        dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                }
            }
                // read vm.detecting.value ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                vmDetectingConfirmVisibility = ((vmDetectingValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read vm.detecting.value ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                vmDetectingProgressVisibility = ((vmDetectingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !vm.detecting.value
                vmDetectingNot = androidx.databinding.ViewDataBinding.safeUnbox(!vmDetectingValue);
            }
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {

            // Applies the trigger values. buttonFAQ's visibility is set here while its enabled
            // state is set in the detecting group, so the two groups never overwrite each other.
            this.animationView.setVisibility(triggerLcdAnimationVisibility);
            this.appCompatImageView3.setVisibility(triggerLedImageVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.appCompatImageView3, triggerLcdImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView4, vmTargetModelTriggerMessage);
            this.appCompatTextView5.setVisibility(triggerLedVisibility);
            this.buttonFAQ.setVisibility(triggerLedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView46, vmTargetModelTriggerTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: when detecting is true, buttonConfirm is INVISIBLE and disabled, buttonFAQ
            // and buttonSupportFAQ are disabled, and mboundView8 is VISIBLE; when it is false, all
            // five reverse.
            this.buttonConfirm.setEnabled(vmDetectingNot);
            this.buttonConfirm.setVisibility(vmDetectingConfirmVisibility);
            this.buttonFAQ.setEnabled(vmDetectingNot);
            this.buttonSupportFAQ.setEnabled(vmDetectingNot);
            this.mboundView8.setVisibility(vmDetectingProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.targetModel
        0x2L: vm.detecting
        0x4L: vm
        0x8L: invalidate all
    */
}
