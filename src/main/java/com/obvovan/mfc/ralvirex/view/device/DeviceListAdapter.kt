/*
 * RecyclerView adapter that shows one data-bound row per DeviceItemViewModel and hands row clicks
 * to an optional SelectCallback. Layout XML supplies the list through the viewmodels attribute,
 * whose adapter diffs the new list against the current items before replacing them.
 */
package com.obvovan.mfc.ralvirex.view.device

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemDeviceBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel

class DeviceListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<DeviceItemViewModel, LayoutItemDeviceBinding>(R.layout.layout_item_device) {

    /**
     * Binding the lifecycle owner lets LiveData in the row view model update the row.
     * executePendingBindings applies the values at once, so a recycled holder does not briefly
     * show the previous item.
     */
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.vm = items[position]
        holder.binding.click = selectCallback
        holder.binding.executePendingBindings()
    }

    interface SelectCallback {
        fun selected(device: DeviceItemViewModel)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("viewmodels")
        fun setDeviceViewModels(view: RecyclerView, viewModels: List<DeviceItemViewModel>?) {
            if (viewModels == null) {
                return
            }

            // The RecyclerView must already hold a DeviceListAdapter, or this cast throws.
            val adapter = view.adapter as DeviceListAdapter
            // The old list must be diffed before it is replaced.
            val diff = DiffUtil.calculateDiff(ModelDiffCallback(adapter.items, viewModels), true)
            adapter.items = viewModels.toMutableList()
            diff.dispatchUpdatesTo(adapter)
            // After the diff, every position is marked changed, so each row rebinds even where the
            // diff reported no change.
            viewModels.indices.forEach { adapter.notifyItemChanged(it) }
        }
    }
}
