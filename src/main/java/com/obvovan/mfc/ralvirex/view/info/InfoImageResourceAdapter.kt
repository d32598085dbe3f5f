/*
 * Shows a list of strings as image rows, binding each one to the row layout's imageRes variable.
 * The images binding attribute diffs the incoming array against the current items, with move
 * detection, then replaces the list and dispatches only the computed updates. Rows the diff judges
 * unchanged are therefore not rebound.
 */
package com.obvovan.mfc.ralvirex.view.info

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemImageResourceBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class InfoImageResourceAdapter :
    BaseBindingAdapter<String, LayoutItemImageResourceBinding>(R.layout.layout_item_image_resource) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.imageRes = items[position]
    }

    companion object {
        @BindingAdapter("images") @JvmStatic
        fun RecyclerView.setImageResources(items: Array<String>?) {
            items?.let {
                (adapter as InfoImageResourceAdapter).run {
                    DiffUtil.calculateDiff(ModelDiffCallback(this.items, it.toList()), true).also { result ->
                        this.items = it.toMutableList()
                        result.dispatchUpdatesTo(this)
                    }
                }
            }
        }
    }
}
