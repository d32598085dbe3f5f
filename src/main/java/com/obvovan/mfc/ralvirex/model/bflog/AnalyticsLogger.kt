package com.obvovan.mfc.ralvirex.model.bflog

interface AnalyticsLogger {

    var enabled: Boolean

    fun upload()

    /**
     * Each call records one log entry whose keys are dotted names such as "device.name".
     */
    fun put(data: Map<String, String>)

}
