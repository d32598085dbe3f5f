package com.galbeza.bloomsdk.onlineconfig

/**
 * The settings a remote function starts with until others are set.
 */
class DefaultOnlineConfig : OnlineConfig
