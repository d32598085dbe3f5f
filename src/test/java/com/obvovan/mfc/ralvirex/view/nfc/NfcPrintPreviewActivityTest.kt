package com.obvovan.mfc.ralvirex.view.nfc

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import print.layout.PrintResolution
import java.io.File
import standin.printer.StandInPrinter
import java.util.concurrent.TimeUnit

/**
 * Photos picked for the printer touched over NFC show as pages in the NFC print preview, and Print starts the job
 * (for the stand-in printer on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner::class)
class NfcPrintPreviewActivityTest {

    /**
     * Serial N1 matches the serial the first test sets on StandInPrinter. The resolution map nests
     * PDL, then quality, then media type, so the only combination, BRJPC at normal quality on
     * plain paper, resolves to 300 by 300.
     */
    private fun printer() = Device(arrayOf(PrintFunction(RuntimeEnvironment.getApplication().cacheDir).apply { setEngineSupported(true) }, StatusFunction()), SnmpClient(null, "127.0.0.1")).apply {
        valid = true
        name = "Printer"
        serialNumber = "N1"
        getPrintFunction().capability.apply {
            engine = PrintEngineType.INKJET
            mediaSize = arrayOf(PrintMediaSize.A4)
            mediaType = arrayOf(PrintMediaType.PLAIN)
            copies = 1..99
            supportPDL = arrayOf(PrintPDL.BRJPC)
            outputResolution = mapOf(PrintPDL.BRJPC to mapOf(PrintQuality.NORMAL to mapOf(PrintMediaType.PLAIN to PrintResolution(300, 300))))
        }
    }

    @Test
    fun pickedPhotosShowAsPagesAndPrintStartsTheJob() {
        val context = RuntimeEnvironment.getApplication()
        // reload resets the printer before its serial is set to N1, the same serial printer()
        // reports.
        StandInPrinter.start().apply { reload(); set("serial", "N1") }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The NFC handover leaves the touched printer in the device holder the preview reads.
        GlobalContext.get().get<DeviceHolder>().setDevice(printer())
        // Two 40 by 30 pixel bitmaps are written as JPEG at quality 90, giving two real image
        // files and so two expected preview pages.
        val photos = (1..2).map { n ->
            Uri.fromFile(File(context.cacheDir, "nfc$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            })
        }
        val intent = Intent(context, NfcPrintPreviewActivity::class.java)
            .putExtra("extra.print_mode", PrintSourceType.PHOTO)
            .putParcelableArrayListExtra("extra.source_file", ArrayList(photos))
        val activity = Robolectric.buildActivity(NfcPrintPreviewActivity::class.java, intent).setup().get()
        val viewModel = activity.viewModel
        var waited = 0
        // Polls with a 100 ms sleep and a looper idle each round, up to 300 rounds, about 30
        // seconds, until two preview images exist.
        while ((viewModel.previewImages.value?.size ?: 0) < 2 && waited++ < 300) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(2, viewModel.previewImages.value!!.size)
        assertEquals(PrintSourceType.PHOTO, viewModel.sourceType.value)
        // The page list shows both pages (it shows once the pages are made).
        ShadowLooper.idleMainLooper()
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.binding.recyclerView.visibility)

        // Print is the execute button inside the progress button view.
        activity.binding.progressButton.findViewById<View>(R.id.progress_execute_button).performClick()
        waited = 0
        // Waits for PrintState.DONE for up to 300 rounds of 50 ms, about 15 seconds; the
        // assertions after it fail if the job never finishes.
        while (viewModel.jobState.value != PrintState.DONE && waited++ < 300) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(viewModel.started.value!!)
        // The job went to the printer's queue and printing is over.
        assertEquals("1", StandInPrinter.settings["jobs"])
        assertEquals(false, viewModel.printing.value)
    }

    @Test
    fun backBeforePrintingAsksAndItsOkLeaves() {
        val context = RuntimeEnvironment.getApplication()
        // No printer is started in this test because it leaves before printing; only the
        // DeviceHolder needs a device.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        GlobalContext.get().get<DeviceHolder>().setDevice(printer())
        val photo = Uri.fromFile(File(context.cacheDir, "leave.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        })
        val intent = Intent(context, NfcPrintPreviewActivity::class.java)
            .putExtra("extra.print_mode", PrintSourceType.PHOTO)
            .putParcelableArrayListExtra("extra.source_file", arrayListOf(photo))
        val activity = Robolectric.buildActivity(NfcPrintPreviewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Back goes through the back dispatcher, which must show the exit confirmation dialog
        // under the tag read next.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val confirm = activity.supportFragmentManager.findFragmentByTag("tag.show_exit_confirm_message") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive button and an idle, the activity must be finishing.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
