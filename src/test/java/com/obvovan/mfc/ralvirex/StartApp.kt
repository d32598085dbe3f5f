package com.obvovan.mfc.ralvirex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the program in Robolectric (not a test; run it as README says):
 * App from the manifest, then the launcher activity from the launcher intent (or the intent given
 * by -Dstart.intent=URI, e.g. <scheme>://open), following each activity it starts. After each
 * screen it prints the activity and its visible texts and writes target/start/N-Activity.png.
 * -Dstart.click=Text1,Text2 clicks the views showing those texts in turn, going on from there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val outDir = File("target/start").apply { mkdirs() }
    private val report = StringBuilder()
    private var shot = 0

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }
            ?.let { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)).setPackage(context.packageName) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        log("application: ${context.javaClass.name}")
        var activity = follow(launch(intent))
        for (text in System.getProperty("start.click").orEmpty().split(',').filter { it.isNotBlank() }) {
            val view = findByText(activity.window.decorView, text)
            if (view == null) {
                log("click \"$text\": not on this screen")
                break
            }
            log("click \"$text\"")
            view.performClick()
            ShadowLooper.idleMainLooper()
            activity = follow(activity)
        }
        File(outDir, "screen.txt").writeText(report.toString())
        println(report)
    }

    private fun launch(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
            ?: error("no activity for $intent")
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        show(activity)
        return activity
    }

    /** Goes on to each activity started from the current one (at most 10 steps). */
    private fun follow(first: Activity): Activity {
        var activity = first
        repeat(10) {
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            log("started: ${next.component?.className ?: next}")
            activity = launch(next)
        }
        return activity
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
