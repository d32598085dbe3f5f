/*
 * Converts online-config exceptions into initialization exceptions. Each concrete online-config
 * subtype has its own extension. The general `toInitialization` picks the right extension by
 * runtime type and wraps any other subtype as an unknown failure with location 0. Enum reasons are
 * carried across by constant name, not by ordinal or code.
 */
package com.galbeza.bloomsdk.remote.initialization

import com.galbeza.bloomsdk.onlineconfig.OnlineConfigApprovalException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigChangeSwitchException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigCommunicationException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigGetBOCTokenException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigRegisterBOCException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigStartGetBOCTokenException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigStartRegisterBOCException
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigUnknownException

/**
 * A null message becomes an empty string. The unknown variant takes (message, loc), while the
 * communication variant below takes (loc, message).
 */
fun OnlineConfigUnknownException.toInitialization() = InitializationUnknownException(message ?: "", loc)
fun OnlineConfigCommunicationException.toInitialization() = InitializationCommunicationException(loc, message ?: "")
/**
 * `valueOf(type.name)` needs a constant with the same name in the initialization enum. Otherwise
 * it throws `IllegalArgumentException` instead of returning.
 */
fun OnlineConfigApprovalException.toInitialization() = InitializationApprovalException(InitializationApprovalException.Type.valueOf(type.name))
/**
 * The register and get-token start failures both map onto the shared start-job reason enum.
 */
fun OnlineConfigStartRegisterBOCException.toInitialization() = InitializationStartRegisterBOCException(InitializationStartJobException.Type.valueOf(type.name))
/**
 * The register and get-token result failures both map onto the shared job-result reason enum,
 * again matched by name.
 */
fun OnlineConfigRegisterBOCException.toInitialization() = InitializationRegisterBOCException(InitializationJobResultException.Type.valueOf(type.name))
fun OnlineConfigStartGetBOCTokenException.toInitialization() = InitializationStartGetBOCTokenException(InitializationStartJobException.Type.valueOf(type.name))
fun OnlineConfigGetBOCTokenException.toInitialization() = InitializationGetBOCTokenException(InitializationJobResultException.Type.valueOf(type.name))
fun OnlineConfigChangeSwitchException.toInitialization() = InitializationChangeSwitchException(InitializationChangeSwitchException.Type.valueOf(type.name))

/**
 * Converts an online config exception to the matching initialization exception.
 */
fun OnlineConfigException.toInitialization() : InitializationException = when(this){
    is OnlineConfigUnknownException -> toInitialization()
    is OnlineConfigCommunicationException -> toInitialization()
    is OnlineConfigApprovalException -> toInitialization()
    is OnlineConfigStartRegisterBOCException -> toInitialization()
    is OnlineConfigRegisterBOCException -> toInitialization()
    is OnlineConfigStartGetBOCTokenException -> toInitialization()
    is OnlineConfigGetBOCTokenException -> toInitialization()
    is OnlineConfigChangeSwitchException -> toInitialization()
    else -> InitializationUnknownException("unknown error", 0, this)
}
