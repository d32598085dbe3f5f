/*
 * Decides whether the notification explanation screen has to send the user to log in, and keeps a
 * login URL ready for that. The view model takes its services from the global Koin container. It
 * builds the URL once at construction and rebuilds it whenever the account capability fetch
 * succeeds, either inside isLoginRequired or through retryGettingUrl. Its coroutines run in a
 * MainScope that the instance holds.
 */
package com.obvovan.mfc.ralvirex.viewmodel.notification

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.remote.AccountService
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.util.RedirectUtil
import com.obvovan.mfc.ralvirex.util.RegionUtil
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import logging.Logger
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

class ExplainNotificationViewModel: BaseViewModel(), CoroutineScope {

    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val tokenStore: RemoteInitializeService = GlobalContext.get().get()

    private val accountService: AccountService = GlobalContext.get().get()

    /**
     * Stays empty when buildLoginUrl returns null, and a later null result never clears a URL that
     * was already set.
     */
    var url: String = ""
    val loading = MutableLiveData(false)
    val loginRequired = MutableLiveData(false)

    init {
        val u = accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial")
        if (null != u) url = u
    }

    suspend fun isLoginRequired(): Boolean {
        // Outside a supported region no login is asked for, and the URL is not refreshed.
        if (!RegionUtil.isSupportedRegion()) return false

        if (accountService.fetchAccountCapability()) {
            val verCompatibility = accountService.isNewerCapability()
            GlobalContext.get().get<Logger>().debug(
                "ExplainNotificationViewModel::isLoginRequired()_apiVerCompatibility=$verCompatibility",
                null)
            // An older capability version ends the check with false before any token is examined.
            if (!verCompatibility) {
                return false
            }

            // url値更新
            val u  = accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial")
            if (null != u) {
                url = u
                GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationViewModel::url=$u", null)
            }
        }

        // When the store is not registering, login is required without validating any token.
        if (!tokenStore.isRegistering) return true

        return try {
            val token = tokenStore.serviceId
            val verify = accountService.validateToken(token)
            GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationViewModel::verify=$verify", null)
            // Any validity other than VALID counts as needing login.
            verify != AccountService.TokenValidity.VALID
        } catch (e: Exception) {
            // Any failure while verifying the token means a login is needed
            true
        }
    }

    /**
     * Refreshes only the URL; if the capability fetch returns false, the previous value is kept.
     */
    suspend fun retryGettingUrl() {
        // url値更新
        if (accountService.fetchAccountCapability()) {
            val u  = accountService.buildLoginUrl(RedirectUtil.RedirectDest.HOME, "initial")
            if (null != u) {
                url = u
                GlobalContext.get().get<Logger>().debug("Log.ExplainNotificationViewModel::url=$u", null)
            }
        }
    }
}
