/*
 * Declares the typed binding for one copy-option list row. It has two public TextViews and two
 * bindable variables: callback, a CopyOptionListAdapter.SelectCallback, and data, a
 * CopyOptionViewModel. setCallback and setData are abstract, so an implementing class stores each
 * value and applies it to the views, and the getters return the last stored reference, null until
 * set. Instances come from the static inflate overloads for layout_item_copy_option or from bind
 * on a view that is already inflated. The shorter forms supply DataBindingUtil's default
 * component.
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
public abstract class LayoutItemCopyOptionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView textView68;
    @NonNull
    public final android.widget.TextView textView69;
    // variables
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback mCallback;
    @Bindable
    protected com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel mData;

    protected LayoutItemCopyOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView textView68, android.widget.TextView textView69) {
        // _localFieldCount goes to the base class, which sizes its observer slots from it, and the
        // two views are stored afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView68 = textView68;
        this.textView69 = textView69;
    }
    public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback Callback);

    @Nullable
    public com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback getCallback() {
        return mCallback;
    }

    public abstract void setData(@Nullable com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel Data);

    @Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel getData() {
        return mData;
    }

    @NonNull
    public static LayoutItemCopyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot are passed through
        // unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemCopyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompoent) {
        return (LayoutItemCopyOptionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_copy_option, root, attachToRoot, bindingCompoent);
    }
    @NonNull
    public static LayoutItemCopyOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemCopyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingCompoent) {
        // No parent and no attaching, so the caller must place the returned root view in a
        // hierarchy itself.
        return (LayoutItemCopyOptionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_copy_option, null, false, bindingCompoent);
    }
    @NonNull
    public static LayoutItemCopyOptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemCopyOptionBinding bind(@NonNull View view, @Nullable Object bindingCompoent) {
        // Attaches to a view that is already inflated, keyed by the layout_item_copy_option id,
        // using the given component instead of inflating new views.
        return (LayoutItemCopyOptionBinding)bind(bindingCompoent, view, R.layout.layout_item_copy_option);
    }
}
