package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.net.Uri
import android.view.View
import app.rasterizer.office.OfficeDocuments
import app.rasterizer.office.ExcelSheetsResult
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServers
import java.io.File
import java.util.concurrent.TimeUnit

/** An Excel book picked on home goes to its sheet selection; one picked for printing lists its printable sheets (analysed on the stand-in conversion server); a tap on one opens the print preview on that sheet. */
@RunWith(RobolectricTestRunner::class)
class PrintExcelSheetSelectActivityTest {

    /** The sheet selection for an Excel book of sheets Sales (3 rows), Empty and Costs (2 rows), its conversion done. */
    private fun convertedBook(sourceActivity: String? = null): ActivityController<PrintExcelSheetSelectActivity> {
        StandInServers.start()
        val context = RuntimeEnvironment.getApplication()
        val book = Uri.fromFile(OfficeDocuments.book(File(context.cacheDir, "book.xlsx"), "Sales" to 3, "Empty" to 0, "Costs" to 2))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        val intent = Intent(context, PrintExcelSheetSelectActivity::class.java).putParcelableArrayListExtra("extra.source_file", arrayListOf(book))
            .putExtra("extra_source.activity", sourceActivity)
        val controller = Robolectric.buildActivity(PrintExcelSheetSelectActivity::class.java, intent).setup()
        var waited = 0
        while (controller.get().viewModel.convertState.value != PrintExcelSheetConvertState.DONE && waited++ < 300) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun laidOutSheets(activity: PrintExcelSheetSelectActivity) = activity.binding.recyclerView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun printableSheetsAreListedAndATapOpensThePreviewOnThatSheet() {
        val context = RuntimeEnvironment.getApplication()
        val activity = convertedBook().get()
        val list = laidOutSheets(activity)
        assertEquals(2, list.adapter!!.itemCount)

        // A tap on the first row, "Sales": the preview gets the book with only that sheet enabled.
        list.getChildAt(0).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PrintPreviewActivity::class.java.name, preview.component?.className)
        assertEquals(PrintSourceType.EXCEL, preview.getSerializableExtra("extra.print_mode"))
        assertEquals(arrayListOf(Uri.fromFile(File(context.cacheDir, "excel/book.xlsx"))), preview.getParcelableArrayListExtra<Uri>("extra.source_file"))
        val sheets = preview.getParcelableExtra<ExcelSheetsResult>("extra_document.Info")!!.sheets
        assertEquals(listOf("Sales" to true, "Costs" to false), sheets.map { it.sheetName to it.sheetEnabled })
    }

    /** A book from the NFC file picker keeps its NFC preview when the screen is recreated (a rotation) after the conversion. */
    @Test
    fun aSheetPickedAfterARotationFromTheNfcPickerOpensTheNfcPreview() {
        val controller = convertedBook("NfcFileSelectActivity").recreate()
        laidOutSheets(controller.get()).getChildAt(0).performClick()
        assertEquals(NfcPrintPreviewActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun aBookPickedOnHomeGoesToTheSheetSelection() {
        val context = RuntimeEnvironment.getApplication()
        val book = Uri.fromFile(OfficeDocuments.book(File(context.cacheDir, "picked.xlsx"), "Sales" to 1))
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val picked = Robolectric.buildActivity(PrinterSettingActivity::class.java,
            Intent(context, PrinterSettingActivity::class.java).putExtra(PrinterSettingActivity.EXTRA_SELECTED_URI, book.toString())).setup().get()
        val next = shadowOf(picked).nextStartedActivity
        assertEquals(PrintExcelSheetSelectActivity::class.java.name, next.component?.className)
        assertEquals(arrayListOf(book), next.getParcelableArrayListExtra<Uri>("extra.source_file"))
    }
}
