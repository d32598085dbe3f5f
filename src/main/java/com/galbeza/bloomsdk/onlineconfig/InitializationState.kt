package com.galbeza.bloomsdk.onlineconfig

/**
 * Exposed through InitializationControl.state; each value names the request or job in progress, or
 * none for READY.
 */
public enum class InitializationState {
    /**
     * There are no ongoing requests, job or approval token is not yet created
     */
    READY,
    /**
     * Approval token has been created, and is waiting for the device administrator
     * to approve it.
     */
    APPROVING,
    /**
     * Approval token is approved
     */
    APPROVED,
    /**
     * Enabling online functions job is running.
     */
    REGISTERING,
    /**
     * Changing scan switch job is running
     */
    CHANGING_SWITCH,
    /**
     * deleteApproval is called, currently deleting job and waiting
     * for approval status to be DELETED.
     */
    CLEANING
}
