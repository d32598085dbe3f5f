/*
 * Initial-installation exception for a missing status, with subCode 2 and internal 0.
 */
package com.galbeza.bloomsdk.initialinstallation

class InitialInstallationNoStatusException(e: Exception? = null) : InitialInstallationException(subCode = 2, internal = 0, msg = "", e = e)
