/*
 * Initial-installation exception for mismatched passwords: subCode 3, internal 1.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationMismatchPasswordException(e: Exception? = null) : InitialInstallationException(subCode = 3, internal = 1, msg = "", e = e)
