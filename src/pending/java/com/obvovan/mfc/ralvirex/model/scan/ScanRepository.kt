package com.obvovan.mfc.ralvirex.model.scan

import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.ValueObservable

/**
 * cleanConfig sets when executeClean removes results. After changing a result in place, call
 * notifyScanResultChanged so observers see the change.
 */
interface ScanRepository : Observable, ValueObservable {

    /** Stored [ScanResult]s. */
    val scanResults: Collection<ScanResult>

    /** The configuration of "auto delete" that manage ScanResult's history. */
    var cleanConfig: AutoCleanConfig

    /**
     * Add [ScanResult].
     */
    fun add(result: ScanResult)

    /**
     * Remove [ScanResult].
     */
    fun remove(result: ScanResult)

    /**
     * Send notifyChanged for the updated [ScanResult].
     */
    fun notifyScanResultChanged(result: ScanResult)

    /** Run auto delete until the condition is fulfilled. */
    fun executeClean()
}
