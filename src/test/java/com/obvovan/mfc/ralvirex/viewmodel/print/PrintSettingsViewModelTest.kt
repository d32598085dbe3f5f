/*
 * Tests PrintSettingsViewModel and PrintSettingsActivity with Robolectric against one inkjet
 * printer, whose print capability is set up in the printer field. Each test first calls start,
 * which loads Koin bindings in which every device lookup returns that printer, the status watcher
 * reports READY with no statuses, and the remaining methods do nothing. The view model and the
 * activity are created only after that. The first test fills the view model's LiveData by hand,
 * builds the rows and applies a media-size choice. The second test passes the same settings in the
 * intent, lets the activity build its list, and selects the page-range row to check which screen
 * it starts and with what.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.logging2.SettingsListener
import app.ui.observe.ObserverHandle
import app.viewmodel.SessionLogger
import app.viewmodel.ViewModelRegistry
import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.status.StatusFlags
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.print.PrinterService
import com.obvovan.mfc.ralvirex.model.data.print.PrinterServiceImpl
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolder
import com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider
import com.obvovan.mfc.ralvirex.model.print.PrintSourceFilter
import com.obvovan.mfc.ralvirex.model.print.PrintStrategyFactory
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsActivity
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsAdapter
import logging.Logger
import logging.LoggerConfig
import logging.LoggerImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.Duration

/** The print settings screen: rows for the source, and a choice applied with the rules after it. */
@RunWith(RobolectricTestRunner::class)
class PrintSettingsViewModelTest {

    /**
     * A device with one print function rooted in a fresh temporary directory, and an SNMP client
     * on the loopback address. The capability below limits what the settings rows can offer: two
     * sizes, one media type, simplex and long-edge duplex, 1 to 99 copies and one PDL.
     */
    private val printer = Device(arrayOf(PrintFunction(Files.createTempDirectory("print").toFile())), SnmpClient(null, "127.0.0.1")).apply {
        statusText = "de"
        getPrintFunction().capability.apply {
            // Set to INKJET so that the Legal rule checked in the first test applies to this
            // printer.
            engine = PrintEngineType.INKJET
            mediaSize = arrayOf(PrintMediaSize.A4, PrintMediaSize.LEGAL)
            mediaType = arrayOf(PrintMediaType.PLAIN)
            duplex = arrayOf(PrintDuplex.SIMPLEX, PrintDuplex.LONG_EDGE)
            copies = 1..99
            supportPDL = arrayOf(PrintPDL.BRJPC)
        }
    }

