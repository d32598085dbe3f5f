package app.analytics

import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.model.bflog.logs.EntryFrom
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import org.koin.core.context.GlobalContext

/**
 * Flush all remote initialize flow data to the current [SettingsListener] instance.
 *
 * @param triggerStatus Whether the flow completed successfully.
 */
private fun SettingsListener.flush(triggerStatus: Boolean) {
  val ctx = RemoteInitLogContext.getInstance()
  // The trigger slot is written only when an update is flagged, and the flag is cleared
  // afterwards, so later flushes leave the slot as saved.
  if (ctx.isRequiredUpdateTrigger) {
    RemoteInitLogContext.withWriteLock {
      val value = if (triggerStatus) "S" else "F"
      // "S" for success, "F" otherwise. The slot is found by enum ordinal, so reordering
      // RemoteInitDataType moves where this value lands.
      ctx.values[RemoteInitDataType.TYPE_TRIGGER.ordinal] = value
    }
    ctx.save()
    ctx.isRequiredUpdateTrigger = false
  }
  // Serialized after the trigger update so the pushed value includes it.
  onSettingsUpdated(mapOf("ofp.initialize.flow" to RemoteInitLogContext.getInstance().serialize()))
  // Removing the stored serialization and clearing the instance happen together under the write
  // lock.
  RemoteInitLogContext.withWriteLock {
    GlobalContext.get().get<PreferenceStore>().remove("RemoteInitLogContext.serialized")
    RemoteInitLogContext.setInstance(null)
  }
}

/**
 * Mark the [RemoteInitDataType] of BEGIN_SEQUENCE in the remote initialize log.
 *
 * @param seqType The type of state the sequence begins.
 */
fun SettingsListener.logBeginSequence(seqType: Int) {
  val ctx = RemoteInitLogContext.getInstance()
  ctx.setTimeAttention(seqType)
  ctx.markEvent(RemoteInitDataType.BEGIN_SEQUENCE)
}

/**
 * Mark the [RemoteInitDataType] of OPEN_SERVICE_SITE/OPEN_SERVICE_SITE_SKIP_GUIDANCE
 * in the remote initialize log, and flush all remote initialize flow data.
 *
 * @param isSkipped Whether the service site was open by skipping the guidance.
 */
fun SettingsListener.logOpenServiceSite(isSkipped: Boolean) {
  val ctx = RemoteInitLogContext.getInstance()
  ctx.markEvent(
    if (isSkipped) RemoteInitDataType.OPEN_SERVICE_SITE_SKIP_GUIDANCE
    else RemoteInitDataType.OPEN_SERVICE_SITE
  )
  // Opening the service site ends the flow as a success.
  flush(true)
}

/**
 * Mark the [RemoteInitDataType] of the specified event in the remote initialize log.
 *
 * @param event The event that occurred.
 */
fun SettingsListener.logEvent(event: RemoteInitDataType) {
  val ctx = RemoteInitLogContext.getInstance()
  ctx.markEvent(event)
}

/**
 * Mark the [RemoteInitDataType] of SHOW_GUIDANCE in the remote initialize log.
 *
 * @param trcCondition The trc type of the flow.
 * @param entryFrom Where the flow was trigger from.
 */
fun SettingsListener.logStart(trcCondition: RemoteInitType, entryFrom: EntryFrom) {
  val ctx = RemoteInitLogContext.getInstance()
  ctx.setInitInfo(trcCondition, entryFrom)
  ctx.markEvent(RemoteInitDataType.SHOW_GUIDANCE)
}

/**
 * Mark the [RemoteInitDataType] of CANCEL_GUIDANCE in the remote initialize log,
 * and flush all remote initialize flow data.
 *
 * @param seqType The type of state the flow cancelled.
 */
fun SettingsListener.logGuidance(seqType: Int) {
  val ctx = RemoteInitLogContext.getInstance()
  ctx.setTimeAttention(seqType)
  ctx.markEvent(RemoteInitDataType.CANCEL_GUIDANCE)
  // Cancelling the guidance ends the flow as a failure.
  flush(false)
}

/**
 * Mark the [RemoteInitDataType] of CANCEL_APPROVAL/CANCEL_BOC/CANCEL_BOL/CANCEL_OFP
 * in the remote initialize log, and flush all remote initialize flow data.
 *
 * @param state The state the flow cancelled.
 */
fun SettingsListener.logInitState(state: RemoteInitState?) {
  // Every state is listed, so a new RemoteInitState must be handled here before this compiles.
  when (state) {
    RemoteInitState.USER_CONFIRMATION -> {
      RemoteInitLogContext.getInstance().markEvent(RemoteInitDataType.CANCEL_APPROVAL)
    }
    RemoteInitState.REGISTERING_BOC -> {
      RemoteInitLogContext.getInstance().markEvent(RemoteInitDataType.CANCEL_BOC)
    }
    RemoteInitState.LINKING_ACCOUNT -> {
      RemoteInitLogContext.getInstance().markEvent(RemoteInitDataType.CANCEL_BOL)
    }
    RemoteInitState.ACTIVATING_OFP, RemoteInitState.REGISTERING_SCAN_TO_APP -> {
      RemoteInitLogContext.getInstance().markEvent(RemoteInitDataType.CANCEL_OFP)
    }
    RemoteInitState.COMPLETED,  RemoteInitState.UNINITIALIZED, RemoteInitState.GENERATING_PORTAL,
    RemoteInitState.CHECKING_LINK_STATE, null -> {
      // no cancel event for these states
    }
  }
  // Every state ends the flow as a failure, including those that mark no cancel event.
  flush(false)
}

/**
 * Push the given force update event to the current [SettingsListener] instance,
 * and reset it afterwards.
 *
 * @param id The force update event value.
 */
fun SettingsListener.logForceUpdate(id: String?) {
  // onReset runs only if the push did not throw. Exceptions from either call are discarded.
  try {
    onSettingsUpdated(mapOf("update.force.event" to id))
    onReset()
  }catch (e: Exception){

  }
}

/**
 * The remote initialize log entries above, called with the recorder as the first argument.
 */
object RemoteInitLog {
    @JvmStatic
    fun flush(logger: SettingsListener, triggerStatus: Boolean) = logger.flush(triggerStatus)

    @JvmStatic
    fun logBeginSequence(logger: SettingsListener, seqType: Int) = logger.logBeginSequence(seqType)

    @JvmStatic
    fun logOpenServiceSite(logger: SettingsListener, isSkipped: Boolean) = logger.logOpenServiceSite(isSkipped)

    @JvmStatic
    fun logEvent(logger: SettingsListener, event: RemoteInitDataType) = logger.logEvent(event)

    @JvmStatic
    fun logStart(logger: SettingsListener, trcCondition: RemoteInitType, entryFrom: EntryFrom) = logger.logStart(trcCondition, entryFrom)

    @JvmStatic
    fun logGuidance(logger: SettingsListener, seqType: Int) = logger.logGuidance(seqType)

    @JvmStatic
    fun logInitState(logger: SettingsListener, state: RemoteInitState?) = logger.logInitState(state)

    @JvmStatic
    fun logForceUpdate(logger: SettingsListener, id: String?) = logger.logForceUpdate(id)
}
