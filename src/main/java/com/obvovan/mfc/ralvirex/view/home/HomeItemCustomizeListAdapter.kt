/*
 * Backs the home customize list: rows bind a HomeItemViewModel, the lifecycle owner and the
 * listener, and each row's handle view reports presses to the listener together with the row's
 * ViewHolder. The "customizeItems" binding attribute diffs incoming lists against the current one,
 * swaps them in and rebinds every row.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.view.MotionEvent
import android.view.View

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemHomeCustomizeBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel

class HomeItemCustomizeListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: ItemClickListener
) : BaseBindingAdapter<HomeItemViewModel, LayoutItemHomeCustomizeBinding>(R.layout.layout_item_home_customize) {

    interface ItemClickListener {
        fun onItemClicked(item: HomeItemViewModel)
        /**
         * Receives the ViewHolder rather than the item, so the listener can act on the row itself.
         */
        fun onHandleDown(holder: RecyclerView.ViewHolder)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.vm = items[position]
        holder.binding.callback = itemClickListener

        // Set on every bind, replacing any listener from an earlier bind of this holder.
        holder.binding.handleView.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                var result = false
                // Only ACTION_DOWN is consumed; MOVE, UP and other actions return false and fall
                // through to the view's own handling.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    itemClickListener.onHandleDown(holder)
                    result = true
                }
                return result
            }
        })
    }

    companion object {
        @BindingAdapter("customizeItems")
        @JvmStatic
        fun setHomeCustomItem(recyclerView: RecyclerView, items: List<HomeItemViewModel>?) {
            // Null is ignored; the cast below throws if the adapter is not this type.
            items ?: return

            val adapter = recyclerView.adapter as HomeItemCustomizeListAdapter
            val diffUtil = DiffUtil.calculateDiff(
                BaseBindingAdapter.ModelDiffCallback(adapter.items, items),
                true
            )
            adapter.items = items.toMutableList()
            diffUtil.dispatchUpdatesTo(adapter)
            // Every index is also notified as changed after the diff, so each row rebinds with its
            // new view model.
            items.indices.forEach { adapter.notifyItemChanged(it) }
        }
    }
}
