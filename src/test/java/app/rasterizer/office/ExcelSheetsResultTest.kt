/*
 * Writes an Intent carrying an ExcelSheetsResult into a Parcel, reads it back through
 * Intent.CREATOR and checks that the page count, the sheets and both ids survive.
 */
package app.rasterizer.office

import android.content.Intent
import android.os.Parcel
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sheet selection travels from the sheet list to the print preview as an intent extra. */
@RunWith(RobolectricTestRunner::class)
class ExcelSheetsResultTest {
    @Test
    fun theSheetSelectionSurvivesTheTripThroughAnIntent() {
        // The two sheets differ in orientation, paper size, the enabled flag, name and image name,
        // so a field lost or swapped in parceling breaks equality.
        val sheets = listOf(
            ExcelSheetInfo(2, 1, 2, RasterizeOrientation.PORTRAIT, RasterizePaperSize.A4, 1, 1, 1, 0, false, "Sales", ""),
            ExcelSheetInfo(1, 3, 3, RasterizeOrientation.LANDSCAPE, RasterizePaperSize.LETTER, 0, 0, 0, 100, true, "Notes", "t.png"))
        val intent = Intent().putExtra("extra_document.Info", ExcelSheetsResult(3, sheets, "F1", "C1"))
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from its start.
        parcel.setDataPosition(0)

        val read = Intent.CREATOR.createFromParcel(parcel)
            .getParcelableExtra("extra_document.Info", ExcelSheetsResult::class.java)!!

        assertEquals(3, read.totalPageCount)
        assertEquals(sheets, read.sheets)
        assertEquals("F1" to "C1", read.fileId to read.convertId)
    }
}
