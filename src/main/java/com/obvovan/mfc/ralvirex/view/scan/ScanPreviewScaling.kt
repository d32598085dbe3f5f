/*
 * Defines three preview layouts, each with grid span counts for phones, portrait tablets and
 * landscape tablets, plus a RecyclerView scroll direction.
 */
package com.obvovan.mfc.ralvirex.view.scan

import androidx.recyclerview.widget.RecyclerView

enum class ScanPreviewScaling(
    val spanCountPhone: Int,
    val spanCountTabletPort: Int,
    val spanCountTabletLand: Int,
    val scroll: Int
) {
    MATRIX(2, 3, 4, RecyclerView.VERTICAL),
    SLIDE(1, 1, 1, RecyclerView.HORIZONTAL),
    PREVIEW(1, 1, 1, RecyclerView.HORIZONTAL)
}
