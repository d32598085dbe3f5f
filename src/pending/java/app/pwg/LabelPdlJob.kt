/*
 * Adapts BasePdlJob to label media. It overrides the command encoders with fixed bytes, builds a
 * PJL preamble that ends by entering the BRJPC language, and appends label commands to each page's
 * data. Pages are prepared by flattening the input image onto white, saving it as a JPEG in the
 * cache directory and copying that to the output file. The JPEG step also records the image size.
 * The encoders edit and return the base class's command arrays in place, so repeated calls change
 * the same buffers.
 */
package app.pwg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pipeline.common.BitmapFileWriter
import com.obvovan.mfc.ralvirex.util.RalviRexUtils
import java.io.File
import print.layout.PrintResolution

/**
 * Label printing PDL format job (BRJPC, label media).
 */
class LabelPdlJob(
    printParameter: PrintSettings,
    device: PrintJobInfo,
    sourceType: PrintSourceType,
    cacheDir: File
) : BasePdlJob(printParameter, device, sourceType, cacheDir) {

    /**
     * Being lateinit, it throws UninitializedPropertyAccessException if buildLabelData reads it
     * before it is set. Bytes 4 and 7 are rewritten on every page.
     */
    lateinit var labelCommands: ByteArray

    override fun encodeMediaSize(mediaSize: PrintMediaSize): ByteArray {
        // The base encoder runs first, and byte 1 is changed afterwards only for CDLABEL, so other
        // sizes keep the base encoding.
        super.encodeMediaSize(mediaSize)
        if (mediaSize == PrintMediaSize.CDLABEL) {
            mediaSizeCmd[1] = 0x24
        }
        return mediaSizeCmd
    }

    override fun encodeMediaType(mediaType: PrintMediaType): ByteArray {
        // The mediaType argument is ignored, and byte 2 gets the same value for every type.
        mediaTypeCmd[2] = 0x0d
        return mediaTypeCmd
    }

    override fun encodeResolution(resolution: PrintResolution): ByteArray {
        // The resolution argument is ignored, and both bytes get the same fixed value.
        resolutionCmd[1] = 0xf0.toByte()
        resolutionCmd[2] = 0xf0.toByte()
        return resolutionCmd
    }

    override fun encodeInputTray(inputTray: PrintInputTray): ByteArray {
        inputTrayCmd[1] = 0x03
        return inputTrayCmd
    }

    override fun encodeMargin(margin: PrintMargin): ByteArray {
        // Bytes 1 through 8 are cleared whatever margin is passed, and byte 0 keeps its earlier
        // value.
        marginCmd[1] = 0x00
        marginCmd[2] = 0x00
        marginCmd[3] = 0x00
        marginCmd[4] = 0x00
        marginCmd[5] = 0x00
        marginCmd[6] = 0x00
        marginCmd[7] = 0x00
        marginCmd[8] = 0x00
        return marginCmd
    }

    override fun convertFile(input: File, cnt: Int): File {
        // cnt is not used. Every page goes through the same JPEG cache file and is copied to the
        // path built from outputDirName, cacheDir and outputFileName.
        val jpegFile = convertToJpeg(input)
        return resolveFile(outputDirName, cacheDir, outputFileName).also {
            copyFile(jpegFile, it)
        }
    }

    override fun buildPjlCommands(printParameter: PrintSettings): ByteArray {
        val sb = StringBuilder()
        val commandsList = mutableListOf<Triple<String, String, String>>()
        sb.append(pjlHeader)
        sb.append(pjlJobStart)
        commandsList.add(colorCommand(printParameter.color))
        commandsList.add(colorSpaceCommand(printParameter.color))
        commandsList.add(mediaTypeCommand(printParameter.mediaType))
        commandsList.add(Triple("SET", "COPIES", "1"))
        commandsList.add(Triple("SET", "ORIENTATION", "PORTRAIT"))
        // For example, SIMPLEX gives "DUPLEX=OFF" and no duplex command, while any other duplex
        // value gives "ON" plus the command from duplexCommand.
        commandsList.add(Triple("SET", "DUPLEX",
                if (printParameter.duplex == PrintDuplex.SIMPLEX) "OFF" else "ON"))
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            commandsList.add(duplexCommand(printParameter.duplex))
        }
        commandsList.add(Triple("SET", "PRINTQUALITY",
                if (printParameter.quality == PrintQuality.ECO) "DRAFT" else "NORMAL"))
        commandsList.add(colorModeCommand(printParameter.colorMode))
        commandsList.add(Triple("SET", "FUNCTYPE", "IPRINT"))
        commandsList.add(inputTrayCommand(printParameter.inputTray))
        if (printParameter.avoidMailboxFull) {
            commandsList.add(Triple("SET", "AVOIDMAILBOXFULL", "ON"))
        }
        // COPY is added only when an output bin is set and needsCopyCommand agrees.
        if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
            commandsList.add(outputBinCommand(printParameter.outputBin))
            if (needsCopyCommand(printParameter)) {
                commandsList.add(Triple("SET", "COPY", 1.toString()))
            }
        }
        // Added last, so the language switch is the final PJL line before the trailers.
        commandsList.add(Triple("ENTER", "LANGUAGE", "BRJPC"))
        // Each triple becomes one line, so Triple("SET", "COPIES", "1") is written as "@PJL SET
        // COPIES=1\n".
        commandsList.forEach { parameters ->
            sb.append(
                "@PJL ${parameters.first} ${parameters.second}=${parameters.third}\n"
            )
        }
        // The nested calls give the order: PJL text, then trailerFirst, trailerSecond and
        // trailerLast.
        return RalviRexUtils.concatBytes(
            RalviRexUtils.concatBytes(RalviRexUtils.concatBytes(sb.toString().toByteArray(), trailerFirst),
                trailerSecond), trailerLast)
    }

    override fun buildLabelData(printParameter: PrintSettings, cnt: Int): ByteArray {
        val pdlData = super.buildLabelData(printParameter, cnt)
        val labelPrintQuality = printParameter.labelPrintQuality
        // SLOW_DRY sets byte 4 to 1 and byte 7 to 0x51, and every other quality sets 0 and 0x52.
        // Both bytes are written on every call, so a value from the previous page never carries
        // over.
        when (labelPrintQuality) {
            LabelPrintQuality.SLOW_DRY -> {
                labelCommands[4] = 1
                labelCommands[7] = 0x51.toByte()
            }
            else -> {
                labelCommands[4] = 0
                labelCommands[7] = 0x52.toByte()
            }
        }
        return RalviRexUtils.concatBytes(pdlData, labelCommands)
    }

    override fun convertToJpeg(input: File): File {
        var srcBitmap: Bitmap? = null
        var outBitmap: Bitmap? = null
        try {
            // A failed decode becomes error code 7.
            srcBitmap = BitmapFactory.decodeFile(input.path)
                ?: throw PrintExecutionException(7, "cannot load bitmap")
            outBitmap = Bitmap.createBitmap(
                srcBitmap.width, srcBitmap.height, srcBitmap.config ?: Bitmap.Config.ARGB_8888)
                ?: throw PrintExecutionException(7, "cannot create bitmap when format image")
            // Flatten the image onto a white background before JPEG encoding
            val canvas = Canvas(outBitmap)
            // JPEG has no alpha, so transparent pixels would otherwise be encoded without this
            // white fill beneath them.
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(srcBitmap, 0f, 0f, null)
            imageWidth = outBitmap.width
            imageHeight = outBitmap.height
            // A fixed name, so each call overwrites the previous page's JPEG.
            val cacheFile = File(cacheDir, "print_image_format.jpg")
            BitmapFileWriter.saveBitmap(outBitmap, Bitmap.CompressFormat.JPEG, 100, cacheFile)
            return cacheFile
        } catch (e: OutOfMemoryError) {
            // Running out of memory is reported as error code 6, and other exceptions go through
            // PrintErrorMapper.
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw PrintErrorMapper.toPrintException(e)
        } finally {
            // Both bitmaps are recycled on success too, which is fine because the JPEG is already
            // written to disk.
            srcBitmap?.recycle()
            outBitmap?.recycle()
        }
    }
}
