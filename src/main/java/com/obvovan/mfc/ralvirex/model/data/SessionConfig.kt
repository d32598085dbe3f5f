/*
 * Describes session settings parsed by Gson, with SerializedName mapping the JSON snake_case keys
 * onto a logging block and an in-app offer sync block.
 */
package com.obvovan.mfc.ralvirex.model.data

import com.galbeza.bloomsdk.logging.LogLevel
import com.google.gson.annotations.SerializedName

data class SessionConfig(
    @SerializedName("log_session") val logSession: LogSession,
    @SerializedName("offer_session") val offerSession: OfferSession
)
{
    /**
     * Prints under the label Sesame, not the class name, so log lines show that label.
     */
    override fun toString(): String =
        "Sesame(logSession=$logSession, offerSession=$offerSession)"

    data class LogSession(
        @SerializedName("log_level") val logLevel: LogLevel,
        @SerializedName("show_thread") val showThread: Boolean,
        @SerializedName("show_stack_trace") val showStackTrace: Boolean,
        @SerializedName("stack_trace_depth") val stackTraceDepth: Int,
        @SerializedName("log_level_whitelist") val logLevelWhitelist: List<LogLevel>
    )

    data class OfferSession(
        @SerializedName("inapp_sync_interval_mins") val inappSyncIntervalMins: Int
    )
}
