package com.obvovan.mfc.ralvirex

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.NetworkInfo
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.printer.PanelScan
import standin.printer.StandInPrinter
import standin.server.StandInServers
import java.io.File
import java.net.InetAddress
import java.net.URLConnection
import java.nio.ByteBuffer
import java.util.Properties
import java.util.concurrent.TimeUnit

/**
 * Starts the program in Robolectric (not a test; run it as README says), playing the phone's part:
 * the stand-in printer and servers run first, then App from the manifest, then the launcher
 * activity from the launcher intent (or the intent given by -Dstart.intent=URI, e.g. <scheme>://open, with the
 * first -Dstart.pick file as its "shpdata" extra,
 * or -Dstart.intent=SEND / VIEW: a share or open-with of the -Dstart.pick files), following each
 * activity it starts and going back to the one below when a screen finishes. After each screen it
 * prints the activity, its visible texts and those of its topmost dialog or sheet window, and writes
 * target/start/N-Activity.png. -Dstart.click=Text1,Label=text,... taps the views showing those
 * texts in turn as a finger does (the dialog first, then the options menu's items, shown or in the
 * overflow; a view disabled, off the screen or covered is listed as `not tappable`) or types text
 * into the field showing that label or hint; `@drag=Text:DX:DY` drags a finger from that view; a
 * clickable image without text is listed as `icon: <its id's entry name>` and tapped by that name;
 * -Dstart.wait=MS is how long a screen may take to move on by itself (default 3000). The phone
 * answers a file picker with the -Dstart.pick=PATH[,PATH] files, announces the stand-in printer to
 * the network-service discovery and as a Wi-Fi Direct peer, delivers -Dstart.push=FILE (the
 * message's data as JSON or key=value lines) to the messaging service at a click item `@push`, and
 * with -Dstart.nfc holds the printer's NFC tag to the screen in front at `@nfc` (both after the last
 * click when the list does not name them). With `@intent` in the list, the app starts from its
 * launcher and the -Dstart.intent share or open-with comes at that item. A new document the app asks
 * for is made under target/start. A page at 127.0.0.1 the app opens (VIEW or custom tab) shows in the
 * phone's browser: its texts, `field: <label>` and buttons are listed, `Label=text` types into a field,
 * a button's text sends its form, `Back` leaves it; a redirect to the app's scheme opens the app, as
 * its intent filters take it. `@wait=MS` gives the screen that long to move on by itself. The phone's
 * key store (AndroidKeyStore) keeps the keys the app makes in memory. At `@away` the phone leaves the
 * printer's network: its Wi-Fi is lost (mobile data stays), discovery no longer finds the printer and the
 * stand-in printer's LAN services stop; the stand-in servers go on. At `@panelscan` the user at the
 * printer presses its panel's Scan to Mobile: the stand-in printer scans its glass and sends the scan to
 * the online service (the BOL stand-in), where the app's scan box finds it.
 * `Back` (off the browser) is the phone's back key: to the dialog, sheet or popup in front, else to the
 * screen, whose result then goes to the screen that started it for one. A text in a scrolling list or
 * scroll view that is not on screen is scrolled to first. A
 * WebView is listed as `webview: <its address>`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StartApp.PhoneP2p::class])
class StartApp {

    companion object {
        const val FILES = "startapp.files"
        private val PICKS = listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK, MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_CREATE_DOCUMENT)
        private val printer by lazy { StandInPrinter.start() }
        private val name get() = printer["model"]?.takeIf { it.isNotBlank() } ?: "StandIn P-100"
        /** The printer's Wi-Fi Direct address; its name ends with _BR and the address's last two bytes (the fifth flipped). */
        private val p2pMac get() = printer["p2p.mac"] ?: "02:80:77:12:34:56"

        /** Before Robolectric creates App, so the settings read at its creation point at the stand-ins. */
        @BeforeClass
        @JvmStatic
        fun standIns() {
            // The Wi-Fi setup talks to the setup AP's fixed address: a run points it at this machine.
            if (System.getProperty("bloomsdk.waw3.host") == null) System.setProperty("bloomsdk.waw3.host", "127.0.0.1")
            printer
            StandInServers.start()
            // The phone's Android key store, which Robolectric lacks: the app keeps its account and printer tokens encrypted with its keys.
            if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(PhoneKeyStore.provider)
        }

        fun typeOf(file: File) = URLConnection.guessContentTypeFromName(file.name)
            ?: java.nio.file.Files.probeContentType(file.toPath()) ?: "application/octet-stream"

        /** The printer seen as a Wi-Fi Direct peer (a printer: category 3 of the Wi-Fi Alliance OUI). */
        fun peer() = WifiP2pDevice().apply {
            val low = p2pMac.split(':').let { "%02x".format(it[4].toInt(16) xor 0x80) + it[5] }
            deviceName = "DIRECT-sI-${name}_BR$low"
            deviceAddress = p2pMac
            primaryDeviceType = "3-0050F204-1"
            status = WifiP2pDevice.AVAILABLE
        }
    }

    /** The phone's Wi-Fi Direct service: the printer is the one peer, and a connection makes it the group owner on 127.0.0.1. */
    @Implements(WifiP2pManager::class)
    class PhoneP2p {
        @Implementation
        protected fun initialize(c: Context?, looper: android.os.Looper?, l: WifiP2pManager.ChannelListener?): WifiP2pManager.Channel =
            ReflectionHelpers.newInstance(WifiP2pManager.Channel::class.java)

        private fun send(action: String, extras: Intent.() -> Unit = {}) =
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(action).apply(extras))

        @Implementation
        protected fun discoverPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) {
            l?.onSuccess()
            send(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION) { putExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) }
            send(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        }

        @Implementation
        protected fun requestPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.PeerListListener?) = l?.onPeersAvailable(WifiP2pDeviceList(arrayListOf(peer())))

        @Implementation
        protected fun stopPeerDiscovery(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) = l?.onSuccess()

        @Implementation
        protected fun cancelConnect(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) = l?.onSuccess()

        @Implementation
        protected fun requestDeviceInfo(c: WifiP2pManager.Channel?, l: WifiP2pManager.DeviceInfoListener?) =
            l?.onDeviceInfoAvailable(WifiP2pDevice().apply { deviceName = "Phone"; deviceAddress = "02:00:00:00:00:01"; status = WifiP2pDevice.AVAILABLE })

        @Implementation
        protected fun removeGroup(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) = l?.onSuccess()

        @Implementation
        protected fun connect(c: WifiP2pManager.Channel?, config: android.net.wifi.p2p.WifiP2pConfig?, l: WifiP2pManager.ActionListener?) {
            l?.onSuccess()
            send(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) {
                putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 13, 0, true, NetworkInfo.State.CONNECTED))
                putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, group())
            }
        }

        @Implementation
        protected fun requestConnectionInfo(c: WifiP2pManager.Channel?, l: WifiP2pManager.ConnectionInfoListener?) = l!!.onConnectionInfoAvailable(group())

        private fun group() = WifiP2pInfo().apply { groupFormed = true; isGroupOwner = false; groupOwnerAddress = InetAddress.getByName("127.0.0.1") }
    }

    /** The phone's key store ("AndroidKeyStore"): RSA key pairs made for an alias (its KeyGenParameterSpec) and kept in memory. */
    class PhoneKeyStore : java.security.KeyStoreSpi() {
        class Cert(private val key: java.security.PublicKey) : java.security.cert.Certificate("X.509") {
            override fun getPublicKey() = key
            override fun getEncoded() = key.encoded
            override fun verify(k: java.security.PublicKey?) = Unit
            override fun verify(k: java.security.PublicKey?, p: String?) = Unit
            override fun toString() = "phone key store certificate"
        }
        class Generator : java.security.KeyPairGeneratorSpi() {
            private var alias = ""
            override fun initialize(size: Int, random: java.security.SecureRandom?) = Unit
            override fun initialize(spec: java.security.spec.AlgorithmParameterSpec, random: java.security.SecureRandom?) {
                alias = (spec as android.security.keystore.KeyGenParameterSpec).keystoreAlias
            }
            override fun generateKeyPair(): java.security.KeyPair =
                java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().also { keys[alias] = it }
        }
        companion object {
            val keys = java.util.concurrent.ConcurrentHashMap<String, java.security.KeyPair>()
            val provider = object : java.security.Provider("AndroidKeyStore", "1.0", "the phone's key store") {
                init {
                    putService(object : Service(this, "KeyStore", "AndroidKeyStore", PhoneKeyStore::class.java.name, null, null) { override fun newInstance(p: Any?) = PhoneKeyStore() })
                    putService(object : Service(this, "KeyPairGenerator", "RSA", Generator::class.java.name, null, null) { override fun newInstance(p: Any?) = Generator() })
                }
            }
        }
        override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]?.private
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): java.security.cert.Certificate? = keys[alias]?.let { Cert(it.public) }
        override fun engineGetCreationDate(alias: String) = java.util.Date()
        override fun engineSetKeyEntry(alias: String, key: java.security.Key, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) = throw java.security.KeyStoreException("not kept")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out java.security.cert.Certificate>?) = throw java.security.KeyStoreException("not kept")
        override fun engineSetCertificateEntry(alias: String, cert: java.security.cert.Certificate) = throw java.security.KeyStoreException("not kept")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = java.util.Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: java.security.cert.Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    /** What the system's document provider serves for a picked or shared file: content://startapp.files/<path>. */
    class Files : ContentProvider() {
        override fun onCreate() = true
        private fun file(uri: Uri) = File(uri.path!!)
        override fun getType(uri: Uri) = typeOf(file(uri))
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            (projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).let { columns ->
                MatrixCursor(columns).apply {
                    addRow(columns.map { when (it) { OpenableColumns.DISPLAY_NAME -> file(uri).name; OpenableColumns.SIZE -> file(uri).length(); else -> null } })
                }
            }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val outDir = File("target/start").apply { mkdirs() }
    private val report = StringBuilder()
    private var shot = 0
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val waitMs = System.getProperty("start.wait")?.toLongOrNull() ?: 3000L
    private val context get() = RuntimeEnvironment.getApplication()
    private val picks = System.getProperty("start.pick").orEmpty().split(',').filter { it.isNotBlank() }
        .map { File(it).absoluteFile.also { f -> require(f.isFile) { "no file $f" } } }
    private val answered = HashSet<Any>()
    private var notified = 0
    private var shown = false

    @Test
    fun start() {
        Robolectric.setupContentProvider(Files::class.java, FILES)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The phone starts the process lifecycle (the manifest's startup provider) with the process; Robolectric creates no declared provider.
        ReflectionHelpers.callStaticMethod<Unit>(androidx.lifecycle.ProcessLifecycleOwner::class.java, "init\$lifecycle_process_release", ClassParameter.from(Context::class.java, context))
        if (System.getProperty("start.nfc") != null) {
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        }
        // -Dstart.wifi=SSID: the Wi-Fi network the phone is on (e.g. the setup network of a printer in setup mode).
        System.getProperty("start.wifi")?.let { ssid ->
            val wifi = shadowOf(context.getSystemService(WifiManager::class.java))
            wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
            wifi.setScanResults(listOf(ScanResult().apply { SSID = ssid; BSSID = "02:80:77:00:00:01" }))
        }
        val uris = picks.map { Uri.Builder().scheme("content").authority(FILES).path(it.path).build() }
        val given = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }
        val intent = when {
            given == null -> context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            given == "SEND" && uris.size > 1 -> Intent(Intent.ACTION_SEND_MULTIPLE).setType(typeOf(picks[0]))
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            given == "SEND" -> Intent(Intent.ACTION_SEND).setType(typeOf(picks[0])).putExtra(Intent.EXTRA_STREAM, uris[0])
            given == "VIEW" -> Intent(Intent.ACTION_VIEW).setDataAndType(uris[0], typeOf(picks[0]))
            // A plugin app hands its zip (the first -Dstart.pick file) as the "shpdata" extra.
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(given)).apply { uris.firstOrNull()?.let { putExtra("shpdata", it) } }
        }.setPackage(context.packageName).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        log("application: ${context.javaClass.name}")
        // The device has been up a while, and a person looks at each screen before tapping: the
        // screens drop a start that follows another within a second of uptime.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val clicks = System.getProperty("start.click").orEmpty().split(',').filter { it.isNotBlank() }.toMutableList()
        val first = if ("@intent" in clicks) context.packageManager.getLaunchIntentForPackage(context.packageName)!! else intent
        var activity = follow(launch(first) ?: error("no activity for $first"))
        if (System.getProperty("start.push") != null && "@push" !in clicks) clicks += "@push"
        if (System.getProperty("start.nfc") != null && "@nfc" !in clicks) clicks += "@nfc"
        for (text in clicks) {
            shown = false
            when {
                text == "@push" -> push()
                text == "@away" -> away()
                text == "@panelscan" -> log("panel scan to mobile: ${PanelScan.press()}")
                text == "@intent" -> activity = launch(intent) ?: activity
                text == "@nfc" -> if (!nfc(activity)) break
                text.startsWith("@drag=") -> if (!drag(activity, text.substringAfter('='))) break
                text.startsWith("@wait=") -> settle(activity, text.substringAfter('=').toLong(), passes = true)
                page != null -> activity = browse(activity, text) ?: break
                else -> if (!click(activity, text)) break
            }
            ShadowLooper.idleMainLooper()
            activity = follow(activity)
            if (!shown) show(activity)
        }
        File(outDir, "screen.txt").writeText(report.toString())
        println(report)
    }

    /** Clicks the view showing [text] (in the topmost dialog first), or types into the field a `Label=text` names. */
    private fun click(activity: Activity, text: String): Boolean {
        val (label, typed) = text.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
        // A person looks at the screen two seconds before a tap (not before typing on): what shows by then is what they tap.
        if (typed == null) ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val roots = listOfNotNull(window(activity), activity.window.decorView)
        roots.firstNotNullOfOrNull { findByText(it, text) }?.let { return press(activity, it, text, "click \"$text\"") }
        if (text == "Back") return back(activity)
        roots.takeIf { typed != null }?.firstNotNullOfOrNull { field(it, label) }?.let { field ->
            log("type \"$typed\" into \"$label\"")
            field.requestFocus()
            field.setText(typed)
            return true
        }
        menu(activity)?.let { menu -> items(menu).firstOrNull { it.title?.toString() == text } }?.let { item ->
            // The bar lies under a dialog, sheet or popup in front, as any view of the screen does.
            window(activity)?.let { top -> return true.also { log("not tappable: $text (covered by ${name(top)})") } }
            log("menu \"$text\"")
            menu(activity)!!.performIdentifierAction(item.itemId, 0)
            return true
        }
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getCharSequence("android.title")?.toString() == text }
        notification?.contentIntent?.let {
            log("tap notification \"$text\"")
            it.send()
            return true
        }
        roots.firstNotNullOfOrNull { scrollTo(it, text) }?.let { return press(activity, it, text, "click \"$text\" (scrolled to)") }
        log("click \"$text\": not on this screen")
        return false
    }

    /**
     * A finger on [view] (found for [text]): down at the centre of the view's part on the screen (or at [from], dp in the
     * window), moved by [by] (dp) in steps as the clock runs, then up. The touch goes through the view's window, so what
     * lies there takes it. A view disabled, off the screen (after scrolling its list or scroll view), under the window in
     * front or under another view that takes the touch is not touched: `not tappable: <text> (why)`.
     */
    private fun press(activity: Activity, view: View, text: String, note: String, from: PointF? = null, by: PointF? = null): Boolean {
        val seen = Rect()
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.width || seen.height() < view.height) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            ShadowLooper.idleMainLooper()
        }
        val dp = view.resources.displayMetrics.density
        val at = from?.let { PointF(it.x * dp, it.y * dp) }
        val shown = view.getGlobalVisibleRect(seen) && (at == null || seen.contains(at.x.toInt(), at.y.toInt()))
        val top = window(activity)
        val why = when {
            !view.isEnabled -> "disabled"
            top != null && top !== view.rootView -> "covered by ${name(top)}"
            !shown -> "off screen"
            else -> null
        }
        if (why != null) return true.also { log("not tappable: $text ($why)") }
        val root = view.rootView
        val x = at?.x ?: seen.exactCenterX()
        val y = at?.y ?: seen.exactCenterY()
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dx: Float = 0f, dy: Float = 0f) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * dp, y + dy * dp, 0)
            .apply { source = InputDevice.SOURCE_TOUCHSCREEN }.let { e -> root.dispatchTouchEvent(e).also { e.recycle() } }
        // The view that took the finger: down the chain of touch targets the window's views keep.
        val taker = if (!touch(MotionEvent.ACTION_DOWN)) null else generateSequence(root) { v ->
            (v as? ViewGroup)?.let { ReflectionHelpers.getField<Any?>(it, "mFirstTouchTarget") }?.let { ReflectionHelpers.getField<View>(it, "child") } }.last()
        fun chain(v: View) = generateSequence(v) { it.parent as? View }.toList()
        // Covered: what took it is not the view, in it or around it, and lies over it (a label's touch goes on to what lies under it).
        val over = taker != null && chain(taker).none { it === view } && chain(view).none { it === taker } && chain(taker).let { t ->
            val v = chain(view)
            val common = t.first { a -> v.any { it === a } } as ViewGroup
            val (a, b) = t[t.indexOfFirst { it === common } - 1] to v[v.indexOfFirst { it === common } - 1]
            a.z > b.z || a.z == b.z && common.indexOfChild(a) > common.indexOfChild(b)
        }
        if (over) {
            touch(MotionEvent.ACTION_CANCEL)
            return true.also { log("not tappable: $text (covered by ${name(taker!!)})") }
        }
        log(note)
        if (taker == null) log("  nothing there takes the touch")
        // A tap lifts within 50 ms (no long press); a drag moves in ten steps of 30 ms, as the screen's frames go on.
        // While the finger is held, frames come only as the clock runs: a list's auto-scroll at its edge asks for a frame
        // from each frame, which the choreographer, when not paused, gives at once (moving the clock on) without end.
        if (by == null) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        else try {
            ShadowChoreographer.setPaused(true)
            for (step in 1..10) {
                ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS)
                touch(MotionEvent.ACTION_MOVE, by.x * step / 10, by.y * step / 10)
            }
        } finally { ShadowChoreographer.setPaused(false) }
        touch(MotionEvent.ACTION_UP, by?.x ?: 0f, by?.y ?: 0f)
        // The click the view posts on the lift, a list's after its pressed state, a dropped row's settling animation.
        ShadowLooper.idleMainLooper(if (by == null) 100 else 500, TimeUnit.MILLISECONDS)
        return true
    }

    /** `@drag=<text>:<dx>:<dy>` (from the centre of the view showing text, or named by its id) or `@drag=<text>:<x>:<y>:<dx>:<dy>` (from x, y on the screen, on that view), in dp. */
    private fun drag(activity: Activity, spec: String): Boolean {
        val parts = spec.split(':')
        val n = if (parts.size >= 5 && parts.takeLast(4).all { it.toFloatOrNull() != null }) 4 else 2
        val text = parts.dropLast(n).joinToString(":")
        val nums = parts.takeLast(n).map { it.toFloatOrNull() ?: error("@drag=$spec: <text>:<dx>:<dy> or <text>:<x>:<y>:<dx>:<dy>") }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val view = listOfNotNull(window(activity), activity.window.decorView).firstNotNullOfOrNull { showing(it, text, ids = true) }
            ?: return false.also { log("drag \"$text\": not on this screen") }
        val by = PointF(nums[n - 2], nums[n - 1])
        return press(activity, view, text, "drag \"$text\" by ${by.x}, ${by.y} dp", if (n == 4) PointF(nums[0], nums[1]) else null, by)
    }

    /** A view's name in the listing: its text, its id's name, the first text in it, or its class. */
    private fun name(v: View): String = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        ?: idName(v) ?: views(v).firstNotNullOfOrNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } } ?: v.javaClass.simpleName

    /** `Back`: the phone's back key, to the dialog, sheet or popup in front if one shows, else to the screen (its OnBackPressedDispatcher, so a screen may hand back its result). */
    private fun back(activity: Activity): Boolean {
        log("back")
        val top = window(activity) ?: return true.also { @Suppress("DEPRECATION") activity.onBackPressed() }
        val time = SystemClock.uptimeMillis()
        top.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        top.dispatchKeyEvent(KeyEvent(time, time + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        return true
    }

    /** A text in a scrolling list (RecyclerView, ListView) but not on screen: the list is scrolled, as a finger does, until its row shows. */
    private fun scrollTo(root: View, text: String): View? {
        for (list in views(root).filter { it is RecyclerView || it is AbsListView }.toList()) {
            val across = (list as? RecyclerView)?.layoutManager?.canScrollVertically() == false
            for (way in listOf(1, -1)) {
                var steps = 0
                while (steps++ < 100 && (if (across) list.canScrollHorizontally(way) else list.canScrollVertically(way))) {
                    val by = way * (if (across) list.width else list.height) * 2 / 3
                    if (list is RecyclerView) list.scrollBy(if (across) by else 0, if (across) 0 else by) else (list as AbsListView).scrollListBy(by)
                    ShadowLooper.idleMainLooper()
                    findByText(list, text)?.let { return it }
                }
            }
        }
        return null
    }

    /** Starts the app's activity for [intent]; one of another app (a browser, the settings) is only noted. */
    private fun launch(intent: Intent): Activity? {
        val info = context.packageManager.resolveActivity(intent, 0)
            ?.takeIf { it.activityInfo.packageName == context.packageName }
            ?: return null.also { if (!open(intent)) log("started outside the app: $intent" + intent.dataString?.let { " $it" }.orEmpty()) }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        // The flags clear screens as Android does: NEW_TASK|CLEAR_TASK the whole task; CLEAR_TOP those above a screen of
        // the same activity, which takes the intent (onNewIntent), or is made anew if standard without SINGLE_TOP.
        val flags = intent.flags
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (flags and clearTask == clearTask) while (stack.isNotEmpty()) end(stack.removeLast())
        val at = if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) -1 else stack.indexOfLast { it.get().javaClass == type && !it.get().isFinishing }
        if (at >= 0) {
            while (stack.size > at + 1) end(stack.removeLast())
            val top = stack.last()
            if (info.activityInfo.launchMode == ActivityInfo.LAUNCH_MULTIPLE && flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) end(stack.removeLast())
            else {
                log("new intent to: ${type.name}")
                if (resumed(top)) top.pause().newIntent(intent).resume() else top.newIntent(intent).restart().resume()
                return top.get().also { settle(it); show(it) }
            }
        }
        // a screen below one that finished is stopped already: pausing it again would leave the process paused
        stack.lastOrNull()?.takeIf { !it.get().isFinishing && resumed(it) }?.pause()?.stop()
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack.add(controller)
        settle(controller.get())
        show(controller.get())
        return controller.get()
    }

    private fun resumed(c: ActivityController<out Activity>) = (c.get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false

    /** A screen a flag clears is destroyed, from the state it is in (the top resumed, those below stopped). */
    private fun end(c: ActivityController<out Activity>) {
        log("cleared: ${c.get().javaClass.name}")
        if (resumed(c)) c.pause().stop()
        c.destroy()
    }

    /**
     * Goes on to each activity started from the current one, and back to the one below when the
     * current one finishes (at most 20 steps). A permission the screen asks for is granted, as a
     * person tapping Allow would; a file picker is answered with the -Dstart.pick files.
     */
    private fun follow(first: Activity): Activity {
        var activity = first
        var asked = false
        repeat(20) {
            settle(activity)
            val next = shadowOf(activity).nextStartedActivity
            when {
                next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> asked = answerPermissionRequest(activity, next).let { true }
                next?.action in PICKS -> asked = pick(activity, next!!).let { true }
                next != null -> {
                    log("started: ${next.component?.className ?: next}")
                    if (activity.isFinishing && launchable(next)) stack.removeLast().pause().stop().destroy()
                    activity = launch(next)?.also { asked = false } ?: activity
                }
                activity.isFinishing && stack.size > 1 -> {
                    stack.removeLast().pause().stop().destroy()
                    val below = stack.last()
                    handBack(activity, below.get())
                    below.restart().resume()
                    activity = below.get()
                    log("back to:")
                    settle(activity)
                    show(activity)
                    asked = false
                }
                else -> return activity.also { if (asked) show(it) }
            }
        }
        return activity
    }

    /** A screen started for a result hands what it set to the screen that started it as it finishes, as the system does. */
    private fun handBack(finished: Activity, below: Activity) {
        val result = shadowOf(finished)
        val started = runCatching { ReflectionHelpers.callInstanceMethod<Any>(shadowOf(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()),
            "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent::class.java, finished.intent)) }.getOrNull() ?: return
        if (ReflectionHelpers.getField<Int>(started, "requestCode") < 0) return
        runCatching { shadowOf(below).receiveResult(finished.intent, result.resultCode, result.resultIntent) }
            .onSuccess { log("result handed back: ${if (result.resultCode == Activity.RESULT_OK) "OK" else result.resultCode}") }
    }

    private fun launchable(intent: Intent) = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == context.packageName

    /** Runs the main looper until the screen starts another or finishes, or [ms] pass (a click item `@wait=MS`; else -Dstart.wait); the phone answers meanwhile. */
    private fun settle(activity: Activity, ms: Long = waitMs, passes: Boolean = false) {
        var last = System.currentTimeMillis()
        val until = last + ms
        do {
            ShadowLooper.idleMainLooper()
            announce()
            if (shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing) return
            Thread.sleep(50)
            // At `@wait` the phone's clock (uptime) runs with the time waited, as the app's timers read it: the looper's
            // timers keep pace with those on real time (a banner's hide timer), however long the screen took to draw.
            if (passes) System.currentTimeMillis().let { now -> ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS); last = now }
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

    /**
     * The picker returns the -Dstart.pick files as content URIs (one unless the app allows several), or is cancelled;
     * a new document is made under target/start with the title the app suggests.
     */
    private fun pick(activity: Activity, request: Intent) {
        val many = request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) || request.action == MediaStore.ACTION_PICK_IMAGES
        val files = if (request.action == Intent.ACTION_CREATE_DOCUMENT) listOf(File(outDir, request.getStringExtra(Intent.EXTRA_TITLE) ?: "document").absoluteFile) else picks
        val uris = files.take(if (many) files.size else 1).map { Uri.Builder().scheme("content").authority(FILES).path(it.path).build() }
        log("picker ${request.action}: ${if (uris.isEmpty()) "cancelled" else uris.joinToString()}")
        // A person takes a while to pick: the screens drop a start within a second of the picker's.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val data = uris.firstOrNull()?.let { first ->
            Intent().setData(first).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).apply {
                clipData = ClipData.newRawUri(null, first).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            }
        }
        shadowOf(activity).receiveResult(request, if (data == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    /** The printer as the network-service discovery finds it, and as its resolution answers (127.0.0.1). */
    private fun announce() {
        if (away) return
        val nsd = shadowOf(context.getSystemService(NsdManager::class.java))
        for (type in listOf("_pdl-datastream._tcp", "_scanner._tcp")) {
            val found = NsdServiceInfo().apply { serviceName = name; serviceType = type }
            nsd.getDiscoveryListeners(type).orEmpty().filter { answered.add(it) }.forEach {
                log("  network service found: $name ($type)")
                it.onServiceFound(found)
            }
            nsd.getResolveListeners(found).orEmpty().filter { answered.add(it to type) }.forEach {
                ReflectionHelpers.callInstanceMethod<Any>(nsd, "removeResolveListener", ClassParameter.from(NsdManager.ResolveListener::class.java, it))
                answered.remove(it to type)
                it.onServiceResolved(NsdServiceInfo().apply {
                    serviceName = name; serviceType = type
                    host = InetAddress.getByName("127.0.0.1")
                    port = if (type.startsWith("_pdl")) 9100 else 54921
                    printer["maker"]?.takeIf { m -> m.isNotBlank() }?.let { m -> setAttribute("mfg", m) }
                })
            }
        }
    }

    /** `@away`: the phone leaves the printer's network (its Wi-Fi goes, mobile data stays) and no longer finds or reaches the printer; the online service's servers go on. */
    private var away = false
    private fun away() {
        away = true
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        val mobile = cm.allNetworks.firstOrNull { cm.getNetworkInfo(it)?.type == android.net.ConnectivityManager.TYPE_MOBILE }
        cm.allNetworks.filter { it != mobile }.forEach { wifi ->
            shadowOf(cm).removeNetwork(wifi)
            shadowOf(cm).networkCallbacks.forEach { it.onLost(wifi) }
        }
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        cm.activeNetwork?.let { shadowOf(cm).setNetworkCapabilities(it, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { c ->
            shadowOf(c).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR); shadowOf(c).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) }) }
        shadowOf(context.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance())
        StandInPrinter.stop()
        log("away: the phone is off the printer's network (active network type ${cm.activeNetworkInfo?.type}: mobile data); the printer's LAN services stopped")
    }

    /** Hands the -Dstart.push message to the app's messaging service, as the messaging client does. */
    private fun push() {
        val file = File(System.getProperty("start.push"))
        val text = file.readText()
        val data = if (text.trimStart().startsWith("{")) JSONObject(text).let { json -> json.keys().asSequence().associateWith { json.get(it).toString() } }
        else Properties().apply { load(text.reader()) }.let { p -> p.stringPropertyNames().associateWith { p.getProperty(it) } }
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        val info = context.packageManager.resolveService(intent, 0) ?: error("no messaging service")
        log("push message delivered: ${file.name} (${data.keys.joinToString()})")
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<android.app.Service>, intent).create().startCommand(0, 1)
    }

    /** Holds the printer's NFC tag to the phone: the screen in front gets it if it listens for tags. */
    private fun nfc(activity: Activity): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(activity)?.let { shadowOf(it) }
        if (adapter?.enabledActivity !== activity) return false.also { log("nfc tag: this screen does not take tags") }
        val intent = Intent(shadowOf(adapter!!.intent).savedIntent).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, arrayOf(tag()))
            .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag())
        log("nfc tag held to the phone")
        stack.last().newIntent(intent)
        return true
    }

    /** The printer's tag: NFC application (print, scan), handover select, package, device info, LAN and Wi-Fi Direct
     * identity (each its address and MAC), the Wi-Fi Direct credential (its group, passphrase and address). */
    private fun tag(): NdefMessage {
        fun bytes(mac: String) = mac.split(':').map { it.toInt(16).toByte() }.toByteArray()
        val mac = bytes(p2pMac)
        fun blv(t: Int, v: ByteArray) = byteArrayOf(t.toByte(), v.size.toByte()) + v
        fun tlv(t: Int, v: ByteArray) = ByteBuffer.allocate(4 + v.size).putShort(t.toShort()).putShort(v.size.toShort()).put(v).array()
        val credential = tlv(0x1026, byteArrayOf(1)) + tlv(0x1045, peer().deviceName.take(32).toByteArray()) + tlv(0x1003, byteArrayOf(0, 0x20)) +
            tlv(0x100f, byteArrayOf(0, 8)) + tlv(0x1027, (printer["p2p.key"] ?: "direct-pass").toByteArray()) + tlv(0x1020, mac)
        fun ni(id: String, attrs: ByteArray) = NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Ni".toByteArray(), id.toByteArray(), byteArrayOf(1, 0) + attrs)
        val na = ByteBuffer.allocate(10).put(1).put(0).putShort(1).putShort(4).putInt((1 shl 31) or (1 shl 30)).array()
        val di = byteArrayOf(1, 2) + blv(1, (printer["maker"] ?: "").toByteArray()) + blv(2, name.toByteArray())
        return NdefMessage(
            NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "mfc.obvovan.com:nfc".toByteArray(), ByteArray(0), na),
            NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Hs".toByteArray(), ByteArray(0), byteArrayOf(0x12)),
            NdefRecord.createApplicationRecord(context.packageName),
            NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Di".toByteArray(), ByteArray(0), di),
            NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Cc".toByteArray(), "1".toByteArray(), ByteArray(0)),
            ni("W", blv(3, byteArrayOf(127, 0, 0, 1)) + blv(5, bytes(printer["mac"] ?: "00:80:77:12:34:56"))),
            ni("X", blv(3, byteArrayOf(127, 0, 0, 1)) + blv(5, mac)),
            NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/vnd.wfa.wsc".toByteArray(), ByteArray(0), tlv(0x104a, byteArrayOf(0x10)) + tlv(0x100e, credential)),
        )
    }

    /** The topmost dialog, sheet or popup window the activity shows, if any. */
    private fun window(activity: Activity): View? =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").lastOrNull { root ->
            root !== activity.window.decorView && root.isShown &&
                generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }

    private fun show(activity: Activity) {
        shown = true
        page?.let { return showPage(it) }
        val root = activity.window.decorView
        val top = window(activity)
        log("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts(root).forEach { log("  text: $it") }
        menu(activity)?.let { menu -> items(menu).takeIf { it.isNotEmpty() }?.let { log("  menu: " + it.joinToString { i -> "${i.title}${if ((i as? MenuItemImpl)?.isActionButton == false) " (overflow)" else ""}" }) } }
        top?.let { texts(it).forEach { log("  window text: $it") } }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        notifications.drop(notified).forEach { n ->
            log("  notification: ${listOfNotNull(n.extras.getCharSequence("android.title"), n.extras.getCharSequence("android.text")).joinToString(": ")}")
        }
        notified = notifications.size
        // Rows a list adds or moves come in with an animation the paused clock has not run: shown where they end, as a person sees them.
        listOfNotNull(root, top).flatMap { views(it).filterIsInstance<RecyclerView>().toList() }.forEach { it.itemAnimator?.endAnimations() }
        // A tick box's or button's state drawable turns with an animation too: shown in the state it turns to.
        listOfNotNull(root, top).forEach { it.jumpDrawablesToCurrentState() }
        // So do a view's own animations (a button fading in), which run on the window's drawing time that only a frame drawn on a screen moves on.
        val now = SystemClock.uptimeMillis()
        listOfNotNull(root, top).forEach { r ->
            ReflectionHelpers.getField<Any?>(r, "mAttachInfo")?.let { ReflectionHelpers.setField(it, "mDrawingTime", now) }
            views(r).mapNotNull { it.animation }.forEach { a -> a.computeDurationHint().let { if (a.startTime < 0 || a.startTime + it > now) a.startTime = now - it } }
        }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            if (top != null && top.width > 0) {
                // The window sits where its gravity puts it, over the screen dimmed as the system dims it.
                canvas.drawColor(Color.argb(120, 0, 0, 0))
                val bottom = ((top.layoutParams as? WindowManager.LayoutParams)?.gravity ?: 0) and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
                canvas.translate((root.width - top.width) / 2f, if (bottom) (root.height - top.height).toFloat() else (root.height - top.height) / 2f)
                top.draw(canvas)
            }
            val file = File(outDir, "${++shot}-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            log("  screenshot: ${file.path}")
        }
    }

    /** The options menu of the screen's action bar (or its own toolbar): the items a tap on the bar or its overflow reaches. */
    private fun menu(activity: Activity): Menu? = views(activity.window.decorView).filterIsInstance<Toolbar>().firstOrNull()?.menu

    private fun items(menu: Menu) = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }

    private fun views(view: View): Sequence<View> = if (!view.isShown) emptySequence() else
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun texts(root: View): List<String> = views(root).mapNotNull { v ->
        if (v is WebView) (v.url ?: shadowOf(v).lastLoadedUrl)?.let { "webview: $it" }
        else if (v !is TextView) icon(v)?.let { "icon: $it" }
        else v.text?.toString()?.takeIf { it.isNotBlank() } ?: (v as? EditText)?.hint?.let { "field: $it" }
    }.toList()

    /** An icon a user taps (a clickable image without text): its id's entry name. */
    private fun icon(v: View): String? = if (v is ImageView && v.isClickable) idName(v) else null

    private fun idName(v: View): String? = if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** `Text#N`: the Nth view showing Text (buttons that show the same text); with [ids] also a view named by its id. */
    private fun showing(root: View, text: String, ids: Boolean = false): View? = text.substringAfterLast('#', "").toIntOrNull().let { n ->
        val name = if (n == null) text else text.substringBeforeLast('#')
        views(root).filter { (if (it is TextView) it.text?.toString() else if (ids) idName(it) else icon(it)) == name }.elementAtOrNull((n ?: 1) - 1) }

    /** The view a tap on the view showing [text] is for: it, or the button (clickable view) or list row it lies in. */
    private fun findByText(root: View, text: String): View? = showing(root, text)
        ?.let { found -> generateSequence(found) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: found }

    /** The field whose hint is [label], or the first field after a text showing it; no label: the first empty field. */
    private fun field(root: View, label: String): EditText? {
        val all = views(root).toList()
        if (label.isEmpty()) return all.filterIsInstance<EditText>().let { f -> f.firstOrNull { it.text.isEmpty() } ?: f.firstOrNull() }
        all.firstOrNull { it is EditText && it.hint?.toString() == label }?.let { return it as EditText }
        all.firstOrNull { it is TextInputLayout && it.hint?.toString() == label }?.let { return (it as TextInputLayout).editText }
        val at = all.indexOfFirst { it is TextView && it !is EditText && it.text?.toString() == label }
        return if (at < 0) null else all.drop(at).filterIsInstance<EditText>().firstOrNull()
    }

    /** A stand-in's page in the phone's browser: its address and HTML, what was typed into its fields, and the screen that opened it. */
    private class Page(val url: okhttp3.HttpUrl, val html: String, val opener: Activity?, val request: Intent) { val typed = HashMap<String, String>() }
    /** A part of a page: a text, a field (its label), a hidden value or a button, with its name, value and form. */
    private class Part(val kind: String, val text: String, val name: String?, val value: String, val form: Int)
    private var page: Page? = null
    private val web by lazy { okhttp3.OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build() }

    /** The phone's browser opens a VIEW (or custom tab) of a page at 127.0.0.1 (the stand-ins); other addresses stay outside. */
    private fun open(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        if (intent.action != Intent.ACTION_VIEW || uri.scheme !in listOf("http", "https") || uri.host != "127.0.0.1") return false
        log("browser opens: $uri")
        val opener = stack.lastOrNull()?.get()
        go(okhttp3.Request.Builder().url(uri.toString()).build(), opener, intent)?.let { deliver(it, opener, intent) }
        return true
    }

    /** Loads [request], following http redirects; an address of the app's scheme is given back for the app, a page is shown. */
    private fun go(first: okhttp3.Request, opener: Activity?, request: Intent): Uri? {
        var next = first
        while (true) {
            web.newCall(next).execute().use { r ->
                val to = r.header("Location")?.takeIf { r.isRedirect } ?: run {
                    page = Page(r.request.url, r.body!!.string(), opener, request).also { showPage(it) }
                    return null
                }
                val url = r.request.url.resolve(to)
                if (url == null) return Uri.parse(to).also { page = null }
                if (url.host != "127.0.0.1") return null.also { page = null; log("started outside the app: $url"); close(opener, request) }
                next = okhttp3.Request.Builder().url(url).build()
            }
        }
    }

    /** The browser is gone: the screen that opened it for a result gets it (cancelled), as when a custom tab closes. */
    private fun close(opener: Activity?, request: Intent) {
        page = null
        log("browser closed")
        if (opener != null) runCatching { shadowOf(opener).receiveResult(request, Activity.RESULT_CANCELED, null) }
    }

    /** The browser hands the app's address to the app, as Android does for a link of its scheme (the manifest's intent filters), and closes behind it. */
    private fun deliver(uri: Uri, opener: Activity?, request: Intent): Activity? {
        log("browser opens the app: $uri")
        return launch(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)).also { close(opener, request) }
    }

    /** On the browser's page: `Label=text` types into its field, a button's text sends its form, Back leaves the browser. */
    private fun browse(activity: Activity, text: String): Activity? {
        val at = page!!
        val parts = parts(at.html)
        if (text == "Back") return activity.also { close(at.opener, at.request) }
        val (label, typed) = text.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
        parts.firstOrNull { typed != null && it.kind == "field" && (it.text == label || label.isEmpty()) }?.let {
            log("type \"$typed\" into \"${it.text}\"")
            at.typed[it.name.orEmpty()] = typed!!
            return activity
        }
        val button = parts.firstOrNull { it.kind == "button" && it.text == text } ?: return null.also { log("click \"$text\": not on this page") }
        log("click \"$text\"")
        val form = Regex("""<form\b[^>]*>""").findAll(at.html).elementAt(button.form).value
        val method = attr(form, "method")?.uppercase() ?: "GET"
        val action = at.url.resolve(attr(form, "action") ?: "")!!
        val values = parts.filter { it.form == button.form && it.name != null && (it.kind != "button" || it === button) }
            .map { it.name!! to (at.typed[it.name] ?: it.value) }
        val sent = if (method == "POST") okhttp3.Request.Builder().url(action).post(okhttp3.FormBody.Builder().apply { values.forEach { add(it.first, it.second) } }.build())
            else okhttp3.Request.Builder().url(action.newBuilder().apply { values.forEach { addQueryParameter(it.first, it.second) } }.build())
        return go(sent.build(), at.opener, at.request)?.let { deliver(it, at.opener, at.request) } ?: activity
    }

    private fun attr(tag: String, name: String) = Regex("""\b$name="([^"]*)"""").find(tag)?.groupValues?.get(1)
        ?.replace("&quot;", "\"")?.replace("&lt;", "<")?.replace("&gt;", ">")?.replace("&amp;", "&")

    /** A page's texts, fields (labelled by the text before them), hidden values and buttons, in order (a plain reader for the stand-ins' pages). */
    private fun parts(html: String): List<Part> {
        val parts = ArrayList<Part>()
        var form = -1
        var last = ""
        Regex("""<form\b[^>]*>|<input\b[^>]*>|<button\b([^>]*)>(.*?)</button>|<[^>]*>|([^<]+)""", RegexOption.DOT_MATCHES_ALL).findAll(html).forEach { m ->
            val tag = m.value
            when {
                tag.startsWith("<form") -> form++
                tag.startsWith("<input") -> parts += Part(if (attr(tag, "type") == "hidden") "hidden" else "field", last, attr(tag, "name"), attr(tag, "value").orEmpty(), form)
                tag.startsWith("<button") -> parts += Part("button", m.groupValues[2].trim(), attr(m.groupValues[1], "name"), attr(m.groupValues[1], "value").orEmpty(), form)
                !tag.startsWith("<") -> tag.replace(Regex("\\s+"), " ").trim().takeIf { it.isNotEmpty() }?.let { last = it; parts += Part("text", it, null, "", form) }
            }
        }
        return parts
    }

    private fun showPage(at: Page) {
        shown = true
        log("browser: ${at.url}")
        parts(at.html).forEach {
            when (it.kind) {
                "text", "button" -> log("  text: ${it.text}")
                "field" -> log("  field: ${it.text}" + at.typed[it.name].orEmpty().let { t -> if (t.isEmpty()) "" else " = $t" })
            }
        }
    }

    private fun log(line: String) {
        report.append(line).append('\n')
    }
}
