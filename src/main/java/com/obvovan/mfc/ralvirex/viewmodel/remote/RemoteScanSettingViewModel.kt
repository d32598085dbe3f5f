/*
 * Loads the selected device's push-scan setting, exposes each scan option and its allowed choices
 * as LiveData for a settings screen, and writes the edited setting back to the device or deletes
 * it. The init block fills the choice lists from the device capability, then fetches the current
 * setting if the device is online. Observers on the selected duplex mode, media size and auto-size
 * flag rebuild the lists of which choices are selectable. isApplying brackets every remote call
 * and gates canApply. All work runs in coroutines on a main-thread scope that onCleared cancels.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.pushscan.NamedParameter
import com.galbeza.bloomsdk.pushscan.PushScanException
import com.galbeza.bloomsdk.pushscan.PushScanFunction
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanType
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.scan.ScanDefaults
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanRules
import app.support.resolveService
import app.errors3.ErrorDialogInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import app.support.AppHelpers

/**
 * View model for the remote push scan function.
 */
class RemoteScanSettingViewModel : BaseViewModel(), CoroutineScope {

    /**
     * Backs coroutineContext. It must be declared before the init block, because that block
     * launches a coroutine in it.
     */
    private val coroutineScope = MainScope()

    /** Not null. */
    val pushScanFunction: PushScanFunction =
        GlobalContext.get().get<DeviceRegistry>().selected.getPushScanFunction()
    /**
     * Used only by the duplex branch of buildDuplexModes. Like pushScanFunction, it is read from
     * the device selected when the view model is built and does not follow later device changes.
     */
    private val deviceName: String =
        GlobalContext.get().get<DeviceRegistry>().selected.getModelName()

    /**
     * Starts with no value, so canApplySetting returns false until the first remote call has
     * finished and set this to false.
     */
    val isApplying = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorDialogInfo>()

    val settingName = MutableLiveData<String>()

    val fileType = MutableLiveData<Resolution>()
    val fileTypes = MutableLiveData<Array<Resolution>>()

    val duplexEnabled = MutableLiveData<Boolean>()

    val duplexSupported = MutableLiveData<Boolean>()

    val mediaSize = MutableLiveData<ScanMediaSize>()

    /**
     * Each pair is a size and whether it can be selected under the current duplex mode, as built
     * by buildMediaSizes.
     */
    val mediaSizes = MutableLiveData<Array<Pair<ScanMediaSize, Boolean>>>()

    val colorMode = MutableLiveData<ScanColor>()
    val colorModes = MutableLiveData<Array<ScanColor>>()

    val duplexMode = MutableLiveData<ScanDuplex>()
    /**
     * Each pair is a duplex mode and whether it can be selected for the current media size.
     */
    val duplexModes = MutableLiveData<Array<Pair<ScanDuplex, Boolean>>>()


    /** Updated on changes */
    val canApply = MediatorLiveData<Boolean>().apply {
        // As a MediatorLiveData, this recomputes only while canApply has an active observer.
        fun updateCanApply() {
            value = canApplySetting()
        }
        addSource(isApplying) {
            updateCanApply()
        }
        addSource(settingName) {
            updateCanApply()
        }
    }

    /** Updated on change. */
    val settingNameError = MediatorLiveData<ErrorDialogInfo>().apply {
        // Holds no error until one is set from elsewhere; any new name value resets it to null.
        addSource(settingName) {
            // Editing the name clears the previous error
            value = null
        }
    }

