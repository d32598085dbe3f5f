package app.errors3

/**
 * Turns an error code or an error into the dialog texts shown to the user.
 */
interface ErrorResolver {
    fun resolveCode(code: ErrorCode): ErrorDialogInfo

    fun resolveError(error: ErrorDetail): ErrorDialogInfo
}
