package com.obvovan.mfc.ralvirex.model.data

/**
 * Equality compares both code and name.
 */
data class RegionInfo(
    val code: String,
    val name: String
) {
    /** The region code, under the name most callers read it by. */
    val countryCode: String
        get() = code
}
