/*
 * Online-config exception carrying an integer loc alongside its message.
 */
package com.galbeza.bloomsdk.onlineconfig

class OnlineConfigCommunicationException(val loc: Int, msg: String): OnlineConfigException(msg)
