/*
 * Reports an Office2ImageCmd failure along with an integer HTTP status code.
 */
package com.obvovan.officerenderer.server

class Office2ImageHttpException(
        cmd: Office2ImageCmd,
        val httpStatusCode: Int,
        msg: String = "")
    : Office2ImageException(cmd, msg)
