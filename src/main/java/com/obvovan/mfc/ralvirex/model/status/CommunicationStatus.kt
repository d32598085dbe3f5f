/*
 * Distinguishes offline, local or remote online, and remote server-error states.
 */
package com.obvovan.mfc.ralvirex.model.status

enum class CommunicationStatus {
    OFFLINE,
    ONLINE_LOCAL,
    ONLINE_REMOTE,
    SERVER_ERROR_REMOTE
}
