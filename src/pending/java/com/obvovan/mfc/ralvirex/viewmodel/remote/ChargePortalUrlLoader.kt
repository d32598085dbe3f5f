/*
 * Fetches the charge portal URL for the entry point stored in the shared remote-init log context
 * and hands it to the view model. It then turns remote-init event logging off. Any exception is
 * printed and passed to the model's routeError instead.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import eventlog.EventLogger
import org.koin.core.context.GlobalContext
import preferences.PreferenceStore
import remoteinitlog.RemoteInitLogContext
import remoteinitlog.RemoteInitLogs

internal class ChargePortalUrlLoader(private val model: RemoteInitPrepareViewModel) {

    suspend fun load() {
        try {
            // Restore the shared log context from preferences on first use
            var context = RemoteInitLogContext.instance
            // Koin must already be started here. The stored string may be null and is passed to
            // the constructor unchanged. The result is cached, so later calls skip reading
            // preferences.
            if (context == null) {
                val serialized = GlobalContext.get().get<PreferenceStore>()
                    .getString("RemoteInitLogContext.serialized", null)
                context = RemoteInitLogContext(serialized)
                RemoteInitLogContext.instance = context
            }
            // Each known entry point maps to a lowercase partner key; any other value takes the
            // else branch.
            val partnerStr = when (context.from) {
                EntryFrom.HOME -> "home"
                EntryFrom.SELECTION -> "selection"
                EntryFrom.OFFER -> "offer"
                EntryFrom.BANNER -> "banner"
                else -> ""
            }
            val url = model.remoteService.getChargePortalServiceUrl(partnerStr)
            model.chargeUrl.k(url)

            // This is reached only after the URL call succeeds, so a failed fetch leaves logging
            // active.
            RemoteInitLogs.setLoggingActive(GlobalContext.get().get<EventLogger>(), false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            model.routeError(ex)
        }
    }
}
