package com.obvovan.mfc.ralvirex.view.print

import androidx.recyclerview.widget.RecyclerView

enum class PrintPreviewScaling(
        /** Column count on phone.  */
        val spanCountPhone: Int,
        /** Column count on tablet in portrait orientation.  */
        val spanCountTabletPort: Int,
        /** Column count on tablet in landscape orientation.  */
        val spanCountTabletLand: Int,
        /** The scroll orientation.  */
        @field:RecyclerView.Orientation @get:RecyclerView.Orientation val scroll: Int
) {
    /**
     * MATRIX is a vertical grid whose column count grows with screen size. SLIDE and PREVIEW both
     * show one horizontal column.
     */
    MATRIX(2, 3, 4, RecyclerView.VERTICAL),
    SLIDE(1, 1, 1, RecyclerView.HORIZONTAL),
    PREVIEW(1, 1, 1, RecyclerView.HORIZONTAL)
}
