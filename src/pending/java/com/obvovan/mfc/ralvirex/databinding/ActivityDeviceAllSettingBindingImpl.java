/*
 * Concrete binding for activity_device_all_setting that keeps the back and forward buttons'
 * enabled state and the progress bar's visibility in step with three MutableLiveData<Boolean>
 * values on DeviceAllSettingViewModel. A long of dirty bits records what changed. setVm and
 * invalidateAll mark everything, while each LiveData change arriving through onFieldChange marks
 * only its own bit. executeBindings takes and clears the bits under the object's lock, reads and
 * re-registers only the affected LiveData, and then updates only the views whose masks match.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;

public class ActivityDeviceAllSettingBindingImpl extends ActivityDeviceAllSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id get slots 4 to 6. Slots 1 to 3 hold the progress bar and the two
        // navigation buttons, which are not in this map, and slot 0 holds the root.
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.buttonLayout, 5);
        sViewsWithIds.put(R.id.reload, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit map: 0x1 reloading, 0x2 canGoBack, 0x4 canGoForward, 0x8 vm, 0x10 invalidateAll; the
     * constructor's invalidateAll replaces this all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeviceAllSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceAllSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the LiveData slots 0, 1 and 2 registered in executeBindings;
        // the views come from array indexes 0 through 6 of the seven-slot mapping.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.webkit.WebView) bindings[4]
            );
        // Once the views are located, their tags are cleared for the root and for the three views
        // that executeBindings writes to.
        this.goBack.setTag(null);
        this.goForward.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which every mask in executeBindings includes, so all three views
                // are refreshed.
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
        // Only id 45 is routed to setVm; other ids return false and change nothing.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in every mask, so a new model rereads and re-registers all three LiveData
            // values; notifyPropertyChanged(45) then tells listeners on this binding that vm
            // changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration: 0 for reloading, 1 for
        // canGoBack and 2 for canGoForward; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmReloading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCanGoBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanGoForward((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmReloading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmReloading, int fieldId) {
        // Only fieldId 0 sets bit 0x1, and returning true reports the change so the base class can
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanGoBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanGoBack, int fieldId) {
        // Same pattern for canGoBack, setting 0x2, which only the goBack mask 0x1a contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanGoForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanGoForward, int fieldId) {
        // Same pattern for canGoForward, setting 0x4, which only the goForward mask 0x1c contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by changes that arrive during this
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmReloading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmReloadingGetValue = false;
        int progressBarVisibilityVmReloadingGetValue1VmReloadingGetValueInt8 = 0;
        java.lang.Boolean vmCanGoForwardGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanGoForward = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanGoForwardGetValue = false;
        java.lang.Boolean vmCanGoBackGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanGoBack = null;
        java.lang.Boolean vmReloadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanGoBackGetValue = false;

        // 0x1f is the union of the five change bits, so nothing is read when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, which covers full invalidation, a new vm or a reloading
            // change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.reloading
                        vmReloading = vm.getReloading();
                    }
                    // Registers vmReloading in slot 0 even when it is null, so a replaced or
                    // removed model's LiveData stops reporting into this binding.
                    updateLiveDataRegistration(0, vmReloading);


                    if (vmReloading != null) {
                        // read vm.reloading.getValue()
                        vmReloadingGetValue = vmReloading.getValue();
                    }
                // safeUnbox turns a null Boolean into false, so a null vm or an unset value gives
                // GONE, while reloading true gives VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxVmReloadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmReloadingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmReloadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read vm.reloading.getValue() ? View.VISIBLE : View.GONE
                    progressBarVisibilityVmReloadingGetValue1VmReloadingGetValueInt8 = ((androidxDatabindingViewDataBindingSafeUnboxVmReloadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c = 0x10 | 0x8 | 0x4; canGoForward is tracked in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.canGoForward
                        vmCanGoForward = vm.getCanGoForward();
                    }
                    updateLiveDataRegistration(2, vmCanGoForward);


                    if (vmCanGoForward != null) {
                        // read vm.canGoForward.getValue()
                        vmCanGoForwardGetValue = vmCanGoForward.getValue();
                    }
                androidxDatabindingViewDataBindingSafeUnboxVmCanGoForwardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanGoForwardGetValue);
            }
            // 0x1a = 0x10 | 0x8 | 0x2; canGoBack is tracked in slot 1, and a null value leaves
            // goBack disabled.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.canGoBack
                        vmCanGoBack = vm.getCanGoBack();
                    }
                    updateLiveDataRegistration(1, vmCanGoBack);


                    if (vmCanGoBack != null) {
                        // read vm.canGoBack.getValue()
                        vmCanGoBackGetValue = vmCanGoBack.getValue();
                    }
                androidxDatabindingViewDataBindingSafeUnboxVmCanGoBackGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanGoBackGetValue);
            }
        }
        // Example: a canGoBack change sets only 0x2. Since 0x2 & 0x1a is nonzero while 0x2 & 0x19
        // and 0x2 & 0x1c are zero, only goBack.setEnabled runs.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.goBack.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanGoBackGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.goForward.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanGoForwardGetValue);
        }
        // The visibility is computed above only under this same mask, so its default of 0 is never
        // applied.
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressBar.setVisibility(progressBarVisibilityVmReloadingGetValue1VmReloadingGetValueInt8);
        }
    }
}
