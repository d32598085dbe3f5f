package app.errors3

/**
 * An error that carries an [ErrorCode] and, optionally, data that fills the dialog text.
 */
interface ErrorDetail {
    val errorCode: ErrorCode
    val data: Any?
}
