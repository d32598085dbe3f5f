/*
 * Public contract for an approval-driven setup session: read-only state, device token, address,
 * approval token and two nullable statuses, plus four asynchronous requests that each report a
 * Boolean and an optional Exception to a callback.
 */
package com.galbeza.bloomsdk.onlineconfig

@Suppress("unused")
public interface InitializationControl {
    public val state: InitializationState
    public val deviceToken: String
    public val address: String
    public val approvalToken: String
    public val bocRegistrationStatus: BOCRegistrationStatus?
    public val scanSwitchType: ScanSwitchType?
    public fun requestApprove(callback: (Boolean, Exception?) -> Unit)
    public fun deleteApprove(callback: (Boolean, Exception?) -> Unit)
    public fun requestBOCRegistration(callback: (Boolean, Exception?) -> Unit)
    public fun requestChangeScanSwitch(callback: (Boolean, Exception?) -> Unit)
}
