package com.obvovan.mfc.ralvirex.model.remote

import android.net.Network
import android.net.Uri
import app.functions.FunctionProvider
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.galbeza.bloomsdk.remote.KeyStore
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import standin.server.ServiceHttps
import standin.server.StandInServers

/**
 * The online services for a test: the stand-in servers (stubs/standin/server) started, with
 * [base] the portal's address and [requests] what they were asked since this was made.
 */
class ServicePortal {
    init {
        StandInServers.start()
    }

    val base: String = System.getProperty("bloomsdk.portal.base")
    private val mark = ServiceHttps.requests.size
    val requests: List<String> get() = synchronized(ServiceHttps.requests) { ServiceHttps.requests.drop(mark) }

    /**
     * A printer registered as the network search does it: a new function set, the identity read
     * (here from a table) with [Device.update], which tells each function of the device, then
     * connected and selected.
     */
    fun registerPrinter(serial: String): Device {
        val identity = mapOf<String, Any>(
            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0" to serial,
            "1.3.6.1.2.1.25.3.2.1.3.1" to "Acme MFC-100",
            "1.3.6.1.4.1.2435.2.3.9.1.1.7.0" to "MFG:Acme;CMD:PJL;MDL:MFC-100;CLS:PRINTER;",
            // the printer's online-service client state: registered
            "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0" to 2,
        )
        val printer = object : BloomClient {
            override var network: Network? = null
            override val host = "127.0.0.1"
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) {
                oids.forEach { oid ->
                    when (val value = identity[oid]) {
                        is Int -> cb(CodeMessage(oid, value, null, host))
                        is String -> cb(DataMessage(oid, value.toByteArray(), null, host))
                    }
                }
            }
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
        }
        val device = Device(GlobalContext.get().get<FunctionProvider>().create(), printer)
        device.update()
        GlobalContext.get().get<DeviceRegistry>().run { connectDevice(device); removeDevice(device) }
        return device
    }

    /** The user signs in to the service account on the portal's page and the app takes the token its redirect carries. */
    fun signIn(email: String = "user@example.com") {
        keepTokensInMemory()
        val redirect = signInOnPage("$base/login?redirect_uri=" + Uri.encode("app://login/home"), email)
        GlobalContext.get().get<RemoteInitializeService>().setServiceToken(Uri.parse(redirect).getQueryParameter("token")!!)
    }

    /** The account token and printers' tokens are kept in memory (Robolectric has no Android key store). */
    fun keepTokensInMemory() {
        val saved = HashMap<String, String>()
        loadKoinModules(module {
            single<DeviceStore> {
                object : DeviceStore {
                    override fun put(key: String, value: String) { saved[key] = value }
                    override fun get(key: String) = saved[key]
                    override fun remove(key: String) { saved.remove(key) }
                }
            }
            single<KeyStore> {
                object : KeyStore {
                    override fun read(key: String) = saved[key]
                    override fun write(key: String, value: String) { saved[key] = value }
                    override fun remove(key: String) { saved.remove(key) }
                }
            }
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
        })
    }

    /** The signed-in account links [device] as the registration's last step does, after asking its link state. */
    fun link(device: Device) {
        val token = GlobalContext.get().get<RemoteInitializeService>().serviceId
        val remote = device.functions.filterIsInstance<RemoteFunction>().single()
        remote.getLinkStatus(token)
        remote.linkAccount(token, "boc-" + device.serialNumber)
    }

    companion object {
        /** A browser on the sign-in page at [url]: it reads the form, sends it with [email] and gives back where it is sent on. */
        fun signInOnPage(url: String, email: String): String {
            val browser = OkHttpClient.Builder().followRedirects(false).build()
            val page = browser.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
            val action = Regex("<form method=\"post\" action=\"([^\"]+)\"").find(page)!!.groupValues[1]
            val form = FormBody.Builder().add("email", email).add("action", "sign_in")
            Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(page).forEach {
                form.add(it.groupValues[1], it.groupValues[2].replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&"))
            }
            browser.newCall(Request.Builder().url(action).post(form.build()).build()).execute().use {
                check(it.code == 302) { "sign-in answered ${it.code}" }
                return it.header("Location")!!
            }
        }
    }
}
