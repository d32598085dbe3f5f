/*
 * Lists regions and gives every row the same RegionSelectListener as its callback variable.
 * Nothing in this class calls onRegionSelected, so reporting a pick is left to the row layout's
 * bindings. New lists arrive through setRegionInfo, which diffs them against the current items and
 * swaps in a mutable copy.
 */
package com.obvovan.mfc.ralvirex.view.info

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemRegionBinding
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class RegionListAdapter(val listener: RegionSelectListener) :
    BaseBindingAdapter<RegionInfo, LayoutItemRegionBinding>(R.layout.layout_item_region) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.run {
            this.region = items[position]
            this.callback = listener
        }
    }

    companion object {
        @BindingAdapter("items") @JvmStatic
        fun RecyclerView.setRegionInfo(items: List<RegionInfo>?) {
            items?.let {
                (adapter as RegionListAdapter).run {
                    DiffUtil.calculateDiff(ModelDiffCallback(this.items, it), true).also { result ->
                        this.items = it.toMutableList()
                        result.dispatchUpdatesTo(this)
                    }
                }
            }
        }
    }

    interface RegionSelectListener {
        fun onRegionSelected(region: RegionInfo)
    }
}
