package com.galbeza.bloomsdk.device

import com.obvovan.mfc.ralvirex.util.CommonUtils

class FunctionOrderComparator : Comparator<DeviceInfo> {
    override fun compare(first: DeviceInfo, second: DeviceInfo): Int {
        // Orders by priority; how null priorities sort is left to compareNullable.
        return CommonUtils.compareNullable(
            first.priority,
            second.priority
        )
    }
}
