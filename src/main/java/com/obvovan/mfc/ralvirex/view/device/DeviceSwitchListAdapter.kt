/*
 * RecyclerView adapter for DeviceSwitchItemViewModel rows that routes row selection and removal to
 * two optional callbacks. The viewmodels binding adapter replaces the list in three steps. It
 * diffs the old list against the new one, dispatches the resulting moves and changes, and then
 * marks every row changed so all of them rebind.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemSwitchDeviceBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel

class DeviceSwitchListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback? = null,
    private val removeCallback: RemoveCallback? = null
) : BaseBindingAdapter<DeviceSwitchItemViewModel, LayoutItemSwitchDeviceBinding>(R.layout.layout_item_switch_device) {

    companion object {
        @JvmStatic
        @BindingAdapter("viewmodels")
        fun setDeviceViewModels(view: RecyclerView, viewModels: List<DeviceSwitchItemViewModel>?) {
            if (viewModels == null) {
                return
            }

            // Throws if the RecyclerView's adapter is not a DeviceSwitchListAdapter, so the
            // adapter must be attached before binding sets viewmodels.
            val adapter = view.adapter as DeviceSwitchListAdapter
            // The old list must be diffed before it is replaced.
            val diff = DiffUtil.calculateDiff(ModelDiffCallback(adapter.items, viewModels), true)
            // A copy is stored, so later edits to the caller's list do not reach the adapter
            // without a new diff.
            adapter.items = viewModels.toMutableList()
            diff.dispatchUpdatesTo(adapter)
            viewModels.indices.forEach { adapter.notifyItemChanged(it) }
        }
    }

    /**
     * executePendingBindings applies the new view model and both callbacks at once, so a recycled
     * row does not briefly show the previous device.
     */
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.vm = items[position]
        holder.binding.click = selectCallback
        holder.binding.remove = removeCallback
        holder.binding.executePendingBindings()
    }

    interface SelectCallback {
        fun selected(device: DeviceSwitchItemViewModel)
    }

    interface RemoveCallback {
        /**
         * Receives a View as well as the device to remove.
         */
        fun removed(view: View, device: DeviceSwitchItemViewModel)
    }
}
