/*
 * Pairs an access point with its open and hidden flags; equality and hash use only the access
 * point, so two states differing just in flags compare equal.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import com.galbeza.bloomsdk.wlansetup.AccessPoint

class ApSetupState(
    val ap: AccessPoint,
    val isOpen: Boolean,
    val isHidden: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        return other is ApSetupState && this.ap == other.ap
    }

    override fun hashCode(): Int {
        return ap.hashCode()
    }
}
