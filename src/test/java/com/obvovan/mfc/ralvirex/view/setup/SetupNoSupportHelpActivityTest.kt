package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A model that has no setup mode: its help screen names the model, and closing it hands back -20,
 * the code the model list passes on to leave the setup.
 */
@RunWith(RobolectricTestRunner::class)
class SetupNoSupportHelpActivityTest {

    @Test
    fun helpNamesTheModelAndClosingReturnsTheLeaveCode() {
        val model = ConnectionSettings("MFC-X100", SetupModeTrigger.NOT_SUPPORTED, ProtocolType.NONE, false,
            PanelCategory.LED, ModelCompatibility.APP2021, "X")
        val intent = Intent(ApplicationProvider.getApplicationContext(), SetupNoSupportHelpActivity::class.java)
            .putExtra("SetupNoSupportHelpActivity.TargetModel", model)
        val activity = Robolectric.buildActivity(SetupNoSupportHelpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The layout's first view shows the model; the OK button comes last.
        val column = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals("MFC-X100", (column.getChildAt(0) as TextView).text.toString())

        column.getChildAt(column.childCount - 1).performClick()
        assertEquals(-20, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
