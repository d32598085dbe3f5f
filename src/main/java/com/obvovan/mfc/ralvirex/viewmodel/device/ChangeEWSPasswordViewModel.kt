/*
 * Checks a new EWS password typed twice and sends it to the device through FirmwareUpdateService,
 * reporting each stage through LiveData. Typing updates newPassword and confirmPassword, which
 * feed the derived validity and non-empty flags. validatePasswords strips spaces and re-checks.
 * sendPassword rejects a mismatched or weak pair, then raises isSending and isProcessing and runs
 * the blocking check on the IO dispatcher. handleSendResult, back on the main thread, turns the
 * result into success or an error. The service observer registered in init is removed in
 * onCleared, which also cancels the coroutine context.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import org.koin.core.context.GlobalContext
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationHasWeakPasswordException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationMismatchPasswordException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationUnknownException
import com.galbeza.bloomsdk.status.ConnectionFailedException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.util.hasSequentialTriple
import com.obvovan.mfc.ralvirex.util.hasTripleRepeat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.CommonUtils
import app.ui.observe.DeviceEvent
import kotlin.coroutines.CoroutineContext

class ChangeEWSPasswordViewModel : BaseViewModel(), CoroutineScope {
    /**
     * Each launch in this class runs in its own MainScope, which onCleared cancels.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    private val deviceRegistry: DeviceRegistry = GlobalContext.get().get()
    val firmwareUpdateService: FirmwareUpdateService = GlobalContext.get().get()

    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val passwordError = MutableLiveData<RalviRexException?>()
    val isValid =  MutableLiveData<Boolean?>(false)
    /**
     * It is recomputed whenever either text or isValid changes. The value of isValid itself is not
     * read: the result depends only on both strings passing isValidPassword.
     */
    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(newPassword) {
            value = isValidPassword(newPassword.value ?: "") && isValidPassword(confirmPassword.value ?: "")
        }
        addSource(confirmPassword) {
            value = isValidPassword(newPassword.value ?: "") && isValidPassword(confirmPassword.value ?: "")
        }
        addSource(isValid) {
            value = isValidPassword(newPassword.value ?: "") && isValidPassword(confirmPassword.value ?: "")
        }
    }
    val isSending = MutableLiveData<Boolean?>(false)
    val isSuccess = MutableLiveData<Boolean?>(false)
    val sendError = MutableLiveData<RalviRexException?>()


    val showPasswordHint = MutableLiveData<Boolean?>(false)
    val showWeakWarning = MutableLiveData<Boolean?>(false)
    val newPasswordValid = MediatorLiveData<Boolean>().apply {
        addSource(newPassword) {
            value = isValidPassword(it ?: "")
        }
    }
    val confirmPasswordValid = MediatorLiveData<Boolean>().apply {
        addSource(confirmPassword) {
            value = isValidPassword(it ?: "")
        }
    }
    val newPasswordNonEmpty: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(newPassword) {
            // True only when the text has a non-blank character and no space at all. For example
            // "abc def" gives false, and "   " gives false.
            value = (newPassword.value?.trim()?.isNotEmpty() ?: false) && (newPassword.value?.contains(" ") == false)
        }
    }
    val confirmPasswordNonEmpty: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(confirmPassword) {
            // Unlike the new-password flag, this checks only for non-blank text, so "ab cd" counts
            // as non-empty here.
            value = confirmPassword.value?.trim()?.isNotEmpty() ?: false
        }
    }

    val isProcessing = MutableLiveData<Boolean?>(false)

    /** Set once the screen has read its start extras, so a recreated screen keeps them. */
    val isInitialized = MutableLiveData(false)
    /** Whether a successful change goes on to the auto-update screen rather than the update screen. */
    val autoUpdateEnabled = MutableLiveData(false)

    /** Shows the typed password in clear; the screen's toggle flips it. */
    val passwordVisible = MutableLiveData<Boolean>(false)
    /** The two input rows keep their space but hide while the change is being sent. */
    @JvmField val passwordRowVisible: LiveData<Boolean> = isProcessing.map { it != true }
    /**
     * Both rows are driven by the same isProcessing value, so they hide and reappear together.
     */
    @JvmField val confirmRowVisible: LiveData<Boolean> = isProcessing.map { it != true }

    init {
        // Registration here is paired with removeObserver in onCleared.
        firmwareUpdateService.addObserver(eventListener)
        firmwareUpdateService.setDevice(deviceRegistry.selected)
    }

    override fun onSenderEvent(event: DeviceEvent, data: String) {
        when (data) {
            "password" -> {
                // The password held by the service is posted into the new-password field, which in
                // turn re-runs its validity flags. Any other data goes to the base handler.
                val password = firmwareUpdateService.getPassword()
                newPassword.postValue(password)
            }
            else -> super.onSenderEvent(event, data)
        }
    }

    companion object {
        fun isValidPassword(password: String): Boolean {
            // The length range 8..32 is inclusive. Only ASCII letters, digits and the listed
            // symbols are allowed, so a space fails the character class. Triple repeats and
            // sequential triples are rejected. The three listed words are rejected as whole
            // matches in any case: "PASSWORD" fails, while "Password1" passes that last rule.
            return password.length in 8..32 &&
                    password.matches("[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]+".toRegex()) &&
                    !password.hasTripleRepeat() &&
                    !password.hasSequentialTriple() &&
                    !password.matches(Regex("^(?:Password|Initpass|Access)$", RegexOption.IGNORE_CASE))
        }
    }

    fun sendPassword() {
        val pw = newPassword.value
        val cpw = confirmPassword.value

        // Mismatch
        if (pw != cpw) {
            // The mismatch error wins over any weakness, and isSuccess is reset so an earlier
            // success is not shown.
            passwordError.postValue(InitialInstallationMismatchPasswordException().toRalviRexException())
            isSuccess.postValue(false)
            return
        } else if ((pw as String).hasTripleRepeat() || pw.hasSequentialTriple()) {
            passwordError.postValue(InitialInstallationHasWeakPasswordException().toRalviRexException())
            isSuccess.postValue(false)
            return
        } else {
            // A passing pair clears any error left from an earlier attempt.
            passwordError.postValue(null)
        }

        val passwordStr: String = pw

        // Both flags are raised before the send starts. handleSendResult lowers them for every
        // result.
        isSending.postValue(true)
        // The password is stored in the service before the check runs.
        firmwareUpdateService.setPassword(passwordStr)
        isProcessing.postValue(true)

        launch(Dispatchers.IO) {
            // The check runs off the main thread; only the handling of its result returns to Main.
            val result = firmwareUpdateService.checkInitialInstallation(passwordStr)
            withContext(Dispatchers.Main) {
                handleSendResult(result)
            }
        }
    }

    private fun handleSendResult(result: InitialInstallationResult) {
        // Lowering isProcessing first shows the two input rows again for every outcome.
        isProcessing.postValue(false)
        when (result) {
            InitialInstallationResult.SUCCESS -> {
                isSending.postValue(false)
                isSuccess.postValue(true)
            }
            // A timeout is reported as a connection failure rather than a password problem.
            InitialInstallationResult.TIME_OUT -> {
                isSending.postValue(false)
                val basePrompt = ConnectionFailedException().toRalviRexException()
                sendError.postValue(basePrompt)
                isSuccess.postValue(false)
            }
            else -> {
                isSending.postValue(false)
                // Any other result is reported as an unknown installation error.
                val unknownPrompt = InitialInstallationUnknownException("Unknown")
                sendError.postValue(unknownPrompt.toRalviRexException())
                isSuccess.postValue(false)
            }
        }
    }

    /**
     * Clean spaces and validate password inputs.
     * @return true when both new and confirm pass and isValid is true.
     */
    fun validatePasswords(): Boolean {
        tracker.debug("ChangePasswordViewModel::validatePasswords", null)

        var newPass = newPassword.value
        if (newPass?.contains(" ") == true) {
            // setValue updates the field at once, so the re-read below sees the stripped text. For
            // example, "ab cd1234!" becomes "abcd1234!".
            newPassword.setValue(newPassword.value?.let { CommonUtils.removeSubstrings(it, " ") } ?: "")
        }
        var confirmPass = confirmPassword.value
        if (confirmPass?.contains(" ") == true) {
            confirmPassword.setValue(confirmPassword.value?.let { CommonUtils.removeSubstrings(it, " ") } ?: "")
        }
        newPass = newPassword.value
        if (newPass.isNullOrEmpty()) { // new is empty
            return false
        }
        confirmPass = confirmPassword.value
        if (confirmPass.isNullOrEmpty()) { // confirm is empty
            return false
        }
        // Both fields must pass the full rules on their own; equality is not checked here.
        if (!isValidPassword(newPass) || !isValidPassword(confirmPass)) {
            return false
        }
        // Even with both fields valid, the method returns false unless isValid holds true.
        return isValid.value == true
    }

    override fun onCleared() {
        super.onCleared()
        firmwareUpdateService.removeObserver(eventListener)
        // Cancelling stops a send still in flight from having its result handled after the model
        // is cleared.
        coroutineContext.cancel()
    }
}
