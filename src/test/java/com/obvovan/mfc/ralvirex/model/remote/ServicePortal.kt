package com.obvovan.mfc.ralvirex.model.remote

import android.net.Network
import app.functions.FunctionProvider
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.DataMessage
import com.galbeza.bloomsdk.capability.Message2
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.Collections
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The online services on loopback over HTTPS (the service client allows TLS only): the
 * device-capability portal (`bloomsdk.portal.base`) naming itself as the BOL API, the BOL API's
 * login token (for an account token only) and link state (linked), and the same host for `bloomsdk.service.base` and
 * `net.ellazo.api.base`. Its certificate (made by keytool) is this JVM's trust store while it
 * runs. [stop] undoes both.
 */
class ServicePortal {
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val store = File.createTempFile("portal", ".p12").apply { delete(); deleteOnExit() }
    private val server: HttpsServer
    val base: String

    init {
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "portal",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-storepass", "secret",
            "-keystore", store.path).inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        }
        base = "https://127.0.0.1:${server.address.port}"
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI} ${ex.requestHeaders.getFirst("Authorization")}"
            val (code, json) = when (ex.requestURI.path) {
                "/device_capabilities" -> 200 to """{"firmware":"1","release":"1","groups":{
                    "primary":[{"name":"BOL_API","details":{"baseUrl":"$base/bol","version":"1"}}],
                    "secondary":[{"name":"OnlineFunctionsPlus","details":{"loginUrl":"$base/login"}},
                                 {"name":"ChargeService","details":{"helpUrl":"$base/charge","url":"$base/charge/menu"}}]}}"""
                // A login token only for an account (service) token, as the BOL API gives it.
                "/bol/login_token" -> if (ex.requestHeaders.getFirst("Authorization").orEmpty().length > "Bearer ".length)
                    201 to """{"login_token":"lt-1"}""" else 401 to "{}"
                "/bol/device_link_status" -> 200 to """{"result":1}"""
                else -> 404 to "{}"
            }
            val bytes = json.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        for (key in SETTINGS) System.setProperty(key, base)
    }

    fun stop() {
        server.stop(0)
        for (key in SETTINGS + listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")) System.clearProperty(key)
    }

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
            override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message2) -> Unit) {
                oids.forEach { oid ->
                    when (val value = identity[oid]) {
                        is Int -> cb(CodeMessage(oid, value, null, host))
                        is String -> cb(DataMessage(oid, value.toByteArray(), null, host))
                    }
                }
            }
            override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message2) -> Unit) = Unit
        }
        val device = Device(GlobalContext.get().get<FunctionProvider>().create(), printer)
        device.update()
        GlobalContext.get().get<DeviceRegistry>().run { connectDevice(device); removeDevice(device) }
        return device
    }

    /** The user signs in to the service account (kept in memory: Robolectric has no Android key store). */
    fun signIn() {
        val saved = HashMap<String, String>()
        loadKoinModules(module {
            single<DeviceStore> {
                object : DeviceStore {
                    override fun put(key: String, value: String) { saved[key] = value }
                    override fun get(key: String) = saved[key]
                    override fun remove(key: String) { saved.remove(key) }
                }
            }
            single<RemoteInitializeService> { RemoteInitializeServiceImpl() }
        })
        GlobalContext.get().get<RemoteInitializeService>().setServiceToken("account-1")
    }

    private companion object {
        val SETTINGS = listOf("bloomsdk.portal.base", "bloomsdk.service.base", "net.ellazo.api.base")
    }
}
