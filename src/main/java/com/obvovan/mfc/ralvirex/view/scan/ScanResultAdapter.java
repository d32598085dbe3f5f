/*
 * Binds ScanOptionNode items to scan option rows through the typed BaseBindingAdapter holder, so
 * the binding needs no cast. The ScanActivity serves both as lifecycle owner, letting bound
 * LiveData update the row, and as the row's scanActivity variable.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import app.databinding.ScanItemBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode;

/**
 * Binds scan result items to their list rows.
 */
public final class ScanResultAdapter extends BaseBindingAdapter<ScanOptionNode, ScanItemBinding> {
    public final ScanActivity activity;
    public final ScanActivity listener;

    public ScanResultAdapter(ScanActivity activity, ScanActivity listener) {
        super(R.layout.layout_item_scan_option);
        this.activity = activity;
        this.listener = listener;
    }

    public interface ScanResultListener {
        void onItemSelected(ScanOptionNode item);
    }

    @Override
    public final void onBindViewHolder(BaseBindingAdapter<ScanOptionNode, ScanItemBinding>.BindingHolder holder, int position) {
        ScanItemBinding scanItemBinding = holder.binding;
        scanItemBinding.setLifecycleOwner(activity);
        scanItemBinding.setScanItemViewModel(items.get(position));
        scanItemBinding.setScanActivity(listener);
        // Pending bindings are executed at once so a recycled row shows its new option before it
        // is drawn.
        scanItemBinding.executePendingBindings();
    }
}
