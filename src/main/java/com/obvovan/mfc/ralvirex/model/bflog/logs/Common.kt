/*
 * Extension helpers that turn app events into flat string maps and pass them to the logger's put.
 * Most of them swallow any exception, so a logging failure never reaches the caller. The user
 * status is an eight-character code read from several services through Koin. Each of its positions
 * falls back to '-' if its own lookup throws.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import app.analytics.deviceInfo
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.ErrorCode
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService

import org.koin.core.context.GlobalContext

fun AnalyticsLogger.putFAQOpen(id: String) = put(mapOf(Pair("faq.open", id)))

/**
 * The registry's selected device is read at each call, so the entry reflects whichever device is
 * selected when it is logged.
 */
fun AnalyticsLogger.createCurrentDeviceLog() =
        createDeviceLog(GlobalContext.get().get<DeviceRegistry>().selected)

/**
 * The device entry of [deviceInfo]: the empty device yields only name and total. Any exception
 * while reading device fields yields an empty map rather than a partial one.
 */
fun AnalyticsLogger.createDeviceLog(device: Device, nfc: Boolean = false): Map<String, String> =
        deviceInfo(device, nfc)

fun AnalyticsLogger.putError(device: Device, e: ErrorCode) = try {
    put(createDeviceLog(device) + mapOf("error.code" to e.toString()))
} catch (e: Exception) {
}

fun AnalyticsLogger.putAppLaunch(cause: AppLaunchCause) = try {
    put(mapOf("app.launch.mode" to cause.value))
} catch (e: Exception) {
}

fun AnalyticsLogger.putRegionChange(from: String, to: String) = try {
    mapOf("region.change.from" to from, "region.change.to" to to).let(::put)
} catch (e: Exception) {
}

/**
 * The code is built in a fixed order: registration flag, service status, notification connection,
 * push activity, coupon/marketing setting, then a constant '000'. For example: not registering,
 * remote initialized without subscription, connected but not enabled, active, and coupon only
 * gives '02111000'.
 */
fun AnalyticsLogger.createUserStatus(bid: String): Map<String, String> {
    var userStatus = ""
    GlobalContext.get().get<DeviceRegistry>().selected.let { device ->
        userStatus += ""
        userStatus += try {
            if (GlobalContext.get().get<RemoteInitializeService>().isRegistering) "1" else "0"
        } catch (e: Exception) {
            "-"
        } // log in
        // The first match wins. Remote initialized with subscription mode gives 'A', subscription
        // only '3', remote only '2', mySoraClientStatus of 2, 4, 8, 10 or 12 gives '4', BOC
        // services enabled '1', otherwise '0'. A null subscription map is not equal to true, so it
        // counts as false.
        userStatus += try {
            (device.getStatusFunction().deviceLogStatus.isEnabledBocServices
                    == true).let { boc ->
                device.getRemoteFunction().initialized.let { wsa ->
                    (device.getStatusFunction().suppliesStatus.subscriptionModeStatus?.get(
                            SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true).let { ssa ->
                        device.getStatusFunction().deviceLogStatus.mySoraClientStatus.let { myb ->
                            ((myb == 2)
                                    || (myb == 4)
                                    || (myb == 8)
                                    || (myb == 10)
                                    || (myb == 12)).let { myb0 ->
                                if (wsa
                                        && ssa) "A" else
                                    if (ssa) "3" else if (wsa) "2" else if (myb0) "4" else if (boc) "1"
                                    else "0"
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            "-"
        } // service status
        userStatus += try {
            // Connected and enabled gives '2', connected alone gives '1'. Anything else, including
            // enabled without a connection, gives '0'.
            GlobalContext.get().get<NotificationController>().isConnected().let { enabled ->
                GlobalContext.get().get<NotificationController>().isEnabled().let { agreed ->
                    if (enabled && agreed) "2" else if (enabled && !agreed) "1" else "0"
                }
            }
        } catch (e: Exception) {
            "-"
        } // coupon etc. status
        userStatus += try {
            if (GlobalContext.get().get<NotificationController>().isActive()) "1" else "0"
        } catch (e: Exception) {
            "-"
        } // Push
        userStatus += try {
            GlobalContext.get().get<NotificationController>().config.let {
                // Coupon and service both on give 'A', coupon only '1', service only '2', neither
                // '0'.
                if (it.coupon && it.service) "A" else if (it.coupon && !it.service) "1" else
                    if (!it.coupon && it.service) "2" else "0"
            }
        } catch (e: Exception) {
            "-"
        }  // Coupon reception and marketing settings
        userStatus += "000"
        return mapOf("app.bid" to bid, "app.user_status" to userStatus)
    }
}
