/*
 * Office2ImageSvrException that also carries an integer leftTime and takes no cause parameter.
 */
package com.obvovan.officerenderer.server

class Office2ImageSvrNotYetException (
        cmd: Office2ImageCmd,
        errorCode: String,
        val leftTime: Int,
        msg: String = "")
    : Office2ImageSvrException(cmd, errorCode, msg)