    init {
        // If the device reports no capability, every choice list stays without a value.
        pushScanFunction.pushScanCapability?.run {
            scanMediaSize?.forEach { (_, value) ->
                tracker.debug(value.joinToString(), null)
            }
            duplexSupported.value = autoMediaSize
            fileTypes.value = resolution
            // Until a setting is fetched, the lists assume SIMPLEX and A4.
            mediaSizes.value = buildMediaSizes(this, ScanDuplex.SIMPLEX)
            colorModes.value = color
            duplexModes.value = buildDuplexModes(this, ScanMediaSize.A4, false)
        }

        // The main dispatcher runs this body after init returns, so the observers registered below
        // already exist when the fetched values are set.
        launch {
            // offline check.
            if (pushScanFunction.isOnline()) {
                isApplying.value = true
                try {
                    // A missing setting is turned into an exception, so it is reported through
                    // handleError like a failed fetch.
                    val setting = pushScanFunction.getSetting() ?: throw PushScanException(0, 0, "Unknown", null)

                    settingName.value = setting.name

                    duplexEnabled.value = setting.parameter?.isAutoMediaSize
                    fileType.value = setting.parameter?.resolution
                    mediaSize.value = setting.parameter?.mediaSize
                    colorMode.value = setting.parameter?.color
                    duplexMode.value = setting.parameter?.duplex
                } catch (error: Exception) {
                    handleError(this@RemoteScanSettingViewModel, error)
                    // This cancels only this coroutine, not the view model's scope. The finally
                    // block still clears isApplying.
                    cancel(CancellationException("", error))
                } finally {
                    isApplying.value = false
                }
            }
        }

        // Each selection change rebuilds the opposite list. A cleared value falls back to SIMPLEX
        // or A4.
        duplexMode.observeForever { duplex ->
            // Update the media sizes for the selected duplex mode
            val settings = pushScanFunction.pushScanCapability ?: return@observeForever
            mediaSizes.value = buildMediaSizes(settings, duplex ?: ScanDuplex.SIMPLEX)
        }
        mediaSize.observeForever { size ->
            // Update the duplex modes for the selected media size
            val settings = pushScanFunction.pushScanCapability ?: return@observeForever
            duplexModes.value = buildDuplexModes(settings, size ?: ScanMediaSize.A4, false)
        }
        // The new flag value is not read. The media sizes are rebuilt for the current duplex mode,
        // or emptied when there is no capability.
        duplexEnabled.observeForever {
            // Update the media size
            val settings = pushScanFunction.pushScanCapability
            if (settings != null) {
                mediaSizes.value = buildMediaSizes(settings, duplexMode.value ?: ScanDuplex.SIMPLEX)
            } else {
                mediaSizes.value = emptyArray()
            }
        }
    }

    /**
     * Prepares the [NamedParameter] object and applies it.
     */
    fun applySetting() = launch {
        // offline check.
        if (!pushScanFunction.isOnline()) {
            return@launch
        }

        val selectedDevice = GlobalContext.get().get<DeviceRegistry>().selected
        // Starts from the device's defaults and overrides only the options that hold a value. An
        // option that was never loaded keeps its default.
        val defaultSettings = ScanDefaults.createDefaultScanSettings(selectedDevice)
        fileType.value?.also { defaultSettings.resolution = it }
        duplexEnabled.value?.also { defaultSettings.isAutoMediaSize = it }
        mediaSize.value?.also { defaultSettings.mediaSize = it }
        colorMode.value?.also { defaultSettings.color = it }
        duplexMode.value?.also { defaultSettings.duplex = it }
        // A missing name is sent as an empty string. This method does not check the name itself.
        val settings = NamedParameter(settingName.value ?: "", defaultSettings)

        // isApplying is true for the whole remote call, which makes canApply false while it runs.
        isApplying.value = true
        try {
            pushScanFunction.setSetting(settings)
        } catch (exp: Exception) {
            handleError(this@RemoteScanSettingViewModel, exp)
            cancel(CancellationException("", exp))
            // Returning here skips the completion notice after a failure.
            return@launch
        } finally {
            isApplying.value = false
        }

        // The completion notice is sent only after setSetting completed without throwing.
        val settingsListener = GlobalContext.get().get<SettingsListener>()
        // A notification error is swallowed, so it cannot turn an applied setting into an error
        // dialog.
        try {
            settingsListener.onSettingsUpdated(
                mapOf("ofp.pushscan.setting.completion" to "1")
            )
        } catch (e: Exception) {
            // Failures of the notification are ignored
        }
    }

    fun deleteSetting() = launch {
        // The tap is recorded before the online check, so it is counted even when nothing is
        // deleted.
        AppHelpers.trackButtonTap(GlobalContext.get().get(), "Disable Scan to Mobile")

        // offline check.
        if (!pushScanFunction.isOnline()) {
            return@launch
        }

        isApplying.value = true
        try {
            pushScanFunction.deleteSetting()
        } catch (exp: Exception) {
            handleError(this@RemoteScanSettingViewModel, exp)
            cancel(CancellationException("", exp))
        } finally {
            isApplying.value = false
        }
    }

