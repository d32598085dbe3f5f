/*
 * Shows the home items that follow the first topCount entries, offsetting each position into the
 * shared list.
 */
package com.obvovan.mfc.ralvirex.view.home

import androidx.lifecycle.LifecycleOwner

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemHomeBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel

class HomeItemListAdapter(
    private val topCount: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: HomeItemClickListener
) : BaseBindingAdapter<HomeItemViewModel, LayoutItemHomeBinding>(R.layout.layout_item_home) {

    // Shows only the items after the first topCount entries
    override fun getItemCount(): Int {
        // With 5 items and topCount 3 this gives 2 rows; with 2 items, 2 - 3 is clamped to 0.
        return Math.max(0, items.size - topCount)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        // Row 0 maps to items[topCount], which matches the count above.
        holder.binding.vm = items[position + topCount]
        holder.binding.callback = itemClickListener
    }
}
