/*
 * Start-job initialization exception passing its type, 3 and "Registration failure" upward.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationStartRegisterBOCException(type: InitializationStartJobException.Type): InitializationStartJobException(type, 3, "Registration failure")
