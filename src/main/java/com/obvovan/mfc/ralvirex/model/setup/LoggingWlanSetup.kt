/*
 * Wraps the WAW3 client so that each command that completes and each successful connection check
 * refreshes the last communication time through the SettingsListener bound in Koin.
 */
package com.obvovan.mfc.ralvirex.model.setup

import android.content.Context
import android.net.Network
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ClientImpl
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Command
import com.obvovan.mfc.ralvirex.model.bflog.logs.updateLastCommTime
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

/**
 * WAW3通信にロガーを連動させるための専用クラス
 * */
class LoggingWlanSetup(context: Context, defaultHost: String) :
    WAW3ClientImpl(context, defaultHost) {

    override fun <C : WAW3Command> execute(request: C): C {
        // The superclass result is discarded and the same request object is returned. If super
        // throws, the time is not updated.
        super.execute(request)
        GlobalContext.get().get<SettingsListener>().updateLastCommTime()
        return request
    }

    override fun validateConnection(targetNetwork: Network?): Boolean {
        val result = super.validateConnection(targetNetwork)
        if (result) {
            GlobalContext.get().get<SettingsListener>().updateLastCommTime()
        }
        return result
    }

}
