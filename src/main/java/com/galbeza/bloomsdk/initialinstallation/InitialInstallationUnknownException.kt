/*
 * Initial-installation exception with subCode 0 that, unlike its siblings, carries a message from
 * the caller.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationUnknownException(msg: String, e: Exception? = null) : InitialInstallationException(subCode = 0, internal = 0, msg = msg, e = e)
