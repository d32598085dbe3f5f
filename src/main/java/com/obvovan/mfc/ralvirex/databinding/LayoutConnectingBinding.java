/*
 * Declares the typed binding for layout_connecting. It holds one nullable Boolean variable,
 * visible, as a bindable property, and leaves setVisible to an implementing class that applies the
 * value to the views. Callers get an instance in one of two ways: inflate creates the views, and
 * bind attaches to a view that already exists. The shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class LayoutConnectingBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Boolean mVisible;

    protected LayoutConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    public abstract void setVisible(@Nullable Boolean Visible);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @NonNull
    public static LayoutConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, passing root and
        // attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompoent) {
        return (LayoutConnectingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_connecting, root, attachToRoot, bindingCompoent);
    }
    @NonNull
    public static LayoutConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingCompoent) {
        // No parent is given and attachToRoot is false, so the returned root view is not attached,
        // and the caller must add it to a hierarchy.
        return (LayoutConnectingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_connecting, null, false, bindingCompoent);
    }
    @NonNull
    public static LayoutConnectingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutConnectingBinding bind(@NonNull View view, @Nullable Object bindingCompoent) {
        // Binds a view that is already inflated, keyed by the layout_connecting id, instead of
        // inflating a new one.
        return (LayoutConnectingBinding)bind(bindingCompoent, view, R.layout.layout_connecting);
    }
}
