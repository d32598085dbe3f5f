package com.obvovan.mfc.ralvirex.view.notification

import android.os.SystemClock
import android.view.MotionEvent
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationReceivedMessagePlus
import com.obvovan.mfc.ralvirex.view.control.InAppMessageFragment
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * Every resumed screen hands itself to the NotificationStore that the app's Koin modules build
 * (the in-app messenger), which then shows messages on it.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessengerImplTest {

    @Test
    fun aResumedScreenBecomesTheStoresCurrentScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()

        val store = GlobalContext.get().get<NotificationStore>()
        assertTrue(store is InAppMessengerImpl)
        assertSame(activity, store.state)
        assertTrue(store.isEnabled)
    }

    /** The controller's message leaves its active list when shown as a banner; a finger on the banner still opens its link. */
    @Test
    fun aShownBannersTapOpensItsLink() {
        val screen = Robolectric.buildActivity(MessageConfigActivity::class.java).setup().get()
        val message = NotificationReceivedMessagePlus.parse(mapOf("pinpoint.jsonBody" to
            """{"message_id":"m1","start_date":"2020-01-01T00:00:00","end_date":"2099-01-01T00:00:00","target":"t",""" +
            """"title":"T","message":"M","access_url":"https://shop.example/ink","format_version":10}"""))!!.toMessage("E12345", null)
        GlobalContext.get().get<NotificationController>().addMessage(message)
        GlobalContext.get().get<NotificationStore>().updateMessage(message, true)
        // The messenger shows a queued message a second later; the screens drop a start within a second of the last.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val banner = screen.supportFragmentManager.fragments.filterIsInstance<InAppMessageFragment>().single().requireView()
        val down = SystemClock.uptimeMillis()
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        banner.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))

        assertEquals("https://shop.example/ink", shadowOf(screen).nextStartedActivity?.dataString)
    }
}
