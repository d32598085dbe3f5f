/*
 * Checks the setOnViewClick extension: one performClick calls the handler once and leaves the view
 * disabled, and advancing the main looper clock by 100 ms enables it again.
 */
package com.obvovan.mfc.ralvirex.extension

import android.app.Activity
import android.view.View
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A view click runs once and the view takes no second click until 100 ms have passed. */
@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {

    @Test
    fun aClickedViewRestsBrieflyBeforeTheNextClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also { activity.setContentView(it) }
        val clicked = mutableListOf<View>()
        view.setOnViewClick { clicked += it }

        view.performClick()
        assertEquals(listOf(view), clicked)
        assertFalse(view.isEnabled)

        // Runs the main-looper tasks due within the next 100 ms, including the delayed re-enable.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(view.isEnabled)
    }
}
