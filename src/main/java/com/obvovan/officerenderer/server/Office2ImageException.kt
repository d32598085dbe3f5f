/*
 * Base exception that records which Office2ImageCmd failed, with an optional message and cause.
 */
package com.obvovan.officerenderer.server

open class Office2ImageException(
        val cmd: Office2ImageCmd,
        msg: String = "",
        cause: Throwable? = null) :
        Exception(msg, cause)
