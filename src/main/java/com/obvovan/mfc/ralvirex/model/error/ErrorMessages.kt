package com.obvovan.mfc.ralvirex.model.error

import app.errors3.ErrorDetail
import app.errors3.ErrorDialogInfo
import app.errors3.ErrorResolver
import org.koin.core.context.GlobalContext

/**
 * The app's [ErrorMessageFactory]. The error table stands in the resolver bound in Koin
 * (app.errors3.DefaultErrorResolver: per code, then per code prefix, then the error_<code>_title and
 * _message strings, else the general error); its dialog texts come back as an [ErrorMessage].
 */
class ErrorMessages : ErrorMessageFactory {
    private val resolver: ErrorResolver = GlobalContext.get().get()

    override fun createMessage(errorCode: ErrorCode): ErrorMessage =
        resolver.resolveCode(errorCode.toResolverCode()).toMessage(null)

    override fun createMessage(error: ErrorCodeProvider): ErrorMessage =
        resolver.resolveError(object : ErrorDetail {
            override val errorCode = error.errorCode.toResolverCode()
            override val data = error.data
        }).toMessage(error)

    private fun ErrorCode.toResolverCode() = app.errors3.ErrorCode(functionId, locationId, value)

    private fun ErrorDialogInfo.toMessage(error: ErrorCodeProvider?) =
        ErrorMessage(title, message, positiveButton, negativeButton, null, error)
}
