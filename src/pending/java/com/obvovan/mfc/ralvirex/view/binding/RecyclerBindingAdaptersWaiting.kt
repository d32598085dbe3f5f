// Branches of setScanItems' `when (adapter)` in RecyclerBindingAdapters that name classes not yet in
// the build (a branch whose class is not in the build cannot be selected at run time). They wait
// here unchanged and move back into RecyclerBindingAdapters as their classes land.
package com.obvovan.mfc.ralvirex.view.binding

import androidx.recyclerview.widget.DiffUtil
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.view.scan.ScanImageAdapter

// waiting branches of the `when` in RecyclerBindingAdapters.setScanItems
private fun waitingRecyclerBindingAdaptersWhen1(adapter: Any, items: List<ScanImage>) {
    when (adapter) {
        is ScanImageAdapter -> {
            val diff = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
            adapter.items = items.toMutableList()
            diff.dispatchUpdatesTo(adapter)
            for (i in items.indices) {
                adapter.notifyItemChanged(i)
            }
        }
    }
}
