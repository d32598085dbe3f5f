/*
 * Holds a device's model, type, serial, spec and firmware ID-to-version map, built from KEY=value
 * status strings by create. createRequestInfoXML turns that data into a RequestInfo XML document
 * for a firmware version check. It only reads the fields and never changes them, so it can be
 * called any number of times after construction.
 */
package com.galbeza.bloomsdk.status

import android.os.Build

class FirmwareStatus (
    /**
     * デバイスモデル名
     */
    val model: String?,

    val ctype: String?,
    /**
     * デバイスシリアルナンバー
     */
    val serial: String?,

    val spec: String?,
    /**
     * firmID と firmVer (ファームウェアバージョン)のmap
     */
    val firmwareVersions: Map<String, String>?
){
    companion object {
        @JvmStatic
        fun create(statusArray: Array<String>): FirmwareStatus {
            var model: String? = null
            var ctype: String? = null
            var serial: String? = null
            var spec: String? = null
            var firmID: String? = null
            val firmwareVersions: MutableMap<String, String> = mutableMapOf()
            // Each entry is matched by a case-sensitive prefix. Entries that match no prefix are
            // ignored, every double quote is stripped from values, and a repeated key keeps its
            // last value.
            statusArray.forEach { v ->
                if (v.startsWith("MODEL=")) {
                    model = v.removePrefix("MODEL=").replace("\"", "")
                } else if (v.startsWith("CTYPE=")) {
                    ctype = v.removePrefix("CTYPE=").replace("\"", "")
                } else if (v.startsWith("SERIAL=")) {
                    serial = v.removePrefix("SERIAL=").replace("\"", "")
                } else if (v.startsWith("SPEC=")) {
                    spec = v.removePrefix("SPEC=").replace("\"", "")
                } else if (v.startsWith("FIRMID=")) {
                    firmID = v.removePrefix("FIRMID=").replace("\"", "")
                } else if (v.startsWith("FIRMVER=")) {
                    // FIRMVER pairs with the latest FIRMID, and the ID is then cleared, so a
                    // FIRMVER with no FIRMID before it is dropped; for example FIRMID="MAIN" then
                    // FIRMVER="1.10" yields MAIN to 1.10.
                    if (firmID != null) firmwareVersions[firmID!!] = v.removePrefix("FIRMVER=")
                        .replace("\"", "")
                    firmID = null
                }
            }
            // firmwareVersions is never null here, but it may be empty.
            return FirmwareStatus(model, ctype, serial, spec, firmwareVersions)
        }
    }

    /**
     * Create request information XML for firmware version check api.
     */
    fun createRequestInfoXML(regionCode: String, orderNumber: Int = 1, osVersion: String = Build.VERSION.RELEASE): String? {
        firmwareVersions ?: return null
        // Returns null unless there is at least one firmware entry and both model and spec are
        // set.
        if (firmwareVersions.isNullOrEmpty() || model == null || spec == null) {
            return null
        }
        // FWアップデート用のXMLを作成
        val stringBuffer = StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
        stringBuffer.append("<RequestInfo>")
        stringBuffer.append("<Version>").append("2.0").append("</Version>")
        stringBuffer.append("<FirmupdateToolSetting>")
        stringBuffer.append("<OSInfo>")
        stringBuffer.append("<Version>").append("Android${osVersion}").append("</Version>")
        stringBuffer.append("<Locale>").append(regionCode).append("</Locale>")
        stringBuffer.append("</OSInfo>")
        stringBuffer.append("</FirmupdateToolSetting>")
        stringBuffer.append("<DisplayLevel>").append(0).append("</DisplayLevel>")
        stringBuffer.append("<ModelInfo>")
        stringBuffer.append("<OrderNumber>").append(orderNumber).append("</OrderNumber>")
        stringBuffer.append("<Name>").append(model).append("</Name>")
        stringBuffer.append("<Spec>").append(spec).append("</Spec>")
        stringBuffer.append("<FirmInfo>")
        // Id and Version elements are written as alternating siblings in the map's iteration
        // order, so a reader must pair them by position.
        firmwareVersions.entries.forEach {
            stringBuffer.append("<Id>").append(it.key).append("</Id>")
            stringBuffer.append("<Version>").append(it.value).append("</Version>") }
        stringBuffer.append("</FirmInfo>")
        stringBuffer.append("</ModelInfo>")
        stringBuffer.append("</RequestInfo>")
        return stringBuffer.toString()
    }
}
