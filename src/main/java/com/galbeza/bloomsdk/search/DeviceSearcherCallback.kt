/*
 * Declares callbacks that receive each found endpoint or a search error.
 */
package com.galbeza.bloomsdk.search

interface DeviceSearcherCallback {
    fun onDeviceFound(endpoint: DeviceEndpoint)
    fun onError(error: DeviceSearcherError)
}
