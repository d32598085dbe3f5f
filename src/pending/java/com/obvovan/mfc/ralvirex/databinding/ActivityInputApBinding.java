/*
 * Declares the typed view references and the view-model slot for the activity_input_ap layout,
 * plus static factories that inflate or bind that layout, while the subclass supplies setVm and
 * the binding logic. Callers get an instance from inflate or bind, then call setVm to attach an
 * InputApViewModel.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityInputApBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView appCompatTextView6;

    @NonNull
    public final LinearLayoutCompat buttonAuth;

    @NonNull
    public final AppCompatButton buttonDone;

    @NonNull
    public final LinearLayoutCompat buttonEnc;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final View view2;


    /**
     * Marked Bindable so that setting it can notify the binding's observers; it stays null until
     * setVm is called, and getVm returns it as is.
     */
    @Bindable
    protected InputApViewModel mVm;

    /**
     * Only stores the views the subclass pulls out of the mapped layout; _localFieldCount tells
     * the base class how many observed fields to track.
     */
    protected ActivityInputApBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView6
        , LinearLayoutCompat buttonAuth
        , AppCompatButton buttonDone
        , LinearLayoutCompat buttonEnc
        , TextInputLayout inputLayout
        , View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView6 = appCompatTextView6;
        this.buttonAuth = buttonAuth;
        this.buttonDone = buttonDone;
        this.buttonEnc = buttonEnc;
        this.inputLayout = inputLayout;
        this.view2 = view2;
    }

    //getters
    public InputApViewModel getVm() {
        return mVm;
    }

    //setters
    public abstract void setVm(@Nullable InputApViewModel vm);

    //static methods
    public static ActivityInputApBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit binding component, while the non-deprecated ones
     * pass DataBindingUtil's default component instead.
     */
    @Deprecated
    public static ActivityInputApBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityInputApBinding)ViewDataBinding.<ActivityInputApBinding>inflateInternal(inflater, R.layout.activity_input_ap, root, attachToRoot, bindingComponent);
    }
    public static ActivityInputApBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInputApBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityInputApBinding)ViewDataBinding.<ActivityInputApBinding>inflateInternal(inflater, R.layout.activity_input_ap, null, false, bindingComponent);
    }
    public static ActivityInputApBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInputApBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view for the activity_input_ap layout id and casts the result
        // to this type.
        return (ActivityInputApBinding)bind(bindingComponent, view, R.layout.activity_input_ap);
    }
}
