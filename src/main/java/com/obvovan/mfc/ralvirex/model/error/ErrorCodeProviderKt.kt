/*
 * Builds a message the same way, passing the whole provider including its data.
 */
package com.obvovan.mfc.ralvirex.model.error

import org.koin.core.context.GlobalContext

fun ErrorCodeProvider.createMessage(): ErrorMessage =
    GlobalContext.get().get<ErrorMessageFactory>().createMessage(this)
