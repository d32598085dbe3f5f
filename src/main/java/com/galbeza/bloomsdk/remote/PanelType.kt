package com.galbeza.bloomsdk.remote

/**
 * The kind of operation panel a printer has, which decides the on-device steps shown for online
 * services. The panel-type OID reports codes 0 to 6 (UNKNOWN to LED_ESL); ELL_1LINE and
 * LED_CN_HT are decided from the model, CONNECT_FAIL when the query fails.
 */
enum class PanelType {
    UNKNOWN,
    TP,
    CUR,
    LINE,
    OLD_LED,
    LED,
    LED_ESL,
    LED_CN_HT,
    ELL_1LINE,
    CONNECT_FAIL,
}
