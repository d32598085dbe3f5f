/*
 * Holds a network name and one SKU per ink color, selected by SuppliesColor.
 */
package com.obvovan.mfc.ralvirex.model.network

import com.galbeza.bloomsdk.status.SuppliesColor

data class BasketInModel(
        val networkName: String,
        val skuBlack: String,
        val skuCyan: String,
        val skuMagenta: String,
        val skuYellow: String) {

    fun getSkuName(color: SuppliesColor): String {
        return when (color) {
            // UNKNOWN has no SKU and yields an empty string.
            SuppliesColor.UNKNOWN -> ""
            SuppliesColor.BLACK -> skuBlack
            SuppliesColor.YELLOW -> skuYellow
            SuppliesColor.CYAN -> skuCyan
            SuppliesColor.MAGENTA -> skuMagenta
        }
    }
}
