/*
 * Lists setup Model entries in a RecyclerView. The "items" binding adapter diffs each incoming
 * list against the current one and dispatches the updates, with moves detected. Each row receives
 * its model and the listener that reports a selection.
 */
package com.obvovan.mfc.ralvirex.view.setup

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galbeza.bloomsdk.wlansetup.Model
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemModelBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import kotlin.jvm.JvmStatic

class SetupModelAdapter(
        val listener: ModelSelectListener
) : BaseBindingAdapter<Model, LayoutItemModelBinding>(R.layout.layout_item_model) {
    companion object {
        @JvmStatic
        @BindingAdapter("items")
        fun setModels(recyclerView: RecyclerView, items: List<Model>?) {
            if (items != null) {
                val adapter = recyclerView.adapter as SetupModelAdapter
                val diffUtil = ModelDiffCallback(adapter.items, items)
                val diffResult = DiffUtil.calculateDiff(diffUtil, true)

                // Set after calculateDiff, which needs the previous list, and before
                // dispatchUpdatesTo, so that rebound rows see the new items.
                adapter.items = items.toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.apply {
            data = items[position]
            callback = listener
            // Applies the bound values now, so a recycled row shows its new model without waiting
            // for the next frame.
            executePendingBindings()
        }
    }

    interface ModelSelectListener {
        fun onModelSelected(model: Model)
    }
}
