/*
 * Tells whether a setup service type belongs to the Ofp group. The when has no else branch, so a
 * new enum value must be sorted into one group here.
 */
@file:JvmName("RemoteInitializeServiceKt")

package com.obvovan.mfc.ralvirex.model.remote

internal fun SetupServiceType.isOfp(): Boolean = when (this) {
    SetupServiceType.GUIDE_OFP,
    SetupServiceType.SETUP_OFP,
    SetupServiceType.ACTIVATE_OFP -> true
    SetupServiceType.GUIDE_SUPPLY,
    SetupServiceType.SETUP_SUPPLY,
    SetupServiceType.FIRMWARE_CHECK,
    SetupServiceType.NOTIFICATION -> false
}
