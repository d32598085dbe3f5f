/*
 * Adapter that turns each ScanResultItem in items into a data-bound row of
 * layout_item_scan_result. Every row gets the same fragment as lifecycle owner and click target,
 * plus the shared editing, sort and enable LiveData. Because the binding observes these shared
 * values, a change to any of them updates all bound rows.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import app.databinding.ScanResultOrderBinding

class ScanBoxAdapter(
    val fragment: ScanBoxFragment,
    val editing: MutableLiveData<Boolean>,
    val sort: MutableLiveData<ScanResultOrderType>,
    val enable: LiveData<Boolean>,
    val listener: ScanBoxFragment
) : BaseBindingAdapter<ScanResultItem, ScanResultOrderBinding>(R.layout.layout_item_scan_result) {

    /**
     * Row callbacks for selecting an item and for opening its menu, which also receives the tapped
     * view.
     */
    interface ItemActionListener {
        fun onItemSelected(item: ScanResultItem)
        fun onItemMenuClick(item: ScanResultItem, view: View)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding
        // Without a lifecycle owner the binding would not observe the LiveData passed below, and
        // rows would not follow later changes.
        binding.lifecycleOwner = fragment
        binding.setScanViewModel(items[position])
        binding.setFragment(listener)
        // The editing flag is bound to the layout's enabled variable, and enable is bound to its
        // visible variable.
        binding.setEnabled(editing)
        binding.setOrderType(sort)
        binding.setVisible(enable)
        // Binding right away makes a recycled row show the new item in this pass rather than a
        // frame later.
        binding.executePendingBindings()
    }
}
