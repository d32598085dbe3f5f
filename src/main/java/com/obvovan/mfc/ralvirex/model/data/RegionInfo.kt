package com.obvovan.mfc.ralvirex.model.data

/**
 * Equality compares both code and name.
 */
data class RegionInfo(
    val code: String,
    val name: String
)
