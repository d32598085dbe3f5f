/*
 * Office2ImageException subtype that passes its command, message and optional cause through
 * unchanged.
 */
package com.obvovan.officerenderer.server

class Office2ImageIOException(
        cmd: Office2ImageCmd,
        msg: String = "",
        cause: Throwable? = null)
    : Office2ImageException(cmd, msg, cause)
