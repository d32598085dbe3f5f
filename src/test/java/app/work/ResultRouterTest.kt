package app.work

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.obvovan.mfc.ralvirex.view.info.InfoRegionActivity
import com.obvovan.mfc.ralvirex.view.info.InformationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Information -> region: a region chosen on the region screen comes back as a confirmation (ResultRouter 3). */
@RunWith(RobolectricTestRunner::class)
class ResultRouterTest {

    @Test
    fun aChosenRegionIsConfirmedOnTheInformationScreen() {
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        // The screen drops starts within a second of the previous one (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.binding.wifiRow.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InfoRegionActivity::class.java.name, started.intent.component?.className)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(0x7f1102b8), text.text.toString())
    }
}
