package com.galbeza.bloomsdk.wlansetup

/**
 * Kind of operation panel a model has, as named in the model table.
 */
enum class PanelCategory {
    LCD,
    LED,
    ONE_LINE,
    TWO_LINE,
    TP,
    NOT_SUPPORTED
}
