/*
 * Sets up the page range grid and keeps its column count, scroll direction and the adapter's
 * layout fields in step with the chosen scaling.
 */
package com.obvovan.mfc.ralvirex.view.print

import androidx.recyclerview.widget.GridLayoutManager
import com.obvovan.mfc.ralvirex.util.CommonUtils

/**
 * Grid layout manager for the page range list.
 */
class PrintPageRangeLayoutManager(
    activity: PrintPageRangeActivity,
    defaultScaling: PrintPreviewScaling,
    private val adapter: PrintPageRangeAdapter
) : GridLayoutManager(activity, defaultScaling.spanCountPhone, defaultScaling.scroll, false) {
    var scaling: PrintPreviewScaling = defaultScaling
        set(value) {
            field = value

            // Phones use spanCountPhone; tablets pick the portrait or landscape count by the
            // current orientation.
            val columns = when {
                !CommonUtils.isTablet() -> value.spanCountPhone
                CommonUtils.isPortrait() -> value.spanCountTabletPort
                else -> value.spanCountTabletLand
            }

            adapter.columnCount = columns
            // Horizontal scrolling marks the adapter as horizontal.
            adapter.isHorizontal = scaling.scroll == HORIZONTAL
            orientation = value.scroll
            spanCount = columns
        }

    init {
        // A property initializer does not run the custom setter, so this assignment applies the
        // default scaling to the adapter and layout.
        scaling = defaultScaling
    }
}
