/*
 * Declares the typed binding for one access-point list row. It has a public TextView and two
 * bindable variables: ap, the AccessPointCandidate shown, and callback, an
 * AccessPointAdapter.AccessPointSelectListener. setAp and setCallback are abstract, so an
 * implementing class stores each value and schedules view updates, and the getters return whatever
 * was last stored, null until set. The static inflate overloads build the row from
 * layout_item_access_point, and bind attaches to an inflated view. The short forms supply
 * DataBindingUtil's default component.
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
public abstract class LayoutItemAccessPointBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView textView51;
    // variables
    @Bindable
    protected com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate mAp;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener mCallback;

    protected LayoutItemAccessPointBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView textView51) {
        // _localFieldCount is forwarded to the base class, which uses it to size its slots for
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView51 = textView51;
    }
    public abstract void setAp(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate Ap);

    @Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate getAp() {
        return mAp;
    }

    public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener Callback);

    @Nullable
    public com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener getCallback() {
        return mCallback;
    }

    @NonNull
    public static LayoutItemAccessPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot reach the four-argument form
        // unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemAccessPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompoent) {
        return (LayoutItemAccessPointBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_access_point, root, attachToRoot, bindingCompoent);
    }
    @NonNull
    public static LayoutItemAccessPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemAccessPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingCompoent) {
        // Inflates with no parent and without attaching, so the caller owns placing the returned
        // root view.
        return (LayoutItemAccessPointBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_access_point, null, false, bindingCompoent);
    }
    @NonNull
    public static LayoutItemAccessPointBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemAccessPointBinding bind(@NonNull View view, @Nullable Object bindingCompoent) {
        // Attaches to an existing view, keyed by the layout_item_access_point id, instead of
        // inflating new views.
        return (LayoutItemAccessPointBinding)bind(bindingCompoent, view, R.layout.layout_item_access_point);
    }
}
