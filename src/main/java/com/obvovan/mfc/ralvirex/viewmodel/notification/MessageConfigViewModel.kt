package com.obvovan.mfc.ralvirex.viewmodel.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

/**
 * The message settings screen: the agreement to receive messages (the controller's enabled flag),
 * push notifications for them (its active/sound flag) and the kinds wanted (coupons, service news).
 * Values are read from the notification controller on creation and on each refresh.
 */
class MessageConfigViewModel : BaseViewModel() {

    val controller: NotificationController = GlobalContext.get().get()

    val config = MutableLiveData<MessageConfig>(controller.config)

    val hasNotificationAgreement = MutableLiveData(controller.isEnabled)

    val isNotificationEnabled = MutableLiveData(controller.isActive)

    /** The push settings show only once the agreement is given. */
    val showPushNotificationConfig = MediatorLiveData<Boolean>().apply {
        addSource(hasNotificationAgreement) { value = it == true }
    }

    /** The link to the system settings shows when push is on here but the system blocks the app's notifications. */
    val showOpenNotificationSetting = MediatorLiveData<Boolean>().apply {
        addSource(isNotificationEnabled) { value = it == true && !systemAllowsNotifications() }
    }

    // The names the screen binding (MessageConfigBindingImpl) reads: the agreement switch, the push
    // switch with its section (shown once the agreement is given), the message kinds (while push is
    // on), and the system-settings hint with its button row and frame (while the system blocks them).
    val firstSwitchChecked get() = hasNotificationAgreement
    val secondSwitchChecked get() = isNotificationEnabled
    val messageConfig get() = config
    val secondSwitchVisible get() = showPushNotificationConfig
    val sectionOneVisible get() = showPushNotificationConfig
    val sectionTwoVisible = MediatorLiveData<Boolean>().apply {
        addSource(isNotificationEnabled) { value = it == true }
    }
    val sectionThreeVisible get() = showOpenNotificationSetting
    val sectionFourVisible get() = showOpenNotificationSetting
    val containerVisible get() = showOpenNotificationSetting

    companion object {
        /** The app's name, which the screen's summary line names as the sender of the messages. */
        @JvmStatic
        fun getSummary(): String = GlobalContext.get().get<Context>().let {
            it.applicationInfo.loadLabel(it.packageManager).toString()
        }
    }

    private fun systemAllowsNotifications(): Boolean =
        NotificationManagerCompat.from(GlobalContext.get().get<Context>()).areNotificationsEnabled()

    fun refresh() {
        config.value = controller.config
        hasNotificationAgreement.value = controller.isEnabled
        isNotificationEnabled.value = controller.isActive
    }

    fun setAgreementEnabled(enabled: Boolean) {
        controller.setEnabled(enabled)
        hasNotificationAgreement.value = enabled
    }

    fun setNotificationEnabled(enabled: Boolean) {
        controller.setSoundEnabled(enabled)
        isNotificationEnabled.value = enabled
    }
}
