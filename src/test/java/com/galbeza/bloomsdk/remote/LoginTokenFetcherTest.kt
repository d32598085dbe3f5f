/*
 * Points LoginTokenFetcher at a loopback port with nothing listening and expects the failure to
 * surface as InitializationCommunicationException carrying the value 69.
 */
package com.galbeza.bloomsdk.remote

import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket

/** The login-token call through the service-API client when the service cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class LoginTokenFetcherTest {
    @Test
    fun unreachableServiceIsCommunicationError69() {
        // Port 0 lets the system pick a free port; use closes the socket at once, leaving a known
        // port with no listener.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

        val e = assertThrows(InitializationCommunicationException::class.java) {
            LoginTokenFetcher().fetchLoginToken("token", "https://127.0.0.1:$closedPort")
        }

        assertEquals(69, e.value)
    }
}
