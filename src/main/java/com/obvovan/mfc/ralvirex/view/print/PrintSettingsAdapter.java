/*
 * Binds each PrintSettingsEntry to a row of the print settings layout. The PrintSettingsActivity
 * is passed in twice, once as the lifecycle owner and once as the activity object the row binding
 * receives.
 */
package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.PrintSettingItemBindingBase;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry;

public final class PrintSettingsAdapter extends BaseBindingAdapter<PrintSettingsEntry, PrintSettingItemBindingBase> {
    public final PrintSettingsActivity listener;
    public final PrintSettingsActivity owner;

    /**
     * The row binding's callback, which receives the entry of the row it belongs to.
     */
    public interface PrintSettingsCallbacks {
        void onItemSelected(PrintSettingsEntry printSettingsEntry);
    }

    public PrintSettingsAdapter(PrintSettingsActivity owner, PrintSettingsActivity listener) {
        super(R.layout.layout_print_settings_item);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(BindingHolder viewHolder, int position) {
        PrintSettingItemBindingBase printSettingsBinding = viewHolder.binding;
        // With a lifecycle owner set, LiveData used by the entry's bindings can update the row
        // while the owner is active.
        printSettingsBinding.setLifecycleOwner(this.owner);
        printSettingsBinding.setViewModel((PrintSettingsEntry) this.items.get(position));
        printSettingsBinding.setActivity(this.listener);
        // Applies the bindings immediately, so a recycled row shows its new entry at once.
        printSettingsBinding.executePendingBindings();
    }
}
