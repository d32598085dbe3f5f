/*
 * Defines a client that checks a network connection, runs commands and releases its resources.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.net.Network

interface WAW3Client {
    fun validateConnection(network: Network?): Boolean
    fun <C: WAW3Command> execute(command: C): C
    fun clean()
}
