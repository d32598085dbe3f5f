/*
 * Keeps one device list row in step with its DeviceItemViewModel and forwards taps on the row to
 * the selection callback. Setters and LiveData change notices only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes the bits under the lock and pushes only the
 * affected values into the views. Bit 0x1 means vm.current changed, 0x2 vm.device changed, 0x4 a
 * new vm, 0x8 a new callback and 0x10 a full refresh. The two LiveData fields use observation
 * slots 0 and 1, which onFieldChange maps back to their bits.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter;

public class LayoutItemDeviceBindingImpl extends LayoutItemDeviceBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, though the constructor's invalidateAll at once replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback21;

    public LayoutItemDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped from the layout, indices 0 to 5, and index 2 becomes deviceIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local observation slots, one for vm.current and one for vm.device.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been captured into a field.
        this.deviceIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings pass fill every view, since 0x10 is part of every mask
        // tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops pending bits, which loses nothing because
                // 0x10 alone triggers every update block.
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
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 drives the current and device reads as well as the address text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.SelectCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // No block in executeBindings tests 0x8, because the tap handler reads mClick at the
            // moment of the tap; the bit still makes hasPendingBindings report true.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
                // for vm.current and 1 for vm.device.
                return onChangeVmCurrent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmDevice((androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCurrent, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the LiveData value itself changing; any other id is reported as not
            // handled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmDevice(androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> VmDevice, int fieldId) {
        switch (fieldId) {
            // Same rule as for vm.current, but it sets 0x2 so only the device-driven views
            // refresh.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a change arriving during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDeviceLocation = null;
        int vmDeviceLocationIntAndroidViewViewGONEInt = View.VISIBLE;
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.galbeza.bloomsdk.device.Device> vmDevice = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmCurrentViewVISIBLEViewINVISIBLE = View.VISIBLE;
        com.galbeza.bloomsdk.device.Device vmDeviceValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCurrent = null;
        com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.SelectCallback click = mClick;

        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                // read vm.current
                vmCurrent = (vm) != null ? vm.getCurrent() : null;
                // Registering on each pass moves the observer to whatever LiveData the current vm
                // returns, or drops it when vm is null.
                updateLiveDataRegistration(0, vmCurrent);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.current.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxVmCurrent = ViewDataBinding.safeUnbox(vmCurrent != null ? vmCurrent.getValue() : null);
                // A null vm, a null current or a null value all unbox to false, so the selection
                // marker becomes INVISIBLE, keeping its space, rather than GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxVmCurrent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.current) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxVmCurrentViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmCurrent) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                // read vm.device
                vmDevice = (vm) != null ? vm.getDevice() : null;
                // Slot 1 now follows the device LiveData of the current vm, so a later emission
                // arrives as localFieldId 1.
                updateLiveDataRegistration(1, vmDevice);


                // read vm.device.getValue()
                vmDeviceValue = (vmDevice) != null ? vmDevice.getValue() : null;


                // read vm.device.getValue().getLocation()
                vmDeviceLocation = (vmDeviceValue) != null ? vmDeviceValue.getSysLocation() : null;


                // read (vm.device.getValue().getLocation()) == null ? 0 : (vm.device.getValue().getLocation()).length()
                int vmDeviceLocationLength = ((vmDeviceLocation == null) ? (0) : (vmDeviceLocation.length()));
                // Null and empty locations are treated alike: null gives length 0, so both hide
                // the location text with GONE, while a location such as "Lab" gives length 3 and
                // VISIBLE.
                if((vmDeviceLocationLength) == (0)) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                    // read (location length) == 0 ? View.GONE : View.VISIBLE
                    vmDeviceLocationIntAndroidViewViewGONEInt = (((vmDeviceLocationLength) == (0)) ? (View.GONE) : (View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // Icon, name, location text and its visibility all come from the same device snapshot,
            // so they refresh together on a new vm, a device change or a full refresh; a null
            // device is passed through to the adapters.
            ImageViewBindingAdapter.setDeviceImage(this.deviceIcon, vmDeviceValue);
            TextViewBindingAdapter.setFriendlyName(this.mboundView3, vmDeviceValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmDeviceLocation);
            this.mboundView4.setVisibility(vmDeviceLocationIntAndroidViewViewGONEInt);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full refresh because it never changes; it reads
            // vm and the callback at tap time.
            this.mboundView0.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs for 0x1, 0x4 or 0x10 only, so a device change alone leaves the marker as it is.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmCurrentViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The address adapter gets the whole view model rather than a LiveData value, so it
            // refreshes only when vm is replaced or on a full refresh, not when vm.device emits.
            TextViewBindingAdapter.setDeviceAddress(this.mboundView5, vm);
        }
    }
    /**
     * sourceId is not checked because this binding creates only one listener, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel vm = mVm;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.device.DeviceListAdapter.SelectCallback callback = mClick;



        // Locals keep vm and the callback fixed between the null check and the call; with no
        // callback the tap is ignored, while a null vm is still passed on.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.selected(vm);
        }
    }
}
