/*
 * Static helpers shared across the app: Koin lookups for error dialog texts, analytics and
 * settings-listener logging for notifications, a two-step setup-account record, integer and
 * duration arithmetic, and Parcel field writers. The notification senders build an ordered map of
 * device details plus message keys, let addDeviceMetrics append score values, then call
 * onSettingsUpdated followed by onReset. The setup-account pair shares one PreferenceStore key, so
 * logSetupAccount must run before completeSetupAccount, which sends the record and deletes it.
 * Each Parcel field writer pairs writeHeaderStart with writeHeaderEnd, which goes back and fills
 * in the length once the payload size is known.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.DeviceAnalytics
import app.errors3.ErrorDetail
import app.errors3.ErrorDialogInfo
import app.errors3.ErrorResolver
import app.logging2.SettingsListener
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.findDeviceByEncodedSerial
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRequest
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceTokenStatus
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.device.DeviceScores
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageConfigMigrationState
import com.obvovan.mfc.ralvirex.model.notification.MigrationController
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationCondition
import com.google.gson.Gson
import java.util.LinkedHashMap
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.koin.core.context.GlobalContext

class AppHelpers {

    /**
     * Ignores its argument; calling it has no effect.
     */
    fun onActiveChanged(active: Boolean) {}

    /**
     * Wall-clock milliseconds since the epoch, so the value can jump if the device clock is
     * changed.
     */
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun onFlagChanged(flag: Boolean) {
        throw NullPointerException()
    }

    fun isReadyState(): Boolean {
        throw NullPointerException()
    }

    companion object {

        /** The dialog texts for [error], from the app's ErrorResolver. */
        @JvmStatic
        fun resolveService(error: ErrorDetail): ErrorDialogInfo = GlobalContext.get().get<ErrorResolver>().resolveError(error)

        /**
         * Stores the owner under the tag id that androidx's view-tree lifecycle lookup reads, so
         * code that looks up the owner from this view finds it.
         */
        @JvmStatic
        fun setViewLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner) {
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        /**
         * True only when every bit of source is set in the event's source; a source of 0 always
         * matches.
         */
        @JvmStatic
        fun isFromSource(event: MotionEvent, source: Int): Boolean {
            return (event.source and source) == source
        }

        @JvmStatic
        fun setValueIfChanged(observable: MutableLiveData<*>, newValue: Any?) {
            // setValue is only called when newValue differs from the current value by equals.
            if (observable.value != newValue) {
                @Suppress("UNCHECKED_CAST")
                (observable as MutableLiveData<Any?>).setValue(newValue)
            }
        }

        /**
         * Throws IllegalArgumentException for 0 or any negative value.
         */
        @JvmStatic
        public fun requirePositiveParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Sends an "icon_tap" event whose only parameter is the icon name.
         */
        @JvmStatic
        public fun trackIconTap(tracker: AnalyticsTracker, iconName: String) {
            tracker.logEvent(
                "icon_tap",
                mapOf(
                    "icon_name" to iconName,
                ),
            )
        }

        /**
         * Sends a "button_tap" event whose only parameter is the button name.
         */
        @JvmStatic
        public fun trackButtonTap(tracker: AnalyticsTracker, buttonName: String) {
            tracker.logEvent(
                "button_tap",
                mapOf(
                    "button_name" to buttonName,
                ),
            )
        }

        /**
         * Uses the same "states" event name as trackStateDetail, with the detail fixed and the
         * result added as a second parameter.
         */
        @JvmStatic
        public fun trackLocationPermissionResult(tracker: AnalyticsTracker, result: String) {
            tracker.logEvent(
                "states",
                mapOf(
                    "detail" to "Location Permission",
                    "result" to result,
                ),
            )
        }

        @JvmStatic
        public fun trackStateDetail(tracker: AnalyticsTracker, detail: String) {
            tracker.logEvent(
                "states",
                mapOf(
                    "detail" to detail,
                ),
            )
        }

        /**
         * Logs that a notification message was opened, together with the target device's details.
         */
        @JvmStatic
        public fun sendMessageNotification(
            settings: SettingsListener,
            message: Message,
            from: NotifyFrom,
        ) {
            // An offer id takes precedence, so a message that has one is logged and looked up by
            // it rather than by its message id.
            val messageId = message.offerId ?: message.messageId
            try {
                // The registry comes from Koin's root scope; the device is null when no registered
                // device matches the encoded serial.
                val device = findDeviceByEncodedSerial(
                    GlobalContext.get().scopeRegistry.rootScope
                        .get<DeviceRegistry>(DeviceRegistry::class, null, null),
                    message.target,
                )
                // With no matching device the map holds only the message keys, and
                // addDeviceMetrics adds nothing.
                val deviceMap = if (device != null) {
                    DeviceAnalytics.deviceInfo(settings, device, false)
                } else {
                    emptyMap<String, String>()
                }
                val messageMap = mapOf(
                    "notification.open" to messageId,
                    "notification.from" to from.value,
                    "notification.migration" to migrationNeededFlag(),
                )
                // In the merge, message keys win over device keys that share a name, and
                // LinkedHashMap keeps device entries first in insertion order.
                val deviceMapWithMessage = LinkedHashMap<String, String?>(deviceMap + messageMap)
                addDeviceMetrics(
                    messageId,
                    device,
                    deviceMapWithMessage,
                )
                // onReset comes after onSettingsUpdated so the listener has already received the
                // map before it is reset.
                settings.onSettingsUpdated(deviceMapWithMessage)
                settings.onReset()
            } catch (ignore: Exception) {
            }
        }

        /**
         * The from value may be null and is passed on as a null map value rather than being
         * dropped.
         */
        @JvmStatic
        public fun sendNotificationChange(
            settings: SettingsListener,
            from: String?,
        ) {
            // Any exception from the listener is swallowed, so a failed send never reaches the
            // caller.
            try {
                settings.onSettingsUpdated(
                    mapOf(
                        "notification.change.from" to from,
                    ),
                )
                settings.onReset()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Forwards the dialog event string as the single map entry, then resets the listener;
         * errors are swallowed.
         */
        @JvmStatic
        public fun sendDialogEvent(
            settings: SettingsListener,
            event: String,
        ) {
            try {
                settings.onSettingsUpdated(
                    mapOf(
                        "notification.dialog.event" to event,
                    ),
                )
                settings.onReset()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Logs that a notification was received, together with the device's details if known.
         */
        @JvmStatic
        public fun sendReceivedNotification(
            settings: SettingsListener,
            device: Device?,
            id: String,
        ) {
            // Takes the device directly instead of resolving it from a message, and uses the
            // notification id both as the logged value and as the key for addDeviceMetrics.
            try {
                val deviceMap = if (device != null) {
                    DeviceAnalytics.deviceInfo(settings, device, false)
                } else {
                    emptyMap<String, String>()
                }
                val messageMap = mapOf(
                    "notification.received" to id,
                    "notification.migration" to migrationNeededFlag(),
                )
                val deviceMapWithMessage = LinkedHashMap<String, String?>(deviceMap + messageMap)
                addDeviceMetrics(
                    id,
                    device,
                    deviceMapWithMessage,
                )
                settings.onSettingsUpdated(deviceMapWithMessage)
                settings.onReset()
            } catch (ignore: Exception) {
            }
        }

        /**
         * Adds entries to settingsMap only when the device is non-null, a message group exists for
         * the id, that group sets the matching condition, and DeviceScores has a value for the
         * device.
         */
        @JvmStatic
        public fun addDeviceMetrics(
            offerId: String?,
            device: Device?,
            settingsMap: LinkedHashMap<String, String?>,
        ) {
            if (device != null) {
                val messageConfig: NotificationCondition? = GlobalContext.get()
                    .get<NotificationController>(NotificationController::class, null, null)
                    .getMessageGroup(offerId)
                if (messageConfig != null) {
                    val deviceScores = GlobalContext.get().get<DeviceScores>(DeviceScores::class, null, null)
                    // Uptime is added only for groups that define a totalUptime condition, so
                    // unrelated messages do not carry extra keys.
                    if (messageConfig.totalUptime != null) {
                        deviceScores.getAppUptime(device)?.let { appUptime ->
                            settingsMap += mapOf("notification.time.appUptime" to appUptime.toString())
                        }
                    }
                    if (messageConfig.monthlyAvgPageCount != null) {
                        deviceScores.getMonthlyAvgPageCount(device)?.let { monthlyAvg ->
                            settingsMap += mapOf("notification.pageCount.monthlyAvg" to monthlyAvg.toString())
                        }
                    }
                }
            }
        }

        /**
         * Reports the migration state as a one-character flag: "1" when the controller's state is
         * NEEDED, "0" for any other state.
         */
        @JvmStatic
        public fun migrationNeededFlag(): String {
            val controller = GlobalContext.get().get<MigrationController>(MigrationController::class, null, null)
            return if (controller.migrationState == MessageConfigMigrationState.NEEDED) {
                "1"
            } else {
                "0"
            }
        }

        /**
         * Saves a partial record that completeSetupAccount later finishes and sends; nothing is
         * sent to the listener here.
         */
        @JvmStatic
        public fun logSetupAccount(
            settings: SettingsListener,
            request: SetupAccountRequest,
            route: SetupAccountRoute,
            token: SetupServiceTokenStatus,
        ) {
            // Makes one slot per SetupAccountDataType entry, each starting as the NO_EVENT value;
            // slots this call does not set keep that default.
            val datum = Array(SetupAccountDataType.entries.size) { SetupAccountResultType.NO_EVENT.value.toString() }
            datum[SetupAccountDataType.LOG_VERSION.index] = "1"
            datum[SetupAccountDataType.REQUEST.index] = request.value
            datum[SetupAccountDataType.ROUTE.index] = route.value
            datum[SetupAccountDataType.START_BOL_API_TOKEN_STATUS.index] = token.value.toString()
            // Joins the slots with no separator, so completeSetupAccount can only split the record
            // back into slots if each slot was written as a single character.
            GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).putString(
                "setup.account",
                datum.joinToString(separator = ""),
            )
        }

        @JvmStatic
        public fun completeSetupAccount(
            settings: SettingsListener,
            result: SetupAccountResultType,
        ) {
            // Returns without logging when no record was saved, such as when logSetupAccount never
            // ran or the record was already sent.
            val setupAccountString = GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null)
                .getString("setup.account", null)
                ?: return

            // Reads the stored string back one character per slot by index, so the stored record
            // must be at least as long as the number of entries.
            val datum = Array(SetupAccountDataType.entries.size) { setupAccountString[it].toString() }
            datum[SetupAccountDataType.RESULT.index] = result.value.toString()

            settings.onSettingsUpdated(
                mapOf(
                    "setup.service.account" to
                        datum.joinToString(separator = ""),
                ),
            )
            settings.onReset()

            // Removing the key after sending makes a second call with no new logSetupAccount a
            // no-op.
            GlobalContext.get().get<PreferenceStore>(PreferenceStore::class, null, null).remove("setup.account")
        }

        /**
         * Gson writes a null map as the text "null".
         */
        @JvmStatic
        public fun toJsonString(map: Map<*, *>?): String = Gson().toJson(map)

        /**
         * Throws IllegalArgumentException with the message below when the key is absent or does
         * not hold a Bundle.
         */
        @JvmStatic
        public fun getRequiredBundle(key: String, bundle: Bundle): Bundle =
            requireNotNull(bundle.getBundle(key)) {
                "No valid saved state was found for the key '$key'." +
                    " It may be missing, null, or not of the expected type." +
                    " This can occur if the value was saved with a different" +
                    " type or if the saved state was modified unexpectedly."
            }

        /**
         * Goes through TimeUnit.convert, which truncates toward zero and saturates at Long limits;
         * for example, 1500 milliseconds to seconds gives 1.
         */
        @JvmStatic
        public fun convertDuration(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        /**
         * Finds the last value a progression actually reaches. For start 0, end 10 and step 3, (10
         * mod 3 - 0 mod 3) mod 3 is 1, so the result is 9, reached by 0, 3, 6, 9. For start 10,
         * end 0 and step -3, (10 mod 3 - 0 mod 3) mod 3 is 1, so the result is 1.
         */
        @JvmStatic
        public fun progressionLastElement(start: Int, endInclusive: Int, step: Int): Int {
            return when {
                step > 0 -> when {
                    // When start is at or past the end, the end itself is returned unchanged.
                    start >= endInclusive -> endInclusive
                    else -> endInclusive - (endInclusive.mod(step) - start.mod(step)).mod(step)
                }
                step < 0 -> when {
                    start <= endInclusive -> endInclusive
                    else -> endInclusive + (start.mod(-step) - endInclusive.mod(-step)).mod(-step)
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * Maps index 0 through 5 to 1 through 6; any other index, such as 7 or -1, falls back to
         * 1.
         */
        @JvmStatic
        public fun valueFromIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Saturates rather than wrapping, so 3_000_000_000L gives Int.MAX_VALUE instead of a
         * negative number.
         */
        @JvmStatic
        public fun toIntClamped(value: Long): Int = when {
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> value.toInt()
        }

        // Writes the field header with a placeholder length and returns where the payload starts.
        @JvmStatic
        public fun writeHeaderStart(field: Int, parcel: Parcel): Int {
            // The field id is ORed with a mask that fills the upper 16 bits, and a placeholder
            // length of 0 follows for writeHeaderEnd to overwrite.
            parcel.writeInt(field or 0xFFFF0000.toInt())
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // Goes back and fills in the payload length of a field started with writeHeaderStart.
        @JvmStatic
        public fun writeHeaderEnd(start: Int, parcel: Parcel) {
            // Example: if the payload starts at 8 and ends at 20, this writes 12 into the
            // placeholder at position 4, then moves back to 20 so later writes append.
            val positionAfter = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(positionAfter - start)
            parcel.setDataPosition(positionAfter)
        }

        /**
         * Packs size into the upper 16 bits and field into the lower ones; field 3 with size 4
         * gives 0x00040003. A field above 0xFFFF would overlap the size bits.
         */
        @JvmStatic
        public fun writeIntPair(parcel: Parcel, field: Int, size: Int) {
            parcel.writeInt(size.shl(16) or field)
        }

        /**
         * A null bundle writes nothing, not even a header, so a reader sees the field as absent.
         */
        @JvmStatic
        public fun writeBundleField(parcel: Parcel, field: Int, value: Bundle?) {
            if (value != null) {
                val start = writeHeaderStart(field, parcel)
                parcel.writeBundle(value)
                writeHeaderEnd(start, parcel)
            }
        }

        /**
         * Like the other field writers, a null value leaves the parcel untouched; flags go
         * straight to the value's writeToParcel.
         */
        @JvmStatic
        public fun writeParcelableField(parcel: Parcel, field: Int, value: Parcelable?, flags: Int) {
            if (value != null) {
                val start = writeHeaderStart(field, parcel)
                value.writeToParcel(parcel, flags)
                writeHeaderEnd(start, parcel)
            }
        }

        /**
         * Writes the string inside a length-prefixed field so a reader can skip it by its length.
         */
        @JvmStatic
        public fun writeStringField(parcel: Parcel, field: Int, value: String?) {
            if (value != null) {
                val start = writeHeaderStart(field, parcel)
                parcel.writeString(value)
                writeHeaderEnd(start, parcel)
            }
        }

        /**
         * Only a non-null binder produces a field; the binder is written as a strong reference.
         */
        @JvmStatic
        public fun writeBinderField(parcel: Parcel, field: Int, value: IBinder?) {
            if (value != null) {
                val start = writeHeaderStart(field, parcel)
                parcel.writeStrongBinder(value)
                writeHeaderEnd(start, parcel)
            }
        }

        /**
         * The payload is the element count followed by one entry per element: a non-null element
         * gets an int holding its byte length followed by its data, and a null element gets a
         * single 0.
         */
        @JvmStatic
        public fun <T : Parcelable> writeParcelableArrayField(parcel: Parcel, field: Int, values: Array<T?>?, flags: Int) {
            if (values == null) return
            val start = writeHeaderStart(field, parcel)
            parcel.writeInt(values.size)
            values.forEach { value ->
                if (value != null) {
                    val valuePos = parcel.dataPosition()
                    // Reserves the int slot that is overwritten below with the element's byte
                    // length once writeToParcel has run.
                    parcel.writeInt(1)
                    val valueStartPos = parcel.dataPosition()
                    value.writeToParcel(parcel, flags)
                    val pos = parcel.dataPosition()
                    parcel.setDataPosition(valuePos)
                    parcel.writeInt(pos - valueStartPos) // length
                    parcel.setDataPosition(pos)
                } else {
                    parcel.writeInt(0)
                }
            }
            writeHeaderEnd(start, parcel)
        }

        /**
         * Same layout as writeParcelableArrayField, except every element is written with flags 0.
         */
        @JvmStatic
        public fun <T : Parcelable> writeParcelableListField(parcel: Parcel, field: Int, values: List<T?>?) {
            if (values == null) return
            val start = writeHeaderStart(field, parcel)
            parcel.writeInt(values.size)
            values.forEach { value ->
                if (value != null) {
                    val valuePos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val valueStartPos = parcel.dataPosition()
                    value.writeToParcel(parcel, 0)
                    val pos = parcel.dataPosition()
                    parcel.setDataPosition(valuePos)
                    parcel.writeInt(pos - valueStartPos) // length
                    parcel.setDataPosition(pos)
                } else {
                    parcel.writeInt(0)
                }
            }
            writeHeaderEnd(start, parcel)
        }

    }
}

/** The dialog texts for this error, from the app's ErrorResolver. */
fun ErrorDetail.resolveService(): ErrorDialogInfo = AppHelpers.resolveService(this)

/** The tracking helpers above in the extension form some callers use. */
fun AnalyticsTracker.trackButtonTap(buttonName: String) = AppHelpers.trackButtonTap(this, buttonName)

fun AnalyticsTracker.trackStateDetail(detail: String) = AppHelpers.trackStateDetail(this, detail)

/**
 * Extension form of trackLocationPermissionResult, which logs under the shared "states" event with
 * a fixed detail.
 */
fun AnalyticsTracker.trackLocationPermissionResult(result: String) = AppHelpers.trackLocationPermissionResult(this, result)
