/*
 * Binds the tablet-width (sw600dp) password-entry layout to an InputPasswordViewModel. The
 * selected access point's SSID fills a text view, and the password field is two-way bound to the
 * view model's password LiveData. The busy, can-connect and need-password states drive the
 * buttons' enabled state and the visibility of the progress bar and the input layout. Each
 * observed LiveData change and each new view model set a bit in mDirtyFlags. executeBindings later
 * reads and clears those bits under a lock and updates only the views whose bits are set.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.wlansetup.AccessPoint;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityInputPasswordBindingSw600dpImpl extends ActivityInputPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array (7 to
     * 10), so mapBindings can place them beside the views it finds through layout tags at slots 0
     * to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView48, 7);
        sViewsWithIds.put(R.id.appCompatTextView5, 8);
        sViewsWithIds.put(R.id.appCompatImageView, 9);
        sViewsWithIds.put(R.id.appCompatTextView9, 10);
    }
    // views
    @NonNull
    private final FrameLayout rootFrameLayout;
    @NonNull
    private final TextInputEditText passwordEditText;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.value
            //         is vm.password.setValue((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
            // localize variables for thread safety
            // vm
            InputPasswordViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;
            // vm
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                MutableLiveData<String> vmPassword = vm.getPassword();

                // vm.password != null
                vmPasswordJavaLangObjectNull = ((vmPassword) != (null));
                if (vmPasswordJavaLangObjectNull) {
                    vmPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bit set of pending work: 0x1 to 0x20 mark the six observed LiveData fields, 0x40 marks a new
     * view model and 0x80 a full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActivityInputPasswordBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven views are collected: slots 0 to 6 come from layout tags and slots 7 to 10 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityInputPasswordBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData fields this binding can observe, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (AppCompatImageView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[5]
            , (TextInputLayout) bindings[3]
            , (ProgressBar) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            );
        // Tags are cleared because mapBindings used them only to locate views; the root keeps a
        // link to the binding through setRootTag.
        this.buttonChange.setTag(null);
        this.buttonConnect.setTag(null);
        this.editText3.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.passwordEditText = (TextInputEditText) bindings[4];
        this.passwordEditText.setTag(null);
        this.progressBar3.setTag(null);
        this.textView49.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the text watcher is installed and every view is
        // filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every update mask in executeBindings includes 0x80, so this single bit forces
                // every view to refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the variable id for vm, the same id setVm reports through notifyPropertyChanged;
        // any other id is ignored and reported as not set.
        if (45 == variableId) {
            setVm((InputPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable InputPasswordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Every update mask in executeBindings includes 0x40, so a new view model refreshes
            // every view and moves all six LiveData registrations onto its fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // case marks its own dirty bit, and returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsUpdating((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmPassword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVmIsUpdating1((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCanConnect((MediatorLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSelectedAccessPoint((MutableLiveData<AccessPoint>) object, fieldId);
            case 5 :
                return onChangeVmNeedPassword((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsUpdating(MutableLiveData<Boolean> VmIsUpdating, int fieldId) {
        // Only fieldId 0 counts as a change of the observed value; any other id leaves the flags
        // untouched and returns false, and the same rule holds in each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(MutableLiveData<String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsUpdating1(MutableLiveData<Boolean> VmIsUpdating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanConnect(MediatorLiveData<Boolean> VmCanConnect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectedAccessPoint(MutableLiveData<AccessPoint> VmSelectedAccessPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNeedPassword(MutableLiveData<Boolean> VmNeedPassword, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so a change that arrives
            // while views are being updated sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmSelectedAccessPointSsid = null;
        int vmNeedPasswordEditText3Visibility = 0;
        int vmIsUpdatingProgressBar3Visibility = 0;
        boolean vmCanConnectValue = false;
        boolean vmIsUpdatingValueInvert = false;
        String vmPasswordValue = null;
        InputPasswordViewModel vm = mVm;

        // 0xff covers the six field bits plus 0x40 and 0x80; when none of them is set, no values
        // are read.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is field 0 plus vm plus full refresh. Example: busy goes from false to
            // true, so onChangeVmIsUpdating sets 0x1, and 0x1 & 0xc1 is nonzero. buttonChange is
            // then disabled below, while the progress-bar block, keyed on 0x4, is not reached
            // through this bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                MutableLiveData<Boolean> vmIsUpdating = null;
                if (vm != null) {
                    // read vm.isUpdating
                    vmIsUpdating = vm.isBusy();
                }
                // Passing the current LiveData, or null, moves the slot 0 observer onto the
                // current view model's field and drops any earlier registration in that slot.
                updateLiveDataRegistration(0, vmIsUpdating);

                // read !vm.isUpdating.value
                vmIsUpdatingValueInvert = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        vmIsUpdating != null ? vmIsUpdating.getValue() : null)));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                MutableLiveData<String> vmPassword = null;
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
            if ((dirtyFlags & 0xc4L) != 0) {
                MutableLiveData<Boolean> vmIsUpdating1 = null;
                if (vm != null) {
                    // read vm.isUpdating
                    vmIsUpdating1 = vm.isBusy();
                }
                // The same isBusy LiveData is tracked a second time in slot 2, so this visibility
                // update has its own dirty bit, 0x4, separate from the button's 0x1.
                updateLiveDataRegistration(2, vmIsUpdating1);

                // read vm.isUpdating.value
                boolean vmIsUpdatingValue = ViewDataBinding.safeUnbox(vmIsUpdating1 != null ? vmIsUpdating1.getValue() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(vmIsUpdatingValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read vm.isUpdating.value ? 0 : 4
                vmIsUpdatingProgressBar3Visibility = ((vmIsUpdatingValue) ? (0) : (4));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                MediatorLiveData<Boolean> vmCanConnect = null;
                if (vm != null) {
                    // read vm.canConnect
                    vmCanConnect = vm.getCanConnect();
                }
                updateLiveDataRegistration(3, vmCanConnect);

                // read vm.canConnect.value
                vmCanConnectValue = ViewDataBinding.safeUnbox(vmCanConnect != null ? vmCanConnect.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                MutableLiveData<AccessPoint> vmSelectedAccessPoint = null;
                AccessPoint vmSelectedAccessPointValue = null;
                if (vm != null) {
                    // read vm.selectedAccessPoint
                    vmSelectedAccessPoint = vm.getSelectedAccessPoint();
                }
                updateLiveDataRegistration(4, vmSelectedAccessPoint);

                if (vmSelectedAccessPoint != null) {
                    // read vm.selectedAccessPoint.value
                    vmSelectedAccessPointValue = vmSelectedAccessPoint.getValue();
                }

                // A missing view model, LiveData or access point leaves the SSID null, which
                // setText shows as empty text.
                if (vmSelectedAccessPointValue != null) {
                    // read vm.selectedAccessPoint.value.ssid
                    vmSelectedAccessPointSsid = vmSelectedAccessPointValue.getSsid();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<Boolean> vmNeedPassword = null;
                if (vm != null) {
                    // read vm.needPassword
                    vmNeedPassword = vm.getPasswordEnabled();
                }
                updateLiveDataRegistration(5, vmNeedPassword);

                // read vm.needPassword.value
                boolean vmNeedPasswordValue = ViewDataBinding.safeUnbox(vmNeedPassword != null ? vmNeedPassword.getValue() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(vmNeedPasswordValue) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read vm.needPassword.value ? 0 : 4
                vmNeedPasswordEditText3Visibility = ((vmNeedPasswordValue) ? (0) : (4));
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.buttonChange.setEnabled(vmIsUpdatingValueInvert);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.buttonConnect.setEnabled(vmCanConnectValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.editText3.setVisibility(vmNeedPasswordEditText3Visibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Writing the LiveData value back into the field can fire passwordInverseListener. The
            // adapter's setText skips the write when the text is unchanged, which stops a loop
            // between the two.
            TextViewBindingAdapter.setText(this.passwordEditText, vmPasswordValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Installed only on a full refresh, because the listener reads mVm at call time and
            // does not need re-attaching when the view model changes.
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInverseListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.progressBar3.setVisibility(vmIsUpdatingProgressBar3Visibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.textView49, vmSelectedAccessPointSsid);
        }
    }
}
