/*
 * Names the two transfer routes: LPR or TCP port 9100.
 */
package com.galbeza.bloomsdk.print.network

enum class TransferringRoute {
    LPR,
    PORT_9100
}
