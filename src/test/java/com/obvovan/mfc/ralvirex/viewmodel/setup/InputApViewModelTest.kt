/*
 * Tests the apply check and the encryption choice of InputApViewModel. The WiFiSetupService is
 * made by a proxy that returns every AuthenticationMethod and returns null for any other call.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The access point typed by hand: an SSID of 1 to 32 UTF-8 bytes with an encryption its
 * authentication allows; a new authentication takes its first allowed encryption.
 */
@RunWith(RobolectricTestRunner::class)
class InputApViewModelTest {

    @Test
    fun applyNeedsAShortSsidAndAnAllowedPair() {
        loadKoinModules(module {
            single<WiFiSetupService> {
                Proxy.newProxyInstance(WiFiSetupService::class.java.classLoader, arrayOf(WiFiSetupService::class.java)) { _, m, _ ->
                    if (m.name == "getAuthenticationMethods") AuthenticationMethod.values() else null
                } as WiFiSetupService
            }
        })
        val vm = InputApViewModel()
        // An observer that does nothing keeps encryptionType active, so its value follows
        // authMethod while the test reads it.
        vm.encryptionType.observeForever { }

        // Home is four bytes, inside the range of 1 to 32 bytes.
        vm.ssid.value = "Home"
        assertTrue(vm.validateCanApply())
        // Eleven 3-byte characters are 33 bytes.
        vm.ssid.value = "\u3042".repeat(11)
        assertFalse(vm.validateCanApply())

        vm.ssid.value = "Home"
        vm.authMethod.value = AuthenticationMethod.SHARED
        // SHARED takes WEP as its first allowed encryption.
        assertEquals(EncryptionType.WEP, vm.encryptionType.value)
        // AES is not accepted together with SHARED, so apply is refused even though the SSID is
        // valid.
        vm.encryptionType.value = EncryptionType.AES
        assertFalse(vm.validateCanApply())
    }
}
