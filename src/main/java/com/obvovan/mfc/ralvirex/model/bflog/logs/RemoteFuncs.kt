/*
 * Tracks the remote-initialization flow through the shared RemoteInitLogContext singleton. A
 * sequence starts with putOfpFromMail or putGuidanceOpen, which reset the flags. Intermediate
 * calls then mark events and attention time. A terminal call (putCancelGuidance, putCancel,
 * putOfpFinished, putServiceSiteOpen or putNotificationFinished) ends it. The terminal call
 * records success or failure, puts the flag string under "ofp.initialize.flow", and clears the
 * stored context.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState

/**
 * clear() must come after put(), because it discards the cached instance whose value was just
 * logged.
 */
private fun AnalyticsLogger.uploadRemoteInit(success: Boolean) {
    RemoteInitLogContext.instance.endSequence(success)
    put(mapOf("ofp.initialize.flow" to RemoteInitLogContext.instance.logValue()))
    RemoteInitLogContext.clear()
}

/**
 * [OFP] メール経由のリモート初期化シーケンスを開始します。
 */
fun AnalyticsLogger.putOfpFromMail() {
    RemoteInitLogContext.instance.beginSequence(RemoteInitType.OFP, EntryFrom.OFP_MAIL)
}

fun AnalyticsLogger.putGuidanceOpen(type: RemoteInitType, from: EntryFrom) {
    // beginSequence resets all flags first, so SHOW_GUIDANCE is set on the fresh sequence.
    RemoteInitLogContext.instance.beginSequence(type, from).also {
        RemoteInitLogContext.instance.setEvent(RemoteInitDataType.SHOW_GUIDANCE)
    }
}

fun AnalyticsLogger.putTryItNow(sec: Int) {
    // The attention bucket is stored before the event flag. Both are saved to Config on each step.
    RemoteInitLogContext.instance.setAttention(sec).also {
        RemoteInitLogContext.instance.setEvent(RemoteInitDataType.BEGIN_SEQUENCE)
    }
}

fun AnalyticsLogger.putRemoteInitEvent(event: RemoteInitDataType) {
    RemoteInitLogContext.instance.setEvent(event)
}

/**
 * Cancelling guidance always ends the sequence as a failure.
 */
fun AnalyticsLogger.putCancelGuidance(sec: Int) {
    RemoteInitLogContext.instance.setAttention(sec).also {
        RemoteInitLogContext.instance.setEvent(RemoteInitDataType.CANCEL_GUIDANCE)
        uploadRemoteInit(false)
    }
}

fun AnalyticsLogger.putCancel(step: RemoteInitState?) {
    // A null step, or any state not listed here, records no cancel event, but the sequence is
    // still uploaded as failed.
    when (step) {
        RemoteInitState.USER_CONFIRMATION -> {
            RemoteInitLogContext.instance.setEvent(RemoteInitDataType.CANCEL_APPROVAL)
        }
        RemoteInitState.REGISTERING_BOC -> {
            RemoteInitLogContext.instance.setEvent(RemoteInitDataType.CANCEL_BOC)
        }
        RemoteInitState.LINKING_ACCOUNT -> {
            RemoteInitLogContext.instance.setEvent(RemoteInitDataType.CANCEL_BOL)
        }
        RemoteInitState.ACTIVATING_OFP, RemoteInitState.REGISTERING_SCAN_TO_APP -> {
            RemoteInitLogContext.instance.setEvent(RemoteInitDataType.CANCEL_OFP)
        }
        else -> {}
    }
    uploadRemoteInit(false)
}

fun AnalyticsLogger.putOfpFinished() {
    RemoteInitLogContext.instance.setEvent(RemoteInitDataType.END_OFP)
    uploadRemoteInit(true)
}

/**
 * skip chooses which of two distinct flag positions is set. Either way the sequence ends as a
 * success.
 */
fun AnalyticsLogger.putServiceSiteOpen(skip: Boolean) {
    RemoteInitLogContext.instance.setEvent(
            if (skip) RemoteInitDataType.OPEN_SERVICE_SITE_SKIP_GUIDANCE
            else RemoteInitDataType.OPEN_SERVICE_SITE
    )
    uploadRemoteInit(true)
}

fun AnalyticsLogger.putNotificationFinished() {
    uploadRemoteInit(true)
}

/**
 * [PushScan] プッシュスキャン設定の完了をロギングします。<br>
 */
fun AnalyticsLogger.putPushScanSetting() {
    try {
        put(mapOf("ofp.pushscan.setting.completion" to "1"))
    } catch (ignore: Exception) {
    }
}
