/*
 * Preset layouts: grid span counts for phone, tablet portrait and tablet landscape, plus a
 * LinearLayoutManager scroll orientation. MATRIX scrolls vertically, and the other two are
 * single-span horizontal lists.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import androidx.recyclerview.widget.LinearLayoutManager

enum class NfcPrintPreviewScaling(
    val spanCountPhone: Int,
    val spanCountTabletPort: Int,
    val spanCountTabletLand: Int,
    val scroll: Int
) {
    MATRIX(2,3,4, LinearLayoutManager.VERTICAL),
    SLIDE(1,1,1, LinearLayoutManager.HORIZONTAL),
    PREVIEW(1,1,1, LinearLayoutManager.HORIZONTAL);
}
