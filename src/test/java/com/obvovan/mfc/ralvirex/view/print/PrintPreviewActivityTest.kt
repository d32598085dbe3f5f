/*
 * Drives the print preview from a home pick. preview() hands a printer to the DeviceRegistry,
 * opens PrinterSettingActivity with the file's URI, and builds PrintPreviewActivity from the
 * intent that screen starts. It then polls until the view model holds the expected number of
 * preview images. The tests check the source type the view model derives from the file (photo, PDF
 * or Word), the page images it made, and that the execute button sets printing. One test follows
 * the page tap into EditActivity and the rotate button's popup into DeviceSwitchActivity, and
 * another checks that back asks before leaving.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.rasterizer.office.OfficeDocuments
import com.obvovan.mfc.ralvirex.R
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity
import com.obvovan.mfc.ralvirex.view.edit.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import print.layout.PrintResolution
import standin.server.StandInServers
import java.awt.Color
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle

/**
 * A photo picked on home opens the print preview with its page, a tap on it opens the editor, the printer menu switches
 * printers, and Print starts the job. A picked PDF shows its pages (rasterized through the stand-in for the native PDF
 * library), and Print starts the job. A picked Word document shows the pages the (stand-in) conversion server made of it.
 */
@RunWith(RobolectricTestRunner::class)
class PrintPreviewActivityTest {

    /**
     * A Device with a print function and a status function. setEngineSupported(true) is applied to
     * the print function before the device is built around it.
     */
    private fun printer() = Device(arrayOf(PrintFunction(RuntimeEnvironment.getApplication().cacheDir).apply { setEngineSupported(true) }, StatusFunction()), SnmpClient(null, "127.0.0.1")).apply {
        valid = true
        name = "Printer"
        serialNumber = "P1"
        statusText = "de"
        getPrintFunction().capability.apply {
            engine = PrintEngineType.INKJET
            mediaSize = arrayOf(PrintMediaSize.A4)
            mediaType = arrayOf(PrintMediaType.PLAIN)
            copies = 1..99
            supportPDL = arrayOf(PrintPDL.BRJPC)
            // The resolution is looked up by language, then quality, then media type. Only one
            // path is given, BRJPC to NORMAL to PLAIN, at 300 by 300.
            outputResolution = mapOf(PrintPDL.BRJPC to mapOf(PrintQuality.NORMAL to mapOf(PrintMediaType.PLAIN to PrintResolution(300, 300))))
        }
    }

    /** Home hands the picked document to the printer-setting step, which opens the preview; waits for [pages] preview pages. */
    private fun preview(document: File, pages: Int): PrintPreviewActivity {
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val device = printer()
        registry.connectDevice(device)
        // Both calls run before any screen is built, so the preview starts from the registry's
        // state after the removal.
        registry.removeDevice(device)
        val context = RuntimeEnvironment.getApplication()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val picked = Robolectric.buildActivity(PrinterSettingActivity::class.java,
            Intent(context, PrinterSettingActivity::class.java).putExtra(PrinterSettingActivity.EXTRA_SELECTED_URI, Uri.fromFile(document).toString())).setup().get()
        // PrinterSettingActivity starts the next screen during setup. That intent, not one built
        // here, carries the extras the preview reads.
        val next = shadowOf(picked).nextStartedActivity
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(PrintPreviewActivity::class.java, next).setup().get()
        var waited = 0
        // Polls at most 300 times, 100 ms apart (about 30 seconds), draining the main looper each
        // round so the view model's posted updates land. The assertion below fails if the page
        // count was not reached.
        while ((activity.viewModel.previewImages.value?.size ?: 0) < pages && waited++ < 300) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(pages, activity.viewModel.previewImages.value!!.size)
        return activity
    }

    @Test
    fun pickedPhotoShowsAsAPageThatOpensTheEditorAndPrintStartsTheJob() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // A 40 by 30 bitmap written as JPEG at quality 90 is the picked photo, and it is expected
        // to come out as one page.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = preview(photo, 1)
        val viewModel = activity.viewModel
        assertEquals(PrintSourceType.PHOTO, viewModel.sourceType.value)
        assertTrue(viewModel.printEnabled.value!!)

