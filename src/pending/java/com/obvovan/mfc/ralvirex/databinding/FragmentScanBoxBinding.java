/*
 * Declares the typed view and variable holders for the scan box layout and the static entry points
 * that inflate or bind it. A subclass receives the four id-bound views through the constructor and
 * must implement the three variable setters. The getters only return whatever those setters last
 * stored. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.fragment_scan_box, using DataBindingUtil's default component when none is given.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentScanBoxBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buttonDelete;
    @NonNull
    public final MaterialButton buttonSort;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final RecyclerView recyclerView2;
    @Bindable
    protected ScanBoxFragment mView;
    @Bindable
    protected ScanBoxViewModel mVm;
    @Bindable
    protected ScanResultListAdapter mAdapter;

    /**
     * _localFieldCount is handed straight to ViewDataBinding and fixes how many observable slots
     * the subclass may register. The view arguments are stored in final fields, so they stay the
     * same for the binding's lifetime.
     */
    protected FragmentScanBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonDelete, MaterialButton buttonSort, ProgressBar progressBar3, RecyclerView recyclerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDelete = buttonDelete;
        this.buttonSort = buttonSort;
        this.progressBar3 = progressBar3;
        this.recyclerView2 = recyclerView2;
    }

    public abstract void setView(@Nullable ScanBoxFragment view);

    @Nullable
    public ScanBoxFragment getView() {
        return mView;
    }

    @Nullable
    public ScanBoxViewModel getVm() {
        return mVm;
    }

    @Nullable
    public ScanResultListAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setVm(@Nullable ScanBoxViewModel viewModel);

    public abstract void setAdapter(@Nullable ScanResultListAdapter adapter);

    @NonNull
    public static FragmentScanBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanBoxBinding>inflateInternal(inflater, R.layout.fragment_scan_box, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentScanBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentScanBoxBinding>inflateInternal(inflater, R.layout.fragment_scan_box, null, false, component);
    }

    @NonNull
    public static FragmentScanBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentScanBoxBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScanBoxBinding)bind(component, view, R.layout.fragment_scan_box);
    }
}
