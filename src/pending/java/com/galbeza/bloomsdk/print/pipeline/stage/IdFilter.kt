/*
 * A predicate that casts the item to a type chosen by kind and compares its id with target; kind
 * 0, target "a" and a PrintJob whose jobId is "a" give true.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRepository
import com.obvovan.mfc.ralvirex.model.remote.bplusservice.BplusRemindManagerImpl
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.pushscan.ScanRecord

/**
 * Matches an item's id against [target]; [kind] selects the item type.
 */
class IdFilter(
    private val target: String,
    private val kind: Int,
) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean {
        // An item not of the type chosen by kind makes the cast throw ClassCastException instead
        // of returning false.
        return when (kind) {
            0 -> {
                (value as PrintJob).jobId == target
            }

            1 -> {
                (value as DeviceRepository.Entry).id == target
            }

            2 -> {
                (value as BplusRemindManagerImpl.BplusRemindDevice).id == target
            }

            else -> {
                (value as ScanRecord).id == target
            }
        }
    }

}
