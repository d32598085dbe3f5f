/*
 * Contract for an observable source of Android networks: set up through initialize, then queried
 * per device or by transport type.
 */
package com.obvovan.mfc.ralvirex.model.network

import android.net.Network
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.observable.Observable

interface NetworkProvider : Observable {

    fun initialize()

    fun getNetwork(device: Device): Network?

    fun hasInternetTransport(transportType: Int): Boolean
    fun hasTransport(transportType: Int): Boolean

}
