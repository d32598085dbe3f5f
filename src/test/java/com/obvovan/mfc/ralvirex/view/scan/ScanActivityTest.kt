/*
 * Drives ScanActivity with Robolectric by building a scanner Device, passing it through
 * DeviceRegistry, opening the screen and reading the view model's live data. scanner fills in a
 * fixed capability by hand. standInScanner reads its capability through the scan library from the
 * printer StandInPrinter serves, and StandInPrinter's settings also pick the image on the glass.
 * open starts the screen with a scan type and an optional plugin extra, and await polls results
 * produced on the scan threads. The tests cover the options list, scanning and saving, plugin
 * hand-off, connection and paper errors, touches under the progress bar and the permission
 * explanation.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.dialog.MessageDialogFragment
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanSource
import com.galbeza.bloomsdk.scan.ScanType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceCapability
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOption
import app.databinding.ScanItemBinding
import android.graphics.BitmapFactory
import com.galbeza.bloomsdk.scan.ScanConnectionException
import com.galbeza.bloomsdk.scan.ScanParameters
import com.obvovan.mfc.ralvirex.view.refuseNearbyDevicesThenTap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import standin.printer.StandInPrinter
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.plugin.AppInfo
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.plugin.SettingInfo

/** The scan screen home opens: the printer's options as rows, and a duplex choice limits the sizes. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    /**
     * The capability is written field by field, so the rows the screen shows follow from these
     * arrays alone.
     */
    private fun scanner() = Device(arrayOf(ScanFunction(RuntimeEnvironment.getApplication().cacheDir)), DeviceCapability("127.0.0.1")).apply {
        serialNumber = "S1"
        getScanFunction().available = true
        // Two colours, two duplex modes and one resolution are offered, while the flatbed has two
        // sizes.
        getScanFunction().capability.apply {
            color = arrayOf(ScanColor.FULL_COLOR, ScanColor.BLACK_AND_WHITE)
            duplex = arrayOf(ScanDuplex.SIMPLEX, ScanDuplex.LONG_EDGE)
            resolution = arrayOf(Resolution.DPI_300)
            // The document feeder scans both sides of A4 only.
            scanMediaSize = mapOf(ScanType.FB to arrayOf(ScanMediaSize.A4, ScanMediaSize.LETTER), ScanType.ADF_DUPLEX to arrayOf(ScanMediaSize.A4))
        }
    }

    @Test
    fun optionsShowAsRowsAndTwoSidedLeavesOnlyTheFeederSizes() {
        val registry = GlobalContext.get().get<DeviceRegistry>()
        val printer = scanner()
        // Connecting and then removing the printer before the screen is built is the same sequence
        // open uses below.
        registry.connectDevice(printer)
        registry.removeDevice(printer)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ScanActivity::class.java,
            Intent(context, ScanActivity::class.java).putExtra("ScanActivity.scan_type", "ScanActivity.scan_type_new")).setup().get()
        ShadowLooper.idleMainLooper()

        val rows = activity.binding.previewList
        // Measuring and laying out the list at 1000 by 2000 pixels makes the RecyclerView bind its
        // rows, so a view holder exists at position 2.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 2000)
        assertEquals(4, rows.adapter!!.itemCount)
        // The third row is the duplex option; its dialog lists the printer's two modes.
        val duplexRow = rows.findViewHolderForAdapterPosition(2) as BaseBindingAdapter<*, *>.BindingViewHolder
        (duplexRow.binding as ScanItemBinding).rootLayout.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        // Clicking item 1 is expected to select LONG_EDGE, the second of the two modes the
        // capability lists.
        dialog.listView.adapter.getView(1, null, dialog.listView).performClick()
        ShadowLooper.idleMainLooper()

        val parameters = activity.viewModel.scanManager.scanConfig!!
        assertEquals(ScanDuplex.LONG_EDGE, parameters.duplex)
        // Choosing a two-sided mode also switches the source to the document feeder.
        assertEquals(ScanSource.ADF, parameters.source)
        // Option group 1 holds the media sizes. ADF_DUPLEX offers only A4, so LETTER must be
        // unchecked and A4 checked.
        val sizes = activity.viewModel.optionsLiveData.value!![1].children
        val letter = sizes.first { (it.option as? ScanOption.MediaSizeOption)?.value == ScanMediaSize.LETTER }
        val a4 = sizes.first { (it.option as? ScanOption.MediaSizeOption)?.value == ScanMediaSize.A4 }
        assertFalse(letter.checked)
        assertTrue(a4.checked)
    }

    /** Waits (the scan runs on other threads) until the condition holds, letting the screen run. */
    private fun await(condition: () -> Boolean) {
        // The 20-second limit keeps a stuck scan from hanging the test; the last idle and assert
        // make a timeout fail with the condition false.
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper()
        assertTrue(condition())
    }

    /**
     * The plugin extra is added only when a PluginInfo is passed, under the key
     * ScanActivityscan_plugin_info as written.
     */
    private fun open(printer: Device, type: String = "ScanActivity.scan_type_new", plugin: PluginInfo? = null): ScanActivity {
        val registry = GlobalContext.get().get<DeviceRegistry>()
        registry.connectDevice(printer)
        registry.removeDevice(printer)
        // Two seconds of main-looper clock pass before the start, so it does not fall too close to
        // an earlier one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val context = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ScanActivity::class.java,
            Intent(context, ScanActivity::class.java).putExtra("ScanActivity.scan_type", type)
                .apply { plugin?.let { putExtra("ScanActivityscan_plugin_info", it) } }).setup().get()
    }

    /** The stand-in printer's scanner as its device update leaves it (available; capability read through the scan library). */
    private fun standInScanner(serial: String) = Device(arrayOf(ScanFunction(RuntimeEnvironment.getApplication().cacheDir)), DeviceCapability("127.0.0.1")).apply {
        serialNumber = serial
        name = "Stand-in"
        manufacturer = "Stand-in"
        // The device is set on its scan function before updateCapability, so the capability is
        // read for this device's connector.
        updateValidity()
        getScanFunction().device = this
        getScanFunction().available = true
        getScanFunction().updateCapability(this)
    }

    /** Saving makes the preview's thumbnail through ImageDecoder, which only the native graphics mode serves. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScanFromTheGlassReachesTheScreenAndDoneOpensItsPreview() {
        // StandInPrinter.start returns the settings map; the scanner.glass key set below names the
        // image file the flatbed scan reads.
        val settings = StandInPrinter.start().apply { reload() }
        // A dark block in the glass's top left corner, on white.
        val glass = File.createTempFile("glass", ".png").apply {
            // 216 by 297 pixels of white, with a 50 by 50 block of Color.BLUE (red 0, green 0,
            // blue 255) at the origin.
            ImageIO.write(BufferedImage(216, 297, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 216, 297); color = Color.BLUE; fillRect(0, 0, 50, 50) }
            }, "png", this)
        }
        settings["scanner.glass"] = glass.path
        val activity = open(standInScanner("G1"))
        ShadowLooper.idleMainLooper()
        // A flatbed scan at 100 dpi, so an A4 page comes out 827 by 1169 pixels: 210 mm and 297 mm
        // divided by 25.4, times 100, rounded.
        activity.viewModel.scanManager.setScanConfig(ScanParameters().apply { resolution = Resolution.DPI_100; source = ScanSource.FB })
        var running = false
        // executingLiveData can go true and back to false between polls, so this observer latches
        // any true it sees.
        activity.viewModel.executingLiveData.observeForever { if (it == true) running = true }
        activity.binding.startButton.performClick()
        await { activity.viewModel.scannedImagesLiveData.value?.size == 1 && activity.viewModel.executingLiveData.value == false }
        settings.reload()
        // The screen showed the scan as running.
        assertTrue(running)

        // One A4 page at 100 dpi, the block in its corner; Done (save) is enabled.
        val page = BitmapFactory.decodeFile(activity.viewModel.scannedImagesLiveData.value!![0].image.path)
        assertEquals(827, page.width)
        assertEquals(1169, page.height)
        // At (100,100) the blue channel must exceed 200 and the red stay under 60, as for
        // Color.BLUE. At (600,900), away from the block, a red above 200 means white.
        assertTrue(page.getPixel(100, 100) and 0xff > 200 && page.getPixel(100, 100) shr 16 and 0xff < 60)
        assertTrue(page.getPixel(600, 900) shr 16 and 0xff > 200)
        assertTrue(activity.viewModel.canSaveLiveData.value == true)

        // A page added from a white glass comes second; the first page keeps its block.
        settings["scanner.glass"] = File.createTempFile("white", ".png").apply {
            ImageIO.write(BufferedImage(216, 297, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = Color.WHITE; fillRect(0, 0, 216, 297) } }, "png", this)
        }.path
        // The second scan appends to the list. The first page keeps a low red at (100,100), while
        // the page from the all-white glass is high there.
        activity.binding.startButton.performClick()
        await { activity.viewModel.scannedImagesLiveData.value?.size == 2 && activity.viewModel.executingLiveData.value == false }
        settings.reload()
        val pages = activity.viewModel.scannedImagesLiveData.value!!.map { BitmapFactory.decodeFile(it.image.path) }
        assertTrue(pages[0].getPixel(100, 100) shr 16 and 0xff < 60)
        assertTrue(pages[1].getPixel(100, 100) shr 16 and 0xff > 200)

        // Done saves the scan and opens its preview with its pages.
        shadowOf(activity).clickMenuItem(com.obvovan.mfc.ralvirex.R.id.done)
        var preview: Intent? = null
        await { preview = preview ?: shadowOf(activity).nextStartedActivity; preview != null }
        assertEquals(ScanPreviewActivity::class.java.name, preview!!.component!!.className)
        // The preview is built from the captured intent and given two seconds to load the saved
        // result.
        val result = Robolectric.buildActivity(ScanPreviewActivity::class.java, preview).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The saved result keeps both pages in order and has a thumbnail file, which the NATIVE
        // graphics mode lets it write.
        val saved = result.viewModel.findCurrentResult()!!
        assertEquals(2, saved.images.size)
        assertTrue(BitmapFactory.decodeFile(saved.images[0].image.path).getPixel(100, 100) shr 16 and 0xff < 60)
        assertTrue(saved.thumbnail!!.exists())
    }

    /** While a run shows, the Scan button it hid lies under the progress bar: a finger there reaches no Scan. */
    @Test
    fun aTapOnTheProgressBarDuringARunDoesNotReachTheHiddenScanButton() {
        val activity = open(scanner())
        ShadowLooper.idleMainLooper()
        val button = activity.binding.progressButton
        val scan = button.findViewById<View>(R.id.progress_execute_button)
        var taps = 0
        scan.setOnClickListener { taps++ }
        // start puts the progress button in its running state; three seconds of clock then let any
        // change settle before the touch.
        button.start()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The touch goes through the root view at the centre of the Scan view's window position,
        // so whatever lies on top there receives it.
        val at = IntArray(2).also { scan.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            scan.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + scan.width / 2f, at[1] + scan.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
        // The listener on the hidden Scan view counts clicks, and the count must stay at zero.
        assertEquals(0, taps)
    }

    @Test
    fun aPluginScanHandsItsPagesToThePluginApp() {
        StandInPrinter.start().reload()
        // A PluginInfo with empty settings and empty arrays, passed to open as the plugin scan's
        // extra.
        val info = PluginInfo(1, AppInfo("0", "Card", "1"), SettingInfo(), arrayOf(), arrayOf())
        val activity = open(standInScanner("P1"), "ScanActivity.scan_type_plugin_new", info)
        ShadowLooper.idleMainLooper()
        activity.binding.startButton.performClick()
        await { activity.viewModel.scannedImagesLiveData.value?.size == 1 && activity.viewModel.executingLiveData.value == false }

        // Done hands the page, zipped with its info.json, to the plugin app by its scheme.
        shadowOf(activity).clickMenuItem(R.id.done)
        var result: Intent? = null
        await { result = result ?: shadowOf(activity).nextStartedActivity; result != null }
        // The plugin app is started on its scanresult URI as the intent's data.
        assertEquals("brother.shp.v1.app0://scanresult", result!!.data.toString())
        val share = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SHARE_CONTENT)
        // PluginInfo.load reads the zip back into a check directory made here, and must find one
        // non-empty page file.
        val back = PluginInfo.load(File(share, "scanresult.zip"), File(share, "check").apply { mkdirs() })!!
        assertEquals(1, back.files.size)
        assertTrue(File(back.files[0]).length() > 0)
        // After handing off the result, the scan screen finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aScanWhereNoPrinterAnswersShowsAConnectionError() {
        StandInPrinter.start()
        // The printer was registered, then moved to an address where nothing answers.
        val printer = standInScanner("G2").apply { connector = DeviceCapability("127.0.0.2") }
        val activity = open(printer)
        ShadowLooper.idleMainLooper()
        activity.binding.startButton.performClick()
        await { activity.viewModel.errorLiveData.value != null && activity.viewModel.executingLiveData.value == false }
        // The error's cause, not the error itself, must be a ScanConnectionException, and no page
        // may have been kept.
        assertTrue(activity.viewModel.errorLiveData.value!!.cause is ScanConnectionException)
        assertTrue(activity.viewModel.scannedImagesLiveData.value!!.isEmpty())
    }

    /**
     * Each scan first clears the error with null; the empty feeder's No paper (205) still shows, and the next scan's too.
     * The scan is a finger's tap on the progress button's Scan: the cancel button hidden after the first scan no longer takes it.
     */
    @Test
    fun twoSidedScansFromTheEmptyFeederShowTheirErrors() {
        StandInPrinter.start().apply { reload() }
        val activity = open(standInScanner("G3"))
        ShadowLooper.idleMainLooper()
        // In each of the two rounds the test taps Scan, waits for the MessageDialogFragment's
        // dialog to show the error code and dismisses it with its positive button.
        activity.viewModel.scanManager.setScanConfig(ScanParameters().apply { resolution = Resolution.DPI_100; source = ScanSource.ADF; duplex = ScanDuplex.LONG_EDGE })
        val scan = activity.binding.progressButton.findViewById<View>(R.id.progress_execute_button)
        repeat(2) {
            // Two seconds pass before each tap, so the second tap is not dropped as too close to
            // the first.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            val at = IntArray(2).also { scan.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                scan.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + scan.width / 2f, at[1] + scan.height / 2f, 0))
            }
            var dialog: AlertDialog? = null
            // The dialog is looked up again on each poll, since the fragment appears only after
            // the scan has failed.
            await { dialog = (activity.supportFragmentManager.fragments.lastOrNull() as? MessageDialogFragment)?.dialog as? AlertDialog; dialog?.isShowing == true }
            assertTrue(dialog!!.findViewById<TextView>(android.R.id.message)!!.text.contains("AS0602-000000CD"))
            dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    /** A refused nearby-devices permission is explained: the explanation's OK leads to the app's settings to grant it. */
    @Test
    fun thePermissionExplanationsOkOpensTheAppSettings() {
        val activity = open(scanner())
        ShadowLooper.idleMainLooper()

        // 1000: the screen's request code for the permission.
        activity.refuseNearbyDevicesThenTap(1000, activity.getString(R.string.dialog_ok))

        // The settings screen is recognised by the started intent's action alone.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
    }
}
