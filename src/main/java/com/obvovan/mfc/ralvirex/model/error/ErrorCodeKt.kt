/*
 * Builds this code's message via the ErrorMessageFactory that Koin's global container resolves.
 */
package com.obvovan.mfc.ralvirex.model.error

import org.koin.core.context.GlobalContext

fun ErrorCode.createMessage(): ErrorMessage =
    GlobalContext.get().get<ErrorMessageFactory>().createMessage(this)
