/*
 * Holds one model entry as Gson reads it from the asset JSON and converts it into a
 * ConnectionSettings. Each string field is mapped to an SDK enum or flag by exact, case-sensitive
 * match, so "LCD" does not match "lcd". Any unrecognized value falls back to the not-supported or
 * none value.
 */
package com.obvovan.mfc.ralvirex.model.setup

import com.galbeza.bloomsdk.wlansetup.ModelCompatibility
import com.galbeza.bloomsdk.wlansetup.PanelCategory
import com.galbeza.bloomsdk.wlansetup.ProtocolType
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger
import com.google.gson.annotations.SerializedName
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings

class DeviceRecord {
    /**
     * Gson sets these private lateinit fields reflectively. A key absent from the JSON leaves its
     * field unset, and reading it in toDevice then throws, which the asset loader turns into an
     * empty list for that whole file.
     */
    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("trigger")
    private lateinit var trigger: String

    @SerializedName("protocol")
    private lateinit var protocol: String

    @SerializedName("wlan_option")
    private lateinit var wlanOption: String

    @SerializedName("panel")
    private lateinit var panel: String

    @SerializedName("compatibility")
    private lateinit var compatibility: String

    @SerializedName("series")
    private lateinit var series: String

    fun toDevice(): ConnectionSettings {
        val _trigger = when (trigger) {
            "physical_button_led" -> SetupModeTrigger.PHYSICAL_BUTTON_LED
            "physical_button_lcd" -> SetupModeTrigger.PHYSICAL_BUTTON_LCD
            "software_button_lcd" -> SetupModeTrigger.SOFTWARE_BUTTON_LCD
            else -> SetupModeTrigger.NOT_SUPPORTED
        }

        val _protocol = when (protocol) {
            "waw3" -> ProtocolType.WAW3
            else -> ProtocolType.NONE
        }

        // Only the exact string "true" enables the option. "TRUE", "1" or any other value gives
        // false.
        val _wlanOption = when (wlanOption) {
            "true" -> true
            else -> false
        }

        val _panel = when (panel) {
            "lcd" -> PanelCategory.LCD
            "led" -> PanelCategory.LED
            "1line" -> PanelCategory.ONE_LINE
            "2line" -> PanelCategory.TWO_LINE
            "tp" -> PanelCategory.TP
            else -> PanelCategory.NOT_SUPPORTED
        }

        val _compatibility = when (compatibility) {
            "app2015" -> ModelCompatibility.APP2015
            "app2021" -> ModelCompatibility.APP2021
            else -> ModelCompatibility.NONE
        }

        return ConnectionSettings(
            name, _trigger, _protocol, _wlanOption, _panel, _compatibility, series
        )
    }
}
