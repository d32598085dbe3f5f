package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start of the Wi-Fi setup: a model with a setup mode opens the setup-mode screen, and its
 * confirm button (no location permission, so no scan) leads to the connect screen with the
 * model's setup network.
 */
@RunWith(RobolectricTestRunner::class)
class SetupStartFlowTest {

    @Test
    fun aModelWithASetupModeLeadsToTheConnectScreen() {
        val model = ConnectionSettings("MFC-X100 series", SetupModeTrigger.PHYSICAL_BUTTON_LCD, ProtocolType.WAW3, false,
            PanelCategory.LED, ModelCompatibility.APP2021, "X")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val list = Robolectric.buildActivity(SelectSetupModelActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SelectSetupModelActivity::class.java)).setup().get()
        list.onModelSelected(model)
        val start = shadowOf(list).nextStartedActivity
        assertEquals(StartSetupModeActivity::class.java.name, start.component?.className)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val mode = Robolectric.buildActivity(StartSetupModeActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The layout's fifth view is the confirm (primary) button.
        (mode.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val connect = shadowOf(mode).nextStartedActivity
        assertEquals(ConnectSetupApActivity::class.java.name, connect.component?.className)
        val network = connect.getParcelableExtra("ConnectSetupApActivity.TargetDevice", SetupNetwork::class.java)
        assertEquals("SETUP-MFC-X100", network?.essid)
    }
}
