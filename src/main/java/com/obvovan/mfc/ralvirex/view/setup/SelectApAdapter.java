/*
 * Binds each access-point row of a RecyclerView list to its ApSetupState and to the owning
 * SelectApActivity through data binding, so the row layout's expressions can read the state and
 * reach the activity.
 */
package com.obvovan.mfc.ralvirex.view.setup;

import app.databinding.SelectApActivityBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ApSetupState;

public final class SelectApAdapter extends BaseBindingAdapter {

    public final SelectApActivity activity;

    public SelectApAdapter(final SelectApActivity activity) {
        super(R.layout.select_ap_item);

        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The binding inflated from R.layout.select_ap_item is a SelectApActivityBinding (SelectApItemBinding).
        final SelectApActivityBinding binding =
            (SelectApActivityBinding) ((BaseBindingAdapter.BindingViewHolder) holder).binding;
        // Assumes every entry in items is an ApSetupState; any other type throws
        // ClassCastException here.
        binding.setViewModel((ApSetupState) items.get(position));
        binding.setActivity(activity);
        // Applies the new variables now instead of on the next frame, so a recycled row never
        // shows the previous item's data.
        binding.executePendingBindings();
    }

    public interface SelectApListener {

        void onApSelected(ApSetupState apSetupState);

    }
}
