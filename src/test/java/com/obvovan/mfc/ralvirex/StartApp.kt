package com.obvovan.mfc.ralvirex

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program in Robolectric (not a test; run it as README says):
 * App from the manifest, then the launcher activity from the launcher intent (or the intent given
 * by -Dstart.intent=URI, e.g. <scheme>://open), following each activity it starts and going back
 * to the one below when a screen finishes. After each screen it prints the activity and its
 * visible texts and writes target/start/N-Activity.png. -Dstart.click=Text1,Text2 clicks the views
 * showing those texts in turn, going on from there; -Dstart.wait=MS is how long a screen may take
 * to move on by itself (default 3000).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val outDir = File("target/start").apply { mkdirs() }
    private val report = StringBuilder()
    private var shot = 0
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val waitMs = System.getProperty("start.wait")?.toLongOrNull() ?: 3000L

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }
            ?.let { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)).setPackage(context.packageName) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        log("application: ${context.javaClass.name}")
        // The Wi-Fi setup talks to the setup AP's fixed address: a run points it at this machine.
        if (System.getProperty("bloomsdk.waw3.host") == null) System.setProperty("bloomsdk.waw3.host", "127.0.0.1")
        // The device has been up a while, and a person looks at each screen before tapping: the
        // screens drop a start that follows another within a second of uptime.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        var activity = follow(launch(intent))
        for (text in System.getProperty("start.click").orEmpty().split(',').filter { it.isNotBlank() }) {
            val view = findByText(activity.window.decorView, text)
            if (view == null) {
                log("click \"$text\": not on this screen")
                break
            }
            log("click \"$text\"")
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            tap(view)
            ShadowLooper.idleMainLooper()
            val clicked = activity
            activity = follow(activity)
            if (activity === clicked) show(activity)
        }
        File(outDir, "screen.txt").writeText(report.toString())
        println(report)
    }

    /** A clickable view is clicked; any other is tapped at its centre, as a finger lands on what lies under the text. */
    private fun tap(view: View) {
        if (view.isClickable) {
            view.performClick()
            return
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        val taken = view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        if (!taken) log("  nothing under it takes a tap")
    }

    private fun launch(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
            ?: error("no activity for $intent")
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()?.stop()
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack.add(controller)
        settle(controller.get())
        show(controller.get())
        return controller.get()
    }

    /**
     * Goes on to each activity started from the current one, and back to the one below when the
     * current one finishes (at most 20 steps). A permission the screen asks for is granted, as a
     * person tapping Allow would.
     */
    private fun follow(first: Activity): Activity {
        var activity = first
        repeat(20) {
            settle(activity)
            val next = shadowOf(activity).nextStartedActivity
            when {
                next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> answerPermissionRequest(activity, next)
                next != null -> {
                    log("started: ${next.component?.className ?: next}")
                    if (activity.isFinishing) stack.removeLast().pause().stop().destroy()
                    activity = launch(next)
                }
                activity.isFinishing && stack.size > 1 -> {
                    stack.removeLast().pause().stop().destroy()
                    val below = stack.last()
                    below.restart().resume()
                    activity = below.get()
                    log("back to:")
                    settle(activity)
                    show(activity)
                }
                else -> return activity
            }
        }
        return activity
    }

    /** Runs the main looper until the screen starts another or finishes, or [waitMs] pass. */
    private fun settle(activity: Activity) {
        val until = System.currentTimeMillis() + waitMs
        do {
            ShadowLooper.idleMainLooper()
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing) return
            Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
    }

    /** Answers the system's permission dialog, started for a result, as Allow. */
    private fun answerPermissionRequest(activity: Activity, request: Intent) {
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        var forResult = shadowOf(activity).nextStartedActivityForResult
        while (forResult != null && !forResult.intent.filterEquals(request)) {
            forResult = shadowOf(activity).nextStartedActivityForResult
        }
        log("permission asked: ${permissions.joinToString()} (allowed)")
        shadowOf(activity.application).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(
            forResult?.requestCode ?: return, permissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }
        )
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        log("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts(root).forEach { log("  text: $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(outDir, "${++shot}-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            log("  screenshot: ${file.path}")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findByText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
        else -> null
    }?.let { found -> generateSequence(found) { it.parent as? View }.firstOrNull { it.isClickable } ?: found }

    private fun log(line: String) {
        report.append(line).append('\n')
    }
}
