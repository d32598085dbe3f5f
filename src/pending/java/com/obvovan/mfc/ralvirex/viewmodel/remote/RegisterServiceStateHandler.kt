/*
 * Updates the model's initState and the remote-init event log as service registration progresses.
 * Each transition logs the end of the previous phase before the start of the next. EventLogger is
 * looked up from Koin on every call.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.remote.RegisterServiceState
import eventlog.EventLogger
import org.koin.core.context.GlobalContext
import remoteinitlog.RemoteInitLogs

internal class RegisterServiceStateHandler(
    private val model: RemoteInitPrepareViewModel
) : (RegisterServiceState) -> Unit {

    override operator fun invoke(it: RegisterServiceState) {
        when (it) {
            // Opens the approval phase; no END event comes before it here.
            RegisterServiceState.USER_CONFIRMING -> {
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.BEGIN_APPROVAL)
                model.initState.k(RemoteInitState.USER_CONFIRMATION)
            }
            // Closes approval and opens the BOC phase. After initState has moved on, it calls
            // logRemoteInitEvent with true and the USER_CONFIRMATION step.
            RegisterServiceState.REGISTERING_BOC -> {
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.END_APPROVAL)
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.BEGIN_BOC)
                model.initState.k(RemoteInitState.REGISTERING_BOC)
                model.logRemoteInitEvent(true, RemoteInitState.USER_CONFIRMATION)
            }
            RegisterServiceState.LINKING_ACCOUNT -> {
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.END_BOC)
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.BEGIN_BOL)
                model.initState.k(RemoteInitState.LINKING_ACCOUNT)
            }
            // Only closes the BOL phase; initState stays unchanged.
            RegisterServiceState.FINISHING -> {
                RemoteInitLogs.logEvent(GlobalContext.get().get<EventLogger>(), RemoteInitDataType.END_BOL)
            }
            else -> {
                // noop
            }
        }
    }
}
