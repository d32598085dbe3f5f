/*
 * Defines the typed binding for the layout_item_model item: one text view plus two bindable
 * variables, a wlansetup Model and a ModelSelectListener. The static inflate and bind methods all
 * pass R.layout.layout_item_model to the ViewDataBinding helpers and cast the result to this type.
 * The setters are abstract, so the concrete class decides how a new value marks the views dirty
 * and reaches them.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutItemModelBinding extends ViewDataBinding {
    /**
     * This is the text view that the concrete class fills with the model's name.
     */
    @NonNull
    public final android.widget.TextView textView45;
    /**
     * The protected fields hold the last value passed to the setters, and the getters return them
     * unchanged, including null.
     */
    @Bindable
    protected com.galbeza.bloomsdk.wlansetup.Model mData;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener mCallback;

    /**
     * The local field count is passed through to ViewDataBinding. The concrete class passes 0, so
     * no observable fields are watched.
     */
    protected LayoutItemModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView45
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView45 = textView45;
    }
    /**
     * Implementations must store the value in mData and schedule a rebind.
     */
    public abstract void setData(@Nullable com.galbeza.bloomsdk.wlansetup.Model Data);
    @Nullable
    public com.galbeza.bloomsdk.wlansetup.Model getData() {
        return mData;
    }

    public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener Callback);
    @Nullable
    public com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter.ModelSelectListener getCallback() {
        return mCallback;
    }

    /**
     * The default data-binding component is used. The overload below inflates
     * R.layout.layout_item_model into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static LayoutItemModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemModelBinding>inflateInternal(inflater, R.layout.layout_item_model, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, as the overload below shows.
     */
    @NonNull
    public static LayoutItemModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemModelBinding>inflateInternal(inflater, R.layout.layout_item_model, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from layout_item_model. The cast in the overload
     * below fails if the view's binding is of another type.
     */
    @NonNull
    public static LayoutItemModelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemModelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutItemModelBinding)bind(component, view, R.layout.layout_item_model);
    }
}
