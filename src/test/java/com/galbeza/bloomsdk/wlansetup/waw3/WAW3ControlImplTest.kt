package com.galbeza.bloomsdk.wlansetup.waw3

import androidx.test.core.app.ApplicationProvider
import com.galbeza.bloomsdk.wlansetup.AccessPoint
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.printer.StandInPrinter

/** The setup AP of the stand-in printer: the networks it sees, and a wrong password refused by the association. */
@RunWith(RobolectricTestRunner::class)
class WAW3ControlImplTest {
    /**
     * Blocks until the callback fires, fails if it has not fired within 30 seconds, then returns
     * its flag and error as a pair.
     */
    private fun step(call: ((Boolean, Exception?) -> Unit) -> Unit): Pair<Boolean, Exception?> {
        val done = CountDownLatch(1)
        var result: Pair<Boolean, Exception?> = false to null
        call { ok, e -> result = ok to e; done.countDown() }
        assertTrue(done.await(30, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun theNetworksSeenAreOfferedAndAWrongPasswordIsRefused() {
        val printer = StandInPrinter.start()
        printer["waw3.ap.Home"] = "WPA2-PSK AES secret-pass"
        val control = WAW3ControlImpl(WAW3ClientImpl(ApplicationProvider.getApplicationContext(), "127.0.0.1"))

        assertEquals(true to null, step { control.validateConnection(null, it) })
        assertEquals(true to null, step { control.searchAccessPoints(it) })
        // single() fails if "Home" is missing from the list or appears more than once.
        val home = control.getAccessPoints().single { it.ssid == "Home" }
        assertEquals(AuthenticationMethod.WPA2_PSK to EncryptionType.AES, home.auth to home.enc)

        val (ok, error) = step { control.connect(AccessPoint(false, "Home", AuthenticationMethod.WPA2_PSK, EncryptionType.AES), "wrong-pass", it) }
        assertEquals(false, ok)
        assertTrue(error.toString(), error is WAW3WrongPasswordException)
        // After the refused password, the control is back in READY.
        assertEquals(WAW3SetupState.READY, control.state)
    }
}
