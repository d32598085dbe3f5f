/*
 * Error callback for the boc step of registerService. It stores the error in the shared reference,
 * turning an OnlineConfigException into an initialization exception, logs it, and resumes the
 * waiting caller with null.
 */
package com.obvovan.mfc.ralvirex.model.remote

import functional.BinaryFunction
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.remote.initialization.InitializationExceptionConverter
import app.coroutines.Resumable
import kotlin.jvm.internal.Ref
import logging.Logger

class RegisterBocErrorCallback(
    val errorRef: Ref.ObjectRef<Exception?>,
    val registerCallback: Logger,
    val cont: Resumable
) : BinaryFunction<Boolean, Exception, Unit> {
    override fun invoke(p1: Boolean, p2: Exception) {
        errorRef.element = if (p2 is OnlineConfigException) {
            InitializationExceptionConverter.toInitializationException(p2)
        } else {
            p2
        }
        registerCallback.debug("RemoteInitializeServiceImpl::registerService() registering boc error=${errorRef.element}", null)
        // Resuming comes after the store, so the resumed caller can read errorRef.
        cont.deliver(null)
    }
}
