package com.obvovan.mfc.ralvirex.view.setup;

import app.databinding.SelectSetupModelItemBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;

/**
 * Binds each row to one ConnectionSettings. Every element of items must be a ConnectionSettings,
 * or the cast throws.
 */
public final class SelectSetupModelAdapter extends BaseBindingAdapter {

    public final SelectSetupModelActivity activity;

    public SelectSetupModelAdapter(final SelectSetupModelActivity activity) {
        super(R.layout.select_setup_model_item);
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The binding from R.layout.select_setup_model_item must be a SelectSetupModelItemBinding,
        // or this cast throws.
        final SelectSetupModelItemBinding binding =
            (SelectSetupModelItemBinding) ((BaseBindingAdapter.BindingViewHolder) holder).binding;
        binding.setConnectionSettings((ConnectionSettings) items.get(position));
        binding.setActivity(activity);
        // Runs after both variables are set, so it sees this row's values.
        binding.executePendingBindings();
    }

    public interface SetupModelListener {

        void onModelSelected(ConnectionSettings connectionSettings);

    }

}
