/*
 * A Robolectric test that works the scan box cleanup screen through its radio buttons and reads
 * the result from the ScanSessionView that Koin holds. After each click it idles the main looper
 * so that posted updates land before the asserts run.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scan box cleanup settings: choosing "by age" and then 30 days is stored as the scan filter. */
@RunWith(RobolectricTestRunner::class)
class ScanBoxConfigActivityTest {

    @Test
    fun choosingCleanupByAgeStoresTheDays() {
        // setup() takes the activity through create, start and resume. The idle call after it runs
        // any work those steps posted.
        val activity = Robolectric.buildActivity(ScanBoxConfigActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<RadioButton>(R.id.radio_trigger_date).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing "by age" preselects the longest age and shows only the age choices.
        assertEquals(View.VISIBLE, activity.binding.firstRow.visibility)
        assertEquals(View.GONE, activity.binding.secondRow.visibility)
        // The filter value is read from the same Koin-held ScanSessionView that the screen writes
        // to.
        assertEquals(360L, GlobalContext.get().get<ScanSessionView>().scanFilter.value)

        // The first interval button gives 30 days, as the asserts below check. It replaces the
        // preselected 360.
        activity.findViewById<RadioButton>(R.id.radio_interval_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val filter = GlobalContext.get().get<ScanSessionView>().scanFilter
        assertEquals(AutoCleanTrigger.DATE, filter.trigger)
        assertEquals(30L, filter.value)
    }
}
