/*
 * Shows a temporary banner over the activity content for one notification Message. The constructor
 * packs the title, the text with the target device's model name appended, the message id and the
 * creation time into the arguments. showMessage adds the fragment under a fixed tag unless one is
 * already showing, gives two haptic pulses, then suspends for the display time. onViewCreated
 * fills the text views and starts a coroutine that removes the banner when its time runs out; an
 * upward fling or a tap removes it sooner. A tap also hands the message on to the host activity,
 * the notification controller, the system notification helper and analytics.
 */
package com.obvovan.mfc.ralvirex.view.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import analytics.AnalyticsTracker
import app.logging2.SettingsListener
import app.support.AppHelpers

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.findDeviceBySerial
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.view.notification.NotificationStore

import java.util.Date

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext

class InAppMessageFragment : Fragment, GestureDetector.OnGestureListener, CoroutineScope {

    /**
     * Only its children are cancelled, in onDestroyView, so a pending auto-hide cannot run against
     * a destroyed view while the scope stays usable if the view is created again.
     */
    private val scope = MainScope()
    /**
     * Lazy, so context is read on the first touch, after the fragment is attached; the fragment
     * itself receives the gesture callbacks.
     */
    private val gestureDetector by lazy { GestureDetector(context, this) }

    // Coroutine jobs
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The host activity may implement this; a tap passes it the message id.
     */
    interface MessageActionListener {
        fun onMessageSelected(messageId: String)
    }

    /**
     * Used when the framework recreates the fragment; arguments stay null, so the title and text
     * are empty and the auto-hide waits the full duration.
     */
    constructor() : this(null)
    constructor(message: Message?) : super() {
        if (message != null) {
            val bundle = Bundle()
            val builder = StringBuilder().apply {
                // Resolved from the Koin global container at construction time, so Koin must
                // already be started.
                val deviceRegistry = GlobalContext.get().get<DeviceRegistry>()
                val device = deviceRegistry.findDeviceBySerial(message.target)
                // With no matching device the name is empty and the text ends in a trailing space;
                // message "Paper jam" with model "X1" becomes "Paper jam X1".
                val deviceName = if (device != null){
                    device.getModelName()
                } else {
                    ""
                }
                append(message.message)
                append(' ')
                append(deviceName)
            }

            bundle.apply {
                // The clock starts at construction, so any delay before the view is created counts
                // against the display time.
                putLong("start_date", Date().time)
                putString("messageId", message.messageId)
                putString("title", message.title)
                putString("message", builder.toString())
            }

            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.view_message, container, false)
        return view
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }


    //-- Override -------------------------------------------------------------
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Show message
        super.onViewCreated(view, savedInstanceState)

