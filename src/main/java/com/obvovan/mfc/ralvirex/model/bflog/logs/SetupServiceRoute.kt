package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * Where the service setup was started from; value is the [EntryFrom] code it comes from.
 */
enum class SetupServiceRoute(val value: String) {
    HOME("H"),
    SELECTION("I"),
    OFFER("O"),
    REMINDER("C"),
    BANNER("B");

    companion object {
        /** The route of an [EntryFrom] code; an unknown code is SELECTION. */
        @JvmStatic
        fun fromValue(value: String?): SetupServiceRoute = entries.firstOrNull { it.value == value } ?: SELECTION

        @JvmStatic
        fun fromEntryFrom(value: String?): SetupServiceRoute = fromValue(value)
    }
}
