package com.galbeza.bloomsdk.remote

/** The printer's registration with the online service (its client status), as read from its MIB. */
enum class BocStatus {
    NOT_REGISTERED,
    REGISTERED,
    FAILED,
}
