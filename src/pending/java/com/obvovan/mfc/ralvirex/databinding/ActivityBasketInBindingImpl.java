/*
 * Concrete binding for the basket-in layout that pushes values from a BasketInViewModel into its
 * views through a bitmask of dirty flags. The constructor maps the layout's 13 views into an
 * array, hands them to the parent, clears their tags and invalidates everything. setVm sets bit
 * 0x200, invalidateAll sets bit 0x400, and onFieldChange sets bits 0 to 8 when one of nine
 * observed LiveData values changes. Each of these leads to requestRebind, and executeBindings then
 * reads only the groups whose bits are set, re-registers their LiveData observers and updates only
 * the affected views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityBasketInBindingImpl extends ActivityBasketInBinding {

    /**
     * No layouts are included in this layout, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 8 to 12 for views that have ids but no binding expressions;
        // the bound views occupy slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.bannerTitle, 9);
        sViewsWithIds.put(R.id.bannerCard, 10);
        sViewsWithIds.put(R.id.bannerImageView, 11);
        sViewsWithIds.put(R.id.textViewTitle, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityBasketInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each of indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBasketInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, ids 0 to 8, which match the cases in
        // onFieldChange. The array indices must line up with the parent constructor's parameter
        // order, for example slot 10 is the banner card and slot 3 is the first color view.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[3]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[4]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[5]
            , (com.obvovan.mfc.ralvirex.view.home.BasketInColorView) bindings[6]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clearing the tags that mapBindings used to locate bound views leaves them free for other
        // code.
        this.bannerLayout.setTag(null);
        this.buySuppliesButton.setTag(null);
        this.color1.setTag(null);
        this.color2.setTag(null);
        this.color3.setTag(null);
        this.color4.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        setRootTag(root);
        // Starting fully invalidated makes the first executeBindings pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but because each group mask in executeBindings
                // includes 0x400, every group is still read and applied.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the variable id this binding uses for vm, the same id that setVm passes to
        // notifyPropertyChanged; any other id is reported as not set.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Every group mask includes 0x200, so a new model, or null, makes the next pass
            // re-read all nine LiveData fields and move the observers onto the new model's
            // instances.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; for example slot 3 is
        // suppliesInfo and sets bit 0x8. Unknown slots return false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmColor1Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmColor4Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmDisplayBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSuppliesInfo((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus>) object, fieldId);
            case 4 :
                return onChangeVmDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 5 :
                return onChangeVmColor2Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmCanBuy((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
            case 8 :
                return onChangeVmColor3Checked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmColor1Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor1Checked, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor4Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor4Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisplayBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDisplayBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSuppliesInfo(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus> VmSuppliesInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDate(androidx.lifecycle.MutableLiveData<java.util.Date> VmDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor2Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor2Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanBuy(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanBuy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmColor3Checked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColor3Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmColor1CheckedGetValue = false;
        com.galbeza.bloomsdk.status.SuppliesStatus vmSuppliesInfoGetValue = null;
        boolean vmColor4CheckedGetValue = false;
        boolean vmCanBuyGetValue = false;
        com.galbeza.bloomsdk.device.Device vmDeviceGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor4Checked = null;
        boolean vmColor2CheckedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmDisplayBanner = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.status.SuppliesStatus> vmSuppliesInfo = null;
        java.util.Date vmDateGetValue = null;
        boolean vmDisplayBannerGetValue = false;
        com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel vm = mVm;
        int vmDisplayBannerViewVISIBLEViewGONE = 0;
        boolean vmColor3CheckedGetValue = false;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor2Checked = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanBuy = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor3Checked = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> vmDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmColor1Checked = null;

        // 0x7ff covers bits 0 to 10, that is every field, the model and invalidate-all.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines the color1Checked bit 0x1, the model bit 0x200 and the invalidate-all
            // bit 0x400.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read vm.getColor1Checked()
                        vmColor1Checked = vm.getColor1Checked();
                    }
                    // Registers slot 0 against the current LiveData so that later changes to it
                    // call onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmColor1Checked);


                    if (vmColor1Checked != null) {
                        // read vm.getColor1Checked().getValue()
                        vmColor1CheckedGetValue = ViewDataBinding.safeUnbox(vmColor1Checked.getValue());
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.getColor4Checked()
                        vmColor4Checked = vm.getColor4Checked();
                    }
                    updateLiveDataRegistration(1, vmColor4Checked);


                    if (vmColor4Checked != null) {
                        // read vm.getColor4Checked().getValue()
                        vmColor4CheckedGetValue = ViewDataBinding.safeUnbox(vmColor4Checked.getValue());
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (vm != null) {
                        // read vm.getDisplayBanner()
                        vmDisplayBanner = vm.getDisplayBanner();
                    }
                    updateLiveDataRegistration(2, vmDisplayBanner);


                    if (vmDisplayBanner != null) {
                        // read vm.getDisplayBanner().getValue()
                        vmDisplayBannerGetValue = ViewDataBinding.safeUnbox(vmDisplayBanner.getValue());
                    }
                // These extra bits are set only on the local copy and record which visibility
                // branch was chosen.
                if((dirtyFlags & 0x604L) != 0) {
                    if(vmDisplayBannerGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read vm.getDisplayBanner().getValue() ? View.VISIBLE : View.GONE
                    vmDisplayBannerViewVISIBLEViewGONE = ((vmDisplayBannerGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x688 joins suppliesInfo (0x8) and device (0x80) into one group because
            // applySupplies needs both values, so a change to either reapplies all four color
            // views.
            if ((dirtyFlags & 0x688L) != 0) {

                    if (vm != null) {
                        // read vm.getSuppliesInfo()
                        vmSuppliesInfo = vm.getSuppliesInfo();
                        // read vm.getDevice()
                        vmDevice = vm.getDevice();
                    }
                    updateLiveDataRegistration(3, vmSuppliesInfo);
                    updateLiveDataRegistration(7, vmDevice);


                    // Either value may stay null when the model or its LiveData is null, and it is
                    // passed to applySupplies as null.
                    if (vmSuppliesInfo != null) {
                        // read vm.getSuppliesInfo().getValue()
                        vmSuppliesInfoGetValue = vmSuppliesInfo.getValue();
                    }
                    if (vmDevice != null) {
                        // read vm.getDevice().getValue()
                        vmDeviceGetValue = vmDevice.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read vm.getDate()
                        vmDate = vm.getDate();
                    }
                    updateLiveDataRegistration(4, vmDate);


                    if (vmDate != null) {
                        // read vm.getDate().getValue()
                        vmDateGetValue = vmDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.getColor2Checked()
                        vmColor2Checked = vm.getColor2Checked();
                    }
                    updateLiveDataRegistration(5, vmColor2Checked);


                    if (vmColor2Checked != null) {
                        // read vm.getColor2Checked().getValue()
                        vmColor2CheckedGetValue = ViewDataBinding.safeUnbox(vmColor2Checked.getValue());
                    }
            }
            // 0x640 guards canBuy, which is a MediatorLiveData but is observed in the same way as
            // the others.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read vm.getCanBuy()
                        vmCanBuy = vm.getCanBuy();
                    }
                    updateLiveDataRegistration(6, vmCanBuy);


                    if (vmCanBuy != null) {
                        // read vm.getCanBuy().getValue()
                        vmCanBuyGetValue = ViewDataBinding.safeUnbox(vmCanBuy.getValue());
                    }
            }
            // 0x700 is the color3Checked bit 0x100 plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read vm.getColor3Checked()
                        vmColor3Checked = vm.getColor3Checked();
                    }
                    updateLiveDataRegistration(8, vmColor3Checked);


                    if (vmColor3Checked != null) {
                        // read vm.getColor3Checked().getValue()
                        vmColor3CheckedGetValue = ViewDataBinding.safeUnbox(vmColor3Checked.getValue());
                    }
            }
        }
        // Views are written only after every read has finished, and each write uses the same mask
        // as its read, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x604L) != 0) {

            this.bannerLayout.setVisibility(vmDisplayBannerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // A null canBuy value unboxes to false and disables the buy button.
            this.buySuppliesButton.setEnabled(vmCanBuyGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color1, vmColor1CheckedGetValue);
        }
        // The same supplies and device pair goes to all four color views, so each view must pick
        // out its own color from these shared values.
        if ((dirtyFlags & 0x688L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color1, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color2, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color3, vmSuppliesInfoGetValue, vmDeviceGetValue);
            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.applySupplies(this.color4, vmSuppliesInfoGetValue, vmDeviceGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color2, vmColor2CheckedGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color3, vmColor3CheckedGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.obvovan.mfc.ralvirex.view.binding.BasketInColorViewBindingAdapter.setIsChecked(this.color4, vmColor4CheckedGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The date is passed as it stands and may be null when no model or value is present.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setBasketInDate(this.textViewDate, vmDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.color1Checked
        flag 1 (0x2L): vm.color4Checked
        flag 2 (0x4L): vm.displayBanner
        flag 3 (0x8L): vm.suppliesInfo
        flag 4 (0x10L): vm.date
        flag 5 (0x20L): vm.color2Checked
        flag 6 (0x40L): vm.canBuy
        flag 7 (0x80L): vm.device
        flag 8 (0x100L): vm.color3Checked
        flag 9 (0x200L): vm
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): vm.displayBanner is false (View.GONE)
        flag 12 (0x1000L): vm.displayBanner is true (View.VISIBLE)
    flag mapping end*/
}
