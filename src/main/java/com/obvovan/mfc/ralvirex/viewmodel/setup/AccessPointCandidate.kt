/*
 * Wraps an access point with availability and selection flags for setup screens.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.galbeza.bloomsdk.wlansetup.AccessPoint

class AccessPointCandidate(
    val ap: AccessPoint,
    val available: Boolean,
    val selected: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        // Only the wrapped access point counts, so candidates differing only in flags compare
        // equal; null or other types give false.
        return ap == (other as? AccessPointCandidate)?.ap
    }

    override fun hashCode(): Int {
        return ap.hashCode()
    }

}
