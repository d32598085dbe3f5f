/*
 * Gson-style response carrying whether the device is linked or not.
 */
package com.galbeza.bloomsdk.remote.service

data class DeviceLinkStatusResponse(val result: Result) {

    enum class Result {
        NOT_LINKED,
        LINKED
    }

}
