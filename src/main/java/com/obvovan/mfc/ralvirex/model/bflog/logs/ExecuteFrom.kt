package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * Where a device capability check was started from; value is the logged code.
 */
enum class ExecuteFrom(val value: String) {
    SELECTION("I")
}
