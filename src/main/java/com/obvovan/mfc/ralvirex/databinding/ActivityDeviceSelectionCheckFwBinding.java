/*
 * Declares the typed binding for the activity_device_selection_check_fw layout: it holds one
 * bindable DeviceSelectionCheckFWViewModel and offers static factories that either inflate that
 * layout or attach to an existing view. Each factory without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload that takes one.
 * That overload passes the layout id to ViewDataBinding.inflateInternal or bind.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;

public abstract class ActivityDeviceSelectionCheckFwBinding extends ViewDataBinding {
    /**
     * View model read through getVm; the concrete binding assigns it in setVm before marking
     * itself dirty.
     */
    @Bindable
    protected DeviceSelectionCheckFWViewModel mVm;

    /**
     * Only the local field count is forwarded, because this binding exposes no public view fields
     * of its own.
     */
    protected ActivityDeviceSelectionCheckFwBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    public DeviceSelectionCheckFWViewModel getVm() {
        return mVm;
    }


    /**
     * Implemented by the concrete binding; null is allowed and is passed on to the included
     * layouts on the next rebind.
     */
    public abstract void setVm(@Nullable DeviceSelectionCheckFWViewModel vm);
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the overload with no parent, this one passes the caller's root and attachToRoot
        // through.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_device_selection_check_fw, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned root view
        // to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_device_selection_check_fw, null, false, component);
    }
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSelectionCheckFwBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base binding type, and it holds only for a view inflated from this
        // layout.
        return (ActivityDeviceSelectionCheckFwBinding)bind(component, view, com.obvovan.mfc.ralvirex.R.layout.activity_device_selection_check_fw);
    }
}
