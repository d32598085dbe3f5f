package com.obvovan.mfc.ralvirex.model.notification

/** How an in-app offer is shown, from the offer's "display" field. */
enum class DisplayType(val value: String) {
    BANNER("banner"),
    MODAL_WEB("modal_web");

    companion object {
        /** Null for a missing or unknown value, so such an offer has no display type. */
        @JvmStatic
        fun fromValue(value: String?): DisplayType? = values().firstOrNull { it.value == value }
    }
}
