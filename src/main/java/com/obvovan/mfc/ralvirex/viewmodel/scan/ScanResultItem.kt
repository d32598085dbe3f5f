/*
 * Wraps one scan result with observable selected and enabled flags. enabled starts from the
 * result's favorite flag, and disabling an item forces its selection off.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2

class ScanResultItem(result: ScanResult2) {

    val result = MutableLiveData(result)
    val selected = MutableLiveData(false)
    /**
     * observeForever must run on the main thread, so the item must be constructed there.
     */
    val enabled = MutableLiveData(result.favorite).apply {
        // A disabled item cannot stay selected
        observeForever(Observer { isEnabled ->
            if (isEnabled == false) {
                // postValue applies later on the main thread, so selected can still read true
                // briefly.
                selected.postValue(false)
            }
        })
    }

    /**
     * Equality uses the current flag values, so comparisons change as the selection or enabled
     * state changes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScanResultItem) {
            return other.result.value?.scanId == result.value?.scanId &&
                    other.enabled.value == enabled.value &&
                    other.selected.value == selected.value
        }
        return false
    }

    override fun hashCode(): Int {
        var h = 0
        h = 31 * h + (result.value?.scanId?.hashCode() ?: 0)
        h = 31 * h + (selected.value?.hashCode() ?: 0)
        h = 31 * h + (enabled.value?.hashCode() ?: 0)
        return h
    }
}
