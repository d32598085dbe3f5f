package com.galbeza.bloomsdk.device

class FunctionOrderComparator : Comparator<DeviceInfo> {
    override fun compare(first: DeviceInfo, second: DeviceInfo): Int {
        // Orders by priority, lowest number first.
        return compareValues(
            first.priority,
            second.priority
        )
    }
}
