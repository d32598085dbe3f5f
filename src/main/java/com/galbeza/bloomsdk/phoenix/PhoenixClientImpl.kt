/*
 * Sends one HTTPS request per WebCommand to a printer host with HTTP digest authentication and
 * returns the status code and body stream as a WebResult. execute builds a new OkHttpClient on
 * every call through createHttpClient, which reads the credentials held here at that moment, so
 * setChannel affects the next request. When a Network is given, the client's sockets are bound to
 * it or made by its factory. A transfer that fails with IOException comes back as code -1 with no
 * body.
 */
package com.galbeza.bloomsdk.phoenix

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.galbeza.bloomsdk.phoenix.http.WebCommand
import com.galbeza.bloomsdk.phoenix.http.WebResult
import logging.BLog
import android.annotation.SuppressLint
import android.net.Network
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CacheControl
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

open class PhoenixClientImpl(password: String, val network: Network?) : PhoenixChannel {

    constructor(network: Network?) : this("", network)

    /**
     * The digest authenticator and the cache interceptor share authCache, so a digest challenge
     * answered once can be reused for later requests of the same client. execute builds a client
     * per call, so that cache lives for one call only. Every timeout is 60 s, and with only
     * MODERN_TLS listed no cleartext connection is made.
     */
    fun createHttpClient(): OkHttpClient {
        val authenticator = DigestAuthenticator(Credentials(channel.username, channel.password))
        val authCache = ConcurrentHashMap<String, CachingAuthenticator>()
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
            .connectionSpecs(
                listOf(
                    ConnectionSpec
                        .Builder(ConnectionSpec.MODERN_TLS)
                        .build()
                )
            )
            .authenticator(CachingAuthenticatorDecorator(authenticator, authCache))
            .addInterceptor(AuthenticationCacheInterceptor(authCache))
            .run {
                val sslContext = SSLContext.getInstance("TLS")
                val trustManagers = arrayOf(TrustAllManager())
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // Wraps the TLS factory so TLS sockets are bound to network before connecting;
                // with a network set, plain sockets come from that network's own factory.
                val socketFactory = NetworkSocketFactory(network, sslSocketFactory)
                network?.let { socketFactory(it.socketFactory) }
                sslSocketFactory(socketFactory, TrustAllManager())
            }
            .hostnameVerifier(AllowAllHostnameVerifier())
            .build()
    }

    // Accepts every certificate chain without checking it.
    inner class TrustAllManager : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    // Binds each newly created socket to the given network before connecting.
    inner class NetworkSocketFactory(
        val network: Network?,
        val delegate: SSLSocketFactory
    ) : SSLSocketFactory() {

        override fun getDefaultCipherSuites(): Array<String> {
            return delegate.defaultCipherSuites
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return delegate.supportedCipherSuites
        }

        override fun createSocket(host: String, port: Int): Socket {
            val socket = delegate.createSocket()
            network?.bindSocket(socket)
            socket.connect(InetSocketAddress.createUnresolved(host, port))
            return socket
        }

        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
            val socket = delegate.createSocket()
            network?.bindSocket(socket)
            socket.connect(InetSocketAddress.createUnresolved(host, port))
            return socket
        }

        /**
         * Takes an unconnected socket from the delegate and binds it to network before connect, as
         * Network.bindSocket needs a socket that is not yet connected.
         */
        override fun createSocket(host: InetAddress, port: Int): Socket {
            val socket = delegate.createSocket()
            network?.bindSocket(socket)
            socket.connect(InetSocketAddress(host, port))
            return socket
        }

        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
            val socket = delegate.createSocket()
            network?.bindSocket(socket)
            val endpoint = InetSocketAddress(address, port)
            socket.connect(endpoint)
            return socket
        }

        /**
         * TLS is layered over a socket that already exists, so no binding is done here; autoClose
         * passes through to the delegate.
         */
        override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
            return delegate.createSocket(socket, host, port, autoClose)
        }
    }

    override fun execute(host: String, command: WebCommand): WebResult {
        log("execute: ${command.path}")
        val client = createHttpClient()
        var requestBuilder = (Request.Builder()
            .url("https://$host/${command.path}"))

        // A command with no body sends no request body; otherwise a missing content type becomes
        // application/x-www-form-urlencoded, and one OkHttp cannot parse leaves the body without a
        // media type.
        val requestBody = command.body?.let {
            val contentType = command.contentType ?: "application/x-www-form-urlencoded"
            it.toRequestBody(contentType.toMediaTypeOrNull())
        }

        // OkHttp's method() throws IllegalArgumentException when the body does not suit the
        // method, such as POST with none, and this happens before the try below. no-cache refuses
        // a cached reply the server has not revalidated. Only a PhoenixCommand adds the two extra
        // headers.
        requestBuilder = requestBuilder
            .method(command.method, requestBody)
            .cacheControl(
                CacheControl.Builder()
                    .noCache()
                    .build()
            )
        (command as? PhoenixCommand)?.approvalToken?.let { requestBuilder = requestBuilder.addHeader("X-MFP-APPROVAL-TOKEN",  it)}
        (command as? PhoenixCommand)?.overrideMethod?.let { requestBuilder = requestBuilder.addHeader("X-HTTP-Method-Override", it) }
        val request = requestBuilder.build()
        log("execute: request:$request\nContent-Type:${request.body?.contentType()}\nContent-Length:${request.body?.contentLength()}")
        try {
            val response = client.newCall(request).execute()
            return WebResult(response.code, response.body?.byteStream())
        } catch (exception: IOException) {
            log("execute: ${exception.message}")
        }
        return WebResult(-1, null as java.io.InputStream?)
    }

    companion object {
        @JvmStatic
        fun log(message: String) {
            BLog.debug("PhoenixClientImpl::$message")
        }
    }

    /**
     * An empty password picks DEFAULT_CREDENTIALS; any other is paired with the user admin.
     * setChannel is the only later way to change the pair.
     */
    private var credentials: PhoenixCredentials = if (password == "")
        PhoenixCredentials.DEFAULT_CREDENTIALS else
            PhoenixCredentials("admin", password)

    override fun getChannel(): PhoenixCredentials = credentials

    /**
     * Applies from the next execute; a client already built keeps the Credentials its
     * authenticator was given.
     */
    override fun setChannel(phoenixCredential: PhoenixCredentials) {
        credentials = phoenixCredential
    }
}
