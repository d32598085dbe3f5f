/*
 * Job-result initialization exception passing its type, 4 and "Registration failure" upward.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationRegisterBOCException(type: InitializationJobResultException.Type): InitializationJobResultException(type, 4, "Registration failure")
