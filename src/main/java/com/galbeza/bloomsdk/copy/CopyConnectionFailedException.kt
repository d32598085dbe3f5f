package com.galbeza.bloomsdk.copy

//copy connect 0x00000000
class CopyConnectionFailedException(
    msg: String,
    cause: Exception? = null,
) :
    CopyException(1, 0, msg, cause)
