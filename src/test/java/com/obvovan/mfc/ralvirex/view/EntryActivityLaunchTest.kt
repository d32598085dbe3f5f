/*
 * Starts screens the way the system would. Intents are resolved from the manifest, each activity
 * is built with setup, the main looper is idled, and the next started intent is read from the
 * activity's shadow. The Koin PreferenceStore and DeviceRegistry carry state from one launch to
 * the next within a test. Storing agreement version 7 under HAS_AGREEMENT leads to home instead of
 * onboarding. A registered printer is also stored before any plugin or share start. Every start
 * first idles the looper two seconds past the screens' one-second start throttle.
 */
package com.obvovan.mfc.ralvirex.view

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.view.plugin.PluginReceiverActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.onBoarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The launcher's entry screen: onboarding on a first start, home once the agreement is stored. */
@RunWith(RobolectricTestRunner::class)
class EntryActivityLaunchTest {

    /**
     * Uses the package's launcher intent, so the test also checks that the manifest's launcher
     * entry is EntryActivity.
     */
    private fun launch(): EntryActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(EntryActivity::class.java.name, intent.component?.className)
        // The screens drop a start that comes within a second of the last one, as a person's taps do not.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // setup runs create, start, resume and visible. The extra idle lets navigation posted
        // during these run before nextStartedActivity is read.
        return Robolectric.buildActivity(EntryActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun firstStartShowsTheOnboardingThenAnAgreedStartGoesHome() {
        // Nothing is stored yet, so the first start goes to onboarding.
        val first = shadowOf(launch()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, first.component?.className)

        // The same Koin store is still in place for the second launch, which now sees the
        // agreement and goes to MainActivity.
        GlobalContext.get().get<PreferenceStore>().putInteger(7, OptInSettings.HAS_AGREEMENT)
        val next: Intent? = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    /**
     * A plugin app's VIEW intent (the plugin scheme, its zip as "shpdata") followed screen by
     * screen to the plugin receiver: the receiver and what it started.
     */
    private fun startPlugin(zip: ByteArray, host: String = "print"): Pair<Activity, Intent?> {
        val context = RuntimeEnvironment.getApplication()
        // The agreement and a printer must be stored before the first screen is built.
        agreeWithAPrinter()
        val file = File(context.cacheDir, "caller.zip").apply { writeBytes(zip) }
        // The zip is handed over as a file URI in the "shpdata" extra, and the URI's host selects
        // the request.
        var next: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse("brother.shp.v1://$host")).putExtra("shpdata", Uri.fromFile(file))
        // Resolving through the package manager means the manifest's filter for the plugin scheme
        // decides the first screen.
        next!!.component = context.packageManager.resolveActivity(next, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        assertEquals(EntryActivity::class.java.name, next.component?.className)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        lateinit var screen: Activity
        // Builds each screen from the intent the previous one started. The loop stops once
        // PluginReceiverActivity is built, or when a screen starts nothing.
        do {
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper()
            next = shadowOf(screen).nextStartedActivity
        } while (next != null && screen !is PluginReceiverActivity)
        // Returns the last screen built and what it started, which is null when it started
        // nothing.
        return screen to next
    }

    /** The agreement stored and a printer registered, as a share from another app needs. */
    private fun agreeWithAPrinter() {
        val koin = GlobalContext.get()
        koin.get<PreferenceStore>().putInteger(7, OptInSettings.HAS_AGREEMENT)
        // The device is built from the Koin FunctionProvider and P2pDeviceProvider, then
        // registered with connectDevice.
        koin.get<DeviceRegistry>().connectDevice(Device(koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint("Acme MFC-100", "127.0.0.1", null, null))).apply {
            name = "Acme MFC-100"; serialNumber = "E100"; manufacturer = "Acme"
        })
    }

    /**
     * A minimal plugin: info.json lists one file, page.jpg, which is stored as 16 zero bytes.
     */
    private fun pluginZip() = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("info.json"))
            it.write("""{"version":1,"app":{"id":"0","name":"Card","version":"1"},"settings":{},"models":[],"files":["page.jpg"]}""".toByteArray())
            it.putNextEntry(ZipEntry("page.jpg"))
            it.write(ByteArray(16))
        }
    }.toByteArray()

    @Test
    fun aPluginAppsViewIntentOpensThePrintPreviewOrShowsWhyNot() {
        val (receiver, preview) = startPlugin(pluginZip())
        assertEquals(PluginReceiverActivity::class.java, receiver.javaClass)
        assertEquals(PrintPreviewActivity::class.java.name, preview?.component?.className)
        // The receiver unpacks the zip, and the preview gets exactly one path, to the extracted
        // page.
        assertTrue(preview!!.getStringArrayExtra("extra.source_file")!!.single().endsWith("extracted/page.jpg"))

        // A zip that is none: the print error with its code.
        val (broken, none) = startPlugin("not a zip".toByteArray())
        // An invalid zip starts nothing; the receiver shows a single dialog fragment instead.
        assertEquals(null, none)
        val error = (broken as FragmentActivity).supportFragmentManager.fragments.single() as DialogFragment
        // Collects the text of every TextView under the dialog, so the test can find the error
        // code wherever it is laid out.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(error.dialog!!.window!!.decorView).any { "AS1303" in it })
    }

    @Test
    fun aPluginAppsScanAndOpenRequestsOpenThePluginScanAndHome() {
        // The "scan" host opens ScanActivity with the new plugin scan type. The "open" host goes
        // to MainActivity.
        val (_, scan) = startPlugin(pluginZip(), "scan")
        assertEquals(ScanActivity::class.java.name, scan?.component?.className)
        assertEquals("ScanActivity.scan_type_plugin_new", scan!!.getStringExtra("ScanActivity.scan_type"))
        val (_, home) = startPlugin(pluginZip(), "open")
        assertEquals(MainActivity::class.java.name, home?.component?.className)
    }

    @Test
    fun aSharedLinkGoesToThePrintPreviewOnOk() {
        val context = RuntimeEnvironment.getApplication()
        agreeWithAPrinter()
        // A plain-text share is sent straight to IntentActivity, with no plugin scheme.
        val share = Intent(Intent.ACTION_SEND).setClass(context, IntentActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://shop.example/ink")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val screen = Robolectric.buildActivity(IntentActivity::class.java, share).setup().get()
        ShadowLooper.idleMainLooper()
        // A link asks first; its OK (the dialog's only button) prints the link.
        val dialog = screen.supportFragmentManager.fragments.single() as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After the dialog's button, the screen starts the preview with the shared text, then
        // finishes.
        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(PrintPreviewActivity::class.java.name, preview?.component?.className)
        assertEquals("https://shop.example/ink", preview!!.getStringExtra("extra.shared_text"))
        assertTrue(screen.isFinishing)
    }
}
