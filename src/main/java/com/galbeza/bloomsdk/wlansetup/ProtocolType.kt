package com.galbeza.bloomsdk.wlansetup

/**
 * The wireless setup protocol a model speaks; NONE means the app cannot set it up.
 */
enum class ProtocolType {
    NONE,
    WAW3
}
