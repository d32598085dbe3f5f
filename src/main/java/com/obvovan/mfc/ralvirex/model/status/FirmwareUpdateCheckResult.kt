/*
 * Outcome of a firmware check: update found, none, or server unreachable.
 */
package com.obvovan.mfc.ralvirex.model.status

enum class FirmwareUpdateCheckResult {
    EXISTS_UPDATE,
    NO_UPDATE,
    FAILED_TO_CONNECT_SERVER,
}
