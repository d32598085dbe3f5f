/*
 * Provides a print function that prints through a remote function's token over the LPR route.
 * onDeviceUpdated stores the device and its remote function, then sets `available` from the online
 * state of the remote and print functions, a readiness check that fetches a device value, and
 * `device.valid`; isOnline reports that flag. Capability and media map are refreshed only when the
 * function is available, and each capability update caps copies at one. createJob and buildJobInfo
 * both require a token, set the LPR route and put the token in the note. createPipeline asks the
 * server for a size limit and builds the PDL and transfer factories around it.
 */
package com.galbeza.bloomsdk.remoteprint

import net.ellazo.ApiClient
import net.ellazo.ApiClientImpl
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceField
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.print.PrintFunction
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.network.TransferringRoute
import com.galbeza.bloomsdk.print.pipeline.common.PipelineConfig
import com.galbeza.bloomsdk.print.pipeline.common.PipelineControllerMode
import com.galbeza.bloomsdk.print.transfer.TransfererFactory
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.remoteprint.pdl.RemotePDLBuilderFactoryImpl
import com.galbeza.bloomsdk.remoteprint.transfer.LprRoutingTransferFactory
import com.obvovan.mfc.ralvirex.model.data.print.PrintCapabilityCache
import com.obvovan.mfc.ralvirex.model.print.PrintRasterizeStage
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.google.gson.annotations.SerializedName
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import print.layout.PrintCapsFactory
import app.pwg.LabelPdlJobFactory
import java.io.File

open class RemotePrintFunction(cacheDir: File) : BasePrintFunction(cacheDir) {
    companion object {
        private const val defaultPriority = 0

        /**
         * True only with the remote function's capability (refreshed before this function in the
         * same device update), an engine of laser, LED or inkjet, and a fetched value
         * of 1 or 3. With no print function the engine becomes UNKNOWN, which fails the check.
         */
        private suspend fun deviceReady(function: RemotePrintFunction, device: Device): Boolean {
            // This writes the engine into the shared capability before any check runs, so the
            // engine is replaced even when the result is false.
            val printFunction = device.functions.find { it is PrintFunction } as PrintFunction?
            function.capability.engine = printFunction?.capability?.engine ?: PrintEngineType.UNKNOWN

            // search capabilities
            var bocCapability = 0
            // The counter starts at 0. If the fetch delivers no CodeMessage to this observer, the
            // final check compares 0.
            val bocCapObserver = { message: Message -> if (message is CodeMessage) bocCapability = message.code }

            device.connector.fetch(arrayOf("1.3.6.1.4.1.2435.2.4.3.2435.5.104.11.0"), null, bocCapObserver)

            // The fetch has already run by this point. Only the three checks short-circuit, in the
            // order shown.
            return function.remoteFunction?.getCapability() != null
                    && function.supportedEngineTypes.contains(function.capability.engine)
                    && function.supportedBocCapabilities.contains(bocCapability)
        }

        /**
         * This is called through createPipeline. The token check and the capability request run on
         * the IO dispatcher, and the resulting limit is passed only to the transfer factory.
         */
        private suspend fun createPipelineConfig(
            function: RemotePrintFunction,
            mode: PipelineControllerMode,
            rasterizer: PrintRasterizeStage,
            cache: PrintCapsFactory,
        ): PipelineConfig {

            val limit = withContext(Dispatchers.IO) {
                val remoteFunction = function.remoteFunction

                // Both a missing remote function and a null token end here, before any request is
                // sent.
                if (remoteFunction == null || remoteFunction.token == null)
                    throw RemotePrintInvalidTokenException()

                val response = function.httpClient
                    .execute(RemotePrintGetCapabilityCommand(remoteFunction.token!!), null)
                    .response

                // the server limit is used only when enabled and not above 100 MiB
                var size = 104857600
                if (response != null) {
                    // For example, a successful reply with 52428800 gives that value. A reply of
                    // 209715200, a failed reply or a null size each keep 104857600.
                    val value = response.size ?: 104857600
                    if (response.success && value <= 104857600) size = value
                }
                size
            }

            val pipeTaskGen = RemotePDLBuilderFactoryImpl(LabelPdlJobFactory())
            // The same httpClient used for the capability request goes to the LPR transfer factory
            // together with the limit.
            val transferFac = LprRoutingTransferFactory(TransfererFactory(), function.httpClient, limit)

            return PipelineConfig(mode, rasterizer, cache, pipeTaskGen, transferFac)
        }
    }

