/*
 * Abstract binding type for the activity_info_privacy_policy layout. It holds a bindable
 * InfoPrivacyPolicyViewModel and a public reference to the eulaLayout view. Subclasses supply
 * eulaLayout through the constructor and implement setVm, while getVm returns the stored field.
 * The static inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads, which inflate or bind the layout by resource
 * id.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInfoPrivacyPolicyBinding extends androidx.databinding.ViewDataBinding {

    // bindable
    @Bindable
    protected com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel mVm;
    /**
     * This is set once in the constructor from the view the subclass mapped, and never reassigned.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat eulaLayout;

    protected ActivityInfoPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat eulaLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eulaLayout = eulaLayout;
    }
    /**
     * Implementations store the argument in mVm, which getVm returns.
     */
    public abstract void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel vm);
    @Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel getVm() {
        // Returns whatever the last setVm stored, or null before any call.
        return mVm;
    }

    @NonNull
    public static ActivityInfoPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only lends layout params, and the caller attaches the
        // view.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_privacy_policy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInfoPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // This inflates with no parent, so the view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_privacy_policy, null, false, bindingComponent);
    }

    public static ActivityInfoPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoPrivacyPolicyBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes view is the root of this layout, so the binding found for this layout
        // id has this type.
        return (ActivityInfoPrivacyPolicyBinding)bind(bindingComponent, view, com.obvovan.mfc.ralvirex.R.layout.activity_info_privacy_policy);
    }
}
