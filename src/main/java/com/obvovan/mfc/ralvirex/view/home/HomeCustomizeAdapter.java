/*
 * Binds each HomeUiState in the inherited items list to a layout_item_home_customize row. Every
 * row binding gets the owner activity as its lifecycle owner and the listener activity as its
 * activity variable. Touches on a row's image view go to a HomeDragTouchListener built from this
 * adapter and that row's holder. The nested CustomizeItemListener declares a selection callback
 * that carries one HomeUiState.
 */
package com.obvovan.mfc.ralvirex.view.home;

import app.databinding.HomeCustomizeItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public final class HomeCustomizeAdapter extends BaseBindingAdapter {
    public final HomeCustomizeActivity owner;
    public final HomeCustomizeActivity listener;

    public HomeCustomizeAdapter(HomeCustomizeActivity homeCustomizeActivity, HomeCustomizeActivity homeCustomizeActivity2) {
        super(R.layout.layout_item_home_customize);
        this.owner = homeCustomizeActivity;
        this.listener = homeCustomizeActivity2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders must be BaseBindingAdapter.BindingViewHolder instances, or this cast throws
        // ClassCastException.
        BaseBindingAdapter.BindingViewHolder bindingViewHolder = (BaseBindingAdapter.BindingViewHolder) viewHolder;
        HomeCustomizeItemBinding homeCustomizeBinding3 = (HomeCustomizeItemBinding) bindingViewHolder.binding;
        homeCustomizeBinding3.setLifecycleOwner(this.owner);
        homeCustomizeBinding3.setHomeViewModel((HomeUiState) this.items.get(position));
        homeCustomizeBinding3.setActivity(this.listener);
        // A new listener is set on every bind, replacing the one a recycled row carried from its
        // earlier position.
        homeCustomizeBinding3.imageView.setOnTouchListener(new HomeDragTouchListener(this, bindingViewHolder));
    }

    public interface CustomizeItemListener {
        void onItemSelected(HomeUiState homeUiState);
    }
}
