package com.obvovan.mfc.ralvirex.view.scan

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.util.CommonUtils

/**
 * The layout manager for the scan preview list and the scan screen's thumbnails: span count and
 * scroll direction follow the [ScanPreviewScaling], and the preview adapter gets the same column
 * count (the scan screen's thumbnails keep their own, which matches its fixed MATRIX scaling).
 */
class ScanPreviewLayoutManager(
    activity: Context,
    defaultScaling: ScanPreviewScaling,
    private val adapter: RecyclerView.Adapter<*>,
) : GridLayoutManager(activity, defaultScaling.spanCountPhone, defaultScaling.scroll, false) {

    /** The scaling applied last; read before applyScaling to know the one being left. */
    var scaling: ScanPreviewScaling = defaultScaling
        private set

    // Tablets use the portrait or landscape count for the current orientation, phones the phone
    // count. A horizontal list sizes its rows by height.
    fun applyScaling(value: ScanPreviewScaling) {
        scaling = value
        val span = if (CommonUtils.isTablet()) {
            if (CommonUtils.isPortrait()) value.spanCountTabletPort else value.spanCountTabletLand
        } else {
            value.spanCountPhone
        }
        (adapter as? ScanPreviewImageAdapter)?.let {
            it.columns = span
            it.fitByHeight = value.scroll == RecyclerView.HORIZONTAL
        }
        adapter.notifyDataSetChanged()
        orientation = value.scroll
        spanCount = span
    }

    init {
        applyScaling(defaultScaling)
    }
}
