package app.ralvirex.dispatch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.obvovan.mfc.ralvirex.extension.readText
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.view.info.InfoFeedbackActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Information -> feedback: sending closes the screen once the send has finished (DispatchClickListener 5, CallbackDispatcher 2). */
@RunWith(RobolectricTestRunner::class)
class InfoFeedbackSendTest {

    @Test
    fun sendingClosesTheScreenWhenDone() {
        val activity = Robolectric.buildActivity(InfoFeedbackActivity::class.java).setup().get()
        // The options asset is present and parses (the loader would otherwise fall back to no options).
        assertNotNull(SerializeUtil.deserialize(activity.assets.readText("FeedbackOption.json"), Array<FeedbackOption>::class.java))
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        views(activity.findViewById(android.R.id.content)).filterIsInstance<AppCompatButton>().single().performClick()
        // The send runs on the IO dispatcher; its completion posts the finish to the main thread.
        val until = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(activity.isFinishing)
    }
}