        // To handle touch events
        view.setOnTouchListener(View.OnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        })

        val title = view.findViewById<AppCompatTextView>(R.id.textMessageTitle)
        // With no arguments (null) the title becomes empty text.
        title.text = arguments?.getString("title")

        val message = view.findViewById<AppCompatTextView>(R.id.textMessageContent)

        val heightPixels = message.context?.resources?.displayMetrics?.heightPixels?: 600
        val lineHighInfo = message.textMetricsParamsCompat.textPaint
        // Line height is bottom minus top, and top is negative. A 2000 px screen with top -30 and
        // bottom 10 gives 2000/2/40 = 25 lines, so the text fills at most about half the screen.
        val maxLineCount = abs(lineHighInfo.fontMetrics.let {
            heightPixels/2/(it.bottom - it.top)
        }.toInt())

        message.maxLines = maxLineCount
        message.text = arguments?.getString("message")


        //-- Launch Coroutine Job. Hide the message once its display time since start_date has passed
        launch(Dispatchers.IO) {
            val duration = 6750L
            val currentDate = Date().time
            val delayFromStart = arguments?.getLong("start_date")?:0L
            val elapsed = currentDate - delayFromStart
            // Remaining display time: a message created 2000 ms ago waits 4750 ms. The cap makes a
            // missing start_date (0) wait the full 6750 ms; an expired message hides at once.
            val diff = if (delayFromStart == 0L) duration else (duration - elapsed).coerceIn(0L, duration)

            delay(diff)
            // Fragment transactions must run on the main thread, so the coroutine switches back
            // from IO.
            withContext(Dispatchers.Main) {
                hide(this@InAppMessageFragment)
            }
        }

    }

    override fun onShowPress(e: MotionEvent) {}
    /**
     * Returning true from onDown lets the detector see the rest of the gesture, so fling and tap
     * are reported.
     */
    override fun onDown(e: MotionEvent): Boolean {return true}
    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Negative Y velocity is an upward fling in screen coordinates; a downward fling is
        // consumed but leaves the banner shown.
        if (velocityY < 0) {
            hide(this)
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {

        // Without a messageId nothing is forwarded, but the banner is still hidden below.
        arguments?.getString("messageId")?.let {
            (activity as? MessageActionListener)?.onMessageSelected(it)
            val store = GlobalContext.get().get<NotificationStore>()
            // Only a message still held in the store is re-added, notified and logged.
            store.get(it)?.let { message ->
                val controller = GlobalContext.get().get<NotificationController>()
                controller.addMessage(message)

                val settingsListener = GlobalContext.get().get<SettingsListener>()
                AppHelpers.sendMessageNotification(
                    settingsListener,
                    message,
                    NotifyFrom.AUTO
                )

                val analyticsTracker = GlobalContext.get().get<AnalyticsTracker>()
                // The message title is sent as the button_name value.
                analyticsTracker.logEvent("app_push_notification", mapOf("button_name" to message.title))
            }
        }

        hide(this)
        return true
    }




    companion object {

        private const val MESSAGE_TAG = "InAppMessageFragment"

        /**
         * Suspends about 7 s (250 + 6750 ms), so a caller that loops over messages shows them one
         * after another.
         */
        suspend fun showMessage(message: Message, context: AppCompatActivity) {

            // It prevent to add the fragment more than once
            val fragment = InAppMessageFragment(message)
            val fragmentMngr = context.supportFragmentManager

            Log.d("AMF", "show()")
            try {
                // While a banner with this tag is present the new message is dropped, not queued,
                // yet the call still waits the full time.
                if (fragmentMngr.findFragmentByTag(MESSAGE_TAG) == null) {
                    fragmentMngr.beginTransaction().apply {
                        setCustomAnimations(R.anim.fadein, R.anim.static_fragment_animation, 0, 0)
                        // Adding to android.R.id.content overlays the banner on the activity's
                        // whole content area.
                        add(android.R.id.content, fragment, MESSAGE_TAG)
                        // Allowing state loss avoids an exception after onSaveInstanceState, at
                        // the cost of the transaction possibly being lost.
                        commitAllowingStateLoss()
                    }
                }
            }
            catch (ex: Exception) {
                // Ignored
            }

            // The view is null if the fragment was not added, and then both haptic calls do
            // nothing.
            fragment.view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            delay(250L)
            fragment.view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            delay(6750L)
        }

        /**
         * Called from auto-hide, fling and tap. The isAdded check makes repeat calls do nothing,
         * and the catch absorbs the exception parentFragmentManager throws when the fragment has
         * no manager.
         */
        fun hide(fragment: InAppMessageFragment) {
            Log.d("AMF", "hide()")
            try {
                val fragmentMngr = fragment.parentFragmentManager
                if (fragment.isAdded) {
                    fragmentMngr.beginTransaction().run {
                        setCustomAnimations(R.anim.fadein, R.anim.static_fragment_animation, 0, 0)
                        remove(fragment)
                        commitAllowingStateLoss()
                    }
                }
            }
            catch (ex: Exception) {
                // Ignored
            }
        }
    }


}
