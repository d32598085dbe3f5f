/*
 * Abstract binding for the license-info item layout: it holds the layout's two text views and a
 * LicenseInfo model, and offers static inflate and bind entry points that all work against
 * R.layout.layout_item_license_info. setModel is left to a subclass, which decides how the model
 * reaches the views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.license.LicenseInfo;

public abstract class LayoutItemLicenseInfoBinding extends ViewDataBinding {

    @Bindable
    protected LicenseInfo mModel;
    @NonNull
    public final TextView textView70;
    @NonNull
    public final TextView textView71;


    /**
     * _localFieldCount goes straight to ViewDataBinding; the two text views arrive already
     * resolved by the caller.
     */
    protected LayoutItemLicenseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView70
        , TextView textView71
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView70 = textView70;
        this.textView71 = textView71;
    }

    public abstract void setModel(@Nullable LicenseInfo Model);
    public LicenseInfo getModel() {
        return mModel;
    }

    /**
     * The overloads without a component pass DataBindingUtil.getDefaultComponent() to their
     * deprecated counterparts.
     */
    @NonNull
    public static LayoutItemLicenseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemLicenseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; root may be null.
        return ViewDataBinding.<LayoutItemLicenseInfoBinding>inflateInternal(inflater, R.layout.layout_item_license_info, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemLicenseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemLicenseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<LayoutItemLicenseInfoBinding>inflateInternal(inflater, R.layout.layout_item_license_info, null, false, component);
    }
    @NonNull
    public static LayoutItemLicenseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutItemLicenseInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a layout_item_license_info layout.
        return (LayoutItemLicenseInfoBinding)bind(component, view, R.layout.layout_item_license_info);
    }
}
