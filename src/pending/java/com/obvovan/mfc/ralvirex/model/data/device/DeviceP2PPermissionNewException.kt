package com.obvovan.mfc.ralvirex.model.data.device

import com.obvovan.mfc.ralvirex.model.error.RalviRexException

/**
 * Exception class for location permission at the time of P2P device discovery
 */
class DeviceP2PPermissionNewException : RalviRexException(
    "No Location Permission", 17, 18
)
