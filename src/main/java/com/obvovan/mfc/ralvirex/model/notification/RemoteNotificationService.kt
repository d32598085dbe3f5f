/*
 * Receives Firebase Cloud Messaging pushes and turns them into stored messages or system
 * notifications for a known device. onMessageReceived reads format_version from the JSON body in
 * the data payload, then parses either several merged messages (versions below 10) or a single
 * one, and passes anything unparsable to the base class. Each message then passes a time and
 * settings check, a target-serial lookup and action-specific gates. When NotificationStore is
 * enabled the message is saved there; otherwise a notification that opens EntryActivity is posted,
 * and both paths report receipt through AppHelpers. The companion notificationId is shared across
 * instances and advances after each posted notification.
 */
package com.obvovan.mfc.ralvirex.model.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.support.AppHelpers
import app.utils.CommonUtils.Companion.hasAllRequiredFields
import app.utils.CommonUtils.Companion.hasAlternativeFields
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationParser
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationReceivedMessagePlus
import com.obvovan.mfc.ralvirex.model.notification.internal.SendDate
import com.obvovan.mfc.ralvirex.model.notification.internal.SendDateSerializer
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.notification.NotificationStore
import com.obvovan.mfc.ralvirex.extension.findDeviceByEncodedSerial
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.isSupplyOrderEnabled
import com.obvovan.mfc.ralvirex.extension.isSupplyReorderEnabled
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * Notification service for Pinpoint
 *
 */
class RemoteNotificationService : FirebaseMessagingService() {

    /**
     * Resolved from Koin when the service is constructed, so Koin must be started before Firebase
     * creates this service.
     */
    @JvmField
    val logger: Logger = GlobalContext.get().get()

