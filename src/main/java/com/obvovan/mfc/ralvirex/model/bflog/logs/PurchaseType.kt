package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * 購買種別
 */
enum class PurchaseType(val value: String) {
    /** 純正品を購入 */
    BUY_GENUINE("genuine"),

    /** バスケットイン */
    BASKET_IN("basketin"),

    /** 海外バスケットイン */
    BASKET_IN_WW("basketin_ww")
}
