package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import print.layout.PrintResolution
import java.io.File
import java.util.concurrent.TimeUnit

/** A photo picked on home opens the print preview with its page, a tap on it opens the editor, the printer menu switches printers, and Print starts the job. */
@RunWith(RobolectricTestRunner::class)
class PrintPreviewActivityTest {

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
            outputResolution = mapOf(PrintPDL.BRJPC to mapOf(PrintQuality.NORMAL to mapOf(PrintMediaType.PLAIN to PrintResolution(300, 300))))
        }
    }

    @Test
    fun pickedPhotoShowsAsAPageThatOpensTheEditorAndPrintStartsTheJob() {
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val device = printer()
        registry.connectDevice(device)
        registry.removeDevice(device)
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        // Home hands the picked document to the printer-setting step, which opens the preview.
        val picked = Robolectric.buildActivity(PrinterSettingActivity::class.java,
            Intent(context, PrinterSettingActivity::class.java).putExtra(PrinterSettingActivity.EXTRA_SELECTED_URI, Uri.fromFile(photo).toString())).setup().get()
        val next = shadowOf(picked).nextStartedActivity
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(PrintPreviewActivity::class.java, next).setup().get()
        val viewModel = activity.viewModel
        assertEquals(PrintSourceType.PHOTO, viewModel.sourceType.value)
        var waited = 0
        while (viewModel.previewImages.value.isNullOrEmpty() && waited++ < 300) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, viewModel.previewImages.value!!.size)
        assertTrue(viewModel.printEnabled.value!!)

        // A tap on the page opens the editor on it.
        activity.onPageSelected(viewModel.previewImages.value!![0])
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val editor = Robolectric.buildActivity(EditActivity::class.java, edit).setup().get()
        assertEquals(viewModel.originalPages.value!![0].path, editor.viewModel.originalInfo.value!!.src.path)

        // The printer menu's switch item opens the printer list.
        activity.binding.rotateButton.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.show_orientation, 0)
        assertEquals(DeviceSwitchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Print starts the job.
        activity.binding.printProgressButton.findViewById<View>(R.id.progress_execute_button).performClick()
        assertTrue(viewModel.printing.value!!)
    }
}
