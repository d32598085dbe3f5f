/*
 * Two-way binds the manual device-search screen to its view model. Eight LiveData values
 * (searching, supported-device flag, register and search permissions, IP text, error, processing
 * and detected device) each own one observer slot and one dirty bit, from 0x1 to 0x80. Bit 0x100
 * marks a new view model and bit 0x200 a full refresh. executeBindings reads every value whose own
 * bit, the view-model bit or the refresh bit is set, then pushes enabled state, visibility, text
 * and error into the views. Edits to the IP field flow back through an inverse listener into
 * vm.ipAddress, and button clicks come back through _internalCallbackOnClick to vm.search().
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDeviceManualSearchBindingImpl extends ActivityDeviceManualSearchBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * searchPanel has no binding expression but still needs a field; this map gives its id slot 11
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obvovan.mfc.ralvirex.R.id.searchPanel, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The IP entry field; it is both written from vm.ipAddress and read back by the inverse
     * listener below.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.ipAddress.getValue()
            //         is vm.ipAddress.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.ipAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> vmIpAddress = null;
            // vm.ipAddress != null
            boolean vmIpAddressJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmIpAddress = vm.getIpAddress();

                vmIpAddressJavaLangObjectNull = (vmIpAddress) != (null);
                if (vmIpAddressJavaLangObjectNull) {




                    // Setting the LiveData notifies slot 4, which sets bit 0x10, so the field text
                    // is bound again on the next pass.
                    vmIpAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActivityDeviceManualSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Twelve slots cover indexes 0 to 11; index 11 is filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceManualSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Eight local field slots, ids 0 to 7, one for each observed LiveData.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.button6.setTag(null);
        this.editText.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar3.setTag(null);
        this.textView26.setTag(null);
        this.textView27.setTag(null);
        this.textView28.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll runs, because the first executeBindings
        // pass attaches it under bit 0x200.
        mCallback11 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x200 is set, but every value mask also contains 0x200. A full refresh
            // therefore re-reads all eight values and also reattaches the click listener and the
            // text watcher.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial all-ones value before the constructor's
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view-model id returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 45 is the id of the "vm" variable
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 appears in every value mask from 0x301 to 0x380 but not in the listener
            // mask 0x200. A new view model therefore refreshes all values without reattaching the
            // listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the ids passed to updateLiveDataRegistration. Each handler sets the
        // bit equal to 1 shifted left by its slot; for example, slot 5 (error) sets 0x20 and slot
        // 7 (detected) sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsSupportedDevice((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanRegister((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmCanSearch((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIpAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmError((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage>) object, fieldId);
            case 6 :
                return onChangeVmProcessing((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmDetected((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSearching, int fieldId) {
        // Only field id 0, a whole-value change, counts as a change; the same rule applies to
        // every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSupportedDevice(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmIsSupportedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRegister(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanRegister, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanSearch(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIpAddress(androidx.lifecycle.MutableLiveData<java.lang.String> VmIpAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmError(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> VmError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDetected(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDetected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a change made during this
        // pass sets bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmIpAddress = null;
        java.lang.Boolean vmCanRegisterGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanRegisterGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValueViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanSearchGetValue = false;
        com.galbeza.bloomsdk.device.Device vmDetectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSearching = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmIsSupportedDevice = null;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDetected = null;
        com.obvovan.mfc.ralvirex.model.error.ErrorMessage vmErrorGetValue = null;
        java.lang.Boolean vmIsSupportedDeviceGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSearchingGetValue1 = false;
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.error.ErrorMessage> vmError = null;
        java.lang.Boolean vmCanSearchGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanRegister = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmProcessing = null;
        java.lang.Boolean vmProcessingGetValue = null;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel vm = mVm;
        java.lang.Boolean vmSearchingGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanSearch = null;
        java.lang.String vmGetValueIpAddress = null;
        java.lang.String vmErrorGetValueGetMessage = null;
        java.lang.String vmDetectedGetValueGetLocation = null;
        boolean vmDetectedJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue = false;
        int javaLangStringLength = 0;
        boolean javaLangStringLengthInt0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmDetectedJavaLangObjectNull = 0;
        int androidxDatabindingViewDataBindingSafeUnboxVmDetectedGetValueGetLocationLengthInt0ViewGONEViewVISIBLE = 0;
        java.lang.String vmDetectedGetValueGetAddress = null;



        // 0x301 is the searching bit plus the view-model and refresh bits; every block below
        // follows the same pattern with its own bit.
        if ((dirtyFlags & 0x301L) != 0) {

                if (vm != null) {
                    // read vm.searching
                    vmSearching = vm.getSearching();
                }
                // When vm or its LiveData is missing, null is registered in this slot, which drops
                // the old observer.
                updateLiveDataRegistration(0, vmSearching);


                // safeUnbox turns a null value into false, and the negation makes that true, so
                // the field stays enabled until searching becomes true.
                if (vmSearching != null) {
                    // read vm.searching.getValue()
                    vmSearchingGetValue = vmSearching.getValue();
                }

            // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.searching.getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmSearchingGetValue1 = !androidx.databinding.ViewDataBinding.safeUnbox(vmSearchingGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                if (vm != null) {
                    // read vm.isSupportedDevice
                    vmIsSupportedDevice = vm.isSupportedDevice();
                }
                updateLiveDataRegistration(1, vmIsSupportedDevice);


                if (vmIsSupportedDevice != null) {
                    // read vm.isSupportedDevice.getValue()
                    vmIsSupportedDeviceGetValue = vmIsSupportedDevice.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSupportedDevice.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSupportedDeviceGetValue);
        // The extra bits are set only on the local copy: 0x800 and 0x80000 for a supported device,
        // 0x400 and 0x40000 otherwise. Nothing from them carries over to mDirtyFlags.
        if((dirtyFlags & 0x302L) != 0) {
            // Both null and false take the else branch, because safeUnbox maps null to false. In
            // that case mboundView9 is shown and textView27 is hidden.
            if(androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceGetValue) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
            }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSupportedDevice.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
            androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSupportedDevice.getValue()) ? android.view.View.GONE : android.view.View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x304L) != 0) {

                if (vm != null) {
                    // read vm.canRegister
                    vmCanRegister = vm.getCanRegister();
                }
                // A null canRegister unboxes to false, which leaves mboundView4 disabled.
                updateLiveDataRegistration(2, vmCanRegister);


                if (vmCanRegister != null) {
                    // read vm.canRegister.getValue()
                    vmCanRegisterGetValue = vmCanRegister.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canRegister.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCanRegisterGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanRegisterGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                if (vm != null) {
                    // read vm.canSearch
                    vmCanSearch = vm.getCanSearch();
                }
                // A null canSearch also unboxes to false, which disables button6.
                updateLiveDataRegistration(3, vmCanSearch);


                if (vmCanSearch != null) {
                    // read vm.canSearch.getValue()
                    vmCanSearchGetValue = vmCanSearch.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canSearch.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCanSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanSearchGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                if (vm != null) {
                    // read vm.ipAddress
                    vmIpAddress = vm.getIpAddress();
                }
                // The IP string goes to setText as it is, including null.
                updateLiveDataRegistration(4, vmIpAddress);


                if (vmIpAddress != null) {
                    // read vm.ipAddress.getValue()
                    vmGetValueIpAddress = vmIpAddress.getValue();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

                if (vm != null) {
                    // read vm.error
                    vmError = vm.getError();
                }
                updateLiveDataRegistration(5, vmError);


                if (vmError != null) {
                    // read vm.error.getValue()
                    vmErrorGetValue = vmError.getValue();
                }


                // A null error or a null message leaves the message null, and passing null to
                // setError clears any error shown on editText.
                if (vmErrorGetValue != null) {
                    // read vm.error.getValue().getMessage()
                    vmErrorGetValueGetMessage = vmErrorGetValue.getMessage();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {

                if (vm != null) {
                    // read vm.processing
                    vmProcessing = vm.getProcessing();
                }
                updateLiveDataRegistration(6, vmProcessing);


                if (vmProcessing != null) {
                    // read vm.processing.getValue()
                    vmProcessingGetValue = vmProcessing.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessingGetValue);
        // These bits are also set only on the local copy: 0x8000 when processing and 0x4000
        // otherwise.
        if((dirtyFlags & 0x340L) != 0) {
            // A true value shows the progress bar. A false or null value makes it INVISIBLE rather
            // than GONE, so it keeps its space in the layout.
            if(androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing.getValue()) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The detected device drives the image, name, address and location views, as well as
        // whether mboundView4 is visible.
        if ((dirtyFlags & 0x380L) != 0) {

                if (vm != null) {
                    // read vm.detected
                    vmDetected = vm.getDetected();
                }
                updateLiveDataRegistration(7, vmDetected);


                if (vmDetected != null) {
                    // read vm.detected.getValue()
                    vmDetectedGetValue = vmDetected.getValue();
                }


                // The address and location stay null when no device has been detected.
                if (vmDetectedGetValue != null) {
                    // read vm.detected.getValue().getAddress()
                    vmDetectedGetValueGetAddress = vmDetectedGetValue.getIpAddress();
                    // read vm.detected.getValue().getLocation()
                    vmDetectedGetValueGetLocation = vmDetectedGetValue.getSysLocation();
                }


                // A device present makes mboundView4 VISIBLE; no device makes it INVISIBLE, which
                // keeps its space.
                vmDetectedJavaLangObjectNull = (vmDetectedGetValue) != (null);
            // These bits are set only on the local copy: 0x20000 when a device is present and
            // 0x10000 when none is.
            if((dirtyFlags & 0x380L) != 0) {
                if(vmDetectedJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read vm.detected.getValue().getLocation().length(), 0 when there is no location
                if (vmDetectedGetValueGetLocation != null) {
                    // Worked example: the location "Lab" has length 3, so textView28 becomes
                    // VISIBLE. A null or empty location leaves the length at 0 and hides
                    // textView28 with GONE.
                    javaLangStringLength = vmDetectedGetValueGetLocation.length();
                }

                // read vm.detected.getValue().getLocation().length() == 0
                javaLangStringLengthInt0 = (javaLangStringLength) == (0);
            // These bits are set only on the local copy: 0x2000 for an empty location and 0x1000
            // otherwise.
            if((dirtyFlags & 0x380L) != 0) {
                if(javaLangStringLengthInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // read vm.detected.getValue() != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE
            androidxDatabindingViewDataBindingSafeUnboxVmDetectedJavaLangObjectNull = ((vmDetectedJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read vm.detected.getValue().getLocation().length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxVmDetectedGetValueGetLocationLengthInt0ViewGONEViewVISIBLE = ((javaLangStringLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full refresh reattaches the click listener and the text watcher. The watcher gets
        // three null callbacks, so only the inverse listener reacts to edits and feeds
        // vm.ipAddress.
        if ((dirtyFlags & 0x200L) != 0) {

            this.button6.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The search button is enabled only when canSearch holds true.
            this.button6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanSearchGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The IP input is disabled while a search is running.
            this.editText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSearchingGetValue1);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.editText.setError(vmErrorGetValueGetMessage);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // All six views that depend on the detected device update together under one mask. The
            // two adapters from the app's binding package receive the Device itself, which may be
            // null.
            com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter.setDeviceImage(this.imageView4, vmDetectedGetValue);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmDetectedJavaLangObjectNull);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setFriendlyName(this.textView26, vmDetectedGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, vmDetectedGetValueGetAddress);
            this.textView28.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmDetectedGetValueGetLocationLengthInt0ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, vmDetectedGetValueGetLocation);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The field shows vm.ipAddress; user edits travel back the other way through
            // mboundView2androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmGetValueIpAddress);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // mboundView4 is enabled only when canRegister holds true, whatever its visibility.
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmCanRegisterGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The two visibilities are opposites: one of mboundView9 and textView27 is VISIBLE and
            // the other is GONE, depending on isSupportedDevice.
            this.mboundView9.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewGONEViewVISIBLE);
            this.textView27.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmIsSupportedDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Uses the VISIBLE or INVISIBLE value computed from processing.
            this.progressBar3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmProcessingGetValueViewVISIBLEViewINVISIBLE);
        }
    }

    /**
     * sourceId is not checked, so any call runs vm.search() when a view model is set; when none is
     * set, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel vm = mVm;
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            vm.search();
        }
    }
}
