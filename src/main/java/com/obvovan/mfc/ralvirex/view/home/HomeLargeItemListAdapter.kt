/*
 * Shows the first topCount home items as large rows; given the same list and topCount,
 * HomeItemListAdapter shows the rest.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.lifecycle.LifecycleOwner

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemLargeHomeBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel

class HomeLargeItemListAdapter(
    private val topCount: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: HomeItemClickListener
) : BaseBindingAdapter<HomeItemViewModel, LayoutItemLargeHomeBinding>(R.layout.layout_item_large_home) {

    // Shows at most the first topCount items
    override fun getItemCount(): Int {
        // With topCount 3, five items give 3 rows and two items give 2.
        return Math.min(topCount, items.size)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        // Rows are a prefix of the list, so positions index it directly.
        holder.binding.vm = items[position]
        holder.binding.callback = itemClickListener
    }
}
