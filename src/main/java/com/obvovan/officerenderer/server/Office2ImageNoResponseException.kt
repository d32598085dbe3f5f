/*
 * Office2ImageException subtype with only a command and message, and no cause.
 */
package com.obvovan.officerenderer.server

class Office2ImageNoResponseException (
    cmd: Office2ImageCmd,
    msg: String = "")
    : Office2ImageException(cmd, msg)
