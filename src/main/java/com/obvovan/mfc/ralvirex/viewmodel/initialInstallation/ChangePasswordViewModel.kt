/*
 * Drives the change-password step of initial setup: it binds the initial-installation service to
 * the selected device in the CHANGE_PASSWORD state, validates the two inputs and sends the new
 * password. Input flows from password and confirmPassword through MediatorLiveData sources that
 * derive the filled, validated and submit flags. sendPassword repeats the mismatch and weakness
 * checks, calls the service on the IO dispatcher, then reports the outcome on Main through
 * sendSucceeded or sendError. On success it saves the password under the device serial number. The
 * companion rules in isValidPassword are shared by the live flags and canSubmit.
 */
package com.obvovan.mfc.ralvirex.viewmodel.initialInstallation

import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import app.analytics.HwSetupListener
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationConnectionFailedException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationHasWeakPasswordException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationMismatchPasswordException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationUnknownException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.KeyValueStore
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationService
import com.obvovan.mfc.ralvirex.util.hasSequentialTriple
import com.obvovan.mfc.ralvirex.util.hasTripleRepeat
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.extension.removeSubstrings
import kotlin.coroutines.CoroutineContext
import kotlin.text.Regex
import kotlin.text.RegexOption

class ChangePasswordViewModel : BaseViewModel(), CoroutineScope {
    /**
     * Delegates to mainScope, so launch in sendPassword runs in that scope; the getter reads
     * mainScope lazily, so the field order is not a problem.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
    val mainScope = MainScope ()

    /**
     * These three are resolved from the Koin global context when the view model is constructed, so
     * each must already be registered by then.
     */
    val deviceRepository = GlobalContext.get().get<DeviceRegistry>()
    private val initialInstallationRepository = GlobalContext.get().get<InitialInstallationService>()
    private val deviceSettingsStore = GlobalContext.get().get<KeyValueStore>()

    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * Holds the failure from the mismatch or weak-password check before sending; sendPassword sets
     * it to null once both checks pass.
     */
    val error = MutableLiveData<RalviRexException>()

