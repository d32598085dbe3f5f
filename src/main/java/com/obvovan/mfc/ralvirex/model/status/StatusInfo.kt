/*
 * Read-only snapshot combining a device's communication, machine, supplies, firmware,
 * function-lock and cartridge status with a date; only communication status, machine status and
 * date may be null.
 */
package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.CartridgeNumbersStatus
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.SecureFunctionLockStatus
import com.galbeza.bloomsdk.status.SuppliesStatus

import java.util.Date

class StatusInfo(
    val communicationUptime: Long,
    val communicationStatus: CommunicationStatus?,
    val machineStatus: MachineStatus?,
    val suppliesStatus: SuppliesStatus,
    val firmwareUpdateStatus: FirmwareUpdateStatus,
    val secureFunctionLockStatus: SecureFunctionLockStatus,
    val cartridgeNumbersStatus: CartridgeNumbersStatus,
    val cartridgeCountMode: CartridgeCountMode,
    val statusDate: Date?)
