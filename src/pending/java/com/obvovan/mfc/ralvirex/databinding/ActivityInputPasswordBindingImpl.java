/*
 * Keeps a password entry screen in step with the InputPasswordViewModel held in mVm. Busy state,
 * the password, canConnect, the selected access point and needPassword drive two buttons, a
 * password field, a progress bar and an SSID label, and typed passwords flow back into
 * vm.password. Six observer slots feed bits 0x1 to 0x20 of mDirtyFlags, setVm adds 0x40 and
 * invalidateAll sets 0x80. executeBindings snapshots and clears those bits under the lock, reads
 * only the values whose mask overlaps them, and then updates only the matching views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public class ActivityInputPasswordBindingImpl extends ActivityInputPasswordBinding {

    /**
     * No included layouts, so mapBindings fills slots only from this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps four view ids to slots 7 to 10. These views carry no expressions and are found by
        // id; slots 0 to 6 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView48, 7);
        sViewsWithIds.put(R.id.appCompatTextView5, 8);
        sViewsWithIds.put(R.id.appCompatImageView, 9);
        sViewsWithIds.put(R.id.appCompatTextView9, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The password text field, bound both ways: executeBindings writes vm.password into it and
     * mboundView4androidTextAttrChanged copies edits back.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in the password field, through the watcher installed under bit
        // 0x80, and copies the text into vm.password. With a null mVm or a null password LiveData,
        // the input is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.password.value.toString()
            //         is vm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel vm = mVm;
            // vm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    // setValue fires slot 1, which sets 0x2. The next pass then runs the 0xc2
                    // block and writes the same text back into mboundView4.
                    vmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings fills an 11-element array, indices 0 to 10, from the root's view tree.
     */
    public ActivityInputPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Bindings order: textView49 sits at 1, buttonChange at 2, editText3 at 3, the password field
     * at 4, buttonConnect at 5 and progressBar3 at 6. A layout whose view types differ makes a
     * cast throw ClassCastException.
     */
    private ActivityInputPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observer slots, 0 to 5. Slots 0 and 2 both come from vm.isBusy(): slot 0 drives
        // buttonChange and slot 2 drives progressBar3.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those views with
        // no binding tag.
        this.buttonChange.setTag(null);
        this.buttonConnect.setTag(null);
        this.editText3.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar3.setTag(null);
        this.textView49.setTag(null);
        setRootTag(root);
        // Called only after every view field is set, since the pass it schedules writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites earlier bits with 0x80 alone. Each value mask (0xc1, 0xc2, 0xc4, 0xc8,
            // 0xd0, 0xe0) contains 0x80, so all six values are reread. 0x80 is also the only bit
            // that reattaches the text watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted and sent to setVm; any other id returns false with
        // nothing changed.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel Vm) {
        // Bit 0x40 is in every value mask but not the watcher mask 0x80. Swapping the model moves
        // all six observers and rereads their values, while the password watcher stays as it is.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the changed object to the type its slot was registered with and sets bit
        // 1 << slot. Returning true asks the base class for a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsUpdating((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsUpdating1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCanConnect((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSelectedAccessPoint((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AccessPoint>) object, fieldId);
            case 5 :
                return onChangeVmNeedPassword((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsUpdating(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsUpdating, int fieldId) {
        // Example: when vm.isBusy() emits, both the slot 0 and slot 2 handlers run, setting 0x1
        // and 0x4 for a combined 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsUpdating1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsUpdating1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanConnect(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectedAccessPoint(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AccessPoint> VmSelectedAccessPoint, int fieldId) {
        // Any new selected access point sets 0x10, which rereads its SSID for textView49.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNeedPassword(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNeedPassword, int fieldId) {
        if (fieldId == 0) {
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
        // Snapshot and clear in one locked step, so bits set during the pass schedule a fresh pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmIsUpdatingValueNot = false;
        boolean vmIsUpdatingValue = false;
        int vmIsUpdating1ValueViewVISIBLEViewINVISIBLE = 0;
        java.lang.String vmSelectedAccessPointValueSsid = null;
        int vmNeedPasswordValueViewVISIBLEViewINVISIBLE = 0;
        boolean vmCanConnectValue = false;
        java.lang.String vmPasswordValue = null;
        boolean vmSelectedAccessPointValueJavaLangObjectNull = false;
        boolean vmNeedPasswordValue = false;
        com.galbeza.bloomsdk.wlansetup.AccessPoint vmSelectedAccessPointValue = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.wlansetup.AccessPoint> vmSelectedAccessPoint = null;
        com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsUpdating1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        boolean vmIsUpdating1Value = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanConnect = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNeedPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsUpdating = null;

        // 0xff covers flag bits 0 to 7. Bits 0x100 to 0x800 are only ever set later, on this local
        // copy.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example, continued from dirty bits 0x5: 0xc1 and 0xc4 match, while 0xc2, 0xc8, 0xd0
            // and 0xe0 do not. If busy is true, buttonChange is disabled and progressBar3 becomes
            // VISIBLE.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (vm != null) {
                            // read vm.isUpdating
                            vmIsUpdating = vm.isBusy();
                        }


                        updateLiveDataRegistration(0, vmIsUpdating);


                        // safeUnbox maps a null value to false, so a busy LiveData with no value
                        // counts as idle and leaves buttonChange enabled.
                        if (vmIsUpdating != null) {
                            // read vm.isUpdating.value
                            vmIsUpdatingValue = ViewDataBinding.safeUnbox(vmIsUpdating.getValue());
                        }


                        // read !vm.isUpdating.value
                        vmIsUpdatingValueNot = !vmIsUpdatingValue;
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (vm != null) {
                            // read vm.password
                            vmPassword = vm.getPassword();
                        }


                        updateLiveDataRegistration(1, vmPassword);


                        if (vmPassword != null) {
                            // read vm.password.value
                            vmPasswordValue = vmPassword.getValue();
                        }
            }
            // Slot 2 reads the same busy LiveData as slot 0 but feeds only progressBar3. INVISIBLE
            // rather than GONE keeps the bar's space in the layout while it is hidden.
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read vm.isUpdating
                            vmIsUpdating1 = vm.isBusy();
                        }


                        updateLiveDataRegistration(2, vmIsUpdating1);


                        if (vmIsUpdating1 != null) {
                            // read vm.isUpdating.value
                            vmIsUpdating1Value = ViewDataBinding.safeUnbox(vmIsUpdating1.getValue());
                        }


                        if((dirtyFlags & 0xc4L) != 0) {
                            if(vmIsUpdating1Value) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read vm.isUpdating.value ? View.VISIBLE : View.INVISIBLE
                        vmIsUpdating1ValueViewVISIBLEViewINVISIBLE = ((vmIsUpdating1Value) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A null canConnect value unboxes to false, which disables buttonConnect.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read vm.canConnect
                            vmCanConnect = vm.getCanConnect();
                        }


                        updateLiveDataRegistration(3, vmCanConnect);


                        if (vmCanConnect != null) {
                            // read vm.canConnect.value
                            vmCanConnectValue = ViewDataBinding.safeUnbox(vmCanConnect.getValue());
                        }
            }
            // With no selected access point, or a null LiveData, the SSID read is skipped and
            // textView49 is given null.
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (vm != null) {
                            // read vm.selectedAccessPoint
                            vmSelectedAccessPoint = vm.getSelectedAccessPoint();
                        }


                        updateLiveDataRegistration(4, vmSelectedAccessPoint);


                        if (vmSelectedAccessPoint != null) {
                            // read vm.selectedAccessPoint.value
                            vmSelectedAccessPointValue = vmSelectedAccessPoint.getValue();
                        }


                        // read vm.selectedAccessPoint.value != null
                        vmSelectedAccessPointValueJavaLangObjectNull = (vmSelectedAccessPointValue) != (null);


                        // read vm.selectedAccessPoint.value != null ? vm.selectedAccessPoint.value.ssid : null
                        vmSelectedAccessPointValueSsid = ((vmSelectedAccessPointValueJavaLangObjectNull) ? (vmSelectedAccessPointValue.getSsid()) : (null));
            }
            // needPassword is read through getPasswordEnabled(). False or null hides editText3
            // with INVISIBLE, so its space is still held.
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (vm != null) {
                            // read vm.needPassword
                            vmNeedPassword = vm.getPasswordEnabled();
                        }


                        updateLiveDataRegistration(5, vmNeedPassword);


                        if (vmNeedPassword != null) {
                            // read vm.needPassword.value
                            vmNeedPasswordValue = ViewDataBinding.safeUnbox(vmNeedPassword.getValue());
                        }


                        if((dirtyFlags & 0xe0L) != 0) {
                            if(vmNeedPasswordValue) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read vm.needPassword.value ? View.VISIBLE : View.INVISIBLE
                        vmNeedPasswordValueViewVISIBLEViewINVISIBLE = ((vmNeedPasswordValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Views are written only after every read, each under the same mask that governed its
        // read.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.buttonChange.setEnabled(vmIsUpdatingValueNot);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.buttonConnect.setEnabled(vmCanConnectValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.editText3.setVisibility(vmNeedPasswordValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmPasswordValue);
        }
        // Only bit 0x80 reaches this, so the watcher is attached once per invalidateAll, with null
        // before, on and after callbacks.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressBar3.setVisibility(vmIsUpdating1ValueViewVISIBLEViewINVISIBLE);
        }
        // The label shows the SSID of the selected access point, refreshed whenever bit 0x10, 0x40
        // or 0x80 is set.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView49, vmSelectedAccessPointValueSsid);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isUpdating
        flag 1 (0x2L): vm.password
        flag 2 (0x4L): vm.isUpdating
        flag 3 (0x8L): vm.canConnect
        flag 4 (0x10L): vm.selectedAccessPoint
        flag 5 (0x20L): vm.needPassword
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.needPassword.value ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): vm.needPassword.value ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): vm.isUpdating.value ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): vm.isUpdating.value ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
