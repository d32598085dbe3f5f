package com.galbeza.bloomsdk.wlansetup

/**
 * How a model is put into wireless setup mode.
 */
enum class SetupModeTrigger {
    NOT_SUPPORTED,
    PHYSICAL_BUTTON_LCD,
    PHYSICAL_BUTTON_LED,
    SOFTWARE_BUTTON_LCD
}
