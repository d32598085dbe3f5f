/*
 * Copy error built from a device event error, reason 19, using that error's code and name.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.serio.SerioEventErrorInfo

class CopyExecutionException(
    errorCode: SerioEventErrorInfo,
    val errorDetail: Int?,
) :
    CopyException(19, errorCode.code, errorCode.name, null)
