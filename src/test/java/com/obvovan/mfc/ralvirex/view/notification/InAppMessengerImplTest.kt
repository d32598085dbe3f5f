package com.obvovan.mfc.ralvirex.view.notification

import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
}
