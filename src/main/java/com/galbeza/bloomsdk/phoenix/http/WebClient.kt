/*
 * Sends one WebCommand and returns its WebResult, as HttpClient does.
 */
package com.galbeza.bloomsdk.phoenix.http

interface WebClient {
    fun execute(host: String, command: WebCommand): WebResult
}
