/*
 * Feeds the "items" binding attribute into whichever home item adapter a RecyclerView holds,
 * diffing the new list against the old one before swapping it in.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel

object HomeItemBindingAdapter {

    @BindingAdapter("items")
    @JvmStatic
    fun setHomeItem(recyclerView: RecyclerView, items: List<HomeItemViewModel>?) {
        items ?: return

        // Both adapters receive the full list and slice it themselves by topCount; a RecyclerView
        // with any other adapter, or none, is left untouched.
        if (recyclerView.adapter is HomeItemListAdapter) {
            val homeAdapter = recyclerView.adapter as HomeItemListAdapter
            val diffUtil = DiffUtil.calculateDiff(
                BaseBindingAdapter.ModelDiffCallback(homeAdapter.items, items),
                true
            )
            homeAdapter.items = items.toMutableList()
            diffUtil.dispatchUpdatesTo(homeAdapter)
            // Every index of the full list is notified as changed once the diff has been applied,
            // so bound rows rebind.
            items.indices.forEach { homeAdapter.notifyItemChanged(it) }
        } else if (recyclerView.adapter is HomeLargeItemListAdapter) {
            val homeLargeAdapter = recyclerView.adapter as HomeLargeItemListAdapter
            val diffUtil = DiffUtil.calculateDiff(
                BaseBindingAdapter.ModelDiffCallback(homeLargeAdapter.items, items),
                true
            )
            homeLargeAdapter.items = items.toMutableList()
            diffUtil.dispatchUpdatesTo(homeLargeAdapter)
            items.indices.forEach { homeLargeAdapter.notifyItemChanged(it) }
        }
    }
}
