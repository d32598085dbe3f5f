/*
 * Declares the typed handle for the setup result layout: public references to its icons, labels,
 * linear layouts and retry button, a bindable vm slot, and static factories that inflate or attach
 * the layout and return the binding for it. A concrete subclass supplies every view through the
 * constructor and implements setVm. Callers inflate the layout, set vm, and then reach views
 * through the fields. Because the view fields are final, each one refers to the same view for as
 * long as the binding lives.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class ActivitySetupResultBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the view that the subclass found in
     * the inflated layout; none may be null.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView6;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appCompatImageView7;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView7;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView8;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView9;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonRetry;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat7;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat8;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat9;

    @NonNull
    public final com.obvovan.mint.ResultIcon progressConnectIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView progressConnectLabel;

    @NonNull
    public final com.obvovan.mint.ProgressResultIcon progressRegisterIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView progressRegisterLabel;

    @NonNull
    public final com.obvovan.mint.ResultIcon progressSetupIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView progressSetupLabel;

    @Bindable
    protected com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will track,
     * so it can size the listener storage before any registration happens.
     */
    protected ActivitySetupResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         androidx.appcompat.widget.AppCompatImageView appCompatImageView6,
                                         androidx.appcompat.widget.AppCompatImageView appCompatImageView7,
                                         androidx.appcompat.widget.AppCompatTextView appCompatTextView7,
                                         androidx.appcompat.widget.AppCompatTextView appCompatTextView8,
                                         androidx.appcompat.widget.AppCompatTextView appCompatTextView9,
                                         com.google.android.material.button.MaterialButton buttonRetry,
                                         androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat7,
                                         androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat8,
                                         androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat9,
                                         com.obvovan.mint.ResultIcon progressConnectIcon,
                                         androidx.appcompat.widget.AppCompatTextView progressConnectLabel,
                                         com.obvovan.mint.ProgressResultIcon progressRegisterIcon,
                                         androidx.appcompat.widget.AppCompatTextView progressRegisterLabel,
                                         com.obvovan.mint.ResultIcon progressSetupIcon,
                                         androidx.appcompat.widget.AppCompatTextView progressSetupLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView6 = appCompatImageView6;
        this.appCompatImageView7 = appCompatImageView7;
        this.appCompatTextView7 = appCompatTextView7;
        this.appCompatTextView8 = appCompatTextView8;
        this.appCompatTextView9 = appCompatTextView9;
        this.buttonRetry = buttonRetry;
        this.linearLayoutCompat7 = linearLayoutCompat7;
        this.linearLayoutCompat8 = linearLayoutCompat8;
        this.linearLayoutCompat9 = linearLayoutCompat9;
        this.progressConnectIcon = progressConnectIcon;
        this.progressConnectLabel = progressConnectLabel;
        this.progressRegisterIcon = progressRegisterIcon;
        this.progressRegisterLabel = progressRegisterLabel;
        this.progressSetupIcon = progressSetupIcon;
        this.progressSetupLabel = progressSetupLabel;
    }

    /**
     * Abstract because only the subclass knows which dirty bits a new model must set; null is
     * accepted.
     */
    public abstract void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel vm);

    /**
     * Returns whatever setVm last stored, or null before the first call.
     */
    @Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters and the inflated view is not added to it.
     */
    @NonNull
    public static ActivitySetupResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySetupResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_setup_result through data binding and returns the
        // binding for its root; the cast relies on that layout mapping to this class.
        return (ActivitySetupResultBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetupResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, layout attributes that need one are not applied, and the view comes back
        // detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySetupResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySetupResultBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_result, null, false, component);
    }

    /**
     * For a view already inflated from activity_setup_result, such as one passed to
     * setContentView; it uses the default component.
     */
    public static ActivitySetupResultBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetupResultBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the binding mapper which concrete binding to build for the view.
        return (ActivitySetupResultBinding)bind(component, view, R.layout.activity_setup_result);
    }
}
