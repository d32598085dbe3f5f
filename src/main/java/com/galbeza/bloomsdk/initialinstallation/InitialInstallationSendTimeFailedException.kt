/*
 * Initial-installation exception for a failed time send, with subCode 4 and internal 0.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationSendTimeFailedException(e: Exception? = null) : InitialInstallationException(subCode = 4, internal = 0, msg = "", e = e)
