/*
 * Bundles update availability, last server check time and firmware status; every field may be
 * null.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.FirmwareStatus

import java.util.Date

class FirmwareUpdateStatus(
    val existsFirmwareUpdate: Boolean?,
    val lastDateToCheckServer: Date?,
    val firmwareStatus: FirmwareStatus?
)
