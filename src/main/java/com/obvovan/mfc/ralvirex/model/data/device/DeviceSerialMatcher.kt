/*
 * A predicate that accepts a repository entry only when its serial equals sn.
 */
package com.obvovan.mfc.ralvirex.model.data.device

internal class DeviceSerialMatcher(private val sn: String): (UsageStatusRepositoryImpl.Entry) -> Boolean {
    override fun invoke(entry: UsageStatusRepositoryImpl.Entry): Boolean {
        return entry.getSerial() == sn
    }
}
