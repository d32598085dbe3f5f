/*
 * Connects an EntryViewModel to the entry screen: it observes five LiveData values of the model,
 * turns each one into a visibility, text or checked state, and writes that into a view. Change
 * notices only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under a lock and refreshes only the views whose bits are set. Bits 0x1 to 0x10
 * stand for the five LiveData slots, 0x20 for a new model and 0x40 for a full refresh, so every
 * refresh test includes 0x60. The constructor must wire all views before invalidateAll forces the
 * first complete pass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityEntryBindingImpl extends ActivityEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views found by id rather than by tag to their slots in the bindings array:
     * slots 9, 10 and 11 hold buttonMoveRegionSetting, buttonOK and buttonDeny.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonMoveRegionSetting, 9);
        sViewsWithIds.put(R.id.buttonOK, 10);
        sViewsWithIds.put(R.id.buttonDeny, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Like the other mboundView fields, this holds a view reached only by its slot index.
     * executeBindings writes to mboundView4, 5, 7 and 8, while mboundView0 (the root) and
     * mboundView2 only have their tags cleared.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView8;

    /**
     * 12 is the size of the slot array, indices 0 to 11, which mapBindings fills from view tags
     * and from sViewsWithIds.
     */
    public ActivityEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots and matches onFieldChange cases 0 to 4.
        // Views go to the parent in its parameter order, not slot order: buttonDeny is slot 11,
        // buttonOK2 slot 6, eulaLayout slot 1 and the switch slot 3.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        // Each view that was found by tag has that tag cleared now that the binding holds its
        // reference.
        this.buttonOK2.setTag(null);
        this.eulaLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.switchNotificationAgreement.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Must come last: it sets the full-refresh bit and schedules the first executeBindings,
        // which reads every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x40 alone satisfies every mask in
                // executeBindings, so every view is refreshed, and the all-ones start value of
                // mDirtyFlags is cleared too.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is still owed; before the constructor's invalidateAll,
            // the all-ones start value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted, and it is routed to setVm through a cast, so a value of
        // another type throws ClassCastException; other ids return false and leave the binding
        // untouched.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is part of every refresh mask, so a new model recomputes each model-driven
            // view and moves each LiveData registration to the new model's objects.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners under id 45, the same id setVariable accepts, before scheduling the
        // rebind.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, so
        // each case must stay in step with that slot: 0 showEula, 1 currentRegion, 2
        // isUpdatingCapabilities, 3 showRegionSetting, 4 hasNotificationAgreement. An unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowEula((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCurrentRegion((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.data.RegionInfo>) object, fieldId);
            case 2 :
                return onChangeVmIsUpdatingCapabilities((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShowRegionSetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHasNotificationAgreement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowEula(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmShowEula, int fieldId) {
        // Only fieldId 0 counts as a value change: it sets this slot's bit and returns true so
        // that a rebind follows, while any other id marks nothing. The four handlers below work
        // the same way with bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentRegion(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.data.RegionInfo> VmCurrentRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsUpdatingCapabilities(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsUpdatingCapabilities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowRegionSetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowRegionSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasNotificationAgreement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasNotificationAgreement, int fieldId) {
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
        // Copying and zeroing under the lock means a LiveData change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are read only under the same masks that compute them, so a view is never
        // written with a value that was not recomputed in this pass.
        int vmHasDenyButtonViewVISIBLEViewGONE = 0;
        boolean vmShowEulaGetValue = false;
        int vmShowEulaViewVISIBLEViewGONE = 0;
        int vmShowRegionSettingViewVISIBLEViewGONE = 0;
        boolean vmIsUpdatingCapabilitiesGetValue = false;
        int vmIsUpdatingCapabilitiesViewVISIBLEViewGONE = 0;
        boolean vmHasDenyButtonGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmShowEula = null;
        java.lang.String vmCurrentRegionGetValueName = null;
        com.obvovan.mfc.ralvirex.model.data.RegionInfo vmCurrentRegionGetValue = null;
        int vmHasDenyButtonViewGONEViewVISIBLE = 0;
        boolean vmShowRegionSettingGetValue = false;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.data.RegionInfo> vmCurrentRegion = null;
        com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel vm = mVm;
        java.lang.Boolean vmShowRegionSettingGetValue1 = null;
        java.lang.Boolean vmHasNotificationAgreementGetValue = null;
        java.lang.Boolean vmHasDenyButtonGetValue1 = null;
        java.lang.Boolean vmShowEulaGetValue1 = null;
        boolean vmHasNotificationAgreementGetValue1 = false;
        java.lang.Boolean vmIsUpdatingCapabilitiesGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmHasNotificationAgreement = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowRegionSetting = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsUpdatingCapabilities = null;

        // 0x7f covers bits 0x1 to 0x40; when none is set, no model value is read at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is showEula (0x1) plus new model (0x20) plus full refresh (0x40). A showEula
            // change alone (0x1) enters this block but not the 0x60 one below, so hasDenyButton is
            // not reread.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.showEula
                        vmShowEula = vm.getShowEula();
                    }
                    // Registers slot 0 on the model's current LiveData. With vm null it is given
                    // null, which drops any earlier observer, so a replaced model no longer drives
                    // this view.
                    updateLiveDataRegistration(0, vmShowEula);


                    if (vmShowEula != null) {
                        // read vm.showEula.getValue()
                        vmShowEulaGetValue1 = vmShowEula.getValue();
                    }


                    // read vm.showEula.getValue()
                    vmShowEulaGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowEulaGetValue1);
                // safeUnbox above turns a null model, a null LiveData or a null value into false,
                // which hides eulaLayout. The 0x400 and 0x200 bits only record which branch ran,
                // and they stay in this local copy.
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmShowEulaGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.showEula.getValue()? View.VISIBLE : View.GONE
                    vmShowEulaViewVISIBLEViewGONE = ((vmShowEulaGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // hasDenyButton is read as a plain Boolean, not a LiveData. It gets no registration
            // and is reread only when a model is set (0x20) or on a full refresh (0x40), so a
            // later change to it alone does not reach the views.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.hasDenyButton
                        vmHasDenyButtonGetValue1 = vm.getHasDenyButton();
                    }


                    // read vm.hasDenyButton
                    vmHasDenyButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasDenyButtonGetValue1);
                // The two visibilities are opposites: true shows mboundView7 and hides buttonOK2,
                // and false, including null, does the reverse.
                if((dirtyFlags & 0x60L) != 0) {
                    if(vmHasDenyButtonGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read vm.hasDenyButton? View.VISIBLE : View.GONE
                    vmHasDenyButtonViewVISIBLEViewGONE = ((vmHasDenyButtonGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.hasDenyButton? View.GONE : View.VISIBLE
                    vmHasDenyButtonViewGONEViewVISIBLE = ((vmHasDenyButtonGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.currentRegion
                        vmCurrentRegion = vm.getCurrentRegion();
                    }
                    // Slot 1: a region update sets 0x2, and the only view it refreshes is
                    // mboundView5.
                    updateLiveDataRegistration(1, vmCurrentRegion);


                    if (vmCurrentRegion != null) {
                        // read vm.currentRegion.getValue()
                        vmCurrentRegionGetValue = vmCurrentRegion.getValue();
                    }


                    // A null LiveData, a null value or a null region leaves the name null, and
                    // that null is what setText receives.
                    if (vmCurrentRegionGetValue != null) {
                        // read vm.currentRegion.getValue().getName()
                        vmCurrentRegionGetValueName = vmCurrentRegionGetValue.getName();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.isUpdatingCapabilities
                        vmIsUpdatingCapabilities = vm.isUpdatingCapabilities();
                    }
                    // Slot 2: true shows mboundView8, while false or null hides it.
                    updateLiveDataRegistration(2, vmIsUpdatingCapabilities);


                    if (vmIsUpdatingCapabilities != null) {
                        // read vm.isUpdatingCapabilities.getValue()
                        vmIsUpdatingCapabilitiesGetValue1 = vmIsUpdatingCapabilities.getValue();
                    }


                    // read vm.isUpdatingCapabilities.getValue()
                    vmIsUpdatingCapabilitiesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsUpdatingCapabilitiesGetValue1);
                if((dirtyFlags & 0x64L) != 0) {
                    if(vmIsUpdatingCapabilitiesGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read vm.isUpdatingCapabilities.getValue()? View.VISIBLE : View.GONE
                    vmIsUpdatingCapabilitiesViewVISIBLEViewGONE = ((vmIsUpdatingCapabilitiesGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.showRegionSetting
                        vmShowRegionSetting = vm.getShowRegionSetting();
                    }
                    // Slot 3 drives only the visibility of mboundView4.
                    updateLiveDataRegistration(3, vmShowRegionSetting);


                    if (vmShowRegionSetting != null) {
                        // read vm.showRegionSetting.getValue()
                        vmShowRegionSettingGetValue1 = vmShowRegionSetting.getValue();
                    }


                    // read vm.showRegionSetting.getValue()
                    vmShowRegionSettingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowRegionSettingGetValue1);
                if((dirtyFlags & 0x68L) != 0) {
                    if(vmShowRegionSettingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.showRegionSetting.getValue()? View.VISIBLE : View.GONE
                    vmShowRegionSettingViewVISIBLEViewGONE = ((vmShowRegionSettingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.hasNotificationAgreement
                        vmHasNotificationAgreement = vm.getHasNotificationAgreement();
                    }
                    // Slot 4: the model's value is written into the switch's checked state here,
                    // and null unboxes to false, so the switch then shows unchecked.
                    updateLiveDataRegistration(4, vmHasNotificationAgreement);


                    if (vmHasNotificationAgreement != null) {
                        // read vm.hasNotificationAgreement.getValue()
                        vmHasNotificationAgreementGetValue = vmHasNotificationAgreement.getValue();
                    }


                    // read vm.hasNotificationAgreement.getValue()
                    vmHasNotificationAgreementGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmHasNotificationAgreementGetValue);
            }
        }
        // Every write happens after all reads, under the same mask as its read, so a view is
        // touched only when its source was recomputed in this pass.
        if ((dirtyFlags & 0x60L) != 0) {

            this.buttonOK2.setVisibility(vmHasDenyButtonViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(vmHasDenyButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.eulaLayout.setVisibility(vmShowEulaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView4.setVisibility(vmShowRegionSettingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmCurrentRegionGetValueName);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView8.setVisibility(vmIsUpdatingCapabilitiesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchNotificationAgreement, vmHasNotificationAgreementGetValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
