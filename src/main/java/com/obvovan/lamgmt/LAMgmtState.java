package com.obvovan.lamgmt;

/**
 * State of status request to be received.
 */
public enum LAMgmtState {
    /** Succeeded. */
    Succeed,
    /** Unknown device provisioning Error. */
    ErrorProvisioningDeviceStatusError,
    /** The registration is disabled. */
    ErrorProvisioningDeviceStatusDisabled,
    /** The registration is failed. */
    ErrorProvisioningDeviceStatusFailed,
    /** The target URI of IoTHub is empty. */
    ErrorIotHubUriEmpty,
    /** The device ID is empty. */
    ErrorDeviceIdEmpty,
    /** Failed to send message. */
    ErrorMessageSentFailed,
    /** Others. */
    ErrorOthers
}
