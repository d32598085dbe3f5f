/*
 * Adapts an SDK PDL builder to the print pipeline's PrintFormat. Each PrintFormat member forwards
 * to one builder call, and the adapter keeps no state of its own. The secondary constructor
 * converts the job's PrintSettings and PrintJobInfo through the companion helpers and wraps them
 * in a BrJpcBuilder. The primary constructor accepts any PDLBuilder.
 */
package app.pwg

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintLabelDiameter
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pdl.BrJpcBuilder
import com.galbeza.bloomsdk.print.pdl.PDLBuilder
import java.io.File

/**
 * The BRJPC print format: the job is built by the SDK's BRJPC builder ([BrJpcBuilder], or its
 * label variant for CD labels), seen through the pipeline's [PrintFormat].
 */
open class BasePdlJob(private val builder: PDLBuilder) : PrintFormat {

    /**
     * The builder is created inside the delegation call, before the instance exists, so
     * toParameter and toDevice must live in the companion rather than be instance members.
     */
    constructor(printParameter: PrintSettings, device: PrintJobInfo, sourceType: PrintSourceType, cacheDir: File) :
        this(BrJpcBuilder(toParameter(printParameter), toDevice(device), sourceType, cacheDir))

    override val isRasterized: Boolean get() = builder.isSupportIdentifier
    override fun hasJobHeader() = builder.isSupportCompress
    override fun buildJobBytes() = builder.jobHeaderData()
    override fun buildPwgHeader(file: File, pageNo: Int) = builder.pageHeaderData(file, pageNo)
    /**
     * The settings are converted again on every call, so the builder judges the settings passed
     * here, not the ones it was constructed with.
     */
    override fun needsCopyCommand(parameter: PrintSettings) = builder.separatorRequired(toParameter(parameter))
    override fun signatureBytes() = builder.identifierData()
    override fun copyCommand(copies: Int) = builder.separatorData(copies)
    override fun createBlankPageFile(pageIndex: Int) = builder.blankPageDataFile(pageIndex)
    override fun rasterizePageFile(file: File, pageNo: Int) = builder.pageDataFile(file, pageNo)
    override fun jobEndBytes() = builder.jobFooterData()
    override fun isSplitJob() = builder.isSupportPageFooter
    /**
     * Always requests the footer for page 0, whatever page is being written.
     */
    override fun emptyTrailer() = builder.pageFooterData(0)
    /**
     * The input bytes and the pwgFinished flag go to compressData unchanged.
     */
    override fun passThrough(input: ByteArray, pwgFinished: Boolean) = builder.compressData(input, pwgFinished)

    companion object {
        /** The job's settings as the builder's print parameter. */
        fun toParameter(s: PrintSettings) = PrintParameter(
            s.copies, s.pdl, s.mediaSize, s.mediaType, s.duplex, s.color, s.colorMode, s.quality,
            PrintResolution(s.inputResolution.horizontalDpi, s.inputResolution.verticalDpi),
            PrintResolution(s.outputResolution.horizontalDpi, s.outputResolution.verticalDpi),
            s.margin, s.inputTray, s.outputBin, s.useStdBin, s.layout, s.scalingType, s.reverse,
            s.orientation, s.excelScaling, s.labelPrintQuality,
            PrintLabelDiameter(s.labelDiameter.internal, s.labelDiameter.external), s.cutOption
        )

        /** The job's destination as the builder's device. */
        fun toDevice(info: PrintJobInfo) = DestinationDevice().apply {
            // modelName takes the job name, serialNumber the job id, and nodeName the host name;
            // the remaining fields copy across directly.
            modelName = info.jobName
            ipAddress = info.printerAddress
            serialNumber = info.jobId
            nodeName = info.hostName
            transferringRoute = info.transferRoute
            capability = info.printCapability
        }
    }
}
