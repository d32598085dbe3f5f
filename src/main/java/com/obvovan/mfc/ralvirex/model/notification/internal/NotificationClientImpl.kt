package com.obvovan.mfc.ralvirex.model.notification.internal

import net.ellazo.ApiClient
import org.koin.core.context.GlobalContext

/**
 * Runs notification-API requests with the app's API client; each request reads its own response
 * and is handed back to the caller.
 */
class NotificationClientImpl : MessageRepository {
    private val client: ApiClient by lazy { GlobalContext.get().get<ApiClient>() }

    override fun <T : TokenRequest> inject(t: T): T = client.execute(t)
}
