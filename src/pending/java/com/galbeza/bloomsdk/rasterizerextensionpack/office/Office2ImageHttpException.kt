package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 *  Office2Image http异常
 */
class Office2ImageHttpException(
    cmd: Office2ImageCmd,
    val httpStatusCode: Int,
    msg: String = ""
) : Office2ImageException(cmd, msg)
