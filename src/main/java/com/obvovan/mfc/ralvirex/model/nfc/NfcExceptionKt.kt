/*
 * Extends DeviceException's companion with an ID_NFC property returning 21.
 */
@file:JvmName("NfcExceptionKt")

package com.obvovan.mfc.ralvirex.model.nfc

import com.galbeza.bloomsdk.device.DeviceException

val DeviceException.Companion.ID_NFC: Byte get() = 21
