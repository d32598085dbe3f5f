/*
 * Holds an error code and the approval token string.
 */
package com.galbeza.bloomsdk.onlineconfig

internal class CreateApprovalTokenResult(
    @Suppress("unused") val errorCode: Int,
    val approvalToken: String
)
