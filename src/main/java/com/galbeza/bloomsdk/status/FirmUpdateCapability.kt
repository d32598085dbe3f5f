package com.galbeza.bloomsdk.status

/** What the device allows for a firmware update through the app. */
data class FirmUpdateCapability(val passwordRequired: Boolean?)
