/*
 * Base for the app's screens: on creation it fixes phone orientation, matches the status-bar look
 * to the theme, pads content by the system-bar insets and ties the AppStateHolder to the activity
 * lifecycle. Notifications are refreshed on both start and stop, and on resume the screen
 * registers with NotificationStore and logs a screen view. isResumed follows onResume and onPause.
 * Every start routed through startActivityForResult, which the platform's startActivity also uses,
 * passes a one-second gate in isIntervalElapsed unless startActivityIgnoringInterval flags the
 * options to bypass it.
 */
package com.obvovan.mfc.ralvirex.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.model.data.AppStateHolder
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.control.InAppMessageFragment
import com.obvovan.mfc.ralvirex.view.notification.NotificationStore
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.context.GlobalContext

open class BaseActivity : AppCompatActivity(), InAppMessageFragment.MessageActionListener {

    // Screens read it; its own JVM name keeps it apart from Activity's final isResumed().
    @get:JvmName("isScreenResumed")
    var isResumed: Boolean = false
        private set

    /**
     * Uptime in ms of the last start the gate accepted; starting at 0 lets the first start through
     * once uptime exceeds MinIntervalMillis.
     */
    private var lastStartTime: Long = 0

    /**
     * Open so subclasses can pad differently; by default each edge gets the matching system-bar
     * inset.
     */
    open fun applyInsetsPadding(v: View, insetsPadding: Insets) {
        v.setPadding(insetsPadding.left, insetsPadding.top, insetsPadding.right, insetsPadding.bottom)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait; tablets keep whatever orientation the system chooses.
        if (!CommonUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Registered here and removed in onDestroy with the same Koin lookup, so the holder sees
        // this activity's lifecycle events only while it exists.
        lifecycle.addObserver(GlobalContext.get().get<AppStateHolder>())

        // On API 35 and later, match the bar appearance to the theme and pad the content by the insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val isDarkMode = (window.decorView.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // In dark mode this is false, which gives light status-bar icons on a dark background.
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = !isDarkMode
            findViewById<View>(android.R.id.content).run {
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    applyInsetsPadding(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
                    // Returning the insets unconsumed lets child views still receive them.
                    insets
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(GlobalContext.get().get<AppStateHolder>())
    }

    /**
     * Final so no subclass can skip the refresh when it becomes visible or hidden.
     */
    final override fun onStart() {
        super.onStart()
        GlobalContext.get().get<NotificationController>().refresh()
    }

    final override fun onStop() {
        super.onStop()
        GlobalContext.get().get<NotificationController>().refresh()
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // isIntervalElapsed always runs first and stamps the time only on an accepted start, so a
        // flagged bypass does not restart the interval. Example: accepted at 5000 ms, a call at
        // 5800 is dropped, a flagged call at 5800 still starts, and a call at 6001 is accepted.
        if (!isIntervalElapsed() && (options == null || !options.getBoolean(StartActivityIgnoringInterval))) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    fun startActivityIgnoringInterval(intent: Intent) {
        val options = Bundle()
        options.putBoolean(StartActivityIgnoringInterval, true)
        startActivity(intent, options)
    }

    fun isIntervalElapsed(): Boolean {
        // Records the time whenever enough time has passed since the last accepted start.
        val now = SystemClock.uptimeMillis()
        // Strictly greater, so a start exactly 1000 ms after the last accepted one is still
        // dropped.
        val elapsed = (now - lastStartTime > MinIntervalMillis)
        if (elapsed) {
            lastStartTime = now
        }
        return elapsed
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val notificationStore = GlobalContext.get().get<NotificationStore>()
        // Keyed by the runtime class name, so each subclass gets its own entry.
        notificationStore.setState(javaClass.name, this)
        GlobalContext.get().get<AnalyticsTracker>().logEvent("screen_view", mapOf("screen_name" to javaClass.simpleName))
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    final override fun onMessageSelected(message: String) {
        GlobalContext.get().get<NotificationStore>().removeMessage(message)
    }

    companion object {

        val initialCount: Int = 0

        private const val StartActivityIgnoringInterval = "BaseActivity.ignore_interval"

        private const val MinIntervalMillis = 1000;
    }

}
