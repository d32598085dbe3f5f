/*
 * Open Office2ImageException subtype adding a string errorCode, with its cause limited to
 * Exception.
 */
package com.obvovan.officerenderer.server

open class Office2ImageSvrException(
        cmd: Office2ImageCmd,
        val errorCode: String,
        msg: String = "",
        cause: Exception? = null)
    : Office2ImageException(cmd, msg, cause)
