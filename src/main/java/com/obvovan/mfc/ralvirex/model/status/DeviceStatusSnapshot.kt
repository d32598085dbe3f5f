package com.obvovan.mfc.ralvirex.model.status

import com.galbeza.bloomsdk.status.FirmUpdateSchedule
import com.galbeza.bloomsdk.status.InfoCounter
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.PublicUserLockStatus
import com.galbeza.bloomsdk.status.SupplyStatus
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A snapshot of the status of a device
 */
data class DeviceStatusSnapshot(
    @SerializedName("communicationUptime")
    val communicationUptime: Long,

    @SerializedName("communicationStatus")
    val communicationStatus: CommunicationStatus?,

    @SerializedName("machineStatus")
    val machineStatus: MachineStatus?,

    @SerializedName("suppliesStatus")
    val suppliesStatus: SuppliesStatus,

    @SerializedName("firmwareUpdateStatus")
    val firmwareUpdateStatus: FirmwareUpdateInfo,

    @SerializedName("firmwareAutoUpdateStatus")
    val firmwareAutoUpdateStatus: FirmUpdateSchedule?,

    @SerializedName("secureFunctionLockStatus")
    val secureFunctionLockStatus: PublicUserLockStatus,

    @SerializedName("cartridgeNumbersStatus")
    val cartridgeNumbersStatus: SupplyStatus,

    @SerializedName("cartridgeCountMode")
    val cartridgeCountMode: CartridgeCountMode,

    @SerializedName("statusDate")
    val statusDate: Date?,

    @SerializedName("UsageStatus")
    val usageStatus: InfoCounter?
)
