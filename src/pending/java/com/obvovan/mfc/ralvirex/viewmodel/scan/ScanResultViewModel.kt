package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.scan.ScanResult

/**
 * One row of the scan box list: the scan result, whether the row is checked, and whether the
 * result is kept as a favorite (starts from the result's own flag).
 */
class ScanResultViewModel(result: ScanResult) {

    val scanResult = MutableLiveData(result)

    val selected = MutableLiveData(false)

    val favorite = MutableLiveData(result.isFavorite)
}
