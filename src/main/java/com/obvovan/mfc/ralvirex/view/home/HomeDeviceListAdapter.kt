/*
 * Backs the home device list: each row binds a HomeDeviceItemViewModel, the lifecycle owner and
 * the click listener into its layout, and the "devices" binding attribute diffs each incoming list
 * against the current one before swapping it in.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemHomeDeviceBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceItemViewModel

class HomeDeviceListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: ItemClickListener
) : BaseBindingAdapter<HomeDeviceItemViewModel, LayoutItemHomeDeviceBinding>(R.layout.layout_item_home_device) {

    interface ItemClickListener {
        fun onItemClicked(item: HomeDeviceItemViewModel)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.vm = items[position]
        holder.binding.callback = itemClickListener
    }

    companion object {
        @BindingAdapter("devices")
        @JvmStatic
        fun setHomeDevice(recyclerView: RecyclerView, items: List<HomeDeviceItemViewModel>?) {
            // A null list leaves the adapter as it is; an empty list goes on and clears it.
            items ?: return

            // Throws if the RecyclerView has no adapter or one of another type.
            val adapter = recyclerView.adapter as HomeDeviceListAdapter
            // The diff must be taken before items is replaced, since it compares the adapter's
            // current list with the new one.
            val diffUtil = DiffUtil.calculateDiff(
                BaseBindingAdapter.ModelDiffCallback(adapter.items, items),
                true
            )
            adapter.items = items.toMutableList()
            diffUtil.dispatchUpdatesTo(adapter)
            // After the structural updates, every new position is also marked changed, so with
            // three items rows 0, 1 and 2 rebind even when unchanged.
            items.indices.forEach { adapter.notifyItemChanged(it) }
        }
    }
}
