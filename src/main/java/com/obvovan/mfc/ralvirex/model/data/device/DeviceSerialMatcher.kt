package com.obvovan.mfc.ralvirex.model.data.device

/**
 * Matches entries whose serial equals sn exactly.
 */
internal class DeviceSerialMatcher(private val sn: String): (UsageStatusRepositoryImpl.Entry) -> Boolean {
    override fun invoke(p1: UsageStatusRepositoryImpl.Entry): Boolean {
        return p1.getSerial() == sn
    }
}
