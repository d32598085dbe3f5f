/*
 * Declares what a print backend supplies beyond DeviceInfo: a PrintJob built from files, settings
 * and a device, and a PipelineConfig built in a suspend call from a controller mode, a rasterize
 * stage and a capability cache. It also supplies job info, which may be null. @Throws on createJob
 * and buildJobInfo makes RemotePrintInvalidTokenException a checked exception for Java callers.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceInfo
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.remoteprint.RemotePrintInvalidTokenException
import com.obvovan.mfc.ralvirex.model.data.print.PrintCapabilityCache
import com.obvovan.mfc.ralvirex.model.print.PrintRasterizeStage
import java.io.File

interface PrintSpec : DeviceInfo {
    @Throws(RemotePrintInvalidTokenException::class)
    fun createJob(files: Array<File>, printSettings: PrintSettings, device: Device): PrintJob

    suspend fun createPipeline(mode: PipelineControllerMode, baseStages: PrintRasterizeStage, capabilitiesCache: PrintCapabilityCache): PipelineConfig

    @Throws(RemotePrintInvalidTokenException::class)
    fun buildJobInfo(device: Device): PrintJobInfo?
}
