package com.obvovan.mfc.ralvirex.view.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.view.device.maintenance.DeviceMaintenanceActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadCheckActivity
import com.obvovan.mfc.ralvirex.view.refuseNearbyDevicesThenTap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import standin.printer.StandInPrinter

/** The device screens that home starts, opened with the extras home gives them. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    /**
     * Resolved from the global Koin context on each access, so it always reflects the instance the
     * context holds at that moment.
     */
    private val registry get() = GlobalContext.get().get<DeviceRegistry>()

    /**
     * Depth-first, each parent before its children, hidden views included.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * isShown filters out views that are hidden themselves or under a hidden ancestor; buttons
     * count too, since they are TextViews.
     */
    private fun texts(a: Activity) = views(a.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * setClass fills in the component, so callers pass only the extras.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T {
        // The screens drop a start that comes within a second of the last one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The idle after setup runs whatever the screen posted while starting.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    /**
     * A printer as the search leaves it, registered and selected.
     */
    private fun register(name: String, serial: String): Device {
        val koin = GlobalContext.get()
        val functions = koin.get<FunctionProvider>().create()
        val device = Device(functions,
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint(name, "127.0.0.1", null, null))).apply {
            this.name = name
            serialNumber = serial
            manufacturer = "Acme"
            ipAddress = "127.0.0.1"
        }
        registry.connectDevice(device)
        registry.removeDevice(device)
        return device
    }

    /**
     * The capability filter travels as the enum's string form; the modify flag is set to true.
     */
    private fun switchIntent() = Intent()
        .putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.ANY.toString())
        .putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true)

    @Test
    fun switchWithNoDeviceSaysSoAndAddOpensTheSearch() {
        @Suppress("DEPRECATION") (RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        val screen = start(DeviceSwitchActivity::class.java, switchIntent())

        // No printer is registered in this test, so the screen shows its no-device text.
        assertTrue(screen.getString(R.string.device_switch_none) in texts(screen))
        // The add button is chosen by its label; first fails the test if no button carries it.
        views(screen.window.decorView).filterIsInstance<AppCompatButton>()
            .first { it.text == screen.getString(R.string.device_switch_add) }.performClick()
        ShadowLooper.idleMainLooper()

        // nextStartedActivity takes the most recent intent off the shadow's queue.
        assertEquals(DeviceSearchActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun switchListsTheRegisteredPrintersAndATapSelectsOne() {
        register("Acme MFC-100", "E100")
        val other = register("Acme DCP-200", "E200")
        registry.removeDevice(registry.devices.first { it.serialNumber == "E100" })
        val screen = start(DeviceSwitchActivity::class.java, switchIntent())

        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first()
        assertEquals(2, list.adapter?.itemCount)
        // The row is picked by its text rather than its position, so the order of the list does
        // not matter; a row that is not laid out fails the !!.
        val row = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { r -> views(r).filterIsInstance<TextView>().any { it.text.contains("DCP-200") } }
        row.performClick()
        ShadowLooper.idleMainLooper()

        // The tap moves the selection to E200 and closes the screen with RESULT_OK.
        assertEquals(other.serialNumber, registry.selected.serialNumber)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun settingsShowTheSelectedPrinterAndForgetRemovesIt() {
        register("Acme MFC-100", "E100")
        val screen = start(DeviceSettingActivity::class.java, Intent().putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true))

        assertTrue(texts(screen).any { it.contains("E100") })
        // The neutral button is invoked directly with the dialog's tag, without showing the
        // dialog.
        screen.onNeutralClicked("DeviceSettingActivity::showRemoveDeviceDialog")

        assertTrue(registry.devices.none { it.serialNumber == "E100" })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun passwordChangeChecksTheConfirmationAndEnablesSending() {
        register("Acme MFC-100", "E100")
        val screen = start(ChangeEWSPasswordActivity::class.java)
        // Destructuring takes the first two input fields in tree order, the password and then its
        // confirmation; fewer than two fails the test.
        val (password, confirmation) = views(screen.window.decorView).filterIsInstance<TextInputEditText>()

        // These two values differ only in the last character, so the confirmation check must fail.
        password.setText("Xk9#mPq2")
        confirmation.setText("Xk9#mPq3")
        ShadowLooper.idleMainLooper()
        // Flushes data binding, so the error and enabled state reflect the latest values.
        screen.binding.executePendingBindings()
        assertEquals(screen.getString(R.string.common_password_check), screen.binding.confirmLayout.error)

        // With both fields equal, the error clears and sending is enabled.
        confirmation.setText("Xk9#mPq2")
        ShadowLooper.idleMainLooper()
        screen.binding.executePendingBindings()
        assertFalse(screen.binding.confirmLayout.isErrorEnabled)
        assertTrue(screen.binding.confirmButton.isEnabled)
    }

    @Test
    fun networkSearchLooksForPrintersOnTheLocalNetwork() {
        @Suppress("DEPRECATION") (RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        // A fresh search screen with Wi-Fi on and no printer reachable.
        val screen = start(DeviceSearchActivity::class.java)
        // The search restarts a second after the screen asks for it, on a background thread.
        waitFor { screen.viewModel.isSearching.value == true }

        assertEquals(true, screen.viewModel.isSearching.value)
        // A list that has not been set yet counts as empty.
        assertEquals(0, screen.viewModel.deviceItems.value?.size ?: 0)
    }

    @Test
    fun networkSearchOffersRefreshOnceTheSearchEndsAndRefreshSearchesAgain() {
        @Suppress("DEPRECATION") (RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        val screen = start(DeviceSearchActivity::class.java)
        // The refresh item is read from the first toolbar in the tree.
        val menu = views(screen.window.decorView).filterIsInstance<Toolbar>().first().menu
        waitFor { screen.viewModel.isSearching.value == true }
        // Refresh stays disabled while a search runs.
        assertFalse(menu.findItem(R.id.menuRefresh).isEnabled)

        // Stopping the device manager directly ends the search without waiting for it to time out.
        screen.viewModel.deviceManager.stop()
        waitFor { screen.viewModel.isSearching.value == false }
        assertTrue(menu.findItem(R.id.menuRefresh).isEnabled)
        // Fires the refresh item as if the user had chosen it.
        menu.performIdentifierAction(R.id.menuRefresh, 0)
        waitFor { screen.viewModel.isSearching.value == true }
        assertEquals(true, screen.viewModel.isSearching.value)
    }

    @Test
    fun maintenanceOpensThePrintCheckAndHeadCleaning() {
        register("Acme MFC-100", "E100")
        val screen = start(DeviceMaintenanceActivity::class.java)
        // The first child of the content view holds the rows; the first opens the print check and
        // the second the head cleaning.
        val rows = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)

        rows.getChildAt(0).performClick()
        assertEquals(PrintHeadCheckActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        // Two seconds of virtual time pass between the clicks, so the second start is not dropped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        rows.getChildAt(1).performClick()
        assertEquals(HeadCleaningActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun settingsRowsOpenCartridgeCountOptInMaintenanceAndFirmware() {
        register("Acme MFC-100", "E100")
        val screen = start(DeviceSettingActivity::class.java)

        // Clicks every clickable view in tree order, two virtual seconds apart, and keeps only the
        // clicks that started an activity; containsAll lets other rows start other screens.
        val started = views(screen.window.decorView).filter { it.hasOnClickListeners() }.mapNotNull { row ->
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            row.performClick()
            shadowOf(screen).nextStartedActivity?.component?.className
        }
        assertTrue(started.containsAll(listOf(CartridgeCountSettingActivity::class.java.name, DeviceOptInActivity::class.java.name,
            DeviceMaintenanceActivity::class.java.name, DeviceFirmwareUpdateActivity::class.java.name)))
    }

    @Test
    fun firmwareSupportOpensTheSupportPageForThePrinter() {
        register("Acme MFC-100", "E100")
        val screen = start(DeviceFirmwareUpdateActivity::class.java)

        // The support page opens as an ACTION_VIEW intent whose URI carries the selected printer's
        // serial.
        screen.findViewById<View>(R.id.firm_update_support).performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page?.action)
        // The URI is the failure message, so a mismatch prints it.
        assertTrue("${page?.data}", "serial=E100" in page?.data.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun cartridgeCountChoiceIsKept() {
        register("Acme MFC-100", "E100")
        val screen = start(CartridgeCountSettingActivity::class.java)

        // The second radio button selects COVERAGE, read back from the view model's live data.
        screen.findViewById<View>(R.id.radioSecond).performClick()
        assertEquals(CartridgeCountMode.COVERAGE, screen.viewModel.cartridgeCountModeLiveData.value)
    }

    /** A refused nearby-devices permission is explained: the explanation's OK leads to the app's settings to grant it. */
    @Test
    fun settingsPermissionExplanationsOkOpensTheAppSettings() {
        register("Acme MFC-100", "E100")
        val screen = start(DeviceSettingActivity::class.java)

        // 1000: the screen's request code for the permission.
        screen.refuseNearbyDevicesThenTap(1000, screen.getString(R.string.ok))

        // The OK in the explanation opens the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivity?.action)
    }

    /** Types [address] into the search by address and starts the search. */
    private fun searchByAddress(address: String): DeviceManualSearchActivity {
        // Opened with the ANY capability filter.
        val screen = start(DeviceManualSearchActivity::class.java,
            Intent().putExtra(DeviceSwitchExtras.DEVICE_CAP_EXTRA, DeviceFilter.ANY.toString()))
        // The first input field holds the address.
        views(screen.window.decorView).filterIsInstance<TextInputEditText>().first().setText(address)
        // Lets the text reach the view model before the search button is clicked.
        ShadowLooper.idleMainLooper()
        views(screen.window.decorView).filterIsInstance<AppCompatButton>()
            .first { it.text == screen.getString(R.string.device_manual_search_search) }.performClick()
        return screen
    }

    /**
     * Returns quietly at the 20-second deadline; the caller's assertions then report the failure.
     * Sleeping before each idle gives background threads time to post their results.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun manualSearchForAnAddressWithoutPrinterReportsNoneFound() {
        // The searcher asks the address over SNMP on its own thread; nothing answers at 127.0.0.2.
        val screen = searchByAddress("127.0.0.2")
        // A failed search sets an error and leaves no device selected.
        waitFor { screen.viewModel.error.value != null }
        assertNotNull(screen.viewModel.error.value)
        assertEquals(null, screen.viewModel.selectedDevice.value)
    }

    @Test
    fun manualSearchRegistersThePrinterAtTheAddressAndItsStatusAndSuppliesShow() {
        val printer = StandInPrinter.start().apply { reload(); set("ink.black", "70"); set("ink.yellow", "5") }
        val screen = searchByAddress("127.0.0.1")
        waitFor { screen.viewModel.selectedDevice.value != null }
        assertEquals(printer["serial"], screen.viewModel.selectedDevice.value?.serialNumber)
        views(screen.window.decorView).filterIsInstance<AppCompatButton>()
            .first { it.text == screen.getString(R.string.device_manual_search_register) }.performClick()
        // Registration completes on another thread; the idle afterwards lets the finish take
        // effect.
        waitFor { screen.viewModel.registered.value == true }
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        // single fails the test unless exactly one registered device has that serial.
        val added = registry.devices.single { it.serialNumber == printer["serial"] }
        assertEquals(printer["model"], added.name)

        // Registered and selected, the settings screen shows what the status watcher reads from the printer.
        assertEquals(added, registry.selected)
        val settings = start(DeviceSettingActivity::class.java, Intent().putExtra(DeviceSwitchExtras.DEVICE_MODIFY_EXTRA, true))
        // Forces an immediate read of the machine and supplies status for the selected printer.
        GlobalContext.get().get<StatusWatcher>().startForceUpdating(registry.selected.serialNumber,
            listOf(StatusFunction.Target.MACHINE_STATUS, StatusFunction.Target.SUPPLIES_STATUS), null)
        // Waits until the supply levels have arrived in the settings screen's device info.
        waitFor { settings.viewModel.deviceInfo.value?.status?.inkOrTonerLives?.isNotEmpty() == true }
        assertEquals(MachineStatus.Condition.RUNNING, settings.viewModel.machineStatus.value?.condition)
        assertEquals(70, settings.viewModel.deviceInfo.value!!.status!!.inkOrTonerLives!![SuppliesColor.BLACK]?.value)
        // Yellow, set to 5, is reported as LOW remaining life.
        assertEquals(SuppliesStatus.RemainingLife.LOW,
            settings.viewModel.deviceInfo.value!!.status!!.suppliesRemainingLives!![SuppliesColor.YELLOW]?.value)
        assertTrue(texts(settings).any { it.contains(printer["serial"]!!) })
        // Its supplies, as the device reported them at registration, draw one bar each with its level.
        assertEquals("http://127.0.0.1/", registry.selected.getStatusFunction().capability.ewsUrls?.get(StatusCapability.EWSPage.ROOT))
        val bars = views(settings.window.decorView).filterIsInstance<SupplyLevelBarView>().filter { it.isShown }
        assertEquals(listOf(70, 60, 40, 5), bars.map { it.mainLevel })
        // Home's printer card draws the same levels as mini bars.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        assertEquals(listOf(70, 60, 40, 5),
            views(home.window.decorView).filterIsInstance<MiniSupplyLevelBarView>().filter { it.isShown }.map { it.mainLevel })
    }
}
