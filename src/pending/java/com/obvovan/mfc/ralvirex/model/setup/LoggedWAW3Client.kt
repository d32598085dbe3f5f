/*
 * Wraps the WAW3 Wi-Fi setup client so that each successful connection check and each executed
 * command records the last setup communication through the analytics logger. The logger is looked
 * up from Koin's global context on each call rather than kept in a field. The superclass result is
 * returned unchanged.
 */
package com.obvovan.mfc.ralvirex.model.setup

import android.content.Context
import android.net.Network
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ClientImpl
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Command
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.setWiFiSetupLastComm
import org.koin.core.context.GlobalContext

/**
 * This class is log wrapper of WAW3ClientImpl.
 */
class LoggedWAW3Client(
    context: Context,
    host: String = "192.168.118.1"
) : WAW3ClientImpl(context, host) {

    override fun validateConnection(nw: Network?): Boolean {
        return super.validateConnection(nw).also {
            // Failed validations record nothing.
            if (it) {
                val logger: AnalyticsLogger = GlobalContext.get().get()
                setWiFiSetupLastComm(logger)
            }
        }
    }

    override fun <C : WAW3Command> execute(command: C): C {
        // Recorded only after the command returns, so nothing is logged if super.execute throws.
        return super.execute(command).also {
            val logger: AnalyticsLogger = GlobalContext.get().get()
            setWiFiSetupLastComm(logger)
        }
    }
}
