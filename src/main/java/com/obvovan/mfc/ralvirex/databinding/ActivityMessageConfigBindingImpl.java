/*
 * Keeps the message configuration views in step with a MessageConfigViewModel by observing five of
 * its LiveData values and copying their state into checked states and visibilities. setVm,
 * invalidateAll and the LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and re-reads only the LiveData
 * whose own bit is set, or whose section also reacts to the vm bit 0x20 or the full-refresh bit
 * 0x40. Each re-read re-registers that slot's observer, so observers follow whichever view model
 * is current. The flag mapping at the end of the class names every bit.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMessageConfigBindingImpl extends ActivityMessageConfigBinding  {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings fills the
     * bindings array from the layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * These views are kept private because only their visibility is bound: mboundView3 follows
     * showPushNotificationConfig, mboundView4 follows isNotificationEnabled and mboundView7
     * follows showOpenNotificationSetting.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public ActivityMessageConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 9 views, and the private constructor picks each one out
        // by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching local field ids 0 to 4 in
        // onFieldChange. Index 0 is the root, 1 and 2 the switches, 3 and 7 text views, 4 a
        // container, 5 and 6 the checkboxes and 8 the button.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        // Clears the tag each bound view carried in the layout, and setRootTag then ties the root
        // view to this binding.
        this.buttonOpenSetting.setTag(null);
        this.checkBoxCoupon.setTag(null);
        this.checkBoxService.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.switchNotificationAgreement.setTag(null);
        this.switchNotificationEnabled.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass fills every view even before setVm; with vm
        // null every value reads as false, so both switches and both checkboxes start unchecked
        // and all bound visibilities are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing; 0x40 alone is enough because every section
                // mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is still waiting for executeBindings; there are no included
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45, the id setVm reports, is accepted; any other id returns false, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel Vm) {
        // The model is stored before 0x20 is flagged; 0x20 is in every section mask, so the next
        // pass reads all five LiveData from the new model and moves their observers to it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of property 45 and only schedules executeBindings, so the views are
        // not updated within this call.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // and the two must stay in step: 0 isNotificationEnabled, 1 showOpenNotificationSetting, 2
        // showPushNotificationConfig, 3 config, 4 hasNotificationAgreement. Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsNotificationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowOpenNotificationSetting((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmShowPushNotificationConfig((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmConfig((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.notification.MessageConfig>) object, fieldId);
            case 4 :
                return onChangeVmHasNotificationAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsNotificationEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1; any other id returns false
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowOpenNotificationSetting(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Bit 0x2 feeds the 0x62 masks, which set the shared visibility of buttonOpenSetting and
        // mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowPushNotificationConfig(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Bit 0x4 feeds the 0x64 masks, which set the visibility of mboundView3 and
        // switchNotificationAgreement.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConfig(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.notification.MessageConfig> Vm, int fieldId) {
        // Bit 0x8 feeds the 0x68 masks, which re-read config and set both checkboxes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasNotificationAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vm, int fieldId) {
        // Bit 0x10 feeds the 0x70 masks, which set only the checked state of
        // switchNotificationAgreement.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // while the views are updating sets a fresh bit in mDirtyFlags and gets its own pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsNotificationEnabled = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmShowOpenNotificationSetting = null;
        boolean vmShowPushNotificationConfigGetValue = false;
        // The field is read once, so this whole pass works on a single model even if setVm runs
        // meanwhile.
        com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel vm = mVm;
        boolean vmShowOpenNotificationSettingGetValue = false;
        boolean vmIsNotificationEnabledGetValue = false;
        // These VISIBLE defaults are always overwritten inside their read section, and each view
        // update below runs under that same mask.
        int vmIsNotificationEnabledViewVISIBLEViewGONE1 = View.VISIBLE;
        int vmShowOpenNotificationSettingViewVISIBLEViewGONE2 = View.VISIBLE;
        int vmShowPushNotificationConfigViewVISIBLEViewGONE = View.VISIBLE;
        boolean vmConfigGetService = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmShowPushNotificationConfig = null;
        boolean vmHasNotificationAgreementGetValue = false;
        boolean vmConfigGetCoupon = false;
        com.obvovan.mfc.ralvirex.model.notification.MessageConfig vmConfig = null;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.notification.MessageConfig> vmConfig1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasNotificationAgreement = null;

        // 0x7f covers flags 0 to 6, which are all the bits that setVm, invalidateAll and the
        // observers set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: an isNotificationEnabled change sets only 0x1, so this section runs while
            // the 0x62, 0x64, 0x68 and 0x70 sections are skipped, and only mboundView4 and
            // switchNotificationEnabled are updated later.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read vm.isNotificationEnabled
                    vmIsNotificationEnabled = null;
                if (vm != null) {
                    vmIsNotificationEnabled = vm.isNotificationEnabled();
                }
                // Registering again on each pass drops the old observer when vm is null and moves
                // the observer to a new model's LiveData.
                updateLiveDataRegistration(0, vmIsNotificationEnabled);


                // safeUnbox turns a null Boolean into false, so an unset value hides mboundView4
                // and unchecks the switch.
                if (vmIsNotificationEnabled != null) {
                    // read vm.isNotificationEnabled.getValue()
                    vmIsNotificationEnabledGetValue = ViewDataBinding.safeUnbox(vmIsNotificationEnabled.getValue());
                }

                // Records the branch taken as flag 12 or flag 11 in the local copy only;
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmIsNotificationEnabledGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read vm.isNotificationEnabled.getValue() ? View.VISIBLE : View.GONE
                    vmIsNotificationEnabledViewVISIBLEViewGONE1 = vmIsNotificationEnabledGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read vm.showOpenNotificationSetting
                    vmShowOpenNotificationSetting = null;
                if (vm != null) {
                    vmShowOpenNotificationSetting = vm.getShowOpenNotificationSetting();
                }
                updateLiveDataRegistration(1, vmShowOpenNotificationSetting);


                if (vmShowOpenNotificationSetting != null) {
                    // read vm.showOpenNotificationSetting.getValue()
                    vmShowOpenNotificationSettingGetValue = ViewDataBinding.safeUnbox(vmShowOpenNotificationSetting.getValue());
                }

                if((dirtyFlags & 0x62L) != 0) {
                    if(vmShowOpenNotificationSettingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.showOpenNotificationSetting.getValue() ? View.VISIBLE : View.GONE
                    vmShowOpenNotificationSettingViewVISIBLEViewGONE2 = vmShowOpenNotificationSettingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.showPushNotificationConfig
                    vmShowPushNotificationConfig = null;
                if (vm != null) {
                    vmShowPushNotificationConfig = vm.getShowPushNotificationConfig();
                }
                updateLiveDataRegistration(2, vmShowPushNotificationConfig);


                if (vmShowPushNotificationConfig != null) {
                    // read vm.showPushNotificationConfig.getValue()
                    vmShowPushNotificationConfigGetValue = ViewDataBinding.safeUnbox(vmShowPushNotificationConfig.getValue());
                }

                if((dirtyFlags & 0x64L) != 0) {
                    if(vmShowPushNotificationConfigGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.showPushNotificationConfig.getValue() ? View.VISIBLE : View.GONE
                    vmShowPushNotificationConfigViewVISIBLEViewGONE = vmShowPushNotificationConfigGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // config is read as one object; if the model, the LiveData or its value is null, both
            // checkboxes fall back to unchecked.
            if ((dirtyFlags & 0x68L) != 0) {
                    // read vm.config
                    vmConfig1 = null;
                if (vm != null) {
                    vmConfig1 = vm.getConfig();
                }
                updateLiveDataRegistration(3, vmConfig1);


                if (vmConfig1 != null) {
                    // read vm.config.getValue()
                    vmConfig = vmConfig1.getValue();
                }


                if (vmConfig != null) {
                    // read vm.config.getValue().getCoupon()
                    vmConfigGetCoupon = vmConfig.coupon;
                    // read vm.config.getValue().getService()
                    vmConfigGetService = vmConfig.service;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read vm.hasNotificationAgreement
                    vmHasNotificationAgreement = null;
                if (vm != null) {
                    vmHasNotificationAgreement = vm.getHasNotificationAgreement();
                }
                updateLiveDataRegistration(4, vmHasNotificationAgreement);


                if (vmHasNotificationAgreement != null) {
                    // read vm.hasNotificationAgreement.getValue()
                    vmHasNotificationAgreementGetValue = ViewDataBinding.safeUnbox(vmHasNotificationAgreement.getValue());
                }
            }
        }
        // Views are written only after all reads, and each write uses the same mask as the read
        // section that produced its value.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setVisibility(vmIsNotificationEnabledViewVISIBLEViewGONE1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNotificationEnabled, vmIsNotificationEnabledGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxCoupon, vmConfigGetCoupon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxService, vmConfigGetService);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNotificationAgreement, vmHasNotificationAgreementGetValue);
        }
        // buttonOpenSetting and mboundView7 always share one visibility value.
        if ((dirtyFlags & 0x62L) != 0) {

            this.buttonOpenSetting.setVisibility(vmShowOpenNotificationSettingViewVISIBLEViewGONE2);
            this.mboundView7.setVisibility(vmShowOpenNotificationSettingViewVISIBLEViewGONE2);
        }
        // switchNotificationAgreement is hidden along with mboundView3 when
        // showPushNotificationConfig is false, while its checked state follows
        // hasNotificationAgreement separately.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView3.setVisibility(vmShowPushNotificationConfigViewVISIBLEViewGONE);
            this.switchNotificationAgreement.setVisibility(vmShowPushNotificationConfigViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isNotificationEnabled
        flag 1 (0x2L): vm.showOpenNotificationSetting
        flag 2 (0x4L): vm.showPushNotificationConfig
        flag 3 (0x8L): vm.config
        flag 4 (0x10L): vm.hasNotificationAgreement
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.showOpenNotificationSetting.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.showOpenNotificationSetting.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.showPushNotificationConfig.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.showPushNotificationConfig.getValue() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.isNotificationEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.isNotificationEnabled.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
