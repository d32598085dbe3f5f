/*
 * Shows feedback option view models in a RecyclerView and reports selection changes to one
 * ItemListener. Data binding calls setFeedbackOptions with the list. It diffs the list against the
 * current items, stores it, dispatches the updates and then marks every row changed.
 * onBindViewHolder then gives each row the lifecycle owner and its view model, and subscribes the
 * shared selectedObserver to that item's selected value. A change in any row therefore ends in
 * listener.onCheckedChanged().
 */
package com.obvovan.mfc.ralvirex.view.info

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemFeedbackBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel

class FeedbackListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: ItemListener
): BaseBindingAdapter<FeedbackItemViewModel, LayoutItemFeedbackBinding>(R.layout.layout_item_feedback) {

    /**
     * The same observer is added to every item, and it passes on neither the item nor its
     * position.
     */
    private val selectedObserver = Observer<Any?> {
        listener.onCheckedChanged()
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.run {
            this.lifecycleOwner = this@FeedbackListAdapter.lifecycleOwner
            this.vm = items[position]
            items[position].selected.observe(this@FeedbackListAdapter.lifecycleOwner, selectedObserver)
        }
    }

    interface ItemListener {
        fun onCheckedChanged()
    }

    companion object {
        @BindingAdapter("items") @JvmStatic
        fun RecyclerView.setFeedbackOptions(items: List<FeedbackItemViewModel>?) {
            items?.let {
                (adapter as FeedbackListAdapter).run {
                    DiffUtil.calculateDiff(ModelDiffCallback(this.items, it), true).also { result ->
                        this.items = it.toMutableList()
                        result.dispatchUpdatesTo(this)
                    }
                    // Rebind every row, including ones the diff treats as unchanged
                    it.forEachIndexed { index, _ ->
                        this.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
