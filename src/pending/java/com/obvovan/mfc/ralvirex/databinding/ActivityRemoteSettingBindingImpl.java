/*
 * Binds the remote setting screen to a RemoteSettingViewModel. Six LiveData values (scan to
 * mobile, push scan setting, portal access, processing, has scan setting, LED model) are observed
 * through slots 0 to 5, and each change sets a bit in mDirtyFlags. executeBindings then re-reads
 * only the marked values and applies them as visibility, enabled state or text on buttons, labels
 * and layouts. Some views depend on two values, so their mask checks combine bits, and extra bits
 * in the local copy record which branch a condition took. Without a view model every value reads
 * as false or null.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.BR;

public class ActivityRemoteSettingBindingImpl extends ActivityRemoteSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every entry of the bindings array comes from a view tagged for
        // binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;

    public ActivityRemoteSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings has ten entries, and all of them, 0 to 9, are used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching local field ids 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.buttonAddDestination.setTag(null);
        this.buttonAdminSettings.setTag(null);
        this.buttonEditSetting.setTag(null);
        this.buttonPortalSite.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar3.setTag(null);
        setRootTag(root);
        // Leaves only 0x80 set, replacing the all-ones initial value of mDirtyFlags. Every mask in
        // executeBindings includes 0x80, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x80 alone already reaches every update.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the id setVm announces through notifyPropertyChanged. Other ids return false and
        // leave the binding untouched, and a value of the wrong type throws ClassCastException.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in every value mask, so a new view model makes the next pass re-read and
            // re-register each of the six LiveData that its branch reaches.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 scan to mobile, 1 push scan
        // setting, 2 portal access, 3 processing, 4 has scan setting, 5 LED model. Returning true
        // requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasScanToMobile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPushScanSetting((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.pushscan.PushScanSetting>) object, fieldId);
            case 2 :
                return onChangeVmCanAccessPortalSite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmProcessing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHasScanSetting((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmIsLedModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasScanToMobile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasScanToMobile, int fieldId) {
        // Only BR._all marks the value dirty and requests a rebind; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPushScanSetting(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.pushscan.PushScanSetting> VmPushScanSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanAccessPortalSite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanAccessPortalSite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasScanSetting(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmHasScanSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLedModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsLedModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeza.bloomsdk.pushscan.PushScanSetting vmPushScanSettingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsLedModelLiveData = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasScanSettingLiveData = null;
        int vmHasScanToMobileValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanAccessPortalSiteLiveData = null;
        boolean vmProcessingValue = false;
        boolean vmProcessingValueInv = false;
        int vmProcessingValueViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasScanToMobileLiveData = null;
        int vmIsLedModelValueViewVISIBLEViewGONE = 0;
        boolean vmIsLedModelValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProcessingLiveData = null;
        // Starts false and stays false whenever the portal access read below is skipped.
        boolean vmCanAccessPortalSiteValueBoolean = false;
        boolean vmProcessingValueInvVmCanAccessPortalSiteValueBooleanBooleanFalse = false;
        boolean vmHasScanSettingValue = false;
        int vmHasScanSettingValueViewVISIBLEViewGONE = 0;
        int vmHasScanSettingValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.pushscan.PushScanSetting> vmPushScanSettingLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessingValue = false;
        boolean vmHasScanToMobileValue = false;
        com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteSettingViewModel vm = mVm;


        // 0xff covers bits 0 to 7: the six values, vm (0x40) and all (0x80). Each block below
        // checks its value's bit plus 0xc0.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: hasScanToMobile becomes true, so only 0x1 is set. 0x1 & 0xc1 is non-zero,
            // the value unboxes to true and mboundView2 and mboundView3 become VISIBLE, while the
            // other blocks are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if(vm != null) {
                        // read Vm.hasScanToMobile
                        vmHasScanToMobileLiveData = vm.getHasScanToMobile();
                    }
                    updateLiveDataRegistration(0, vmHasScanToMobileLiveData);


                    // A null LiveData or null value leaves false, which hides both views with GONE
                    // so they take no space.
                    if(vmHasScanToMobileLiveData != null) {
                        // read Vm.hasScanToMobile.getValue()
                        vmHasScanToMobileValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasScanToMobileLiveData.getValue());
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(vmHasScanToMobileValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read Vm.hasScanToMobile.getValue() ? View.VISIBLE : View.GONE
                    vmHasScanToMobileValueViewVISIBLEViewGONE = ((vmHasScanToMobileValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The push scan setting is handed on as read and may be null.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if(vm != null) {
                        // read Vm.pushScanSetting
                        vmPushScanSettingLiveData = vm.getPushScanSetting();
                    }
                    updateLiveDataRegistration(1, vmPushScanSettingLiveData);


                    if(vmPushScanSettingLiveData != null) {
                        // read Vm.pushScanSetting.getValue()
                        vmPushScanSettingValue = vmPushScanSettingLiveData.getValue();
                    }
            }
            // 0xcc adds the portal access bit 0x4 to processing's 0xc8, because the portal button
            // combines both values. A change in portal access alone therefore re-reads processing
            // too.
            if ((dirtyFlags & 0xccL) != 0) {
                    if(vm != null) {
                        // read Vm.processing
                        vmProcessingLiveData = vm.getProcessing();
                    }
                    updateLiveDataRegistration(3, vmProcessingLiveData);


                    // safeUnbox turns a null Boolean into false, so processing defaults to false.
                    if(vmProcessingLiveData != null) {
                        // read Vm.processing.getValue()
                        vmProcessingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingLiveData.getValue());
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(vmProcessingValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // The progress bar and the other three buttons depend only on processing, hence
                // the narrower 0xc8 check.
                if ((dirtyFlags & 0xc8L) != 0) {
                    // read Vm.processing.getValue() ? View.VISIBLE : View.INVISIBLE
                    vmProcessingValueViewVISIBLEViewINVISIBLE = ((vmProcessingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }


                    // read !Vm.processing.getValue()
                    vmProcessingValueInv = !vmProcessingValue;
                // Bit 0x200 marks the not-processing branch and gates the portal access block
                // after this one; 0x100 marks the opposite case.
                if((dirtyFlags & 0xccL) != 0) {
                    if(vmProcessingValueInv) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!Vm.processing.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmProcessingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingValueInv);
                }
            }
            // 0xd0 covers has scan setting, vm and all; the two views this value drives get
            // opposite visibilities.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if(vm != null) {
                        // read Vm.hasScanSetting
                        vmHasScanSettingLiveData = vm.getHasScanSetting();
                    }
                    updateLiveDataRegistration(4, vmHasScanSettingLiveData);


                    if(vmHasScanSettingLiveData != null) {
                        // read Vm.hasScanSetting.getValue()
                        vmHasScanSettingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasScanSettingLiveData.getValue());
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(vmHasScanSettingValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read Vm.hasScanSetting.getValue() ? View.VISIBLE : View.GONE
                    vmHasScanSettingValueViewVISIBLEViewGONE = ((vmHasScanSettingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read Vm.hasScanSetting.getValue() ? View.GONE : View.VISIBLE
                    vmHasScanSettingValueViewGONEViewVISIBLE = ((vmHasScanSettingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null LED model value counts as false and leaves mboundView7 GONE.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if(vm != null) {
                        // read Vm.isLedModel
                        vmIsLedModelLiveData = vm.isLedModel();
                    }
                    updateLiveDataRegistration(5, vmIsLedModelLiveData);


                    if(vmIsLedModelLiveData != null) {
                        // read Vm.isLedModel.getValue()
                        vmIsLedModelValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLedModelLiveData.getValue());
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(vmIsLedModelValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read Vm.isLedModel.getValue() ? View.VISIBLE : View.GONE
                    vmIsLedModelValueViewVISIBLEViewGONE = ((vmIsLedModelValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the portal site flag is only read while not processing
        if ((dirtyFlags & 0x200L) != 0) {
                // When processing is true, 0x200 is not set, this block is skipped and the portal
                // value keeps its false default.
                if(vm != null) {
                    // read Vm.canAccessPortalSite
                    vmCanAccessPortalSiteLiveData = vm.getCanAccessPortalSite();
                }
                updateLiveDataRegistration(2, vmCanAccessPortalSiteLiveData);


                if(vmCanAccessPortalSiteLiveData != null) {
                    // read Vm.canAccessPortalSite.getValue()
                    vmCanAccessPortalSiteValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmCanAccessPortalSiteLiveData.getValue());
                }
        }
        // Example: processing false and portal access true gives true, enabling the portal button.
        // Processing true gives false, whatever portal access holds.
        if ((dirtyFlags & 0xccL) != 0) {
                // read !Vm.processing.getValue() ? Vm.canAccessPortalSite.getValue() : false
                vmProcessingValueInvVmCanAccessPortalSiteValueBooleanBooleanFalse = ((vmProcessingValueInv) ? (vmCanAccessPortalSiteValueBoolean) : (false));
        }

        // Only one of add destination and edit setting is visible: true shows edit and hides add,
        // and false does the reverse.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.buttonAddDestination.setVisibility(vmHasScanSettingValueViewGONEViewVISIBLE);
            this.buttonEditSetting.setVisibility(vmHasScanSettingValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Add destination, admin settings and edit setting are enabled only while not
            // processing; a null processing value counts as not processing.
            this.buttonAddDestination.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmProcessingValue);
            this.buttonAdminSettings.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmProcessingValue);
            this.buttonEditSetting.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmProcessingValue);
            // Uses INVISIBLE rather than GONE, so the progress bar keeps its space when hidden.
            this.progressBar3.setVisibility(vmProcessingValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xccL) != 0) {

            this.buttonPortalSite.setEnabled(vmProcessingValueInvVmCanAccessPortalSiteValueBooleanBooleanFalse);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView2.setVisibility(vmHasScanToMobileValueViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(vmHasScanToMobileValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The app's own adapter applies the setting value to mboundView4; this pass only hands
            // over the value, null included.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setPushScanSetting(this.mboundView4, vmPushScanSettingValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Shown only for an LED model, and GONE otherwise.
            this.mboundView7.setVisibility(vmIsLedModelValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hasScanToMobile
        flag 1 (0x2L): vm.pushScanSetting
        flag 2 (0x4L): vm.canAccessPortalSite
        flag 3 (0x8L): vm.processing
        flag 4 (0x10L): vm.hasScanSetting
        flag 5 (0x20L): vm.isLedModel
        flag 6 (0x40L): vm
        flag 7 (0x80L): all
        flag 8/9 (0x100L/0x200L): !vm.processing false/true
        flag 10/11 (0x400L/0x800L): vm.hasScanSetting false/true
        flag 12/13 (0x1000L/0x2000L): vm.processing false/true
        flag 14/15 (0x4000L/0x8000L): vm.hasScanToMobile false/true
        flag 16/17 (0x10000L/0x20000L): vm.hasScanSetting false/true
        flag 18/19 (0x40000L/0x80000L): vm.isLedModel false/true
    flag mapping end*/
}
