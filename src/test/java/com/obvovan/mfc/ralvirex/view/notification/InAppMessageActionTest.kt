package com.obvovan.mfc.ralvirex.view.notification

import android.content.Intent
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationReceivedMessagePlus
import com.obvovan.mfc.ralvirex.view.remote.RemoteGuidanceActivity
import com.obvovan.mfc.ralvirex.view.remote.suppliesservice.BenefitOfSuppliesServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A tapped in-app message runs its action on the current screen: the connect-advanced guide opens
 * the remote guidance, the registration flow with portal the supplies service with its portal;
 * add-to-basket opens nothing for a printer that is not registered.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageActionTest {

    private val screen by lazy { Robolectric.buildActivity(MessageConfigActivity::class.java).setup().get() }

    private fun tap(id: String, action: String): Intent? {
        val message = NotificationReceivedMessagePlus.parse(mapOf("pinpoint.jsonBody" to
            """{"message_id":"$id","start_date":"2020-01-01T00:00:00","end_date":"2099-01-01T00:00:00",""" +
            """"target":"t","title":"T","message":"M","access_url":"$action","format_version":10}"""))!!.toMessage("E12345", null)
        GlobalContext.get().get<NotificationController>().addMessage(message)
        // The screens drop a start that comes within a second of the last one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        while (shadowOf(screen).nextStartedActivity != null) Unit
        screen.onMessageSelected(id)
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun aTappedMessageOpensTheScreenOfItsAction() {
        val guidance = tap("m1", "guide_connect_advanced")!!
        assertEquals(RemoteGuidanceActivity::class.java.name, guidance.component?.className)
        assertTrue(guidance.getBooleanExtra("com.obvovan.mfc.ralvirex.RemoteGuidance.from_offer", false))

        val service = tap("m2", "flow_registration_with_portal")!!
        assertEquals(BenefitOfSuppliesServiceActivity::class.java.name, service.component?.className)
        assertTrue(service.getBooleanExtra("BenefitOfSuppliesServiceActivity.extra_open_portal", false))
        assertEquals("m2", service.getStringExtra("BenefitOfSuppliesServiceActivity.extra_offer_id"))

        assertNull(tap("m3", "addtobasket://query?x=1"))
    }
}
