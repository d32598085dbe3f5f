/*
 * Checks PrintMargin's printable areas and margins for an A4 sheet and a CD label at 600 dpi, on
 * inkjet and laser engines.
 */
package com.galbeza.bloomsdk.print.caps

import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrintMarginTest {
    private val dpi600 = PrintResolution(600, 600)

    @Test
    fun printableAreaInsetsOrOverhangsTheSheetByTheEngineMargin() {
        // A4 at 600 dpi is 4960 x 7014 px; inkjet keeps 3 mm (71 px), borderless reaches 0.1 inch out.
        assertEquals(Rect(71, 71, 4889, 6943),
            PrintMargin.NORMAL.getPrintableArea(PrintMediaSize.A4, PrintEngineType.INKJET, dpi600))
        // Borderless overhangs by 60 px on each side, which is 0.1 inch at 600 dpi: 4960 + 60 =
        // 5020 and 7014 + 60 = 7074.
        assertEquals(Rect(-60, -60, 5020, 7074),
            PrintMargin.BORDERLESS.getPrintableArea(PrintMediaSize.A4, PrintEngineType.INKJET, dpi600))
        // Laser keeps 101 px on both axes at 600 dpi, wider than the 71 px inkjet keeps.
        assertEquals(Pair(101, 101),
            PrintMargin.NORMAL.getMargin(PrintMediaSize.A4, PrintEngineType.LASER, dpi600))
    }

    @Test
    fun cdLabelIsPrintedToItsEdgeOnInkjet() {
        // The expected rectangle is the label's full pixel size at 600 dpi, so no margin is taken
        // off.
        val size = PrintMediaSize.CDLABEL.toPixels(600, 600)
        assertEquals(Rect(0, 0, size.first, size.second),
            PrintMargin.NORMAL.getPrintableArea(PrintMediaSize.CDLABEL, PrintEngineType.INKJET, dpi600))
    }
}
