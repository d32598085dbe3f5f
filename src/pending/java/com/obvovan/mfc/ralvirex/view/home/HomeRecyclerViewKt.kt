package com.obvovan.mfc.ralvirex.view.home

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState

/**
 * A null list is ignored. Adapters of any other type are left unchanged.
 */
fun RecyclerView.setItems(items: List<HomeUiState>?) {
    if (items == null) return
    if (adapter is HomeItemOffsetAdapter) {
        val adapter = adapter as HomeItemOffsetAdapter
        // The diff is computed against the old items before they are replaced, then dispatched.
        val diff =
            DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
        adapter.items = items.toMutableList<Any?>()
        diff.dispatchUpdatesTo(adapter)
        // Every position is notified as changed, so rows the diff treated as identical still
        // rebind.
        items.indices.forEach {
            adapter.notifyItemChanged(it)
        }
    } else if (adapter is HomeItemLimitAdapter) {
        val adapter = adapter as HomeItemLimitAdapter
        val diff =
            DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
        adapter.items = items.toMutableList<Any?>()
            diff.dispatchUpdatesTo(adapter)
        items.indices.forEach {
            adapter.notifyItemChanged(it)
        }
    }
}
