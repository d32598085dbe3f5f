/*
 * Keeps the information screen's views in step with an InformationViewModel. Each of its twelve
 * LiveData values is observed, marked dirty by its own bit when it changes, and pushed on the next
 * rebind to a view's visibility, a switch's checked state or a region name text. A 64-bit dirty
 * mask, shared under the object's lock, links the pieces. The onChange helpers set bits 0x1 to
 * 0x800, setVm sets 0x1000 and invalidateAll sets 0x2000. executeBindings takes and clears the
 * mask, then reads and applies only the values whose bits are set. The switch is bound both ways,
 * so toggling it writes back into the view model's wifi mode LiveData.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger;
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the concrete view references and the dirty-flag bookkeeping; the button and scroll view
 * fields it touches come from the base class, which receives them through the super constructor
 * call.
 */
public class ActivityInformationBindingImpl extends ActivityInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each listed view id a fixed slot, 15 to 23, in the 24-entry bindings array, so the
     * constructor can cast those slots to the button fields it hands to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped for this screen.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonMoveStorage, 15);
        sViewsWithIds.put(R.id.buttonNotificationSetting, 16);
        sViewsWithIds.put(R.id.buttonMoveEULA, 17);
        sViewsWithIds.put(R.id.buttonMovePrivacyPolicy, 18);
        sViewsWithIds.put(R.id.buttonMoveAppVersion, 19);
        sViewsWithIds.put(R.id.buttonMoveLicense, 20);
        sViewsWithIds.put(R.id.buttonShowSupportedModels, 21);
        sViewsWithIds.put(R.id.buttonShowSupportSite, 22);
        sViewsWithIds.put(R.id.buttonShowMoreApp, 23);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final SwitchMaterial mboundView4;
    @NonNull
    private final AppCompatTextView mboundView6;
    @NonNull
    private final LinearLayoutCompat mboundView9;
    // listeners
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes from the UI and copies the new state into
        // the view model's wifi mode LiveData; it does nothing if no view model or no wifi mode
        // LiveData is set. Because that LiveData is registered under local field 8, the write
        // comes back as dirty bit 0x100, and the same value is re-applied to the switch on the
        // next pass.
        @Override
        public void onChange() {
            // Inverse of vm.wifiMode.getValue()
            //         is vm.wifiMode.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            InformationViewModel vm = mVm;
            if (vm != null) {
                MutableLiveData<Boolean> vmWifiMode = vm.getWifiMode();
                if (vmWifiMode != null) {
                    vmWifiMode.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to 0x2000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 24-slot array of views, placing the ids listed
     * in sViewsWithIds at their fixed slots.
     */
    public ActivityInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observed LiveData fields, matching registration indices 0 to 11 in
        // executeBindings and the cases of onFieldChange; the array slots passed here must line up
        // with the base class constructor's parameter order.
        super(bindingComponent, root, 12
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[18]
            , (LinearLayoutCompat) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (LinearLayoutCompat) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (LinearLayoutCompat) bindings[13]
            , (LinearLayoutCompat) bindings[14]
            , (LinearLayoutCompat) bindings[12]
            , (LinearLayoutCompat) bindings[10]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[21]
            , (ScrollView) bindings[0]
            );
        this.buttonMoveFeedback.setTag(null);
        this.buttonMoveRegionSetting.setTag(null);
        this.buttonMoveReleaseNote.setTag(null);
        this.buttonShowAppCard.setTag(null);
        this.buttonShowAppLabel.setTag(null);
        this.buttonShowAppNenga.setTag(null);
        this.buttonShowAppPSP.setTag(null);
        this.buttonShowAppSupport.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SwitchMaterial) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView.setTag(null);
        // setRootTag attaches this binding to the root view so a later lookup on that root finds
        // it; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, since 0x2000 alone is enough: every per-value
                // mask tested in executeBindings includes it, for example 0x2000 & 0x3001 is
                // nonzero. A full pass therefore refreshes all views and also attaches the switch
                // listener, which only this bit triggers.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits written by onFieldChange that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the only variable id this binding accepts, and it is routed to setVm; any other id
        // returns false so the caller knows nothing was set. A value of the wrong type throws
        // ClassCastException at the cast.
        if (45 == variableId) {
            setVm((InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable InformationViewModel Vm) {
        // The field is assigned before the dirty bit is set, so executeBindings, which reads mVm
        // after taking the mask, sees the new view model.
        this.mVm = Vm;
        synchronized(this) {
            // 0x1000 is part of every LiveData block's mask (0x3001 through 0x3800), so a new view
            // model re-reads and re-registers all 12 LiveData values. Unlike 0x2000, it does not
            // re-attach the switch listener.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding's bindable properties that the vm variable changed,
        // before the rebind is requested.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the LiveData was registered under in executeBindings, and
        // index n maps to dirty bit 1 << n; for example, index 9 (current region) sets 0x200. An
        // unknown index returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowLabel((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowCard((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmAutoCleanTrigger((MutableLiveData<AutoCleanTrigger>) object, fieldId);
            case 3 :
                return onChangeVmShowPSP((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmShowSupportCenter((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeVmShowReleaseNote((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeVmShowRegionSetting((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeVmShowNenga((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeVmWifiMode((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeVmCurrentRegion((MutableLiveData<RegionInfo>) object, fieldId);
            case 10 :
                return onChangeVmShowOtherApps((MutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeVmShowFeedback((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowLabel(MutableLiveData<Boolean> VmShowLabel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other id returns false and leaves the mask
            // unchanged. Each helper below follows the same pattern with its own bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowCard(MutableLiveData<Boolean> VmShowCard, int fieldId) {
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
    private boolean onChangeVmAutoCleanTrigger(MutableLiveData<AutoCleanTrigger> VmAutoCleanTrigger, int fieldId) {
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
    private boolean onChangeVmShowPSP(MutableLiveData<Boolean> VmShowPSP, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowSupportCenter(MutableLiveData<Boolean> VmShowSupportCenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowReleaseNote(MutableLiveData<Boolean> VmShowReleaseNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowRegionSetting(MutableLiveData<Boolean> VmShowRegionSetting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowNenga(MutableLiveData<Boolean> VmShowNenga, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmWifiMode(MutableLiveData<Boolean> VmWifiMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCurrentRegion(MutableLiveData<RegionInfo> VmCurrentRegion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowOtherApps(MutableLiveData<Boolean> VmShowOtherApps, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowFeedback(MutableLiveData<Boolean> VmShowFeedback, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local so the whole pass uses one view model even if setVm runs
        // meanwhile; a null view model yields false, null and GONE for every value.
        InformationViewModel currentVm = mVm;
        // These defaults are what a value holds when its block is skipped. Each apply step below
        // is guarded by the same mask as the block that computes its value, so a default is never
        // written to a view.
        int showLabelVisibility = 0;
        int showCardVisibility = 0;
        int autoCleanDateVisibility = 0;
        int autoCleanSizeVisibility = 0;
        int autoCleanNoneVisibility = 0;
        int showPSPVisibility = 0;
        int showSupportCenterVisibility = 0;
        int showReleaseNoteVisibility = 0;
        int showRegionSettingVisibility = 0;
        int showNengaVisibility = 0;
        boolean currentVmWifiModeGetValue = false;
        String currentVmCurrentRegionGetValueGetName = null;
        int showOtherAppsVisibility = 0;
        int showFeedbackVisibility = 0;

        // 0x3fff covers the twelve LiveData bits plus 0x1000 and 0x2000; if none of them is set,
        // no value is fetched.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                MutableLiveData<Boolean> currentVmShowLabel = currentVm != null ? currentVm.getShowLabel() : null;
                // Registering under index 0 moves the observer to the current LiveData, so a
                // replaced view model or LiveData stops feeding bit 0x1; passing null, when there
                // is no view model, drops the observation.
                updateLiveDataRegistration(0, currentVmShowLabel);
                // safeUnbox turns a null Boolean into false, so an unset LiveData hides the view
                // with GONE.
                boolean currentVmShowLabelGetValue = ViewDataBinding.safeUnbox(currentVmShowLabel != null ? currentVmShowLabel.getValue() : null);
                dirtyFlags |= currentVmShowLabelGetValue ? 0x800000L : 0x400000L;
                showLabelVisibility = currentVmShowLabelGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                MutableLiveData<Boolean> currentVmShowCard = currentVm != null ? currentVm.getShowCard() : null;
                updateLiveDataRegistration(1, currentVmShowCard);
                boolean currentVmShowCardGetValue = ViewDataBinding.safeUnbox(currentVmShowCard != null ? currentVmShowCard.getValue() : null);
                dirtyFlags |= currentVmShowCardGetValue ? 0x2000000L : 0x1000000L;
                showCardVisibility = currentVmShowCardGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                // One trigger value drives three views: DATE shows only the date view, SIZE only
                // the size view and NONE only the none view, while null or a missing view model
                // hides all three.
                MutableLiveData<AutoCleanTrigger> currentVmAutoCleanTrigger = currentVm != null ? currentVm.getAutoCleanTrigger() : null;
                updateLiveDataRegistration(2, currentVmAutoCleanTrigger);
                AutoCleanTrigger currentVmAutoCleanTriggerGetValue = currentVmAutoCleanTrigger != null ? currentVmAutoCleanTrigger.getValue() : null;
                boolean currentVmAutoCleanTriggerGetValueDATE = currentVmAutoCleanTriggerGetValue == AutoCleanTrigger.DATE;
                boolean currentVmAutoCleanTriggerGetValueSIZE = currentVmAutoCleanTriggerGetValue == AutoCleanTrigger.SIZE;
                boolean currentVmAutoCleanTriggerGetValueNONE = currentVmAutoCleanTriggerGetValue == AutoCleanTrigger.NONE;
                dirtyFlags |= currentVmAutoCleanTriggerGetValueDATE ? 0x800000000L : 0x400000000L;
                dirtyFlags |= currentVmAutoCleanTriggerGetValueSIZE ? 0x2000000000L : 0x1000000000L;
                dirtyFlags |= currentVmAutoCleanTriggerGetValueNONE ? 0x80000L : 0x40000L;
                autoCleanDateVisibility = currentVmAutoCleanTriggerGetValueDATE ? View.VISIBLE : View.GONE;
                autoCleanSizeVisibility = currentVmAutoCleanTriggerGetValueSIZE ? View.VISIBLE : View.GONE;
                autoCleanNoneVisibility = currentVmAutoCleanTriggerGetValueNONE ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                MutableLiveData<Boolean> currentVmShowPSP = currentVm != null ? currentVm.getShowPSP() : null;
                updateLiveDataRegistration(3, currentVmShowPSP);
                boolean currentVmShowPSPGetValue = ViewDataBinding.safeUnbox(currentVmShowPSP != null ? currentVmShowPSP.getValue() : null);
                dirtyFlags |= currentVmShowPSPGetValue ? 0x200000000L : 0x100000000L;
                showPSPVisibility = currentVmShowPSPGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                MutableLiveData<Boolean> currentVmShowSupportCenter = currentVm != null ? currentVm.getShowSupportCenter() : null;
                updateLiveDataRegistration(4, currentVmShowSupportCenter);
                boolean currentVmShowSupportCenterGetValue = ViewDataBinding.safeUnbox(currentVmShowSupportCenter != null ? currentVmShowSupportCenter.getValue() : null);
                dirtyFlags |= currentVmShowSupportCenterGetValue ? 0x8000L : 0x4000L;
                showSupportCenterVisibility = currentVmShowSupportCenterGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                MutableLiveData<Boolean> currentVmShowReleaseNote = currentVm != null ? currentVm.getShowReleaseNote() : null;
                updateLiveDataRegistration(5, currentVmShowReleaseNote);
                boolean currentVmShowReleaseNoteGetValue = ViewDataBinding.safeUnbox(currentVmShowReleaseNote != null ? currentVmShowReleaseNote.getValue() : null);
                dirtyFlags |= currentVmShowReleaseNoteGetValue ? 0x80000000L : 0x40000000L;
                showReleaseNoteVisibility = currentVmShowReleaseNoteGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                MutableLiveData<Boolean> currentVmShowRegionSetting = currentVm != null ? currentVm.getShowRegionSetting() : null;
                updateLiveDataRegistration(6, currentVmShowRegionSetting);
                boolean currentVmShowRegionSettingGetValue = ViewDataBinding.safeUnbox(currentVmShowRegionSetting != null ? currentVmShowRegionSetting.getValue() : null);
                dirtyFlags |= currentVmShowRegionSettingGetValue ? 0x8000000L : 0x4000000L;
                showRegionSettingVisibility = currentVmShowRegionSettingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                MutableLiveData<Boolean> currentVmShowNenga = currentVm != null ? currentVm.getShowNenga() : null;
                updateLiveDataRegistration(7, currentVmShowNenga);
                boolean currentVmShowNengaGetValue = ViewDataBinding.safeUnbox(currentVmShowNenga != null ? currentVmShowNenga.getValue() : null);
                dirtyFlags |= currentVmShowNengaGetValue ? 0x20000000L : 0x10000000L;
                showNengaVisibility = currentVmShowNengaGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                // The wifi value is kept as a boolean for setChecked rather than turned into a
                // visibility; null becomes unchecked.
                MutableLiveData<Boolean> currentVmWifiMode = currentVm != null ? currentVm.getWifiMode() : null;
                updateLiveDataRegistration(8, currentVmWifiMode);
                currentVmWifiModeGetValue = ViewDataBinding.safeUnbox(currentVmWifiMode != null ? currentVmWifiMode.getValue() : null);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                // A null view model, null LiveData or null RegionInfo leaves the name null, and
                // that null is passed to setText below.
                MutableLiveData<RegionInfo> currentVmCurrentRegion = currentVm != null ? currentVm.getCurrentRegion() : null;
                updateLiveDataRegistration(9, currentVmCurrentRegion);
                RegionInfo currentVmCurrentRegionGetValue = currentVmCurrentRegion != null ? currentVmCurrentRegion.getValue() : null;
                if (currentVmCurrentRegionGetValue != null) {
                    currentVmCurrentRegionGetValueGetName = currentVmCurrentRegionGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                MutableLiveData<Boolean> currentVmShowOtherApps = currentVm != null ? currentVm.getShowOtherApps() : null;
                updateLiveDataRegistration(10, currentVmShowOtherApps);
                boolean currentVmShowOtherAppsGetValue = ViewDataBinding.safeUnbox(currentVmShowOtherApps != null ? currentVmShowOtherApps.getValue() : null);
                dirtyFlags |= currentVmShowOtherAppsGetValue ? 0x20000L : 0x10000L;
                showOtherAppsVisibility = currentVmShowOtherAppsGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                MutableLiveData<Boolean> currentVmShowFeedback = currentVm != null ? currentVm.getShowFeedback() : null;
                updateLiveDataRegistration(11, currentVmShowFeedback);
                boolean currentVmShowFeedbackGetValue = ViewDataBinding.safeUnbox(currentVmShowFeedback != null ? currentVmShowFeedback.getValue() : null);
                dirtyFlags |= currentVmShowFeedbackGetValue ? 0x200000L : 0x100000L;
                showFeedbackVisibility = currentVmShowFeedbackGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // Apply phase: each view is touched only when its own bit, 0x1000 or 0x2000 is set, so a
        // change in one LiveData does not re-set the other views.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.buttonMoveFeedback.setVisibility(showFeedbackVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.buttonMoveRegionSetting.setVisibility(showRegionSettingVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.buttonMoveReleaseNote.setVisibility(showReleaseNoteVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.buttonShowAppCard.setVisibility(showCardVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.buttonShowAppLabel.setVisibility(showLabelVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.buttonShowAppNenga.setVisibility(showNengaVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.buttonShowAppPSP.setVisibility(showPSPVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.buttonShowAppSupport.setVisibility(showSupportCenterVisibility);
        }
        // mboundView1, 2 and 3 receive the NONE, DATE and SIZE visibilities, in that order.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.mboundView1.setVisibility(autoCleanNoneVisibility);
            this.mboundView2.setVisibility(autoCleanDateVisibility);
            this.mboundView3.setVisibility(autoCleanSizeVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, currentVmWifiModeGetValue);
        }
        // Attaches the inverse listener only on a full invalidate (0x2000), which the constructor
        // triggers, so it is not attached again on each setVm or value change; no plain
        // OnCheckedChangeListener is passed.
        if ((dirtyFlags & 0x2000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener) null, mboundView4androidCheckedAttrChanged);
        }
        // The region name text goes to mboundView6, and mboundView9 below is shown or hidden by
        // the other-apps flag.
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, currentVmCurrentRegionGetValueGetName);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mboundView9.setVisibility(showOtherAppsVisibility);
        }
    }

}
