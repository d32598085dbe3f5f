/*
 * Maps keys to ViewModel names and reports whether any stored name is on a fixed list.
 * startSession adds a pair, endSession removes it, and isAllowed scans the current values, so its
 * answer depends on which sessions are still open.
 */
package app.viewmodel

import android.util.ArrayMap
import java.io.Serializable

/**
 * 记录 ViewModel 条目的注册表。
 */
class ViewModelRegistry : SessionLogger {

    @JvmField
    val entries = ArrayMap<String, String>()

    /**
     * A repeated key replaces the earlier name instead of adding a second entry.
     */
    override fun startSession(key: String, value: String) {
        entries[key] = value
    }

    override fun endSession(key: String) {
        entries.remove(key)
    }

    /** 判断是否不含任何已知的 ViewModel */
    override fun isAllowed(): Boolean =
        entries.values.none { it in VIEW_MODEL_NAMES }

    companion object {
        /**
         * Matching uses equality against these exact strings, and an empty registry counts as
         * allowed.
         */
        @JvmField
        val VIEW_MODEL_NAMES = arrayOf<Serializable>(
            "PrintPreviewViewModel",
            "NfcPrintPreviewViewModel",
            "ScanViewModel",
            "CopyViewModel",
            "DeviceMaintenanceViewModel",
            "DeviceSearchViewModel",
            "DeviceManualSearchViewModel",
            "DeviceP2pSearchViewModel",
            "EditViewModel"
        )
    }
}
