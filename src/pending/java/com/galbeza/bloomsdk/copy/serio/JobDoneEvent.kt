package com.galbeza.bloomsdk.copy.serio

import utils.CommonUtils

/**
 * errorDetail is null when the event had no ErrorDetail. errorInfo comes from code 0 when
 * ErrorInfo is absent.
 */
class JobDoneEvent(
    val errorInfo: SerioEventErrorInfo,
    val errorDetail: Int?
) : CommonUtils() {
    override fun toString(): String {
        return "SerioJobDoneEvent(errorInfo=$errorInfo, errorDetail=$errorDetail)"
    }
}
