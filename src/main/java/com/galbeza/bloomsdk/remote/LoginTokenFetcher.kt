/*
 * Exchanges a bearer token for a login token by POSTing to login_token_no_device on a service URL
 * the caller gives. It then turns the status code into either the token or a typed exception. The
 * HttpRequest object carries both the input and the result, so its status is read only after
 * execute2 returns.
 */
package com.galbeza.bloomsdk.remote

import app.config.HttpRequest
import app.config.ServiceClientImpl
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.InitializationUnknownException
import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException

class LoginTokenFetcher {
    val httpClient: ServiceClientImpl

    init {
        // This client gets the portal address but is not used afterwards
        val urlClient = ServiceClientImpl()
        httpClient = ServiceClientImpl()
        urlClient.baseUrl = "https://api-portal.example"
    }

    @Throws(
        RemoteServerErrorException::class,
        InitializationCommunicationException::class,
        InitializationUnknownException::class,
        ServiceUnauthorizedException::class
    )
    fun fetchLoginToken(token: String, serviceUrl: String?): String {
        // A null serviceUrl becomes an empty base URL, and because the client is reused, each call
        // overwrites the previous base URL.
        httpClient.baseUrl = serviceUrl ?: ""

        val request = HttpRequest(
            mapOf("Authorization" to ("Bearer $token")),
            null,
            "POST",
            "login_token_no_device",
            "",
            null
        )

        // execute2 fills in request's statusCode and response, which are read below.
        httpClient.execute2(request)

        when (request.statusCode) {
            201 -> {
                // A 201 without a login token still fails, with code 41.
                return request.response?.getLoginToken() ?: throw
                    InitializationCommunicationException(
                        41,
                        "portal url"
                    )
            }
            401 -> {
                throw ServiceUnauthorizedException()
            }
            -1 -> {
                throw InitializationCommunicationException(
                    69,
                    "portal url"
                )

            }
            500, 503 -> {
                // The status plus 2686976 becomes the error code, so 503 gives 2687479.
                throw RemoteServerErrorException(request.statusCode + 2686976)
            }
            else -> {
                // Any other status, such as 404, is reported as unknown with the same offset,
                // giving 2687380.
                throw InitializationUnknownException(
                    "login token no device",
                    request.statusCode + 2686976
                )
            }
        }
    }
}
