/*
 * Contract for objects carrying an ErrorCode plus optional, untyped context data.
 */
package com.obvovan.mfc.ralvirex.model.error

interface ErrorCodeProvider {
    val data: Any?
    val errorCode: ErrorCode
}
