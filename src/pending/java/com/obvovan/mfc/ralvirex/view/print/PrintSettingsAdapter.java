package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.PrintSettingsBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry;

public final class PrintSettingsAdapter extends BaseBindingAdapter<PrintSettingsEntry> {
    public final PrintSettingsActivity listener;
    public final PrintSettingsActivity owner;

    public interface PrintSettingsCallbacks {
        void onItemSelected(PrintSettingsEntry printSettingsEntry);
    }

    public PrintSettingsAdapter(PrintSettingsActivity owner, PrintSettingsActivity listener) {
        super(2131427522);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void h(RecyclerView.D_2 viewHolder, int position) {
        BaseBindingAdapter.BindingViewHolder bindingViewHolder = (BaseBindingAdapter.BindingViewHolder) viewHolder;
        PrintSettingsBinding printSettingsBinding = (PrintSettingsBinding) bindingViewHolder.binding;
        printSettingsBinding.n(this.owner);
        printSettingsBinding.setViewModel((PrintSettingsEntry) this.items.get(position));
        printSettingsBinding.setActivity(this.listener);
        printSettingsBinding.e();
    }
}
