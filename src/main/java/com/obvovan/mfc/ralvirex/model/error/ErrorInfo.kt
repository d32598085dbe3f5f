package com.obvovan.mfc.ralvirex.model.error

import app.errors3.ErrorDetail
import app.errors3.ErrorDialogInfo

/**
 * The error dialog contents as the remote setup screens hold them: an [ErrorDialogInfo] whose
 * detail they read as [error].
 */
class ErrorInfo(
    title: String?,
    message: String?,
    positiveButton: String?,
    negativeButton: String?,
    error: ErrorDetail?,
) : ErrorDialogInfo(title, message, positiveButton, negativeButton, error) {
    val error: ErrorDetail? get() = errorDetail
}
