/*
 * A preview settings section that holds its current item; equality and hash use only the key,
 * within the same runtime class.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.annotation.StringRes

open class ScanPreviewSettings(
    val type: ScanPreviewSettingsType,
    val key: String?,
    @StringRes val value: Int,
    val item: ScanPreviewItem?
) {
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanPreviewSettings
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
