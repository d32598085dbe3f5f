package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityInfoAppVersionBindingImpl extends ActivityInfoAppVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 build number changed, 0x2 version changed, 0x4 new view model, 0x8 full rebind.
     * invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public ActivityInfoAppVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three mapped views: index 0 is the root ConstraintLayout, 1 the version text and 2 the
        // condition text. No view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityInfoAppVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per LiveData slot, for build number and version.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCondition.setTag(null);
        this.textVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks tested in executeBindings, so a full rebind refreshes
                // both text views.
                mDirtyFlags = 0x8L;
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
        // The id 45 is the one setVm passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both masks, so a new model refreshes the version text and the condition
            // text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the build number LiveData and slot 1 the version LiveData, matching the
        // order of the registrations in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBuildNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmVersion((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBuildNumber(androidx.lifecycle.MutableLiveData<java.lang.String> VmBuildNumber, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVersion(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersion, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock lets changes made during this pass set new
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBuildNumber = null;
        java.lang.String stringFormatAppVersionVmVersionVmBuildNumberStringFormatBrotherIndustriesLtdAllRightsReserved = null;
        com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel vm = mVm;
        boolean stringFormatConditionNullVmConditionIsEmptyStringFormatConditionSVmMode = false;
        java.lang.String vmVersionGetValue = null;
        java.lang.String vmBuildNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersion = null;
        boolean vmConditionIsEmpty = true;
        java.lang.String stringFormatConditionNullVmCondition = null;
        java.lang.String vmCondition = null;
        java.lang.String vmMode = null;
        int textConditionAndroidVisibilityVmConditionNullVmConditionIsEmptyVISIBLEGONE = 0;

        // Mask 0xf: any of the four bits rebuilds the version text, because one string holds both
        // LiveData values.
        if ((dirtyFlags & 0xfL) != 0) {



                if (vm != null) {
                    // read vm.buildNumber
                    vmBuildNumber = vm.getBuildNumber();
                    // read vm.version
                    vmVersion = vm.getVersion();
                }
                // With no model both slots receive null, dropping the old model's observers.
                updateLiveDataRegistration(0, vmBuildNumber);
                updateLiveDataRegistration(1, vmVersion);


                // Missing values stay null, and String.format prints them as null. For example,
                // version 2.1 with no build number gives a first line ending in 2.1 (null).
                if (vmBuildNumber != null) {
                    // read vm.buildNumber.getValue()
                    vmBuildNumberGetValue = vmBuildNumber.getValue();
                }
                if (vmVersion != null) {
                    // read vm.version.getValue()
                    vmVersionGetValue = vmVersion.getValue();
                }


                // read String.format("%s %s (%s)\n%s", "Brother Mobile Connect", vm.version.getValue(), vm.buildNumber.getValue(), "@2021 Brother Industries, Ltd.\n All Rights Reserved")
                stringFormatAppVersionVmVersionVmBuildNumberStringFormatBrotherIndustriesLtdAllRightsReserved = java.lang.String.format("%s %s (%s)\n%s", "Brother Mobile Connect", vmVersionGetValue, vmBuildNumberGetValue, "@2021 Brother Industries, Ltd.\n All Rights Reserved");
        }
        // Mask 0xc covers only a new model or a full rebind. Because condition and mode are plain
        // values, changing them on the same model does not refresh this view.
        if ((dirtyFlags & 0xcL) != 0) {



                if (vm != null) {
                    // read vm.condition
                    vmCondition = vm.getCondition();
                    // read vm.mode
                    vmMode = vm.getMode();
                }


                // read (vm.condition) != (null)
                stringFormatConditionNullVmConditionIsEmptyStringFormatConditionSVmMode = (vmCondition) != (null);
            // A null condition skips isEmpty, which leaves it true. The view is then GONE.
            if (stringFormatConditionNullVmConditionIsEmptyStringFormatConditionSVmMode) {

                        // read (vm.condition).isEmpty()
                        vmConditionIsEmpty = (vmCondition).isEmpty();
            }


            if((dirtyFlags & 0xcL) != 0) {
                if(vmConditionIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read String.format("[%s]%s", (vm.condition), vm.mode)
                stringFormatConditionNullVmCondition = java.lang.String.format("[%s]%s", stringFormatConditionNullVmConditionIsEmptyStringFormatConditionSVmMode ? vmCondition : null, vmMode);

                // read (vm.condition.isEmpty()) ? (View.GONE) : (View.VISIBLE)
                textConditionAndroidVisibilityVmConditionNullVmConditionIsEmptyVISIBLEGONE = ((vmConditionIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Text and visibility are set together. Example: condition beta and mode test give
        // [beta]test, shown. An empty condition gives the brackets followed by the mode, but the
        // view is hidden.
        if ((dirtyFlags & 0xcL) != 0) {

            this.textCondition.setVisibility(textConditionAndroidVisibilityVmConditionNullVmConditionIsEmptyVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCondition, stringFormatConditionNullVmCondition);
        }
        // Any dirty bit rewrites the version text, including a change to only one of its two
        // LiveData values.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVersion, stringFormatAppVersionVmVersionVmBuildNumberStringFormatBrotherIndustriesLtdAllRightsReserved);
        }
    }
}
