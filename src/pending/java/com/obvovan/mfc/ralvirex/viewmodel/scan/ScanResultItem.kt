package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2

/**
 * Starts unselected, and starts enabled only when the result is a favorite.
 */
class ScanResultItem(result: ScanResult2) {

    val result = MutableLiveData(result)
    val selected = MutableLiveData(false)
    val enabled = MutableLiveData(result.isFavorite).apply {
        // A disabled item cannot stay selected
        f(Observer { isEnabled ->
            if (isEnabled == false) {
                selected.k(false)
            }
        })
    }

    override fun equals(other: Any?): Boolean {
        if (other is ScanResultItem) {
            // Equality uses the scan id plus the current enabled and selected values, so the
            // result changes when either of those changes.
            return other.result.d()?.scanId == result.d()?.scanId &&
                    other.enabled.d() == enabled.d() &&
                    other.selected.d() == selected.d()
        }
        return false
    }

    override fun hashCode(): Int {
        var h = 0
        h = 31 * h + (result.d()?.hashCode() ?: 0)
        h = 31 * h + (selected.d()?.hashCode() ?: 0)
        h = 31 * h + (enabled.d()?.hashCode() ?: 0)
        return h
    }
}
