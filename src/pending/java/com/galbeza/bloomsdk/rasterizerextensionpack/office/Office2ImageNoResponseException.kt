package com.galbeza.bloomsdk.rasterizerextensionpack.office

/**
 *  Office2Image http无应答异常
 */
class Office2ImageNoResponseException(
    cmd: Office2ImageCmd,
    msg: String = ""
) : Office2ImageException(cmd, msg)