    /**
     * Must run before PrintSettingsViewModel or the activity is created, because both are built
     * after it in each test. The device registry's list and selection and the device holder all
     * yield the same printer, so the rows are built from its capability whichever lookup the code
     * uses.
     */
    private fun start() = loadKoinModules(module {
        single<Logger> { LoggerImpl().apply { config = LoggerConfig.Builder().build() } }
        single<SessionLogger> { ViewModelRegistry() }
        single<SettingsListener> {
            object : SettingsListener {
                override fun onSettingsUpdated(settings: MutableMap<String, String>?) = Unit
                override fun onReset() = Unit
                override fun setEnabled(enabled: Boolean) = Unit
            }
        }
        single<DeviceRegistry> {
            object : DeviceRegistry {
                override fun addDevice(device: Device) {}
                override fun removeDevice(device: Device) {}
                override fun updateDevice(device: Device) {}
                override fun getDevices() = arrayOf(printer)
                override fun connectDevice(device: Device) {}
                override fun getSelected() = printer
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
        single<DeviceHolder> {
            object : DeviceHolder {
                override fun getDevice() = printer
                override fun setDevice(device: Device?) {}
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
        // Always READY, with an empty status map and a null status for any id. The start methods
        // neither poll nor call their callbacks.
        single<StatusWatcher> {
            object : StatusWatcher {
                override fun getState() = StatusWatcher.State.READY
                override fun initialize() {}
                override fun startPolling() {}
                override fun startForceUpdating(deviceID: String, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                override fun startForceUpdating(device: Device, targets: List<StatusFunction.Target>, callback: ((String, Boolean) -> Unit)?) {}
                override fun getCurrentDeviceId() = ""
                override fun getStatuses() = emptyMap<String, DeviceStatusSnapshot>()
                override fun getStatus(deviceId: String): DeviceStatusSnapshot? = null
                override fun setCartridgeCountMode(deviceId: String, mode: CartridgeCountMode) {}
                override fun startSettingDeviceLogStatus(deviceId: String, logStatus: StatusFlags, callback: ((Boolean) -> Unit)?) {}
                override fun addObserver(observer: ObserverHandle) {}
                override fun removeObserver(observer: ObserverHandle) {}
            }
        }
        single<PrintFactoryProvider> { PrintStrategyFactory() }
        // A filter whose lambda returns false for every input.
        single<PrintSourceFilter> { PrintSourceFilter { false } }
        // Built on the Robolectric application context.
        single<PrinterService> { PrinterServiceImpl(ApplicationProvider.getApplicationContext()) }
    })

    @Test
    fun aChosenSizeIsAppliedAndDuplexFollowsIt() {
        start()
        val viewModel = PrintSettingsViewModel()
        // This state matches the intent extras of the second test: a PDF source, three page names,
        // three pages, excluded index 1, and long-edge duplex as the starting settings.
        viewModel.sourceType.value = PrintSourceType.PDF
        viewModel.pageNames.value = listOf("p1", "p2", "p3")
        viewModel.pageCount.value = 3
        viewModel.pageIndexes.value = listOf(1)
        viewModel.capabilities.value = PrintSettings(duplex = PrintDuplex.LONG_EDGE)

        // Each row is found by its name, so the casts below fail if a row with that name has
        // another type. Index 1 is the second page, so with three pages the range text lists pages
        // 1 and 3.
        val rows = viewModel.buildSettings()
        // The pages not in the index list, one-based.
        assertEquals("1, 3", (rows.first { it.name == "pagerange" } as PrintSettingsTextEntry).text)
        val sizes = rows.first { it.name == "mediasize" } as PrintSettingsList
        // The option is looked up by equality, so it must match a list item exactly, including cut
        // option OFF. A mismatch gives index -1.
        viewModel.applySetting(sizes, sizes.items.indexOf(PrintSettingsItem.MediaSizeOption(PrintMediaSize.LEGAL, PrintCutOption.OFF)))

        // The choice is written back into capabilities, which started with duplex LONG_EDGE and no
        // explicit size.
        assertEquals(PrintMediaSize.LEGAL, viewModel.capabilities.value!!.mediaSize)
        // An inkjet prints Legal on one side only.
        assertEquals(PrintDuplex.SIMPLEX, viewModel.capabilities.value!!.duplex)
    }

    @Test
    fun theScreenListsTheRowsAndOpensThePageRange() {
        start()
        // Carries the same state the first test sets directly on the view model: long-edge
        // settings, a PDF source, three previews, excluded index 1 and a total of three pages.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrintSettingsActivity::class.java)
            .putExtra("extra.print_parameter", PrintSettings(duplex = PrintDuplex.LONG_EDGE))
            .putExtra("extra.source_type", PrintSourceType.PDF)
            .putExtra("extra.previews", arrayOf("p1", "p2", "p3"))
            .putExtra("extra.exclusion", intArrayOf(1))
            .putExtra("extra.total_page_count", 3)
        // Created, started and made visible, so that the layout and its RecyclerView exist before
        // the rows are read.
        val activity = Robolectric.buildActivity(PrintSettingsActivity::class.java, intent).create().start().visible().get()
        // The screen drops starts within a second of the previous one (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Takes the first child of the content view as the layout root.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Requires exactly one RecyclerView among the root's direct children; single throws if
        // there are none or several.
        val list = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // Reads the rows from the adapter, so onItemSelected gets a row object that the activity
        // built itself.
        val rows = (list.adapter as PrintSettingsAdapter).items
        activity.onItemSelected(rows.first { it.name == "pagerange" })

        // The page-range screen must be started for a result, and the exclusion array must pass
        // through unchanged as [1].
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PrintPageRangeActivity::class.java.name, started.component!!.className)
        assertArrayEquals(intArrayOf(1), started.getIntArrayExtra("extra.exclusion"))
    }
}
