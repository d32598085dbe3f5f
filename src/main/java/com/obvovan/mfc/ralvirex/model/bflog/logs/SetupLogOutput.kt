package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * When a step result sends the collected setup log: UNSPECIFIED sends on a failing result only,
 * FORCE always sends, NOT_FORCE never does.
 */
enum class SetupLogOutput {
    UNSPECIFIED,
    FORCE,
    NOT_FORCE
}
