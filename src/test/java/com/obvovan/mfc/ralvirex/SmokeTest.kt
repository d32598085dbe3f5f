/*
 * Checks under Robolectric that the app's resources load by reading its name through the
 * application context.
 */
package com.obvovan.mfc.ralvirex

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun resources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Fails if the resources are missing or app_name differs.
        assertEquals("Ralvirex", context.getString(R.string.app_name))
    }
}