    fun canApplySetting(): Boolean {
        tracker.debug("validateCanApply", null)

        val name = settingName.value.orEmpty()
        // The name needs 1 to 15 characters drawn from letters, digits, space and $@!#&[]^_. For
        // example, "Scan 1" passes, but "Home-Office" fails because of the hyphen, and a
        // 16-character name fails on length.
        return name.length in 1..15 &&
                name.matches("[a-zA-Z0-9$@!#&\\[\\]^_ ]+".toRegex()) &&
                isApplying.value == false
    }

    fun buildDuplexModes(
        capability: ScanCapability,
        current: ScanMediaSize,
        isDuplex: Boolean,
    ): Array<Pair<ScanDuplex, Boolean>> {
        // In this branch, current is ignored. Both edge modes depend on ScanRules for this device
        // and on the function's own capability, not on the capability that is passed in.
        return if (isDuplex) {
            capability.duplex.map { duplex ->
                val enabled = when (duplex) {
                    ScanDuplex.SIMPLEX -> true
                    else ->
                        pushScanFunction
                            .pushScanCapability
                            ?.let { scanSettings ->
                                ScanRules.isDuplexAllowed(deviceName, scanSettings)
                            }
                            ?: false
                }

                Pair(duplex, enabled)
            }
        } else {
            // This when has no else branch, so it covers every ScanDuplex value. An edge mode is
            // enabled only when the ADF_DUPLEX list contains the current size. With no ADF_DUPLEX
            // entry, only SIMPLEX is enabled.
            capability.duplex
                .map { duplex ->
                    val enabled = when (duplex) {
                        ScanDuplex.SIMPLEX -> true
                        ScanDuplex.SHORT_EDGE,
                        ScanDuplex.LONG_EDGE ->
                            capability.scanMediaSize?.get(ScanType.ADF_DUPLEX)?.let { duplexSizes ->
                                // Check if current selected media size is supported for each duplex mode
                                duplexSizes.contains(current)
                            } ?: false
                    }
                    Pair(duplex, enabled)
                }
        }
            .toTypedArray()
    }

    /**
     * Every launch in this class runs in coroutineScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Cancels any fetch, apply or delete still running, before the base cleanup.
     */
    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Builds and returns the media sizes settings based on the given duplex setting.
         */
        fun buildMediaSizes(capability: ScanCapability, mode: ScanDuplex): Array<Pair<ScanMediaSize, Boolean>> {
            // Merges the sizes of every source and drops duplicates. For example, if one source
            // lists A4 and B and another lists A4, the result is A4, B.
            val mediaSizes = capability.scanMediaSize.orEmpty()
                .values
                .map { set -> set.toList() }
                .flatten()
                .distinct()

            return when (mode) {
                ScanDuplex.SIMPLEX -> {
                    // Enable all media sizes
                    mediaSizes.map { Pair(it, true) }.toTypedArray()
                }
                ScanDuplex.SHORT_EDGE,
                ScanDuplex.LONG_EDGE -> {
                    // Continuing that example, if ADF_DUPLEX lists only A4, either edge mode
                    // yields (A4, true) and (B, false). With no ADF_DUPLEX entry, the result is
                    // empty.
                    capability.scanMediaSize?.get(ScanType.ADF_DUPLEX) // The ADF source capability
                        ?.let { duplexMediaSizes ->
                            // Enable only media sizes configured for ADF_DUPLEX source
                            mediaSizes.map { Pair(it, duplexMediaSizes.contains(it)) }
                        }
                        ?.toTypedArray()
                        ?: emptyArray()
                }
            }
        }

        /**
         * Sets LiveData with a direct value assignment, so it is called only from the main-thread
         * coroutines above.
         */
        fun handleError(model: RemoteScanSettingViewModel, e: Exception) {
            val errorState = model.errorState
            e.printStackTrace()

            // DeviceException is converted first. Any other exception is wrapped with zero codes
            // so the dialog always gets a RalviRexException.
            when (e) {
                is DeviceException -> errorState.value = e.toRalviRexException().resolveService()
                is RalviRexException -> errorState.value = e.resolveService()
                else -> {
                    // The three zero codes stand in for the device codes that a converted
                    // DeviceException would carry.
                    errorState.value = RalviRexException("Unknown Error", 0, 0, 0, e).resolveService()
                }
            }
        }
    }
}
