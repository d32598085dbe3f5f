/*
 * Shows access point candidates in a RecyclerView via data binding. The static "items" binding
 * adapter diffs each new list against the current one and swaps it in. Each row gets its candidate
 * and the shared selection listener.
 */
package com.obvovan.mfc.ralvirex.view.setup

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemAccessPointBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate
import kotlin.jvm.JvmStatic

class AccessPointAdapter(
        val listener: AccessPointSelectListener
) : BaseBindingAdapter<AccessPointCandidate, LayoutItemAccessPointBinding>(R.layout.layout_item_access_point) {
    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun setAccessPoints(recyclerView: RecyclerView, items: List<AccessPointCandidate>?) {
            if (items != null) {
                val adapter = recyclerView.adapter as AccessPointAdapter
                val diffUtil = ModelDiffCallback(adapter.items, items)
                val diffResult = DiffUtil.calculateDiff(diffUtil, true)

                // The diff is computed against the old items first, and the new list is stored
                // before dispatching so that rebinds read it.
                adapter.items = items.toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding
        binding.run {
            ap = items[position]
            callback = listener
        }
    }

    interface AccessPointSelectListener {
        fun onAccessPointSelected(ap: AccessPointCandidate)
    }
}
