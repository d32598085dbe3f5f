package com.obvovan.mfc.ralvirex.model.notification

/** Whether the message settings of an older version still have to be carried over; stored as value. */
enum class MessageConfigMigrationState(val value: Int) {
    UNDETERMINED(0),
    NEEDED(1),
    NOT_NEEDED(2)
}
