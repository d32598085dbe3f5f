package com.galbeza.bloomsdk.wlansetup

/**
 * The app generation a model's setup flow belongs to.
 */
enum class ModelCompatibility {
    APP2015,
    APP2021,
    NONE
}
