/*
 * Abstract binding type for the activity_info_region layout. It carries two bindable values, an
 * InfoRegionViewModel and a RegionListAdapter, plus public references to a TextInputLayout and a
 * TextInputEditText. The subclass supplies both views through the constructor and implements the
 * two setters, while the getters return the stored fields. Static inflate overloads without a
 * component forward DataBindingUtil's default component to deprecated overloads that inflate the
 * layout by resource id. bind does the same for a view that is already inflated.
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

public abstract class ActivityInfoRegionBinding extends androidx.databinding.ViewDataBinding {

    // bindable
    @Bindable
    protected com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel mVm;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.info.RegionListAdapter mAdapter;
    /**
     * The subclass fills this from index 3 of its bindings array, which it locates through the
     * view's id rather than a tag.
     */
    public final com.google.android.material.textfield.TextInputLayout editText;
    /**
     * The subclass binds this field two-way against a String LiveData on the vm.
     */
    public final com.google.android.material.textfield.TextInputEditText regionInputEditText;

    protected ActivityInfoRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout editText
        , com.google.android.material.textfield.TextInputEditText regionInputEditText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.regionInputEditText = regionInputEditText;
    }
    /**
     * Implementations store vm in mVm, set a dirty bit and request a rebind.
     */
    public abstract void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel vm);
    @Nullable
    public com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel getVm() {
        return mVm;
    }
    /**
     * Implementations store adapter in mAdapter, set a dirty bit and request a rebind.
     */
    public abstract void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.info.RegionListAdapter adapter);
    @Nullable
    public com.obvovan.mfc.ralvirex.view.info.RegionListAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ActivityInfoRegionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoRegionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or only takes root's
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_region, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInfoRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInfoRegionBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // There is no parent here, so the inflated view comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, com.obvovan.mfc.ralvirex.R.layout.activity_info_region, null, false, bindingComponent);
    }

    public static ActivityInfoRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityInfoRegionBinding bind(@NonNull View view, Object bindingComponent) {
        // The cast assumes view was inflated from this layout, so the binding found for this
        // layout id has this type.
        return (ActivityInfoRegionBinding)bind(bindingComponent, view, com.obvovan.mfc.ralvirex.R.layout.activity_info_region);
    }
}