        // A tap on the page opens the editor on it.
        activity.onPageSelected(viewModel.previewImages.value!![0])
        // The editor is launched for a result, so its intent is read from
        // nextStartedActivityForResult and the editor is built from that same intent.
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val editor = Robolectric.buildActivity(EditActivity::class.java, edit).setup().get()
        // The editor must work on the preview's original page file, compared by path.
        assertEquals(viewModel.originalPages.value!![0].path, editor.viewModel.originalInfo.value!!.src.path)

        // The printer menu's switch item opens the printer list.
        activity.binding.rotateButton.performClick()
        // performIdentifierAction runs the popup item with id show_orientation as a tap would, and
        // that item must start DeviceSwitchActivity.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.show_orientation, 0)
        assertEquals(DeviceSwitchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Print starts the job.
        activity.binding.printProgressButton.findViewById<View>(R.id.progress_execute_button).performClick()
        // The execute button sits inside printProgressButton, and its click must set printing to
        // true before the test does anything else.
        assertTrue(viewModel.printing.value!!)
    }

    @Test
    fun backBeforePrintingAsksAndItsOkLeaves() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "leave.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = preview(photo, 1)
        // Back goes through the dispatcher, so the screen shows the confirm dialog rather than
        // finishing. The dialog fragment is then found by its tag.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val confirm = activity.supportFragmentManager.findFragmentByTag("tag.show_exit_confirm_message") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    /** The white fill under the page is drawn only by the native graphics mode (the program's). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPdfShowsItsPagesAndPrintStartsTheJob() {
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "document.pdf")
        // Two A4 pages, red then blue, each filled from the bottom edge up to 600 points. PDF
        // coordinates start at the bottom and A4 is about 842 points high, so the top of each page
        // is left unpainted.
        PDDocument().use { document ->
            for (colour in listOf(Color.RED, Color.BLUE)) {
                val page = PDPage(PDRectangle.A4).also { document.addPage(it) }
                PDPageContentStream(document, page).use { it.setNonStrokingColor(colour); it.addRect(0f, 0f, 595f, 600f); it.fill() }
            }
            document.save(pdf)
        }
        val activity = preview(pdf, 2)
        val viewModel = activity.viewModel
        // Below, the centre pixel (height / 2) falls inside the coloured rectangle. The pixel at
        // height / 10 lies about 84 points from the top, roughly 758 points up, which is above the
        // 600-point fill and must read white.
        assertEquals(PrintSourceType.PDF, viewModel.sourceType.value)
        // The rasterizer's pages, in their order and colours, white above the colour (the page is drawn over the white fill).
        assertEquals(listOf(Color.RED to Color.WHITE, Color.BLUE to Color.WHITE), viewModel.originalPages.value!!.map { page ->
            ImageIO.read(File(page.path)).let { Color(it.getRGB(it.width / 2, it.height / 2)) to Color(it.getRGB(it.width / 2, it.height / 10)) }
        })
        assertTrue(viewModel.printEnabled.value!!)
        activity.binding.printProgressButton.findViewById<View>(R.id.progress_execute_button).performClick()
        assertTrue(viewModel.printing.value!!)
    }

    @Test
    fun pickedWordDocumentShowsThePagesTheConversionServerMade() {
        // The servers from StandInServers are started before preview, because the Word document's
        // pages come from the conversion they serve.
        StandInServers.start()
        // OfficeDocuments.word is asked for 2 pages, so preview waits for two images.
        val activity = preview(OfficeDocuments.word(File(RuntimeEnvironment.getApplication().cacheDir, "report.docx"), 2), 2)
        val viewModel = activity.viewModel
        // Each page image must be 2480 by 3507 pixels. That follows from 210 mm and 297 mm at 300
        // dpi: 210 / 25.4 × 300 ≈ 2480.3 and 297 / 25.4 × 300 ≈ 3507.9, both cut to whole pixels.
        assertEquals(PrintSourceType.WORD, viewModel.sourceType.value)
        // The server's page images: A4 pages at 300 dpi.
        assertEquals(listOf(2480 to 3507, 2480 to 3507), viewModel.originalPages.value!!.map { page ->
            ImageIO.read(File(page.path)).let { it.width to it.height }
        })
        assertTrue(viewModel.printEnabled.value!!)
    }
}
