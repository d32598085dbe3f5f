/*
 * Binds each ScanPreviewSettings item to a settings row, setting it as the row's view model and
 * the listener activity as the row's handler.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import app.databinding.ScanPreviewSettingsItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettings;

public final class ScanPreviewSettingsAdapter extends BaseBindingAdapter {
    public final ScanPreviewSettingsActivity activity;
    public final ScanPreviewSettingsActivity listener;

    public ScanPreviewSettingsAdapter(ScanPreviewSettingsActivity activity, ScanPreviewSettingsActivity listener) {
        super(R.layout.layout_scan_preview_settings_item);
        this.activity = activity;
        this.listener = listener;
    }

    public interface ScanPreviewSettingsListener {
        void onSettingSelected(ScanPreviewSettings scanPreviewSettings);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanPreviewSettingsItemBinding binding = (ScanPreviewSettingsItemBinding) ((BaseBindingAdapter.BindingViewHolder) holder).binding;
        binding.setViewModel((ScanPreviewSettings) items.get(position));
        binding.setHandler(listener);
        // The bindings are flushed immediately so a recycled row shows its new setting before it
        // is drawn, instead of waiting for the next frame.
        binding.executePendingBindings();
    }
}
