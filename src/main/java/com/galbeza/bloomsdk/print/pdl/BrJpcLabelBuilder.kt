/*
 * Adapts BrJpcBuilder output for label printing. The job header is PJL text built from
 * parameter-driven triples, followed by the inherited byte blocks jobSeparator, jobIn and jobOut.
 * Page headers append a label-quality block to the parent's header. Several update overrides
 * ignore their argument and write fixed bytes into shared header arrays, which they edit in place
 * and then return. pageDataFile first flattens the input onto white and saves it as JPEG, then
 * encodes that file into a new page data file.
 */
package com.galbeza.bloomsdk.print.pdl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.print.pipeline.common.BitmapUtil

import java.io.File

open class BrJpcLabelBuilder(
        printParameter: PrintParameter, device: DestinationDevice,
        sourceType: PrintSourceType, cacheDir: File
) : BrJpcBuilder(printParameter, device, sourceType, cacheDir) {

    /**
     * Lines are written in the order they are added. Binding appears only for non-simplex duplex,
     * and copy 1 only when an output bin is set and separatorRequired agrees.
     */
    override fun createJobHeader(printParameter: PrintParameter): ByteArray {
        val job = StringBuffer()
        val lines = mutableListOf<Triple<String, String, String>>()
        job.append(pjlStart)
        job.append(pjlJobStart)
        lines.add(pjlRenderMode(printParameter.color))
        lines.add(pjlColorAdapt(printParameter.color))
        lines.add(pjlMediaType(printParameter.mediaType))
        lines.add(pjlCopies(printParameter.count))
        lines.add(pjlOrientation())
        lines.add(pjlDuplex(printParameter.duplex))
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            lines.add(pjlBinding(printParameter.duplex))
        }
        lines.add(pjlPrintQuality(printParameter.quality))
        lines.add(pjlDataOutputDestination(printParameter.colorMode))
        lines.add(pjlFuncType())
        lines.add(pjlSourceTray(printParameter.inputTray))
        if (printParameter.useStdBin) {
            lines.add(pjlUseStdBin())
        }

        if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
            lines.add(pjlOutBin(printParameter.outputBin))
            if (separatorRequired(printParameter)) {
                lines.add(pjlCopy(1))
            }
        }
        lines.add(pjlLanguage())

        for (line in lines) {
            // Each triple renders as "@PJL a b=c" plus a newline; ("X","Y","Z") gives "@PJL X
            // Y=Z".
            job.append("@PJL ${line.first} ${line.second}=${line.third}\n")
        }

        // The text is encoded as UTF-8, and the binary blocks are then appended in this order.
        return job.toString().toByteArray() +
                jobSeparator + jobIn + jobOut
    }

    override fun createPageHeader(
            printParameter: PrintParameter,
            page: Int
    ): ByteArray {
        // The label-quality bytes come after all of the parent's page header bytes.
        return super.createPageHeader(printParameter, page) +
                updateLabelPrintQuality(printParameter.labelPrintQuality)
    }

    override fun updateRecordingResolution(resolution: PrintResolution): ByteArray {
        // The resolution argument is ignored, and bytes 1 and 2 are always 0xF0.
        hRecordingResolution[1] = 0xF0.toByte()
        hRecordingResolution[2] = 0xF0.toByte()
        return hRecordingResolution
    }

    override fun updatePaperKind(mediaType: PrintMediaType): ByteArray {
        hPaperKind[2] = 0x0D
        return hPaperKind
    }

    override fun updateTray(inputTray: PrintInputTray): ByteArray {
        hTray[1] = 0x03
        return hTray
    }

    override fun updatePaperSize(mediaSize: PrintMediaSize): ByteArray {
        // The parent fills hPaperSize first; only CDLABEL then overrides byte 1.
        super.updatePaperSize(mediaSize)
        if (mediaSize == PrintMediaSize.CDLABEL) {
            hPaperSize[1] = 0x24
        }
        return hPaperSize
    }

    override fun updatePaperMargin(margin: PrintMargin): ByteArray {
        // The margin argument is ignored, and all eight margin bytes are zeroed.
        hPaperMargin[1] = 0x00
        hPaperMargin[2] = 0x00
        hPaperMargin[3] = 0x00
        hPaperMargin[4] = 0x00

        hPaperMargin[5] = 0x00
        hPaperMargin[6] = 0x00
        hPaperMargin[7] = 0x00
        hPaperMargin[8] = 0x00
        return hPaperMargin
    }

    /**
     * SLOW_DRY sets bytes 4 and 7 to 0x01 and 0x51. Every other value restores 0x00 and 0x52, the
     * initial contents, so the shared array never keeps a SLOW_DRY setting from an earlier page.
     */
    internal fun updateLabelPrintQuality(labelPrintQuality: LabelPrintQuality): ByteArray {
        when (labelPrintQuality) {
            LabelPrintQuality.SLOW_DRY -> {
                hLabelPrintQuality[4] = 0x01
                hLabelPrintQuality[7] = 0x51
            }
            else -> {
                hLabelPrintQuality[4] = 0x00
                hLabelPrintQuality[7] = 0x52
            }
        }
        return hLabelPrintQuality
    }

    /**
     * An eight-byte block of which only indexes 4 and 7 ever change.
     */
    private val hLabelPrintQuality = byteArrayOf(
            0x55, 0x54, 0x04, 0x00, 0x00, 0x01, 0x00, 0x52
    )

    override fun pageDataFile(input: File, index: Int): File {
        // formatImage also updates imageWidth and imageHeight before encode runs.
        val formatImage = formatImage(input, index)
        val pageFile: File = createFilePath(pageDataName, pdlExtension, cacheDir)
        encode(formatImage, index, pageFile)
        return pageFile
    }

    override fun formatImage(input: File, pageIndex: Int): File {
        var srcBitmap: Bitmap? = null
        var dstBitmap: Bitmap? = null
        val formatImage: File
        try {
            srcBitmap = BitmapFactory.decodeFile(input.path)
            if (srcBitmap == null) {
                throw PrintExecutionException(
                        7,
                        "cannot load bitmap"
                )
            }
            // The copy has the same size and config as the source. Filling it white and then
            // drawing the source flattens any transparency onto white before saving as JPEG.
            dstBitmap = Bitmap.createBitmap(srcBitmap.width, srcBitmap.height, srcBitmap.config)
            if (dstBitmap == null) {
                throw PrintExecutionException(
                        7,
                        "cannot create bitmap when format image"
                )
            }
            val paint = Canvas(dstBitmap)
            paint.drawColor(Color.WHITE)
            paint.drawBitmap(srcBitmap, 0f, 0f, null)
            imageWidth = dstBitmap.width
            imageHeight = dstBitmap.height
            // The file name is fixed in cacheDir, so each call overwrites the previous formatted
            // image.
            formatImage = File(cacheDir, "print_image_format.jpg")
            BitmapUtil.saveBitmap(dstBitmap, Bitmap.CompressFormat.JPEG, 100, formatImage)
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw e.toPrintException()
        } finally {
            // Both bitmaps are recycled on success and failure alike; only the saved JPEG remains.
            srcBitmap?.recycle()
            dstBitmap?.recycle()
        }
        return formatImage

    }

}
