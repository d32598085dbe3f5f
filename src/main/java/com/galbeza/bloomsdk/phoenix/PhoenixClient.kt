/*
 * A web client that also holds a replaceable credential.
 */
package com.galbeza.bloomsdk.phoenix

import com.galbeza.bloomsdk.phoenix.http.WebClient

interface PhoenixClient : WebClient {
    var credential: PhoenixCredential
}
