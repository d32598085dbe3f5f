/*
 * Base exception that carries a location id, a function id and a value, and builds its ErrorCode
 * from those three plus a mutable data slot.
 */
package com.obvovan.mfc.ralvirex.model.error

import app.errors3.ErrorCode
import app.errors3.ErrorDetail

open class RalviRexException(
        msg: String,
        val locationId: Byte,
        val functionId: Byte,
        val value: Int,
        cause: Exception?
) : Exception(msg, cause), ErrorDetail {
    /**
     * ErrorCode takes functionId first and locationId second, the opposite of the constructor
     * order.
     */
    override val errorCode get() = ErrorCode(functionId, locationId, value)

    override var data: Any? = null

    /**
     * The text includes the cause only when one exists.
     */
    override fun toString(): String {
        return if (cause != null) {
            "${javaClass.simpleName} ($errorCode) caused by $cause"
        } else {
            "${javaClass.simpleName} ($errorCode)"
        }
    }
}
