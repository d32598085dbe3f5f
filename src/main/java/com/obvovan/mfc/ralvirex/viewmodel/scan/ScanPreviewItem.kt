/*
 * Base for preview setting rows: a kind, a key and a string resource, compared by all three and by
 * exact runtime class.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.annotation.StringRes

open class ScanPreviewItem(
    val type: ScanPreviewSettingsType,
    val key: String?,
    @StringRes val value: Int
) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanPreviewItem
        return type == other.type &&
                key == other.key &&
                value == other.value
    }

    override fun hashCode(): Int {
        // key.hashCode() yields 0 for a null key.
        return (type.hashCode() * 31 + key.hashCode()) * 31 + value
    }
}
