/*
 * Binds ScanResultViewModel rows to a data-bound item layout, and every row gets the same editing,
 * sort and enable LiveData plus the optional selection and menu callback. A static binding adapter
 * lets a layout set the list on a RecyclerView through the "viewmodels" attribute. It diffs the
 * new list against the current items before replacing them.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemScanResultBinding
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel
import kotlin.jvm.JvmStatic

class ScanResultListAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val editing: LiveData<Boolean>,
    private val sort: LiveData<ScanResultOrderType>,
    private val enable: LiveData<Boolean>,
    private val selectCallback: SelectCallback? = null): BaseBindingAdapter<ScanResultViewModel, LayoutItemScanResultBinding>(R.layout.layout_item_scan_result) {

    interface SelectCallback{
        fun selected(result: ScanResultViewModel)
        fun menuSelected(result: ScanResultViewModel, view: View)
    }
    companion object {
        @BindingAdapter("viewmodels")
        @JvmStatic
        fun RecyclerView.setScanResultViewModels(viewModels: List<ScanResultViewModel>?) {
            // A null list leaves the current items and rows untouched.
            viewModels ?: return
            // The RecyclerView's adapter must already be a ScanResultListAdapter, or this cast
            // throws.
            val adapter = this.adapter as ScanResultListAdapter
            // The diff is taken against the old list before it is replaced; passing true also
            // detects moved items.
            val result = DiffUtil.calculateDiff(
                BaseBindingAdapter.ModelDiffCallback(adapter.items, viewModels),
                true
            )
            // Items are swapped before dispatching, so the adapter reports the new size while
            // RecyclerView applies the insert, remove and move events.
            adapter.items = viewModels.toMutableList()
            result.dispatchUpdatesTo(adapter)
            // Every row is then marked changed, even where the diff found it unchanged, so all
            // rows rebind.
            viewModels.indices.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding
        binding.lifecycleOwner = lifecycleOwner
        binding.vm = items[position]
        binding.click = selectCallback
        binding.editing = editing
        binding.sort = sort
        binding.enable = enable
        // Applies the bound values now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        binding.executePendingBindings()
    }
}
