/*
 * Binds each HomeDeviceState in the inherited items list to a layout_item_home_device row through
 * HomeCardBindingBase, with owner as the lifecycle owner and listener as the binding's fragment
 * variable. Every item gets a row, since the item count is not overridden here.
 */
package com.obvovan.mfc.ralvirex.view.home;

import app.databinding.HomeCardBindingBase;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceState;

public final class HomeItemAdapter extends BaseBindingAdapter {
    public final HomeFragment owner;
    public final HomeFragment listener;

    /**
     * Declares a click callback that receives the tapped HomeDeviceState.
     */
    public interface ItemClickListener {
        void onItemClick(HomeDeviceState homeDeviceState);
    }

    /**
     * The owner and listener roles are kept in separate fields even when a caller passes the same
     * fragment for both.
     */
    public HomeItemAdapter(HomeFragment homeFragment, HomeFragment homeFragment2) {
        super(R.layout.layout_item_home_device);
        this.owner = homeFragment;
        this.listener = homeFragment2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeCardBindingBase homeFragmentBinding2 = (HomeCardBindingBase) ((BaseBindingAdapter.BindingViewHolder) viewHolder).binding;
        homeFragmentBinding2.setLifecycleOwner(this.owner);
        homeFragmentBinding2.setViewModel((HomeDeviceState) this.items.get(position));
        homeFragmentBinding2.setFragment(this.listener);
    }
}
