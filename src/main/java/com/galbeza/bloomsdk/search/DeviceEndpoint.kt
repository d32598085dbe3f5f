/*
 * Holds a found device's name plus an optional address, p2p name and p2p address, and prints all
 * four fields.
 */
package com.galbeza.bloomsdk.search

data class DeviceEndpoint(
    val name: String,
    val address: String?,
    val p2pName: String?,
    val p2pAddress: String?) {

    override fun toString(): String {
        return "DeviceEndpoint(name=$name, address=$address, p2pName=$p2pName, p2pAddress=$p2pAddress)"
    }
}
