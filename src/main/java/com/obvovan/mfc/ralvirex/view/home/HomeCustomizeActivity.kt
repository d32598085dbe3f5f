/*
 * Lets the user reorder and show or hide home items: the layout is bound to HomeCustomizeViewModel
 * and a HomeCustomizeAdapter, and an ItemTouchHelper with DragCallback handles vertical drags.
 * While a drag is in progress only the adapter's list moves. On drop, the start and end positions
 * are sent to the view model's iconRepository through setScrollPosition. A tap reaches
 * onItemSelected, which also goes to iconRepository.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.move
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeCustomizeViewModel
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState
import app.databinding.HomeCustomizeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeCustomizeActivity : BaseActivity(), HomeCustomizeAdapter.CustomizeItemListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModel<HomeCustomizeViewModel>()

    lateinit var binding: HomeCustomizeBinding

    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_customize)
        binding.lifecycleOwner = this
        binding.homeCustomizeViewModel = viewModel
        // The activity implements CustomizeItemListener, which is how onItemSelected can be
        // reached.
        binding.homeView = HomeCustomizeAdapter(this, this)

        val helper = ItemTouchHelper(DragCallback())
        itemTouchHelper = helper
        helper.attachToRecyclerView(binding.recyclerView)
    }

    override fun onItemSelected(item: HomeUiState) {
        // Toggle the item's visibility
        val bNot: Boolean = !(item.visible.value ?: false)
        viewModel.iconRepository.setSelected(item.summary, bNot)
    }

    /**
     * Only up and down drags are allowed; swipe flags are 0, so onSwiped never runs.
     */
    inner class DragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        // Start and latest target positions of the current drag
        private var dragFromPosition = -1
        private var dragToPosition = -1

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // A row cannot be dropped onto a row of another view type; returning false leaves it
            // where it is.
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // Only the first onMove of a drag sets the start, while later calls update the end:
            // dragging from 2 past 3 to 4 calls onMove(2,3) then onMove(3,4), leaving 2 and 4.
            if (dragFromPosition == -1) {
                dragFromPosition = from
            }
            dragToPosition = to
            (recyclerView.adapter as HomeCustomizeAdapter).run { items.move(from, to); notifyItemMoved(from, to) }
            return true
        }

        // The drop applies the whole drag to the full icon list, which saves the new order.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Nothing is saved when no move happened or the item came back to its start, as in 2
            // to 3 to 2.
            if (dragFromPosition != -1 && dragFromPosition != dragToPosition) {
                viewModel.iconRepository.setScrollPosition(dragFromPosition, dragToPosition)
            }
            // The end position is not reset; the next drag's first onMove overwrites it, and with
            // no onMove the start stays -1 so nothing is saved.
            dragFromPosition = -1
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Swiping is not enabled for this list
        }
    }
}
