/*
 * Contract for a client that sends ServiceCommand requests to a host that can be changed.
 */
package com.galbeza.bloomsdk.remote.service

import com.galbeza.bloomsdk.phoenix.http.WebClient

interface ServiceClient : WebClient {
    var host: String
    fun <T : ServiceCommand> execute(command: T): T
}
