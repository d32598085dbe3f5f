/*
 * RecyclerView adapter for copy option rows that binds each CopyOptionViewModel together with a
 * SelectCallback. The items binding adapter replaces the list through a DiffUtil diff and
 * dispatches only the changes that diff finds. Unlike the device list adapters, it does not mark
 * every row changed afterwards.
 */
package com.obvovan.mfc.ralvirex.view.copy

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemCopyOptionBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel

class CopyOptionListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val selectCallback: SelectCallback? = null
) : BaseBindingAdapter<CopyOptionViewModel, LayoutItemCopyOptionBinding>(R.layout.layout_item_copy_option) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.callback = selectCallback
        holder.binding.data = items[position]
    }

    interface SelectCallback {
        fun onOptionSelected(option: CopyOptionViewModel)

        /**
         * Exposed as LiveData, which the row binding can observe because onBindViewHolder sets a
         * lifecycle owner.
         */
        fun getOptionsEnabled(): LiveData<Boolean>
    }

    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun setOptions(view: RecyclerView, items: List<CopyOptionViewModel>?) {
            if (items == null) { return }

            // The RecyclerView must already hold a CopyOptionListAdapter, or this cast throws; a
            // null list returns earlier and leaves the current items untouched.
            val adapter = view.adapter as CopyOptionListAdapter
            val diff = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items), true)

            adapter.items = items.toMutableList()
            diff.dispatchUpdatesTo(adapter)
        }
    }
}
