/*
 * Mutable holder pairing an installation result with a completion flag, false by default.
 */
package com.galbeza.bloomsdk.initialinstallation

data class InitialInstallationInfo(
    var result: InitialInstallationResult,
    var complete: Boolean = false,
)
