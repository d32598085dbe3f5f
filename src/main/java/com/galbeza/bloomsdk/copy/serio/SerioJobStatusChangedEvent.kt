/*
 * Models a job status change event: a raw status string becomes a Status through fromId, and that
 * Status together with a raw reason string becomes a Reason through fromStatus, so the status has
 * to be parsed before the reason.
 */
package com.galbeza.bloomsdk.copy.serio

internal class SerioJobStatusChangedEvent(
    val reason: Reason,
    val status: Status,
    val userOptions: Array<SerioIoContinueCommand.UserChoice>?,
    val ustatus: Int?,
    val description : String?,
    val operationId : String?
) : SerioEvent() {

    enum class Status(val raw: String) {
        UNKNOWN("0"),
        IN_PROGRESS("1"),
        PAUSED("2"),
        CANCELLING("3");

        companion object {
            @JvmStatic
            fun fromId(id: String): Status {
                // Scans every constant in turn; an id that matches no raw value, such as "7",
                // falls through to UNKNOWN.
                values().forEach {
                    if (it.raw == id) {
                        return it;
                    }
                }
                return UNKNOWN;
            }
        }
    }

    enum class Reason {
        UNKNOWN,
        NONE,
        ERROR,
        WAIT_FOR_NEXT_PAGE,
        USER_CANCEL,
        FORCE_CANCEL;

        companion object {
            @JvmStatic
            fun fromStatus(status: Status, reason: String): Reason {
                // The reason string is read only for PAUSED and CANCELLING; for example, PAUSED
                // with "2" gives WAIT_FOR_NEXT_PAGE, while CANCELLING with "2" gives FORCE_CANCEL.
                return when (status) {
                    Status.IN_PROGRESS ->
                        NONE
                    Status.PAUSED -> when (reason) {
                        "1" -> ERROR
                        "2" -> WAIT_FOR_NEXT_PAGE
                        else -> UNKNOWN
                    }
                    Status.CANCELLING -> when (reason) {
                        "1" -> USER_CANCEL
                        "2" -> FORCE_CANCEL
                        else -> UNKNOWN
                    }
                    Status.UNKNOWN ->
                        UNKNOWN
                }
            }
        }
    }
}
