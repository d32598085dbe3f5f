/*
 * Sets up the print preview grid; assigning scaling recomputes the column count and scroll
 * direction and pushes the column count and tall flag to the adapter.
 */
package com.obvovan.mfc.ralvirex.view.print

import androidx.recyclerview.widget.GridLayoutManager
import com.obvovan.mfc.ralvirex.util.CommonUtils

/**
 * Grid layout manager for the print preview document.
 */
class PrintPreviewLayoutManager(
    activity: PrintPreviewActivity,
    defaultScaling: PrintPreviewScaling,
    private val adapter: PrintPreviewAdapter
) : GridLayoutManager(activity, defaultScaling.spanCountPhone, defaultScaling.scroll, false) {

    var scaling: PrintPreviewScaling = defaultScaling
        set(value) {
            field = value

            val columns = when {
                !CommonUtils.isTablet() -> value.spanCountPhone
                CommonUtils.isPortrait() -> value.spanCountTabletPort
                else -> value.spanCountTabletLand
            }

            adapter.columns = columns
            // Each adapter change is followed by a full rebind so visible items pick up the new
            // column count and tall flag.
            adapter.notifyDataSetChanged()
            adapter.isTall = scaling.scroll == HORIZONTAL
            adapter.notifyDataSetChanged()
            orientation = value.scroll
            spanCount = columns
        }

    init {
        // The initializer does not go through the setter, so this assignment applies the default
        // scaling on construction.
        scaling = defaultScaling
    }
}
