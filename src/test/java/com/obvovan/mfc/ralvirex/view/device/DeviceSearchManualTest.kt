package com.obvovan.mfc.ralvirex.view.device

import android.view.View
import com.obvovan.mfc.ralvirex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The network search offers the search by IP address for a printer it does not find. */
@RunWith(RobolectricTestRunner::class)
class DeviceSearchManualTest {

    @Test
    fun theManualSearchButtonOpensTheAddressSearch() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(DeviceSearchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        while (shadowOf(screen).nextStartedActivity != null) Unit

        screen.findViewById<View>(R.id.buttonDeviceManualSearch2).performClick()

        assertEquals(DeviceManualSearchActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
