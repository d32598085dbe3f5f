/*
 * Immutable pair of one license's title and its full text.
 */
package com.obvovan.mfc.ralvirex.model.license

data class LicenseInfo(
    val title: String,
    val text: String
)
