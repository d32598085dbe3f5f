/*
 * Converts an online-config exception into the matching initialization exception, chosen by its
 * subclass. Unknown and communication errors carry over their message and location. Typed errors
 * carry over only their enum constant, looked up by name.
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
 * The when tests subclasses top to bottom and the first match wins. If one listed class ever
 * extends another, the subtype must come before its parent.
 */
fun OnlineConfigException.toInitializationException(): InitializationException =
    when (this) {
        is OnlineConfigUnknownException -> InitializationUnknownException(message ?: "", loc)
        is OnlineConfigCommunicationException -> InitializationCommunicationException(loc, message ?: "")
        is OnlineConfigApprovalException ->
            InitializationApprovalException(
                InitializationApprovalException.Type.valueOf(
                    type.name
                )
            )
        is OnlineConfigStartRegisterBOCException ->
            InitializationStartRegisterBOCException(
                InitializationStartJobException.Type.valueOf(type.name)
            )
        is OnlineConfigRegisterBOCException ->
            InitializationRegisterBOCException(
                InitializationJobResultException.Type.valueOf(
                    type.name
                )
            )
        is OnlineConfigStartGetBOCTokenException ->
            InitializationStartGetBOCTokenException(
                InitializationStartJobException.Type.valueOf(type.name)
            )
        is OnlineConfigGetBOCTokenException ->
            InitializationGetBOCTokenException(
                InitializationJobResultException.Type.valueOf(
                    type.name
                )
            )
        is OnlineConfigChangeSwitchException -> InitializationChangeSwitchException(
            InitializationChangeSwitchException.Type.valueOf(type.name))

        else -> InitializationUnknownException("unknown error", 0, this)
    }