    val passwordsValid = MutableLiveData<Boolean>(false)
    /**
     * Recomputed whenever any of the three sources changes. It is true when both inputs pass
     * isValidPassword; passwordsValid is the show-password toggle's state and does not gate it.
     */
    val canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(password) { value = validatePasswords() }
        addSource(confirmPassword) { value = validatePasswords() }
        addSource(passwordsValid) { value = validatePasswords() }
    }
    val sendSucceeded = MutableLiveData<Boolean>(false)
    /**
     * Holds failures returned by the service call, kept apart from error, which covers input
     * checks.
     */
    val sendError = MutableLiveData<RalviRexException>()

    val isPasswordFilled = MediatorLiveData<Boolean>().apply {
        addSource(password) { value = !it.isNullOrEmpty() }
    }
    val isConfirmFilled = MediatorLiveData<Boolean>().apply {
        addSource(confirmPassword) { value = !it.isNullOrEmpty() }
    }
    val isPasswordValidated = MediatorLiveData<Boolean>().apply {
        // An empty value counts as validated, so no error is flagged before the user types.
        addSource(password) { value = it.isNullOrEmpty() || isValidPassword(it) }
    }
    val isConfirmValidated = MediatorLiveData<Boolean>().apply {
        // Only confirmPassword is a source, so editing password afterwards does not recompute this
        // flag until the confirmation changes again.
        addSource(confirmPassword) { value = it.isNullOrEmpty() || it == password.value }
    }

    val isSending = MutableLiveData<Boolean>(false)

    init {
        val targetState = InitialInstallationCapability.InitialInstallationState.CHANGE_PASSWORD

        // The listener is registered before the service is cleared, bound to the selected device
        // and moved to CHANGE_PASSWORD; onCleared removes the same listener.
        initialInstallationRepository.addObserver(eventListener)
        initialInstallationRepository.clear()
        initialInstallationRepository.setDevice(deviceRepository.getSelected())
        initialInstallationRepository.setState(targetState)
    }

    override fun onSenderEvent(event: DeviceEvent, target: String) {
        when (target) {
            "password" -> {
                // Writing password here fires every MediatorLiveData that uses it as a source.
                password.value = initialInstallationRepository.getPassword()
            }
            else -> {
                super.onSenderEvent(event, target)
            }
        }
    }

    fun sendPassword() {
        val password = password.value
        val confirmPassword = confirmPassword.value

        // Two null values compare equal, so this check passes when both are null.
        val unmatched = (password != confirmPassword)
        // These are aliases: writing noPassword sets sendSucceeded and writing hasError sets
        // error.
        val noPassword = sendSucceeded
        val hasError = error

        if (unmatched){
            hasError.value = InitialInstallationMismatchPasswordException().toRalviRexException()
            noPassword.value = false
            return
        }
        password as String
        // Only the sequence and repeat checks run here; length, character set and reserved words
        // are left to canSubmit.
        if (password.hasSequentialTriple() || password.hasTripleRepeat()) {
            hasError.value = InitialInstallationHasWeakPasswordException().toRalviRexException()
            noPassword.value = false
            return
        }
        hasError.value = null

        // The device is read before launching, so its serial number is the store key even if the
        // selection changes during the call.
        val device = deviceRepository.getSelected()
        isSending.value = true
        launch (Dispatchers.IO) {
            val result = initialInstallationRepository.setStringParameter(password)
            // LiveData.value must be set on the main thread, so the result is handled after
            // switching back to Main.
            withContext(Dispatchers.Main) {
                isSending.value = false
                when (result) {
                    InitialInstallationResult.SUCCESS -> {
                        // Both writes read password.value at completion time, not the local value
                        // that was sent, and fall back to "" when it is null.
                        initialInstallationRepository.setPassword(this@ChangePasswordViewModel.password.value ?: "")
                        deviceSettingsStore.put(device.serialNumber, this@ChangePasswordViewModel.password.value ?: "")
                        this@ChangePasswordViewModel.sendSucceeded.value = true
                    }
                    InitialInstallationResult.TIME_OUT -> {
                        this@ChangePasswordViewModel.sendError.value = InitialInstallationConnectionFailedException().toRalviRexException()
                        this@ChangePasswordViewModel.sendSucceeded.value = false
                    }
                    else -> {
                        this@ChangePasswordViewModel.sendError.value = InitialInstallationUnknownException("Unknown").toRalviRexException()
                        this@ChangePasswordViewModel.sendSucceeded.value = false
                    }
                }
            }
        }
    }

    fun logSetupResult(result: HwSetupResultType) {
        // The listener is resolved from Koin on every call and always reports the
        // HW_INITIAL_SETUP_EWS step with an unspecified output.
        GlobalContext.get().get<HwSetupListener>().onStepResult(HwSetupStep.HW_INITIAL_SETUP_EWS, result, SetupLogOutput.UNSPECIFIED)
    }

    fun validatePasswords(): Boolean {
        tracker.debug ("ChangePasswordViewModel::validatePasswords", null)
        // Spaces are stripped from both inputs before validation
        password.value ?. let { password ->
            if (password.contains (" ")) {
                // postValue applies later, so this pass still checks the spaced text. For example
                // "abc 12345" fails the format rule now, and the posted "abc12345" triggers a new
                // pass through the sources.
                this.password.postValue (password.removeSubstrings (" "))
            }
        }
        confirmPassword.value ?. let { cp ->
            if (cp.contains (" ")) {
                this.confirmPassword.postValue (cp.removeSubstrings (" "))
            }
        }
        this.password.value ?. let {
            pw ->
                this.confirmPassword.value?.let {
                    _cpw ->

                    val passwordCopy = pw
                    val confirmPasswordCopy = _cpw
                    // Each input must pass on its own; equality of the two is not part of this
                    // result.
                    val validPassword = isValidPassword(passwordCopy) && isValidPassword(confirmPasswordCopy)
                    if (validPassword) {
                        return true
                    }
                }

            }
        // Reached when either value is null or either input fails isValidPassword.
        return false
    }

    override fun onCleared() {
        super.onCleared()
        initialInstallationRepository.removeObserver(eventListener)
    }

    companion object {
        fun isValidPassword(string: String): Boolean {
            return isPasswordLengthValid(string)
                    && isPasswordFormatValid(string)
                    && isNoRepeatSequence(string)
                    && isNoReservedFormat(string)
        }

        /**
         * Both bounds are inclusive: 7 characters fail, while 8 and 32 pass.
         */
        private fun isPasswordLengthValid(password: String): Boolean = password.length in 8..32

        /**
         * The whole string must match, and the + rejects an empty string. A space, or any letter
         * outside ASCII, makes it fail.
         */
        private fun isPasswordFormatValid(password: String): Boolean = password.matches(Regex("[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]+"))

        /**
         * Anchored and case-insensitive, so "ACCESS" is rejected while "Access1" is allowed.
         */
        private fun isNoReservedFormat(password: String): Boolean = !(password.matches(Regex("^(?:Password|Initpass|Access)$", RegexOption.IGNORE_CASE)))

        private fun isNoRepeatSequence(string: String): Boolean = !string.hasSequentialTriple() && !string.hasTripleRepeat()
    }
}
