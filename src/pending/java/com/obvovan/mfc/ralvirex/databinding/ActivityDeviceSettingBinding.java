/*
 * Declares the typed binding for the activity_device_setting layout: twenty-two public final view
 * references plus one bindable DeviceSettingViewModel. The constructor receives the views already
 * looked up and stores each in its field, so callers reach the settings rows, icons, messages and
 * progress bar directly. Static inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * pass the layout id to ViewDataBinding and cast the result to this type. setVm is abstract, so
 * the view model is set and propagated by a concrete binding.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSettingViewModel;

public abstract class ActivityDeviceSettingBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned exactly once in the constructor, in the same order in
     * which the fields are declared here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView allSetting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView basketIn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView basketInMini19HT;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView basketInWw;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView basketInWwMini19HT;
    /**
     * Several entries, such as this one, are LinearLayoutCompat containers rather than single text
     * or image views.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonRemoteSetting;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat cartridgeCountSetting;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cartridgeModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cartridgeModel2;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat communicationClick;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView communicationIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView communicationMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceMaintenance;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceStatusBuy;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceStatusBuyMini19HT;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deviceStatusSupport;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat deviceUsage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat firmUpdate;
    /**
     * The only ProgressBar among the fields; every other view is an AppCompat text, image or
     * layout widget.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView supplyPageMessage;
    /**
     * Protected so that a concrete binding can assign it in setVm; getVm only reads it.
     */
    @Bindable
    protected DeviceSettingViewModel mVm;

    /**
     * The views arrive in alphabetical order of their names. Many share a type, so swapping two
     * arguments would still compile and silently bind the wrong view to a field.
     */
    protected ActivityDeviceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView allSetting, androidx.appcompat.widget.AppCompatTextView basketIn
        , androidx.appcompat.widget.AppCompatTextView basketInMini19HT, androidx.appcompat.widget.AppCompatTextView basketInWw
        , androidx.appcompat.widget.AppCompatTextView basketInWwMini19HT, androidx.appcompat.widget.LinearLayoutCompat buttonRemoteSetting
        , androidx.appcompat.widget.LinearLayoutCompat cartridgeCountSetting, androidx.appcompat.widget.AppCompatTextView cartridgeModel
        , androidx.appcompat.widget.AppCompatTextView cartridgeModel2, androidx.appcompat.widget.LinearLayoutCompat communicationClick
        , androidx.appcompat.widget.AppCompatImageView communicationIcon, androidx.appcompat.widget.AppCompatTextView communicationMessage
        , androidx.appcompat.widget.AppCompatTextView deviceMaintenance, androidx.appcompat.widget.AppCompatTextView deviceStatusBuy
        , androidx.appcompat.widget.AppCompatTextView deviceStatusBuyMini19HT, androidx.appcompat.widget.AppCompatTextView deviceStatusSupport
        , androidx.appcompat.widget.LinearLayoutCompat deviceUsage, androidx.appcompat.widget.LinearLayoutCompat firmUpdate
        , android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatImageView statusIcon
        , androidx.appcompat.widget.AppCompatTextView statusMessage, androidx.appcompat.widget.AppCompatTextView supplyPageMessage
        ) {
        // The local field count is forwarded untouched, while the view arguments are kept only in
        // this class.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.allSetting = allSetting;
        this.basketIn = basketIn;
        this.basketInMini19HT = basketInMini19HT;
        this.basketInWw = basketInWw;
        this.basketInWwMini19HT = basketInWwMini19HT;
        this.buttonRemoteSetting = buttonRemoteSetting;
        this.cartridgeCountSetting = cartridgeCountSetting;
        this.cartridgeModel = cartridgeModel;
        this.cartridgeModel2 = cartridgeModel2;
        this.communicationClick = communicationClick;
        this.communicationIcon = communicationIcon;
        this.communicationMessage = communicationMessage;
        this.deviceMaintenance = deviceMaintenance;
        this.deviceStatusBuy = deviceStatusBuy;
        this.deviceStatusBuyMini19HT = deviceStatusBuyMini19HT;
        this.deviceStatusSupport = deviceStatusSupport;
        this.deviceUsage = deviceUsage;
        this.firmUpdate = firmUpdate;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.statusMessage = statusMessage;
        this.supplyPageMessage = supplyPageMessage;
    }

    /**
     * Returns whatever setVm last stored, which is null until a view model is set.
     */
    public DeviceSettingViewModel getVm() {
        return mVm;
    }


    public abstract void setVm(@Nullable DeviceSettingViewModel vm);
    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows inflateInternal's result to this binding type; this overload keeps the
        // caller's root and attachToRoot.
        return (ActivityDeviceSettingBinding) ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_device_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root view is detached until
        // the caller adds it to a hierarchy.
        return (ActivityDeviceSettingBinding) ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_device_setting, null, false, component);
    }
    @NonNull
    public static ActivityDeviceSettingBinding bind(@NonNull View view) {
        // Supplies the default component and delegates to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root inflated from activity_device_setting.
        return (ActivityDeviceSettingBinding)bind(component, view, com.obvovan.mfc.ralvirex.R.layout.activity_device_setting);
    }
}
