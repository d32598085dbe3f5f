package com.obvovan.mfc.ralvirex.view.home

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * With no printer registered, the home screen shows its icons under the bottom navigation (home,
 * scan box, messages) and offers to add a printer.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityHomeTest {

    @Test
    fun homeShowsItsIconsAndTheBottomNavigationWithNoPrinter() {
        assertTrue(GlobalContext.get().get<DeviceRegistry>().getDevices().isEmpty())
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(listOf(R.id.menu_home, R.id.menu_scan, R.id.menu_message),
            (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId })
        val home = activity.supportFragmentManager.findFragmentByTag(activity.homeFragmentTag) as HomeFragment
        val icons = home.binding.recentList.adapter!!.itemCount + home.binding.secondList.adapter!!.itemCount
        assertTrue(icons > 0)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("DeviceSwitchActivity.AddMachineDialog"))
    }
}
