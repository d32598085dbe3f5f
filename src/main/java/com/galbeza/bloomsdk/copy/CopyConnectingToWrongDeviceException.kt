package com.galbeza.bloomsdk.copy

//copy connect 0x00000001
class CopyConnectingToWrongDeviceException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(1, 1, msg, cause)
