/*
 * Records usage-log entries through a BfLogger built at construction. Each entry gets a
 * user-status code and, unless the caller supplies device.name, the selected device's fields. The
 * settings-listener calls are routed to the same put and upload methods. If the logger cannot be
 * created, every call does nothing and enabled reads false.
 */
package com.obvovan.mfc.ralvirex.model.bflog

import android.app.Application

import com.obvovan.bflog.BfLogFactory
import com.obvovan.bflog.BfLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.createCurrentDeviceLog
import com.obvovan.mfc.ralvirex.model.bflog.logs.createUserStatus
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.koin.core.context.GlobalContext

class BfirstLogger(
        app: Application,
        appId: String,
        appVersion: String,
        dir: File,
        permission: Boolean
) : AnalyticsLogger, CoroutineScope by MainScope() {

    private val bid: String = WebPageUrls.bid

    /**
     * The history file and the log directory both sit under dir, and the factory receives the
     * common map. A failing factory call leaves log null instead of failing construction.
     */
    private val log: BfLogger? = File(dir, "client.txt").let { history ->
        File(dir, "log").let { cabinet ->
            mapOf(Pair("common.appId", appId),
                    Pair("common.appVersion", appVersion),
                    Pair("common.logVersion", "1.00"))
                    .let { common ->
                        try {
                            BfLogFactory.createLogger(
                                    app, history.absolutePath, cabinet.absolutePath, permission, common)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // This resolves Logger from Koin, so the global Koin context must
                            // already be started when this class is constructed.
                            GlobalContext.get().get<Logger>().write(LogLevel.DEBUG, "${"BfirstLogger::init()"} " + e)
                            null
                        }
                    }
        }
    }

    val enabled: Boolean
        get() = log?.isPermitted() ?: false

    override fun setEnabled(permission: Boolean) {
        log?.setPermission(permission)
    }

    /**
     * Both directions are overridden here. If put fell back to the interface default, it and this
     * method would call each other endlessly.
     */
    override fun onSettingsUpdated(settings: Map<String, String>) = put(settings)

    override fun onReset() = upload()

    override fun upload() {
        GlobalContext.get().get<Logger>().write(LogLevel.DEBUG, "${"BfirstLogger::upload()"}")
        log?.forceUpload()
    }

    override fun put(data: Map<String, String>) {
        GlobalContext.get().get<Logger>().write(LogLevel.DEBUG, "${"BfirstLogger::put()"}")
        val user = createUserStatus(bid)

        // Map plus lets the right-hand map win on a shared key. So data overrides the user-status
        // and device keys: data carrying app.bid replaces the computed bid.
        val withDevice = if (!data.containsKey("device.name")) {
            val device = createCurrentDeviceLog()
            user + device + data
        } else {
            user + data
        }

        log?.out(withDevice)
    }

}
