package com.obvovan.mfc.ralvirex.view.scan;

import app.databinding.ScanItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode;

/**
 * Binds scan result items to their list rows.
 */
public final class ScanResultAdapter extends BaseBindingAdapter {
    /**
     * Both fields are ScanActivity: one is bound as the host activity, the other as each row's
     * scan activity.
     */
    public final ScanActivity activity;
    public final ScanActivity listener;

    public ScanResultAdapter(ScanActivity activity, ScanActivity listener) {
        super(2131427509);
        this.activity = activity;
        this.listener = listener;
    }

    public interface ScanResultListener {
        void onItemSelected(ScanOptionNode item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanItemBinding scanItemBinding = (ScanItemBinding) ((BaseBindingAdapter.BindingViewHolder) holder).binding;
        scanItemBinding.setHostActivity(activity);
        scanItemBinding.setScanItemViewModel((ScanOptionNode) items.get(position));
        scanItemBinding.setScanActivity(listener);
        // Applies the bindings now rather than on the next frame, so a reused row never keeps
        // showing its previous item.
        scanItemBinding.executePendingBindings();
    }
}
