/*
 * Initial-installation exception for a wrong password: subCode 3, internal 0.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationWrongPasswordException(e: Exception? = null) : InitialInstallationException(subCode = 3, internal = 0, msg = "", e = e)
