/*
 * Turns either a bare ErrorCode or an ErrorCodeProvider into an ErrorMessage.
 */
package com.obvovan.mfc.ralvirex.model.error

interface ErrorMessageFactory {
    fun createMessage(errorCode: ErrorCode): ErrorMessage

    fun createMessage(error: ErrorCodeProvider): ErrorMessage
}
