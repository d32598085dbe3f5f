package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * A step of the remote initialize flow.
 */
enum class RemoteInitStep {
    PHYSICAL_AUTHENTICATION
}
