/*
 * Abstract binding type for the activity_info_mobile_config layout, exposing no views or
 * variables, only static factories. Each inflate or bind overload without a component fetches
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin inflates or
 * binds the layout by resource id and returns the typed binding.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInfoMobileConfigBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityInfoMobileConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count is passed up unchanged, and the concrete subclass supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityInfoMobileConfigBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoMobileConfigBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_mobile_config, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInfoMobileConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoMobileConfigBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // A null parent means the view is inflated unattached and without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_mobile_config, null, false, bindingComponent);
    }

    public static ActivityInfoMobileConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoMobileConfigBinding bind(@NonNull View view, Object bindingComponent) {
        // This binds a view already inflated from this layout. The cast assumes the binding
        // returned for this layout id is of this type.
        return (ActivityInfoMobileConfigBinding)bind(bindingComponent, view, com.obvovan.mfc.ralvirex.R.layout.activity_info_mobile_config);
    }
}
