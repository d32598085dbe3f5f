/*
 * Updates the connection setup event log and the app.analytics time log, either by recording one
 * step's outcome or by discarding both logs. Each log is written only while its dirty or modified
 * flag is set. A slot is filled only while it still holds that log's empty value.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import app.analytics.ConnectionSetupLog
import app.analytics.ConnectionSetupLog.ConnectionSetupLogProvider
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupEventLogContext.ConnectionSetupEventLogProvider
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

fun SettingsListener.flushPendingLogs() {
    val failureEventLog = ConnectionSetupEventLogProvider.mutableEventLog
    // Removing the stored string and nulling the cached instance makes the next mutableEventLog
    // access rebuild from a missing key. That gives all empty values with dirty false.
    if (failureEventLog.dirty) {
        GlobalContext.get().get<PreferenceStore>().remove("ConnectionSetupEventLogContext.serialized")
        ConnectionSetupEventLogProvider.instance = null
        failureEventLog.dirty = false
    }
    val successTimeLog = ConnectionSetupLog.ConnectionSetupLogProvider.mutableTimeLog
    if (successTimeLog.modified) {
        GlobalContext.get().get<PreferenceStore>().remove("ConnectionSetupTimeLogContext.serialized")
        ConnectionSetupLog.ConnectionSetupLogProvider.instance = null
        successTimeLog.modified = false
    }
}

fun SettingsListener.recordStepResult(step: ConnectionSetupStep, result: ConnectionSetupResultType, elapsedTimeSeconds: Int) {
    // Steps map to data types by matching index. A step with no match is recorded under
    // INPUT_MODEL_NAME_MANUAL.
    val dataType = ConnectionSetupDataType.entries.firstOrNull { it.index == step.index }
        ?: ConnectionSetupDataType.INPUT_MODEL_NAME_MANUAL
    val failureEventLog = ConnectionSetupEventLogProvider.mutableEventLog
    val failureEventLogValues = failureEventLog.values
    if (failureEventLog.dirty && failureEventLogValues[dataType.index] == failureEventLog.emptyValue) {
        failureEventLogValues[dataType.index] = result.value.toString()
        failureEventLog.save()
    }
    val successTimeLog = ConnectionSetupLogProvider.mutableTimeLog
    // Elapsed time is capped at 999, so 1200 seconds is stored as 999.
    val bounded = if (elapsedTimeSeconds > 999) 999 else elapsedTimeSeconds
    val successTimeLogValues = successTimeLog.values
    if (successTimeLog.modified && successTimeLogValues[dataType.index] == successTimeLog.emptyValue) {
        successTimeLogValues[dataType.index] = bounded.toString()
        successTimeLog.submit()
    }
}
