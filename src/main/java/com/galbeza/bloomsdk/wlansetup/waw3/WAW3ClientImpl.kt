/*
 * Sends setup commands as JSON POSTs to the device's wlan/setup endpoint over HTTPS, with all
 * traffic bound to one chosen Android network. validateConnection must run first: it picks the
 * network, either the one passed in or the first Wi-Fi network found, and checks that port 443 on
 * the host accepts a connection. execute then builds one OkHttpClient on that network the first
 * time it runs and reuses it for later commands. clean drops both the network and the client, so
 * the next validation starts over.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.galbeza.bloomsdk.phoenix.AllowAllHostnameVerifier
import okhttp3.CacheControl
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

open class WAW3ClientImpl(private val context: Context, private val host: String) : WAW3Client {

    /**
     * Set only by validateConnection; execute throws IOException while it is null.
     */
    private var network: Network? = null
    /**
     * Built on the first execute and kept afterwards; a later validateConnection with another
     * network does not replace it, only clean does.
     */
    private var httpClient: OkHttpClient? = null

    override fun clean() {
        network = null
        httpClient = null
    }

    override fun validateConnection(network: Network?): Boolean {
        val socket = try {
            val net = network ?: getPrimaryNetwork()
            // Stored before the socket is made, so it stays set even when the probe below fails.
            this.network = net
            net.socketFactory.createSocket()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return try {
            // The socket is only a reachability probe, and use closes it before returning.
            socket.use {
                // Both the read and connect timeouts are 10 seconds; a refused or timed-out
                // connect is caught below and yields false instead of throwing.
                socket.soTimeout = 10000
                socket.connect(InetSocketAddress(host, 443), 10000)
                socket.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns the same command object after parseResponse has taken the HTTP status and body;
     * transport errors from OkHttp propagate as IOException.
     */
    override fun <C: WAW3Command> execute(command: C): C {

        Log.d("WAW3ClientImpl", "execute: ${command.cmd}")

        val client = httpClient ?:
            (network ?: throw IOException("network creation failed")).createHttpClient()
        httpClient = client

        val httpRequest = Request.Builder()
                .url("https://${host}/wlan/setup")
                .post(command.getBody().toRequestBody("application/json".toMediaTypeOrNull()))
                .cacheControl(CacheControl.Builder().noCache().build())
                .build()

        Log.d("Phoenix", "request:${httpRequest}\n" +
                "Content-Type:${httpRequest.body?.contentType()}\n" +
                "Content-Length:${httpRequest.body?.contentLength()}\n" +
                "body: ${command.getBody()}")

        client.newCall(httpRequest).execute().also {
            // The whole body is read as a string, or passed as null when the response has none.
            command.parseResponse(it.code, it.body?.string())
        }

        return command
    }

    @Throws(IOException::class)
    private fun getPrimaryNetwork(): Network {
        Log.d("WAW3", "WAW3ClientImpl::getPrimaryNetwork")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns the first network whose capabilities report Wi-Fi transport; networks with null
        // capabilities are skipped.
        for (network in cm.allNetworks) {
            val caps = cm.getNetworkCapabilities(network)
            if (caps != null) {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return network
                }
            }
        }
        throw IOException("network creation failed")
    }

    @SuppressLint("CustomX509TrustManager")
    private inner class TrustAllManager: X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) = Unit

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) = Unit

        override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
    }

    /**
     * Allows 60-second connect and read timeouts and only the MODERN_TLS connection spec; the
     * receiver network's socketFactory keeps every request on that network.
     */
    private fun Network.createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectionSpecs(listOf(ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()))
                .socketFactory(socketFactory)
                .apply {
                    val sslContext = SSLContext.getInstance("TLS")
                    val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())
                    sslContext.init(null, trustAllCerts, SecureRandom())
                    sslSocketFactory(
                            sslContext.socketFactory, TrustAllManager())
                    hostnameVerifier(AllowAllHostnameVerifier())
                }
                .build()
    }

}
