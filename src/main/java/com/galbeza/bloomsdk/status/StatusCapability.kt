/*
 * Describes which status features a device supports and gives URLs for its embedded web pages;
 * create builds those URLs from the device's IP.
 */
package com.galbeza.bloomsdk.status

class StatusCapability (
    /**
     * EWSアクセスURL
     */
    val ewsUrls: Map<EWSPage, String>?,
    val supplies: Array<Supply>?,
    val suppliesType: SuppliesType?,
    /**
     * Ste接続サービスサポート
     */
    val isBocServiceSupported: Boolean?,
    /**
     * ライフページ数出力
     */
    val lifepageCount: Boolean?,
    /**
     * ファームウェアタイプ
     */
    val phoenixMibSupport: Boolean?
){
    companion object {
        @JvmStatic
        fun create(ip: String,
                   supplies: Array<Supply>,
                   suppliesType: SuppliesType,
                   isBocServiceSupported: Boolean,
                   lifepageCount: Boolean,
                   phoenixMibSupport: Boolean): StatusCapability {
            // Each page URL is plain http to the given ip plus a fixed path, and the ip string is
            // inserted unchanged.
            val ewsUrls = mapOf(EWSPage.ROOT to "http://${ip}/",
                EWSPage.FIRMWARE_UPDATE to "http://${ip}/admin/firmwareupdate.html",
                EWSPage.MAINTENANCE_LINE to "http://${ip}/general/alignment.html"
            )
            return StatusCapability(ewsUrls, supplies, suppliesType, isBocServiceSupported, lifepageCount, phoenixMibSupport)
        }
    }
    /**
     * Keys of ewsUrls; create fills in one URL for each.
     */
    enum class EWSPage {
        ROOT, FIRMWARE_UPDATE, MAINTENANCE_LINE
    }
}
