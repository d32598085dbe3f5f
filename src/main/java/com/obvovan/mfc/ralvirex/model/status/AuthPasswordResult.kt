package com.obvovan.mfc.ralvirex.model.status

/** The device's answer to an administrator password check (FirmwareUpdateService.checkPassword). */
enum class AuthPasswordResult {
    SUCCESS,
    /** The password is right but still the device's initial one, which must be changed first. */
    INIT_PASS,
    WRONG_PASSWORD,
    FAILURE
}
