package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.remote.service.ServiceUnauthorizedException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Body of the login check in checkLoggedIn: refreshes the account service and checks the
 * current token. An unauthorized response marks the session as expired; any other error is ignored.
 */
internal class ExpiredCheckBlock(
    private val impl: ServiceScreenManagerImpl,
    private val expired: Ref.BooleanRef
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            // Refresh comes first; if it throws, the token is never loaded or checked.
            impl.accountService.fetchAccountCapability()
            val token = impl.accountLinkManager.serviceId
            impl.accountService.validateToken(token).also { if (it == AccountService.TokenValidity.INVALID) expired.element = true }
        } catch (e: Exception) {
            // Only an unauthorized error sets the flag; other failures leave it as it was and the
            // block returns Unit.
            if (e is ServiceUnauthorizedException) { expired.element = true }
            Unit
        }
    }
}
