/*
 * Initial-installation exception for a weak password: subCode 3, internal 2.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationHasWeakPasswordException(e: Exception? = null) : InitialInstallationException(subCode = 3, internal = 2, msg = "", e = e)
