/*
 * Online-config exception carrying a message and an integer loc.
 */
package com.galbeza.bloomsdk.onlineconfig

class OnlineConfigUnknownException(msg: String, val loc: Int): OnlineConfigException(msg)
