/*
 * Holds Gson-deserialized public-user lock flags for print, scan and copy, each possibly absent.
 */
package com.galbeza.bloomsdk.status

import com.google.gson.annotations.SerializedName

class PublicUserLockStatus(
    @SerializedName("isLockedPublicUserPrint") val lockedPublicUserPrint: Boolean? = null,
    @SerializedName("isLockedPublicUserScan") val lockedPublicUserScan: Boolean? = null,
    @SerializedName("isLockedPublicUserCopy") val lockedPublicUserCopy: Boolean? = null
) {
    /**
     * A null flag counts as unlocked; only an explicit true makes this return true.
     */
    fun isAnyLocked() = lockedPublicUserPrint == true || lockedPublicUserScan == true ||
        lockedPublicUserCopy == true

}
