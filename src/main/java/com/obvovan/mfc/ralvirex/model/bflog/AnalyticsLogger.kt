package com.obvovan.mfc.ralvirex.model.bflog

import app.logging2.SettingsListener

/**
 * The usage-log recorder under its older names: [put] is [SettingsListener.onSettingsUpdated],
 * [upload] is [SettingsListener.onReset] and the permission is [SettingsListener.setEnabled].
 */
interface AnalyticsLogger : SettingsListener {

    fun upload() = onReset()

    /**
     * Each call records one log entry whose keys are dotted names such as "device.name".
     */
    fun put(data: Map<String, String>) = onSettingsUpdated(data)

}
