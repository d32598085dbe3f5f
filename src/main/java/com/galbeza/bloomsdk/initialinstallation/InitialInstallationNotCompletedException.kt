/*
 * Initial-installation exception for an installation not completed, with subCode 5.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationNotCompletedException(e: Exception? = null) : InitialInstallationException(subCode = 5, internal = 0, msg = "", e = e)
