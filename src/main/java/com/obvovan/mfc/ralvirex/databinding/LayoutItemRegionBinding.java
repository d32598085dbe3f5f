/*
 * Defines the typed binding for the layout_item_region item, with two bindable variables: a
 * RegionInfo and a RegionSelectListener. No views are exposed as public fields; the concrete class
 * keeps its text view private. All static inflate and bind methods use R.layout.layout_item_region
 * and cast the ViewDataBinding result to this type, and the abstract setters leave dirty tracking
 * to that class.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutItemRegionBinding extends ViewDataBinding {
    /**
     * These fields keep the last values given to the setters, and the getters return them as they
     * are, including null.
     */
    @Bindable
    protected com.obvovan.mfc.ralvirex.model.data.RegionInfo mRegion;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener mCallback;

    /**
     * The local field count goes straight to ViewDataBinding, and there are no view parameters
     * because no view of the layout is exposed.
     */
    protected LayoutItemRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the value in mRegion and request a rebind.
     */
    public abstract void setRegion(@Nullable com.obvovan.mfc.ralvirex.model.data.RegionInfo Region);
    @Nullable
    public com.obvovan.mfc.ralvirex.model.data.RegionInfo getRegion() {
        return mRegion;
    }

    public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener Callback);
    @Nullable
    public com.obvovan.mfc.ralvirex.view.info.RegionListAdapter.RegionSelectListener getCallback() {
        return mCallback;
    }

    /**
     * This overload supplies the default component. Inflation attaches to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static LayoutItemRegionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemRegionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemRegionBinding>inflateInternal(inflater, R.layout.layout_item_region, root, attachToRoot, component);
    }
    /**
     * This overload inflates with no parent and never attaches.
     */
    @NonNull
    public static LayoutItemRegionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemRegionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemRegionBinding>inflateInternal(inflater, R.layout.layout_item_region, null, false, component);
    }
    /**
     * Binds a view already inflated from layout_item_region. The cast fails if that view carries a
     * binding of a different type.
     */
    @NonNull
    public static LayoutItemRegionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemRegionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutItemRegionBinding)bind(component, view, R.layout.layout_item_region);
    }
}
