/*
 * Records whether print, scan and copy are locked for public users; each flag may be null.
 */
package com.galbeza.bloomsdk.status

class SecureFunctionLockStatus (
    /**
     * Pdlプリントへのアクセス制限
     */
    val isLockedPublicUserPrint: Boolean? = null,
    /**
     * スキャンへのアクセス制限
     */
    val isLockedPublicUserScan: Boolean? = null,
    /**
     * コピー機能へのアクセス制限
     */
    val isLockedPublicUserCopy: Boolean? = null
) {
    /**
     * True if any of the three flags is exactly true; null counts as unlocked.
     */
    fun getAnyFunctionsIsLocked(): Boolean {
        return (isLockedPublicUserPrint == true)  || (isLockedPublicUserScan == true) || (isLockedPublicUserCopy == true)
    }
}
