/*
 * Opens the page range screen with three preview paths and page 1 already excluded, then excludes
 * page 0 through select. Back must finish with RESULT_OK and the excluded indices: exclusion {1}
 * plus a select on page 0 returns extra.page_range [0, 1].
 */
package com.obvovan.mfc.ralvirex.view.print

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Page range: the screen opens on the previews it is given and returns the pages left out. */
@RunWith(RobolectricTestRunner::class)
class PrintPageRangeActivityTest {

    @Test
    fun backReturnsTheUnselectedPages() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrintPageRangeActivity::class.java)
            .putExtra("extra.previews", arrayOf("p1.png", "p2.png", "p3.png"))
            .putExtra("extra.exclusion", intArrayOf(1))
        val activity = Robolectric.buildActivity(PrintPageRangeActivity::class.java, intent).create().start().visible().get()
        // Indices are zero-based, so 1 is the second of the three pages, and all three previews
        // are still listed although one is excluded.
        assertEquals(3, activity.binding.pagesList.adapter?.itemCount)

        // The first page is left out too.
        activity.select(activity.viewModel.pages.value!![0])
        activity.onBackPressedDispatcher.onBackPressed()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertArrayEquals(intArrayOf(0, 1), result.resultIntent.getIntArrayExtra("extra.page_range"))
    }
}
