/*
 * Checks the basket flow from home in the US region. register builds a printer from the app's Koin
 * providers, with three cartridges listed out of order and an empty service configuration. It
 * connects the printer and then removes it from the registry. One test opens BasketInActivity
 * through home's basket_in_ww icon and checks three colour rows in black, cyan, yellow order;
 * tapping the black row checks it. The other opens the basket directly with the service link
 * shown. There a checked colour must enable the action button, whose click opens a view intent
 * carrying the basketin campaign.
 */
package com.obvovan.mfc.ralvirex.view.home

import android.view.View
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import android.content.Intent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.remote.ServerConfig
import com.google.gson.Gson
import com.galbeza.bloomsdk.status.StatusCapability
import com.galbeza.bloomsdk.status.SuppliesColor
import com.galbeza.bloomsdk.status.SuppliesType
import com.galbeza.bloomsdk.status.Supply
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Home's basket icon (a US printer in the US region: the worldwide shop) opens the basket, whose
 * colour rows show the printer's supplies in supply order; a tap on a row checks that colour. With
 * the supplies-service link shown, a checked colour enables buying, which opens the shop page.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBasketTest {

    private fun register(): Device {
        val koin = GlobalContext.get()
        val device = Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("P1", "127.0.0.1", null, null))).apply {
            name = "P1"
            serialNumber = "E0001"
            manufacturer = "Acme"
            ipAddress = "127.0.0.1"
            statusText = "us"
        }
        // Three cartridges, listed out of their order.
        device.getStatusFunction().capability = StatusCapability(null, arrayOf(
            Supply(SuppliesColor.CYAN, 1, 2), Supply(SuppliesColor.BLACK, 0, 1), Supply(SuppliesColor.YELLOW, 2, 3)),
            SuppliesType.CARTRIDGE, null, null, null)
        // A service configuration that asks for no lowest app version.
        device.getRemoteFunction().serverConfig = Gson().fromJson("{}", ServerConfig::class.java)
        // No service answers here: the configuration held stays.
        device.getRemoteFunction().serviceBaseUrl = "http://127.0.0.1:1/"
        koin.get<DeviceRegistry>().connectDevice(device)
        koin.get<DeviceRegistry>().removeDevice(device)
        return device
    }

    @Test
    fun homesBasketIconOpensTheBasketWithThePrintersSupplies() {
        GlobalContext.get().get<ItemSelection>().setCurrent(RegionInfo("US", "United States"))
        register()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val home = activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment
        // first throws if home lacks the icon, so its absence fails here rather than at the
        // visibility check.
        val icon = home.viewModel.menuItems.value!!.first { it.summary.id == "basket_in_ww" }
        assertEquals(true, icon.visible.value)
        // Drains intents started while home opened, so the next read returns only what the icon's
        // selection starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        home.onItemSelected(icon)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BasketInActivity::class.java.name, intent.component?.className)

        val basket = Robolectric.buildActivity(BasketInActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(basket.isFinishing)
        assertEquals(BasketInType.WW_GENUINE, basket.viewModel.basketInType)
        val rows = with(basket.binding) { listOf(colorView1, colorView2, colorView3, colorView4) }
        // Three supplies give three visible rows and leave the fourth hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), rows.map { it.visibility })
        // Rows come out black, cyan, yellow, as the supplies' numeric fields order them, not in
        // the listed cyan, black, yellow order.
        val icons = listOf(R.drawable.ic_supplies_black, R.drawable.ic_supplies_cyan, R.drawable.ic_supplies_yellow)
        rows.take(3).zip(icons).forEach { (row, res) ->
            assertEquals(res, shadowOf(row.findViewById<android.widget.ImageView>(R.id.id_7f08015a).drawable).createdFromResId)
        }

        // The second row is black, so tapping it sets blackLow and checks that row's box.
        rows[1].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(true, basket.viewModel.blackLow.value)
        assertTrue(rows[1].binding.checkBox.isChecked)
    }

    @Test
    fun withTheServiceLinkShownACheckedColourLetsTheBasketOpenTheShop() {
        GlobalContext.get().get<ItemSelection>().setCurrent(RegionInfo("US", "United States"))
        register()
        // The basket type travels as Gson JSON under the BasketInType extra, the form the activity
        // reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), BasketInActivity::class.java)
            .putExtra("BasketInType", Gson().toJson(BasketInType.WW_GENUINE))
            .putExtra(BasketInActivity.EXTRA_SHOW_SERVICE_LINK, true)
        val basket = Robolectric.buildActivity(BasketInActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // With no colour checked, the action button starts disabled.
        assertFalse(basket.binding.actionButton.isEnabled)
        basket.binding.colorView1.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(basket.binding.actionButton.isEnabled)

        // The screens drop a start that comes within a second of the last one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        basket.binding.actionButton.performClick()
        // The version check runs off the main thread, then the shop opens on it.
        for (i in 0 until 50) {
            if (shadowOf(basket).peekNextStartedActivity() != null) break
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        val shop = shadowOf(basket).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        // Only the campaign parameter of the shop URL is checked, not its host or path.
        assertTrue(shop.dataString!!.contains("utm_campaign=bmc_basketin"))
    }
}
