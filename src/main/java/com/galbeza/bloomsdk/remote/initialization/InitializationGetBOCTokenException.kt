/*
 * Job-result initialization exception passing its type, 6 and "Registration failure" upward.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationGetBOCTokenException(type: InitializationJobResultException.Type): InitializationJobResultException(type, 6, "Registration failure")
