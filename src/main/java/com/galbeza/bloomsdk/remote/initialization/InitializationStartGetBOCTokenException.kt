/*
 * Start-job initialization exception passing its type, 5 and "Registration failure" upward.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationStartGetBOCTokenException(type: InitializationStartJobException.Type): InitializationStartJobException(type, 5, "Registration failure")
