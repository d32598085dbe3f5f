/*
 * Binds HomeUiState items to layout_item_home rows while skipping the first offset entries, so row
 * 0 shows the item at index offset. The fragment serves as the lifecycle owner and as the fragment
 * variable.
 */
package com.obvovan.mfc.ralvirex.view.home;

import app.databinding.HomeItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public final class HomeItemOffsetAdapter extends BaseBindingAdapter {
    public final int offset;
    public final HomeFragment owner;
    public final HomeFragment listener;

    public HomeItemOffsetAdapter(int offset, HomeFragment homeFragment, HomeFragment homeFragment2) {
        super(R.layout.layout_item_home);
        this.offset = offset;
        this.owner = homeFragment;
        this.listener = homeFragment2;
    }

    @Override
    public final int getItemCount() {
        // Example: offset 4 with 6 items gives 2 rows; with 3 items, size minus offset is -1 and
        // max clamps the count to 0.
        return Math.max(0, this.items.size() - this.offset);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeItemBaseBinding homeFragmentBinding = (HomeItemBaseBinding) ((BaseBindingAdapter.BindingViewHolder) viewHolder).binding;
        homeFragmentBinding.setLifecycleOwner(this.owner);
        // Adding offset maps the adapter position back into the full list: with offset 4, position
        // 1 reads index 5.
        homeFragmentBinding.setViewModel((HomeUiState) this.items.get(position + this.offset));
        homeFragmentBinding.setFragment(this.listener);
    }
}
