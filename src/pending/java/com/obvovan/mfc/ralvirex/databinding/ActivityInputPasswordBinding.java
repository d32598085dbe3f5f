/*
 * Declares the typed handles to the views of the activity_input_password layout and a bindable mVm
 * for an InputPasswordViewModel, plus static factories that inflate or bind that layout through
 * the data binding library. Each factory without a component argument forwards to its deprecated
 * twin with DataBindingUtil.getDefaultComponent(). The two-argument inflate and the bind pair
 * reach the library by a different route: inflateInternal for inflation, ViewDataBinding.bind for
 * an existing view. A concrete subclass supplies the views to the constructor and implements
 * setVm.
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

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel;

public abstract class ActivityInputPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView9;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonChange;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonConnect;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout editText3;
    @NonNull
    public final android.widget.ProgressBar progressBar3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView48;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView49;
    /**
     * Written by the subclass's setVm and read back by getVm. It may be null, and the subclass
     * null-checks it before every use.
     */
    @Bindable
    protected InputPasswordViewModel mVm;

    /**
     * The subclass passes each view from its mapped bindings array. _localFieldCount is the number
     * of observer slots the base class allocates for this binding.
     */
    protected ActivityInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView appCompatImageView
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView5
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView9
        , com.google.android.material.button.MaterialButton buttonChange
        , com.google.android.material.button.MaterialButton buttonConnect
        , com.google.android.material.textfield.TextInputLayout editText3
        , android.widget.ProgressBar progressBar3
        , androidx.appcompat.widget.AppCompatTextView textView48
        , androidx.appcompat.widget.AppCompatTextView textView49
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.appCompatTextView5 = appCompatTextView5;
        this.appCompatTextView9 = appCompatTextView9;
        this.buttonChange = buttonChange;
        this.buttonConnect = buttonConnect;
        this.editText3 = editText3;
        this.progressBar3 = progressBar3;
        this.textView48 = textView48;
        this.textView49 = textView49;
    }
    public abstract void setVm(@Nullable InputPasswordViewModel vm);
    @Nullable
    public InputPasswordViewModel getVm() {
        return mVm;
    }

    /**
     * The layout is inflated under root and attached only when attachToRoot is true.
     */
    @NonNull
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_input_password and casts the binding it
        // creates for that layout to this type.
        return ViewDataBinding.<ActivityInputPasswordBinding>inflateInternal(inflater, R.layout.activity_input_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInputPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the inflated tree has no parent and is
        // not attached anywhere.
        return ViewDataBinding.<ActivityInputPasswordBinding>inflateInternal(inflater, R.layout.activity_input_password, null, false, component);
    }
    /**
     * The view is expected to be the root of an inflated activity_input_password layout.
     */
    public static ActivityInputPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInputPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type.
        return (ActivityInputPasswordBinding)bind(component, view, R.layout.activity_input_password);
    }
}
