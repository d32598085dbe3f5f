/*
 * Holds the form for entering an access point by hand: SSID, authentication method, encryption
 * type, and whether the entry may be applied. The values start from the service's selected access
 * point, or from fixed defaults when none is selected. A change of authentication method pulls
 * encryptionType back into the set that authEncryptionMap allows for it. Each change of any of the
 * three inputs recomputes canApply through validateCanApply, but only while canApply has an active
 * observer, as MediatorLiveData requires.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import app.logging2.SettingsListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class InputApViewModel : BaseViewModel() {

    val setupModel: WiFiSetupService = GlobalContext.get().get()

    val authMethods: Array<AuthenticationMethod> = setupModel.authenticationMethods

    /**
     * Lists the encryption types each method allows, and the first entry of each array is the
     * fallback. For example, switching to SHARED while AES is set changes it to WEP. A method
     * missing from this map leaves the encryption type untouched and makes validateCanApply return
     * false.
     */
    @JvmField val authEncryptionMap = mapOf(
        AuthenticationMethod.OPEN to arrayOf(EncryptionType.NONE, EncryptionType.WEP),
        AuthenticationMethod.SHARED to arrayOf(EncryptionType.WEP),
        AuthenticationMethod.WPA2_PSK to arrayOf(EncryptionType.TKIP_AES, EncryptionType.AES),
        AuthenticationMethod.WPA3_SAE to arrayOf(EncryptionType.AES),
        AuthenticationMethod.WPA_PERSONAL to arrayOf(EncryptionType.TKIP_AES, EncryptionType.AES)
    )

    @JvmField val ssid: MutableLiveData<String> = MutableLiveData()
    @JvmField val authMethod: MutableLiveData<AuthenticationMethod> = MutableLiveData()
    @JvmField val encryptionType: MediatorLiveData<EncryptionType> = MediatorLiveData<EncryptionType>().apply {
        // Keeps the encryption type within the ones allowed for the chosen authentication method
        addSource(authMethod) { method ->
            val allowed = authEncryptionMap[method] ?: return@addSource
            // Inside apply, value is encryptionType's own value. A null value is never in allowed,
            // so an unset type also gets the fallback.
            if (value !in allowed) {
                value = allowed.first()
            }
        }
    }
    /**
     * Recomputed from all three inputs, so the result stays correct whichever of them changes
     * last.
     */
    @JvmField val canApply: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(ssid) { value = validateCanApply() }
        addSource(authMethod) { value = validateCanApply() }
        addSource(encryptionType) { value = validateCanApply() }
    }

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        when (val accessPoint = setupModel.selectedAccessPoint) {
            null -> {
                ssid.value = ""
                authMethod.value = AuthenticationMethod.WPA2_PSK
                // The default pair WPA2_PSK with TKIP_AES is one that authEncryptionMap allows.
                // With the empty SSID, canApply still starts false.
                encryptionType.value = EncryptionType.TKIP_AES
            }
            else -> {
                ssid.value = accessPoint.ssid
                authMethod.value = accessPoint.auth
                encryptionType.value = accessPoint.enc
            }
        }
    }

    fun validateCanApply(): Boolean {
        tracker.debug("InputApViewModel::validateCanApply", null)

        val ssid: String = ssid.value ?: return false
        val authMethod = authMethod.value ?: return false
        val encryptionType = encryptionType.value ?: return false
        // Counts the SSID in encoded bytes, not characters, so the limit is 1 to 32 bytes. For
        // example, 11 characters of three UTF-8 bytes each make 33 bytes and fail. The method must
        // also allow the chosen encryption type.
        return ssid.toByteArray().size in 1..32 && authEncryptionMap[authMethod]?.contains(encryptionType) == true
    }
}
