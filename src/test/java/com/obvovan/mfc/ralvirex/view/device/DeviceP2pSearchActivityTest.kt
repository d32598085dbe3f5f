package com.obvovan.mfc.ralvirex.view.device

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.view.ViewGroup
import android.widget.TextView
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.galbeza.bloomsdk.p2p.WifiP2pDeviceCategory
import com.galbeza.bloomsdk.search.DeviceEndpoint
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.device.DeviceFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The Wi-Fi Direct printer search: the screen starts the P2P search (the Wi-Fi Direct searcher bound
 * as P2pEventListener, on the shared Wi-Fi Direct control), and a printer that the P2P framework
 * reports with a printer device type and a name after the Wi-Fi Direct naming rule is listed. The
 * host's WifiP2pManager answers no peer discovery, so the printer comes as the framework's
 * device-changed broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceP2pSearchActivityTest {

    @Test
    fun aWiFiDirectPrinterNearbyIsListed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        @Suppress("DEPRECATION") (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(DeviceP2pSearchActivity::class.java,
            Intent(app, DeviceP2pSearchActivity::class.java).putExtra(EXTRA_TYPE, DeviceFilter.PRINTER.toString())).setup().get()
        // The search starts a second after the screen's refresh.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Thread.sleep(2500)

        val printer = WifiP2pDevice().apply {
            deviceName = "DIRECT-x7-MFC-X100_BR9234"
            deviceAddress = "aa:bb:cc:dd:12:34"
            primaryDeviceType = "3-0050F204-5"
            status = WifiP2pDevice.AVAILABLE
        }
        app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
            .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, printer))
        val end = System.currentTimeMillis() + 10_000
        while (activity.viewModel.deviceItems.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        val listed = activity.viewModel.deviceItems.value!!.map { it.deviceLiveData.value!! }
        assertEquals(listOf("Acme MFC-X100"), listed.map { it.name })
        assertEquals("aa:bb:cc:dd:12:34", listed.single().model)
        // The row shows the printer's name.
        ShadowLooper.idleMainLooper()
        val row = activity.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0) as ViewGroup
        assertTrue((0 until row.childCount).map { row.getChildAt(it) }.any { it is TextView && it.text.toString() == listed.single().getModelName() })
    }

    /**
     * Which peers the Wi-Fi Direct control reports: an available printer-class device (main category
     * 3 of the Wi-Fi Alliance OID) whose name follows the Wi-Fi Direct naming rule for its address,
     * once; not a peer of another class, an unavailable one, or one whose name fits no rule or list.
     */
    @Test
    fun onlyAvailablePrintersWithARecognisedNameAreReported() {
        val app = RuntimeEnvironment.getApplication()
        val found = mutableListOf<String>()
        val recorder = object : WiFiDirectControl.ControlListener {
            override fun onDeviceFound(endpoint: DeviceEndpoint, deviceCategory: WifiP2pDeviceCategory) {
                found += "${endpoint.name}/$deviceCategory"
            }
            override fun onDeviceConnected(endpoint: DeviceEndpoint) {}
            override fun onDeviceDisconnected(endpoint: DeviceEndpoint) {}
            override fun onError(e: WiFiDirectControl.Error) {}
        }
        WiFiDirectControl.shared.initialize(app)
        WiFiDirectControl.shared.addListener(recorder)
        fun peer(name: String, address: String, type: String, status: Int = WifiP2pDevice.AVAILABLE) {
            app.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE,
                WifiP2pDevice().apply { deviceName = name; deviceAddress = address; primaryDeviceType = type; this.status = status }))
            ShadowLooper.idleMainLooper()
        }
        peer("DIRECT-x6-MFC-X100_BR9244", "aa:bb:cc:dd:12:44", "3-0050F204-5")
        peer("DIRECT-x6-MFC-X100_BR9244", "aa:bb:cc:dd:12:44", "3-0050F204-5")
        peer("DIRECT-k2-HL-X200_BR1256", "aa:bb:cc:dd:92:56", "3-0050F204-1")
        peer("DIRECT-p1-Laptop_BR9235", "aa:bb:cc:dd:12:35", "1-0050F204-1")
        peer("DIRECT-x8-MFC-X300_BR9236", "aa:bb:cc:dd:12:36", "3-0050F204-5", WifiP2pDevice.UNAVAILABLE)
        peer("DIRECT-x9-MFC-X400_XY9237", "aa:bb:cc:dd:12:37", "3-0050F204-5")
        assertEquals(listOf("Acme MFC-X100/MFC", "Acme HL-X200/PRINTER"), found)
        WiFiDirectControl.shared.removeListener(recorder)
    }
}
