/*
 * Binds HomeUiState items to layout_item_large_home rows and shows at most the first limit entries
 * of the list. The fragment serves as the lifecycle owner and as the binding's fragment variable.
 */
package com.obvovan.mfc.ralvirex.view.home;

import app.databinding.LargeHomeItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public final class HomeItemLimitAdapter extends BaseBindingAdapter {
    public final int limit;
    public final HomeFragment owner;
    public final HomeFragment listener;

    public HomeItemLimitAdapter(int limit, HomeFragment homeFragment, HomeFragment homeFragment2) {
        super(R.layout.layout_item_large_home);
        this.limit = limit;
        this.owner = homeFragment;
        this.listener = homeFragment2;
    }

    @Override
    public final int getItemCount() {
        // Example: limit 4 with 6 items gives 4 rows, with 2 items gives 2, and limit 0 shows
        // nothing.
        return Math.min(this.limit, this.items.size());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LargeHomeItemBinding homeBinding = (LargeHomeItemBinding) ((BaseBindingAdapter.BindingViewHolder) viewHolder).binding;
        homeBinding.setLifecycleOwner(this.owner);
        // position stays below both limit and items.size() because of the count above, so this get
        // never runs past the list.
        homeBinding.setViewModel((HomeUiState) this.items.get(position));
        homeBinding.setFragment(this.listener);
    }
}
