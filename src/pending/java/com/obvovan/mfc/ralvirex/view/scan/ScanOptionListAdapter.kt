/*
 * Binds a list of ScanOptionViewModel items to option rows, giving each row the lifecycle owner,
 * its option and the shared select callback. A data-binding attribute named items swaps the
 * adapter's list through DiffUtil, so the bound list in the layout drives the rows. SelectCallback
 * carries a chosen option back out.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemScanOptionBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel

class ScanOptionListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val selectCallback: SelectCallback
) : BaseBindingAdapter<ScanOptionViewModel, LayoutItemScanOptionBinding>(
    R.layout.layout_item_scan_option
) {

    override fun onBindViewHolder(
        holder: BindingHolder,
        position: Int
    ) {
        holder.binding.run {
            // The lifecycle owner lets LiveData used in the row layout update the row while the
            // owner is active.
            setLifecycleOwner(this@ScanOptionListAdapter.lifecycleOwner)
            option = items[position]
            callback = selectCallback
            executePendingBindings()
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun RecyclerView.setOptions(
            items: List<ScanOptionViewModel>?
        ) {
            if (items != null) {
                // The RecyclerView must already hold a ScanOptionListAdapter, or the cast throws.
                // A null list leaves the current rows unchanged.
                val adapter = this.adapter as ScanOptionListAdapter
                DiffUtil.calculateDiff(
                    BaseBindingAdapter.ModelDiffCallback(adapter.items, items),
                    true
                ).run {
                    // The list is copied before DiffUtil dispatches its changes, so the adapter
                    // ends up with its own mutable list.
                    adapter.items = items.toMutableList()
                    dispatchUpdatesTo(adapter)
                }
            }
        }
    }

    interface SelectCallback {
        fun optionSelected(option: ScanOptionViewModel)
    }
}
