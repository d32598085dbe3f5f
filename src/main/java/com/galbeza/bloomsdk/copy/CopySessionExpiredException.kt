package com.galbeza.bloomsdk.copy

//session expired
class CopySessionExpiredException(
    msg: String,
    cause: Exception? = null,
) : CopyException(16, 0, msg, cause)