    /**
     * Only logs the refreshed token.
     */
    override fun onNewToken(token: String) {
        logger.debug("RemoteNotificationService new token: $token", null)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug("RemoteNotificationService message: ${remoteMessage.notification?.body} intent: ${remoteMessage.data}", null)
        // An empty data map ends handling without calling the base class.
        remoteMessage.data.let { data ->
            if (data.isNotEmpty()) {
                val messages: Iterable<NotificationReceivedMessagePlus>? = try {
                    // The version comes from the string map parsed out of the JSON body entry; a
                    // missing entry, missing key or non-integer value gives null.
                    val formatVersion = data["pinpoint.jsonBody"]
                        ?.let { NotificationParser.parseStringMap(it) }
                        .orEmpty()
                        .get("format_version")
                        ?.toIntOrNull()

                    // For example, format_version "9" selects parseMerged, which may give several
                    // messages from one payload, while "10" or above gives at most one. Any
                    // exception thrown while parsing is printed and treated as null.
                    when {
                        formatVersion == null -> null
                        formatVersion < 10 -> {
                            NotificationReceivedMessagePlus.parseMerged(data)
                        }
                        else -> {
                            NotificationReceivedMessagePlus.parse(data)?.let { listOf(it) }
                        }
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                    null
                }
                // A null result, from a missing version, a failed parse or an exception, falls
                // back to the base class handling.
                if (messages == null) {
                    super.onMessageReceived(remoteMessage)
                    return
                }
                messages.forEach { message ->
                    logger.debug("RemoteNotificationService $message", null)
                    // Each message is checked on its own: return@forEach skips only the current
                    // message, and the remaining ones are still processed.
                    when (message.isValidNow() && message.matchesSettings(GlobalContext.get().get<NotificationController>().config)) {
                        false -> {
                            logger.debug("RemoteNotificationService msg invalid", null)
                            return@forEach
                        }
                        true -> {}
                    }
                    logger.debug("RemoteNotificationService msg valid", null)

                    // The store's enabled flag picks the path: when enabled the message is saved
                    // to the store, and when disabled a system notification is posted instead.
                    GlobalContext.get().get<NotificationStore>().let { store ->
                        if (store.isEnabled()) {
                            // A null or empty target serial, or one that matches no registered
                            // device, drops the message without storing or notifying.
                            message.target?.let { serial ->
                                if (serial.isNotEmpty()) {
                                    findDeviceByEncodedSerial(deviceRegistry = GlobalContext.get().get(), encodedSerial = serial)?.let {
                                        val action = MessageAction(message.accessUrl)
                                        // Gates per action: add-to-basket needs a device whose
                                        // supplies can be ordered or reordered. The two guide actions need the
                                        // user's region plus remote info that passes the field
                                        // checks. Any other action passes ungated.
                                        if (action.isAddToBasket) {
                                            // add to basket
                                            if (!it.isSupplyOrderEnabled() && !it.isSupplyReorderEnabled()) return@forEach
                                        } else if (action.isBrotherPlusGuide) {
                                            // brother+guide
                                            if (!RegionUtil.isCurrentUserBrotherPlusRegion()) return@forEach
                                            // Both guide actions need the device's serverConfig to
                                            // be non-null and to pass hasAllRequiredFields.
                                            val requiredFields = it.getRemoteFunction().serverConfig
                                            if (requiredFields == null || !requiredFields.hasAllRequiredFields()) return@forEach
                                        } else if (action.isOneBenefitGuide) {
                                            // One Benefit
                                            if (!RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) return@forEach
                                            val requiredFields = it.getRemoteFunction().serverConfig
                                            if (requiredFields == null || !requiredFields.hasAllRequiredFields()) return@forEach
                                            // This guide also requires hasAlternativeFields, on
                                            // top of the required-field check.
                                            val alternativeFields = it.getRemoteFunction().serverConfig
                                            if (alternativeFields == null || !alternativeFields.hasAlternativeFields()) return@forEach
                                        }

                                        // Stored under the device's own serialNumber rather than
                                        // the encoded target. Receipt is then reported with
                                        // offerId, falling back to messageId.
                                        store.updateMessage(message.toMessage(it.serialNumber, null), true)
                                        AppHelpers.sendReceivedNotification(GlobalContext.get().get(), it, message.offerId ?: message.messageId)
                                    }
                                    return@forEach
                                }
                            }
                        } else {
                            message.target?.let { serial ->
                                if (serial.isNotEmpty()) {
                                    findDeviceByEncodedSerial(deviceRegistry = GlobalContext.get().get(), encodedSerial = serial)?.let {
                                        val action = MessageAction(message.accessUrl)
                                        // The same gates as the stored path apply before a
                                        // notification is posted.
                                        if (action.isAddToBasket) {
                                            // add to basket
                                            if (!it.isSupplyOrderEnabled() && !it.isSupplyReorderEnabled()) return@forEach
                                        } else if (action.isBrotherPlusGuide) {
                                            // brother+guide
                                            if (!RegionUtil.isCurrentUserBrotherPlusRegion()) return@forEach
                                            val requiredFields = it.getRemoteFunction().serverConfig
                                            if (requiredFields == null || !requiredFields.hasAllRequiredFields()) return@forEach
                                        } else if (action.isOneBenefitGuide) {
                                            // One Benefit
                                            if (!RegionUtil.isCurrentUserExtendedEuropeBrotherPlus()) return@forEach
                                            val requiredFields = it.getRemoteFunction().serverConfig
                                            if (requiredFields == null || !requiredFields.hasAllRequiredFields()) return@forEach
                                            val alternativeFields = it.getRemoteFunction().serverConfig
                                            if (alternativeFields == null || !alternativeFields.hasAlternativeFields()) return@forEach
                                        }

                                        // The adapters for FlexibleZonedDateTime and SendDate let
                                        // the message's date fields go into the JSON extra that
                                        // EntryActivity reads.
                                        val gson = GsonBuilder()
                                            .registerTypeAdapter(FlexibleZonedDateTime::class.java, FlexibleZonedDateTimeJsonAdapter())
                                            .registerTypeAdapter(SendDate::class.java, SendDateSerializer())
                                            .create()

                                        val intent = Intent(this, EntryActivity::class.java)
                                        val intents = arrayOf(intent)
                                        intent.putExtra("com.obvovan.mfc.ralvirex.EntryActivity.notification_message", gson.toJson(message))
                                        // NEW_TASK is needed because the activity is started from
                                        // a service context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // Android 12 (S) and later require a mutability flag on
                                        // PendingIntents, so IMMUTABLE is added there. Using
                                        // notificationId as the request code keeps each
                                        // notification's PendingIntent distinct, and
                                        // UPDATE_CURRENT refreshes the extras if a code is reused.
                                        val pending = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                            PendingIntent.getActivities(this, notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                        } else {
                                            PendingIntent.getActivities(this, notificationId, intents, PendingIntent.FLAG_UPDATE_CURRENT)
                                        }

                                        NotificationCompat.Builder(this, "RalviRex").also { b ->
                                            b.apply {
                                                setSmallIcon(R.drawable.ic_notification_white_24dp)
                                                setContentTitle(message.title)
                                                // Body text is the message text followed by the
                                                // device's short model name on a new line.
                                                setContentText("${message.message}\n${it.getModelName()}")
                                                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                setAutoCancel(true)
                                                // The same PendingIntent serves as both the
                                                // full-screen and the tap intent; auto-cancel
                                                // dismisses the notification when it is tapped.
                                                setFullScreenIntent(pending, true)
                                                setGroup("Mobile Connect")
                                                setContentIntent(pending)
                                                setColor(this@RemoteNotificationService.getColor(R.color.notification_led))
                                            }
                                        }.let { builder ->
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                val cid = getString(R.string.notification_channel_id_message)
                                                val channel = NotificationChannel(cid, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                                                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                                            }
                                            // notificationId advances and receipt is reported only
                                            // after notify returns normally. An exception skips
                                            // both without any log.
                                            try {
                                                NotificationManagerCompat.from(this).notify(notificationId, builder.build())
                                                notificationId += 1
                                                AppHelpers.sendReceivedNotification(GlobalContext.get().get(), it, message.offerId ?: message.messageId)
                                            } catch (_: Exception) {
                                            }
                                        }
                                    }
                                    return@forEach
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Starts at 1 and is shared by every instance in the process. Each successful notify bumps
         * it, so the next notification and its PendingIntent get a new id.
         */
        @JvmField
        var notificationId = 1

    }
}
