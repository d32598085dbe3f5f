package com.obvovan.mfc.ralvirex.view.setup

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start of the Wi-Fi setup: a model with a setup mode, tapped in the list a typed name gives,
 * opens the setup-mode screen, and its confirm button (no location permission, so no scan) leads
 * to the connect screen with the model's setup network.
 */
@RunWith(RobolectricTestRunner::class)
class SetupStartFlowTest {

    /** Opens the setup-mode screen for the MFC-J1010DW, picked from the list a typed name gives. */
    private fun openSetupMode(): StartSetupModeActivity {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val list = Robolectric.buildActivity(SelectSetupModelActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SelectSetupModelActivity::class.java)).setup().get()
        // A typed name lists the matching models; a tap on a row picks that model.
        list.binding.inputField.setText("MFC")
        ShadowLooper.idleMainLooper()
        val models = (list.binding.modelList.adapter as BaseBindingAdapter<*, *>).items.map { it as ConnectionSettings }
        assertEquals(491, models.size)
        val picked = models.indexOfFirst { it.modelName == "MFC-J1010DW" }
        list.binding.modelList.scrollToPosition(picked)
        ShadowLooper.idleMainLooper()
        list.binding.modelList.findViewHolderForAdapterPosition(picked)!!.itemView.performClick()
        val start = shadowOf(list).nextStartedActivity
        assertEquals(StartSetupModeActivity::class.java.name, start.component?.className)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val mode = Robolectric.buildActivity(StartSetupModeActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return mode
    }

    @Test
    fun aModelWithASetupModeLeadsToTheConnectScreen() {
        val mode = openSetupMode()
        // The confirm (primary) button shows its layout placeholder.
        ArrayList<View>().also { mode.window.decorView.findViewsWithText(it, "primaryButton", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val connect = shadowOf(mode).nextStartedActivity
        assertEquals(ConnectSetupApActivity::class.java.name, connect.component?.className)
        val network = connect.getParcelableExtra("ConnectSetupApActivity.TargetDevice", SetupNetwork::class.java)
        assertEquals("SETUP-MFC-J1010DW", network?.essid)
    }

    @Test
    fun theNetworkScanConfirmationsYesLeadsToAManualConnection() {
        val mode = openSetupMode()
        // The network-scan (tertiary) button shows its layout placeholder.
        ArrayList<View>().also { mode.window.decorView.findViewsWithText(it, "tertiaryButton", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = mode.supportFragmentManager.findFragmentByTag(mode.failureTag) as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val connect = shadowOf(mode).nextStartedActivity
        assertEquals(ConnectSetupApActivity::class.java.name, connect.component?.className)
        assertTrue(connect.getBooleanExtra("ConnectSetupApActivity.manualConnect", false))
    }
}