    /**
     * Gson fills this from the JSON key "priority". Without that key it keeps 0.
     */
    @SerializedName("priority")
    private val priority: Int = defaultPriority

    override fun getPriority(): Int = priority

    /**
     * Only onDeviceUpdated writes this flag, and isOnline returns it.
     */
    @SerializedName("_available")
    var available: Boolean = false

    /**
     * This is read for its token by createJob, buildJobInfo and createPipelineConfig, and for its
     * capability by deviceReady.
     */
    @DeviceField
    var remoteFunction: RemoteFunction? = null

    @DeviceField var httpClient: ApiClient = ApiClientImpl()

    /**
     * These two lists feed deviceReady; under Gson they are keyed by the JSON names shown.
     */
    @SerializedName("supportEngineType")
    private val supportedEngineTypes = CommonUtils.asListOrEmpty(
        PrintEngineType.LASER,
        PrintEngineType.LED,
        PrintEngineType.INKJET
    )

    @SerializedName("supportBocCapability")
    private val supportedBocCapabilities = CommonUtils.asListOrEmpty(
        1, 3
    )

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * The token check comes before super.createJob, so no job is built without a token; the
     * failure carries code 3.
     */
    override fun createJob(files: Array<File>, settings: PrintSettings, device: Device): PrintJob {
        if (remoteFunction?.token == null)
            throw RemotePrintInvalidTokenException()

        val job = super.createJob(files, settings, device).apply {
            destination.transferRoute = TransferringRoute.LPR
            destination.note = remoteFunction!!.token!!
        }

        return job
    }

    override suspend fun createPipeline(
        mode: PipelineControllerMode,
        rasterizer: PrintRasterizeStage,
        cache: PrintCapabilityCache,
    ): PipelineConfig = Companion.createPipelineConfig(this, mode, rasterizer, cache)

    override fun isOnline(): Boolean = available

    override fun onDeviceAdded(device: Device) {
        this.device = null
    }

    override fun onDeviceRemoved(device: Device) {
        this.device = device
        this.remoteFunction = device.functions.find { it is RemoteFunction } as RemoteFunction?

        if (capability.inputTrayCapability.isEmpty())
            updateMediaMap()
    }

    override fun onDeviceUpdated(device: Device) {
        // runBlocking keeps the caller's thread waiting until deviceReady and its fetch have
        // returned.
        runBlocking {
            this@RemotePrintFunction.device = device
            // This must be set before deviceReady runs, because that check reads remoteFunction
            // for its capability.
            this@RemotePrintFunction.remoteFunction = device.functions
                    .find { it is RemoteFunction } as RemoteFunction?

            // available only when every remote and print function is online and the device is ready
            val servers = device.functions.filter {
                (it is RemoteFunction) || (it is PrintFunction)
            }

            // An empty filter passes this step. For example, one print function that is offline
            // gives false, and then neither deviceReady nor device.valid is evaluated.
            available = (servers.isEmpty() || servers.all {
                it.isOnline()
            }) && deviceReady(this@RemotePrintFunction, device) && device.valid

            // When the function is unavailable, the earlier capability and media map stay as they
            // were.
            if (available) {
                updateCapability(device)
                updateMediaMap()
            }
        }
    }

    /**
     * This applies the same token rule as createJob, but to the job info: it sets the LPR route
     * and puts the token in the note.
     */
    override fun buildJobInfo(device: Device): PrintJobInfo {
        if (remoteFunction?.token == null)
            throw RemotePrintInvalidTokenException()

        val info = super.buildJobInfo(device).apply {
            transferRoute = TransferringRoute.LPR
            note = remoteFunction!!.token!!
        }

        return info
    }

    /**
     * Super runs first, so whatever copies range it sets is replaced by the single value 1.
     */
    override fun updateCapability(device: Device) {
        super.updateCapability(device)
        // We should limit copies to 1
        capability.copies = 1..1
    }
}
