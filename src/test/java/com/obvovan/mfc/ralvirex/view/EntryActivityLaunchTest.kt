package com.obvovan.mfc.ralvirex.view

import android.content.Intent
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The launcher's entry screen: onboarding on a first start, home once the agreement is stored. */
@RunWith(RobolectricTestRunner::class)
class EntryActivityLaunchTest {

    private fun launch(): EntryActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(EntryActivity::class.java.name, intent.component?.className)
        // The screens drop a start that comes within a second of the last one, as a person's taps do not.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return Robolectric.buildActivity(EntryActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun firstStartShowsTheOnboardingThenAnAgreedStartGoesHome() {
        val first = shadowOf(launch()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, first.component?.className)

        GlobalContext.get().get<PreferenceStore>().putStringAt(7, OptInSettings.HAS_AGREEMENT)
        val next: Intent? = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
