/*
 * Keeps the basket-in layout in step with a BasketInViewModel by observing eight of its LiveData
 * values. setVm and invalidateAll set high bits in mDirtyFlags, and a change in any observed
 * LiveData reaches onFieldChange, which sets that value's own bit. executeBindings then takes the
 * bits and re-reads and re-registers only the LiveData whose masks match. It pushes the values to
 * the button, the four color views and the date text through binding adapters. The slot ids 0 to 7
 * passed to updateLiveDataRegistration must match the cases in onFieldChange and the flag bits 0x1
 * to 0x80.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.BR;
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel;

public class LayoutBasketInBindingImpl extends LayoutBasketInBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All seven views are found through their binding tags, so no id table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public LayoutBasketInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots: 0 is the root layout, 1 the date text, 2 to 5 the color views and 6
        // the buy button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBasketInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves one observer slot for each LiveData this binding watches.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[2]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[3]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[4]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.buySuppliesButton.setTag(null);
        this.color1.setTag(null);
        this.color2.setTag(null);
        this.color3.setTag(null);
        this.color4.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so the pass after invalidateAll
                // re-reads each LiveData and refreshes every view. It also replaces the all-ones
                // start value of mDirtyFlags during construction.
                mDirtyFlags = 0x200L;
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
        // 45 is the only variable id handled; others return false. A non-null value of another
        // type fails the cast.
        if (45 == variableId) {
            setVm((BasketInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable BasketInViewModel Vm) {
        // A new model replaces every LiveData source, so bit 0x100 is in all masks and the whole
        // pass reruns. That pass moves each observer slot to the new model's LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to its handler. The slot numbers are those passed to
        // updateLiveDataRegistration in executeBindings; for example, slot 6 is the device
        // LiveData and sets bit 0x40. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmColor1Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmColor4Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSuppliesInfo((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus>) object, fieldId);
            case 3 :
                return onChangeVmDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 4 :
                return onChangeVmColor2Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmCanBuy((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
            case 7 :
                return onChangeVmColor3Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmColor1Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor1Checked, int fieldId) {
        // Only a BR._all notification marks the value dirty. Returning true lets the base class
        // schedule a rebind; false leaves the change ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor4Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor4Checked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuppliesInfo(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus> VmSuppliesInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDate(androidx.lifecycle.MutableLiveData<java.util.Date> VmDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor2Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor2Checked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanBuy(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanBuy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor3Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor3Checked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a LiveData change that arrives during the
        // pass sets its bit again and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmColor1CheckedGetValue = null;
        com.galbeza.bloomsdk.status.SuppliesStatus vmSuppliesInfoGetValue = null;
        boolean vmCanBuyGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor4Checked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor2Checked = null;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor3Checked = null;
        java.util.Date vmDateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor1Checked = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus> vmSuppliesInfo = null;
        java.lang.Boolean vmColor4CheckedGetValue = null;
        java.lang.Boolean vmColor2CheckedGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanBuy = null;
        java.lang.Boolean vmColor3CheckedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> vmDate = null;
        // The model is read once into a local, so the whole pass uses one instance even if setVm
        // runs meanwhile.
        com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel vm = mVm;

        // 0x3ff is the union of all ten bits; when none is set, every read block is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each read block's mask is its own bit plus 0x300 (model replaced or full
            // invalidation). With a null model the LiveData stays null, the slot's registration is
            // cleared, and the value read stays null.
            if ((dirtyFlags & 0x301L) != 0) {

                    // The checked state of the first color view comes from getInkEmpty on the
                    // model.
                    if (vm != null) {
                        // read vm.color1Checked
                        vmColor1Checked = vm.getInkEmpty();
                    }
                    // Registering before reading means later changes of this LiveData reach
                    // onFieldChange slot 0. Passing a different LiveData moves the observer to it.
                    updateLiveDataRegistration(0, vmColor1Checked);


                    if (vmColor1Checked != null) {
                        // read vm.color1Checked.getValue()
                        vmColor1CheckedGetValue = vmColor1Checked.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.color4Checked
                        vmColor4Checked = vm.getPurgeRequired();
                    }
                    updateLiveDataRegistration(1, vmColor4Checked);


                    if (vmColor4Checked != null) {
                        // read vm.color4Checked.getValue()
                        vmColor4CheckedGetValue = vmColor4Checked.getValue();
                    }
            }
            // Supplies status and device share mask 0x344 because applySupplies needs both.
            // Example: a device change alone (dirtyFlags 0x40) re-reads both values and reapplies
            // all four color views, while the checked states and the date are left untouched.
            if ((dirtyFlags & 0x344L) != 0) {

                    if (vm != null) {
                        // read vm.suppliesInfo
                        vmSuppliesInfo = vm.getSuppliesStatus();
                        // read vm.device
                        vmDevice = vm.getDevice();
                    }
                    updateLiveDataRegistration(2, vmSuppliesInfo);
                    updateLiveDataRegistration(6, vmDevice);


                    if (vmSuppliesInfo != null) {
                        // read vm.suppliesInfo.getValue()
                        vmSuppliesInfoGetValue = vmSuppliesInfo.getValue();
                    }
                    if (vmDevice != null) {
                        // read vm.device.getValue()
                        vmDeviceGetValue = vmDevice.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.date
                        vmDate = vm.getLastRefreshDate();
                    }
                    updateLiveDataRegistration(3, vmDate);


                    if (vmDate != null) {
                        // read vm.date.getValue()
                        vmDateGetValue = vmDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.color2Checked
                        vmColor2Checked = vm.getBlackLow();
                    }
                    updateLiveDataRegistration(4, vmColor2Checked);


                    if (vmColor2Checked != null) {
                        // read vm.color2Checked.getValue()
                        vmColor2CheckedGetValue = vmColor2Checked.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.canBuy
                        vmCanBuy = vm.getCanCheckout();
                    }
                    updateLiveDataRegistration(5, vmCanBuy);


                    // safeUnbox maps a null value to false, so the button stays disabled until
                    // getCanCheckout holds true.
                    if (vmCanBuy != null) {
                        // read vm.canBuy.getValue()
                        vmCanBuyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanBuy.getValue());
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.color3Checked
                        vmColor3Checked = vm.getColorLow();
                    }
                    updateLiveDataRegistration(7, vmColor3Checked);


                    if (vmColor3Checked != null) {
                        // read vm.color3Checked.getValue()
                        vmColor3CheckedGetValue = vmColor3Checked.getValue();
                    }
            }
        }
        // Each update block uses the same mask as the read block that produced its value, so no
        // view receives a default that was not read in this pass.
        if ((dirtyFlags & 0x320L) != 0) {

            this.buySuppliesButton.setEnabled(vmCanBuyGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // A null checked value is unboxed to false before it reaches the adapter.
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color1, androidx.databinding.ViewDataBinding.safeUnbox(vmColor1CheckedGetValue));
        }
        if ((dirtyFlags & 0x344L) != 0) {

            // All four color views receive the same supplies status and device pair.
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color1, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color2, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color3, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color4, vmSuppliesInfoGetValue, vmDeviceGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color2, androidx.databinding.ViewDataBinding.safeUnbox(vmColor2CheckedGetValue));
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color3, androidx.databinding.ViewDataBinding.safeUnbox(vmColor3CheckedGetValue));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color4, androidx.databinding.ViewDataBinding.safeUnbox(vmColor4CheckedGetValue));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // A null date, from a null model or a LiveData with no value, is passed on unchanged
            // to setBasketInDate.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setBasketInDate(this.textViewDate, vmDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.color1Checked
        flag 1 (0x2L): vm.color4Checked
        flag 2 (0x4L): vm.suppliesInfo
        flag 3 (0x8L): vm.date
        flag 4 (0x10L): vm.color2Checked
        flag 5 (0x20L): vm.canBuy
        flag 6 (0x40L): vm.device
        flag 7 (0x80L): vm.color3Checked
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
