package com.obvovan.mfc.ralvirex.view.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState

fun RecyclerView.setDeviceItems(items: List<DeviceState>?) {
    // A null list leaves the current items unchanged.
    if (items == null) {
        return
    }
    // Throws if the adapter is not a DeviceItemBinder, the adapter the device search screens set.
    val adapter = this.adapter as DeviceItemBinder
    // The diff must use the old items, so it is computed before they are replaced.
    val diff = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
    adapter.items = items.toMutableList()
    diff.dispatchUpdatesTo(adapter)
    // After the diff is dispatched, every new position is reported changed, including unchanged ones.
    for (i in items.indices) {
        adapter.notifyItemChanged(i)
    }
}

fun RecyclerView.setScanItems(items: List<*>?) {
    if (items == null) {
        return
    }
    // A missing adapter or any other adapter type leaves the view untouched. The scan screen's
    // ScanImageAdapter and the preview's ScanPreviewImageAdapter are both BaseBindingAdapters.
    @Suppress("UNCHECKED_CAST")
    val adapter = this.adapter as? BaseBindingAdapter<Any?, *> ?: return
    val diff = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
    adapter.items = items.toMutableList()
    diff.dispatchUpdatesTo(adapter)
    for (i in items.indices) {
        adapter.notifyItemChanged(i)
    }
}

fun RecyclerView.setSetupItems(items: List<*>?) {
    if (items == null) {
        return
    }
    // Unlike the other setters, no per-position change call follows the diff. The model list's
    // adapter is SelectSetupModelAdapter (one row a model's ConnectionSettings).
    @Suppress("UNCHECKED_CAST")
    val adapter = this.adapter as BaseBindingAdapter<Any?, *>
    val diff = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, items))
    adapter.items = items.toMutableList()
    diff.dispatchUpdatesTo(adapter)
}
