package com.obvovan.mfc.ralvirex.model.remote.suppliesservice

/**
 * Class: RemindInfo
 * @count number of displays.
 * @elapsedDays days since the last display, -1 when no reminder is shown.
 */
data class RemindInfo(
    val count: Int?,
    val elapsedDays: Int
)
