@file:JvmName("HomeRecyclerViewKt")

package com.obvovan.mfc.ralvirex.view.home

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

/**
 * Hands the items to the home lists' adapters (the device cards and both icon rows). A null list
 * is ignored. Adapters of any other type are left unchanged.
 */
fun RecyclerView.setItems(items: List<*>?) {
    if (items == null) return
    val adapter = adapter
    if (adapter is HomeItemOffsetAdapter || adapter is HomeItemLimitAdapter || adapter is HomeItemAdapter) {
        @Suppress("UNCHECKED_CAST")
        adapter as BaseBindingAdapter<Any?, *>
        // The diff is computed against the old items before they are replaced, then dispatched.
        val diff =
            DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
        adapter.items = items.toMutableList<Any?>()
        // Offset and limit adapters show shifted or capped rows, so list positions do not apply.
        if (adapter is HomeItemOffsetAdapter || adapter is HomeItemLimitAdapter) {
            adapter.notifyDataSetChanged()
            return
        }
        diff.dispatchUpdatesTo(adapter)
        // Every position is notified as changed, so rows the diff treated as identical still
        // rebind.
        items.indices.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
