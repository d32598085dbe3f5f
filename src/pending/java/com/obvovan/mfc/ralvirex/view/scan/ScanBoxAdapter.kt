package com.obvovan.mfc.ralvirex.view.scan

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import app.databinding.ScanResultOrderBinding

/**
 * All rows share the same editing, sort and enable LiveData.
 */
class ScanBoxAdapter(
    val fragment: ScanBoxFragment,
    val editing: MutableLiveData<Boolean>,
    val sort: MutableLiveData<ScanResultOrderType>,
    val enable: LiveData<Boolean>,
    val listener: ScanBoxFragment
) : BaseBindingAdapter<ScanResultItem>(R.layout.scan_result_order) {

    interface ItemActionListener {
        fun onItemSelected(item: ScanResultItem)
        fun onItemMenuClick(item: ScanResultItem, view: View)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder was created from scan_result_order.
        val binding = (holder as BindingViewHolder).binding as ScanResultOrderBinding
        // Needed for the LiveData fields below to update the row.
        binding.lifecycleOwner = fragment
        binding.scanViewModel = items[position]
        binding.fragment = listener
        binding.enabled = editing
        binding.orderType = sort
        binding.visible = enable
        // Binds immediately so a recycled row never shows the previous item's values.
        binding.executePendingBindings()
    }
}
