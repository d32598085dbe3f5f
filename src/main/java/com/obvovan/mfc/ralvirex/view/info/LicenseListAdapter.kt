/*
 * Shows license entries in a RecyclerView, binding each LicenseInfo to its row's model variable.
 * Data binding passes the list through setLicenseInfo, which does nothing when the list is null.
 * An empty list makes the diff remove every row. Otherwise the diff, with move detection, runs
 * against the old items before they are replaced, and only its updates are dispatched.
 */
package com.obvovan.mfc.ralvirex.view.info

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemLicenseInfoBinding
import com.obvovan.mfc.ralvirex.model.license.LicenseInfo
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter

class LicenseListAdapter :
    BaseBindingAdapter<LicenseInfo, LayoutItemLicenseInfoBinding>(R.layout.layout_item_license_info) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.model = items[position]
    }

    companion object {
        @BindingAdapter("items") @JvmStatic
        fun RecyclerView.setLicenseInfo(items: List<LicenseInfo>?) {
            items?.let {
                (adapter as LicenseListAdapter).run {
                    DiffUtil.calculateDiff(ModelDiffCallback(this.items, it), true).also { result ->
                        this.items = it.toMutableList()
                        result.dispatchUpdatesTo(this)
                    }
                }
            }
        }
    }
}
