package com.galbeza.bloomsdk.status

import android.os.Build
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Model information for a printer, scanner, or multifunction device.
 *
 * @property model the model name.
 * @property ctype the ctype value reported by the device.
 * @property serial the serial number for the device.
 * @property spec the specification code.
 * @property firmwareVersions the firmware IDs mapped to their versions.
 */
class ModelInfo(
    @SerializedName("model") private val model: String?,
    @SerializedName("ctype") private val ctype: String?,
    @SerializedName("serial") private val serial: String?,
    @SerializedName("spec") val spec: String?,
    @SerializedName("firmwareVersions") val firmwareVersions: Map<String, String>?
) {
    /**
     * Parser for building model information from a device status array.
     */
    object StatusParser {
        /**
         * Lines with no known KEY= prefix are ignored, and a repeated key keeps its last value.
         * All double quotes are stripped, so MODEL="AB-1" becomes AB-1.
         */
        fun parse(statusArray: Array<String>): ModelInfo {
            var model: String? = null
            var spec: String? = null
            var fimrmwareMap: MutableMap<String, String> = mutableMapOf()
            var cType: String? = null
            var serialNumber: String? = null
            var firmwareId: String? = null
            for (line in statusArray) {
                when {
                    line.startsWith("MODEL=") -> model =
                        line.substringAfter("MODEL=").replace("\"", "")
                    line.startsWith("CTYPE=") -> cType =
                        line.substringAfter("CTYPE=").replace("\"", "")
                    line.startsWith("SERIAL=") -> serialNumber =
                        line.substringAfter("SERIAL=").replace("\"", "")
                    line.startsWith("SPEC=") -> spec =
                        line.substringAfter("SPEC=").replace("\"", "")
                    line.startsWith("FIRMID=") -> firmwareId =
                        line.substringAfter("FIRMID=").replace("\"", "")
                    // A FIRMVER is paired with the latest unpaired FIRMID and otherwise dropped.
                    // Clearing the id makes a second FIRMVER skip instead of overwrite. A FIRMID
                    // followed by another FIRMID is lost.
                    line.startsWith("FIRMVER=") && firmwareId != null -> {
                        fimrmwareMap[firmwareId] =
                            line.substringAfter("FIRMVER=").replace("\"", "")
                        firmwareId = null
                    }
                }
            }
            // The firmware map is never null, but it may be empty.
            return ModelInfo(model, cType, serialNumber, spec, fimrmwareMap)
        }
    }

    companion object {
        /**
         * Builds an XML string used to request firmware update information for the associated device.
         *
         * @param modelInfo the current model information for the specific device.
         * @param locale the locale of the android app building the XML.
         *
         * @return the XML string, or null if the firmware versions, model or spec are missing.
         */
        fun buildFirmwareUpdateRequest(modelInfo: ModelInfo, locale: String): String? {
            val androidVersion = Build.VERSION.RELEASE
            val displayLevel = 0
            // ctype and serial are never sent, so only the firmware versions, model and spec are
            // required.
            if (modelInfo.firmwareVersions.isNullOrEmpty() || modelInfo.model == null || modelInfo.spec == null) {
                return null
            }
            // Sorting by id makes the XML order independent of the order the device reported.
            val firmwareVersions = modelInfo.firmwareVersions.toSortedMap()
            return StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").apply {
                append("<RequestInfo><Version>2.0</Version>")
                append("<FirmupdateToolSetting><OSInfo>")
                append("<Version>Android${androidVersion}</Version>")
                // Device and locale strings are HTML-encoded so that &, < or quotes cannot break
                // the XML. The Android release string is not encoded.
                append("<Locale>${TextUtils.htmlEncode(locale)}</Locale>")
                append("</OSInfo></FirmupdateToolSetting>")
                append("<DisplayLevel>${displayLevel}</DisplayLevel>")
                append("<ModelInfo>")
                append("<OrderNumber>${1}</OrderNumber>")
                append("<Name>${TextUtils.htmlEncode(modelInfo.model)}</Name>")
                append("<Spec>${TextUtils.htmlEncode(modelInfo.spec)}</Spec>")
                append("<FirmInfo>")
                // Each entry adds an Id element followed by its Version element, directly inside
                // FirmInfo.
                firmwareVersions.forEach { (id, version) ->
                    append("<Id>${TextUtils.htmlEncode(id)}</Id>")
                    append("<Version>${TextUtils.htmlEncode(version)}</Version>")
                }
                append("</FirmInfo>")
                append("</ModelInfo>")
                append("</RequestInfo>")
            }.toString()
        }

    }
}
