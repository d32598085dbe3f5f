package com.obvovan.mfc.ralvirex.view.onBoarding

import android.os.Looper
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first-start onboarding: its button walks the four pages, turns into the launch button on
 * the last one and closes the screen there, storing on which page the user left it.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun nextWalksTheFourPagesThenLaunchesAndStoresThePage() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).create().start().visible().get()
        val binding = activity.binding
        assertEquals(4, binding.pager.adapter!!.itemCount)

        repeat(3) {
            binding.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(3, binding.pager.currentItem)
        assertEquals(activity.getString(R.string.launch_the_application), binding.nextButton.text.toString())
        assertFalse(activity.isFinishing)

        binding.nextButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals("PASS_SKIP_INTRODUCTION3",
            GlobalContext.get().get<PreferenceStore>().getString("setup.onboarding", null))
    }
}
