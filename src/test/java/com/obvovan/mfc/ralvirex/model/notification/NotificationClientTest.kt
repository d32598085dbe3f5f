/*
 * Starts StandInServers, then drives account creation two ways. The first is directly through
 * NotificationClientImpl.inject with an AccountCreateRequest. The second is through the Koin-bound
 * NotificationController's register, which takes its push token from the PreferenceStore. The
 * server's accounts map, keyed by the issued access token, is where the tests read what the
 * request body carried. Register stores its tokens in the same preference keys the test polls.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.obvovan.mfc.ralvirex.model.notification.internal.AccountCreateRequest
import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepository
import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.server.NotificationServer
import standin.server.StandInServers

/**
 * The notification client runs account requests with the app's API client; the controller's
 * register creates the account of this install and keeps its tokens.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationClientTest {

    /**
     * JUnit builds a new instance for every test method, so this runs before each test and the
     * servers are up before any request.
     */
    init {
        StandInServers.start()
    }

    /**
     * Each call makes a fresh client, so no state is carried from one request to the next.
     */
    private fun client(): MessageRepository = NotificationClientImpl()

    @Test
    fun accountCreationPostsTheTokenInTheBodyAndReadsTheIssuedTokens() {
        // The issued access token indexes the server's accounts, and the !! fails the test if no
        // account was made under it.
        val done = client().inject(AccountCreateRequest("bol", "US", "https://market"))

        // The server made the account from the body and issued its tokens.
        val account = NotificationServer.accounts[done.response?.token?.accessToken]!!
        // The body also carries mode "app", which the request's constructor was not given.
        assertEquals(mapOf("token" to "bol", "country" to "US", "market_url" to "https://market", "mode" to "app"), account.fields)
        assertEquals(200, done.responseCode)
        assertEquals(account.refresh, done.response?.token?.refreshToken)
        // The expiry read back is the 3600 the server issued.
        assertEquals(3600, done.response?.token?.expiredTime)
    }

    @Test
    fun refusedCreationKeepsNoResponse() {
        // Without a push token the server makes no account.
        val done = client().inject(AccountCreateRequest(null, "US", "u"))
        assertEquals(400, done.responseCode)
        assertNull(done.response)
    }

    @Test
    fun registerCreatesTheAccountWithThePushTokenAndKeepsItsTokens() {
        val prefs = GlobalContext.get().get<PreferenceStore>()
        // Register reads the push token from this key, so it is stored first.
        prefs.putString("NotificationServiceImpl.token", "push1")

        GlobalContext.get().get<NotificationController>().register()

        // The tokens can be stored after register returns, so the test polls every 20 ms for up to
        // 5 s, waiting on the refresh token.
        val until = System.currentTimeMillis() + 5000
        while (prefs.getString("NotificationServiceImpl.refreshToken", null) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        val account = NotificationServer.accounts[prefs.getString("NotificationServiceImpl.accessToken", null)]!!
        assertEquals("push1", account.fields["token"])
        // The market URL is built from the app's package id rather than passed in by the test.
        assertEquals("market://details?id=com.obvovan.mfc.ralvirex", account.fields["market_url"])
        assertEquals(account.refresh, prefs.getString("NotificationServiceImpl.refreshToken", null))
    }
}
