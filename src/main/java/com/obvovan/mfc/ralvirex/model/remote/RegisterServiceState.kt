/*
 * Stages of service registration, from user confirmation to finishing.
 */
package com.obvovan.mfc.ralvirex.model.remote

enum class RegisterServiceState {
    USER_CONFIRMING,
    REGISTERING_BOC,
    LINKING_ACCOUNT,
    FINISHING
}
