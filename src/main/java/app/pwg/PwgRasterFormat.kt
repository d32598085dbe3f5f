/*
 * Builds the byte pieces of a PWG raster print job for a printer driven by PJL. The pieces are a
 * PJL preamble of SET commands that ends in ENTER LANGUAGE=PWGRASTER, a 1796-byte page header,
 * RLE-encoded page raster files in the cache directory, and a closing escape sequence.
 * buildJobBytes turns PrintSettings and the device capabilities into name/value triples through
 * the companion and member command mappers, then renders each triple as one PJL line.
 * buildPwgHeader fills the shared pwgHeader array field by field through writeHeaderValue and the
 * byte-range fields at the end of the class. rasterizePageFile decodes, rotates and encodes a page
 * image, and createBlankPageFile does the same for an all-white page; both use the same landscape
 * width/height swap rule as the header.
 */
package app.pwg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.galbeza.bloomsdk.print.PrintErrorMapper
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.FloatRounding
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.pdl.BitmapStruct
import com.galbeza.bloomsdk.print.pdl.PWGRasterEncoder
import com.galbeza.bloomsdk.print.pdl.PWGRasterModels
import com.galbeza.bloomsdk.print.pdl.PwgColorSpace
import com.galbeza.bloomsdk.print.pdl.PwgCupsColorOrder
import com.galbeza.bloomsdk.print.pdl.PwgCupsColorSpace
import com.galbeza.bloomsdk.print.pdl.PwgDuplex
import com.galbeza.bloomsdk.print.pdl.PwgEdgeEnum
import com.galbeza.bloomsdk.print.pdl.PwgMediaPosition
import com.galbeza.bloomsdk.print.pdl.PwgOrientation
import com.galbeza.bloomsdk.print.pdl.PwgPrintQuality
import com.galbeza.bloomsdk.print.pdl.PwgTumble
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer

/**
 * Implements PrintFormat for a PWG raster target. printParameter and device are read on every
 * command and header build, and cacheDir receives every temporary page file this class creates.
 */
open class PwgRasterFormat(private val printParameter: PrintSettings, private val device: PrintJobInfo, @Suppress("UNUSED_PARAMETER") sourceType: PrintSourceType, private val cacheDir: File) : PrintFormat {

    companion object {

        /**
         * Returns a new bitmap turned by angle degrees, with filtering on. The source bitmap is
         * recycled in the finally block on success and on failure alike, so callers must drop
         * their reference to bmp and use only the result. An OutOfMemoryError becomes
         * PrintExecutionException code 6.
         */
        fun rotateBitmap(bmp: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return try {
                Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            } catch (e: OutOfMemoryError) {
                throw PrintExecutionException(6, e.toString())
            } catch (e: IOException) {
                throw PrintErrorMapper.toPrintException(e)
            } finally {
                bmp.recycle()
            }
        }

        /**
         * Same as rotateBitmap with a fixed 180 degree turn, and bmp is also recycled whatever
         * happens. Errors are not converted here, so the catch blocks of rasterizePageFile, its
         * only caller in this class, map them.
         */
        fun rotateBitmap180(bmp: Bitmap): Bitmap {
            return try {
                val matrix = Matrix()
                matrix.postRotate(180f)
                Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            } finally {
                bmp.recycle()
            }
        }

        /**
         * RLE-encodes the whole frame into memory first, then copies it to file in 8 KB chunks;
         * file is truncated, not appended to. During the copy the encoded page is held in memory
         * twice: once in the stream and once in its toByteArray copy.
         */
        fun writeRasterFile(frame: BitmapStruct, file: File) {
            ByteArrayOutputStream().use { baos ->
                PWGRasterEncoder.encodeLines(frame, baos)
                val buf = ByteArray(8192)
                val outputStream = FileOutputStream(file, false)
                outputStream.use { dataOutputStream ->
                    ByteArrayInputStream(baos.toByteArray()).use { inputStream ->
                        while (true) {
                            val read = inputStream.read(buf, 0, buf.size)
                            // ByteArrayInputStream signals the end with -1, which ends the loop;
                            // an empty encoding yields a zero-length file.
                            if (read <= 0) {
                                break
                            }
                            dataOutputStream.write(buf, 0, read)
                        }
                    }
                    dataOutputStream.flush()
                }
            }
        }

        /**
         * Maps the margin choice to the BORDERLESS switch, so the value names borderless printing
         * rather than the margin: BORDERLESS sends ON and NORMAL sends OFF.
         */
        fun marginCommand(margin: PrintMargin): Triple<String, String, String> {
            val printMargin = when (margin) {
                PrintMargin.NORMAL -> "OFF"
                PrintMargin.BORDERLESS -> "ON"
            }
            return Triple("SET", "BORDERLESS", printMargin)
        }

        /**
         * Turns a width into whole hundredths for CUSTOMPAPERSIZEX. The rounded value goes through
         * its decimal string into BigDecimal, so the times-100 step is exact before toInt drops
         * any fraction; a rounded width of 209.97 becomes 20997. buildJobBytes passes millimetres,
         * so the value is in hundredths of a millimetre.
         */
        fun customPaperWidth(paperWidth: Float): Triple<String, String, String> {
            val rounded = FloatRounding.roundToHundredths(paperWidth).toString()
            val decimal = BigDecimal(rounded)
            return Triple("SET", "CUSTOMPAPERSIZEX", decimal.multiply(BigDecimal("100")).toInt().toString())
        }

        /**
         * Same steps as customPaperWidth, but for CUSTOMPAPERSIZEY; a rounded height of 297.0
         * gives 29700.
         */
        fun customPaperHeight(paperHeight: Float): Triple<String, String, String> {
            val rounded = FloatRounding.roundToHundredths(paperHeight).toString()
            val decimal = BigDecimal(rounded)
            return Triple("SET", "CUSTOMPAPERSIZEY", decimal.multiply(BigDecimal("100")).toInt().toString())
        }

        /**
         * Builds one job-margin command under the given name. NORMAL margins send 423 on a LASER
         * engine and 300 on any other engine, and BORDERLESS sends 0 whatever the engine.
         * buildJobBytes calls this four times with the same engine and margin, so all four edges
         * get the same value.
         */
        fun jobMarginCommand(name: String, engine: PrintEngineType, margin: PrintMargin): Triple<String, String, String> {
            val docMargin = when (margin) {
                PrintMargin.NORMAL -> if (engine == PrintEngineType.LASER) 423 else 300
                PrintMargin.BORDERLESS -> 0
            }
            return Triple("SET", name, docMargin.toString())
        }

        /**
         * With fidelity true, each hagaki type has its own name; with fidelity false, all hagaki
         * types are sent as REGULAR. PLAIN, CDLABEL, ROLL_FABRIC, TRANSFER and UNDEFINED are
         * REGULAR either way.
         */
        fun mediaTypeCommand(mediaType: PrintMediaType, fidelity: Boolean): Triple<String, String, String> {
            // The else branch cannot be reached, since fidelity and !fidelity cover both Boolean
            // values. Kotlin still needs it because a when without a subject that is used as an
            // expression must have an else.
            val str = when{
                fidelity -> {
                    when(mediaType) {
                        PrintMediaType.PLAIN, PrintMediaType.CDLABEL, PrintMediaType.UNDEFINED, PrintMediaType.ROLL_FABRIC, PrintMediaType.TRANSFER -> "REGULAR"
                        PrintMediaType.INKJET -> "INKJET"
                        PrintMediaType.GLOSSY -> "GLOSSY"
                        PrintMediaType.PLAIN_HAGAKI_COM -> "PLAINHAGAKICOM"
                        PrintMediaType.PLAIN_HAGAKI_ADDR -> "PLAINHAGAKIADDR"
                        PrintMediaType.INKJET_HAGAKI_COM -> "IJHAGAKICOM"
                        PrintMediaType.INKJET_HAGAKI_ADDR -> "IJHAGAKIADDR"
                        PrintMediaType.GLOSSY_HAGAKI_COM -> "GLOSSYHAGAKICOM"
                        PrintMediaType.GLOSSY_HAGAKI_ADDR -> "GLOSSYHAGAKIADDR"
                    }
                }
                !fidelity -> {
                    when (mediaType) {
                        PrintMediaType.INKJET -> "INKJET"
                        PrintMediaType.GLOSSY -> "GLOSSY"
                        PrintMediaType.PLAIN, PrintMediaType.CDLABEL, PrintMediaType.UNDEFINED, PrintMediaType.ROLL_FABRIC, PrintMediaType.TRANSFER -> "REGULAR"
                        PrintMediaType.PLAIN_HAGAKI_COM -> "REGULAR"
                        PrintMediaType.PLAIN_HAGAKI_ADDR -> "REGULAR"
                        PrintMediaType.INKJET_HAGAKI_COM -> "REGULAR"
                        PrintMediaType.INKJET_HAGAKI_ADDR -> "REGULAR"
                        PrintMediaType.GLOSSY_HAGAKI_COM -> "REGULAR"
                        PrintMediaType.GLOSSY_HAGAKI_ADDR -> "REGULAR"
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return Triple("SET", "MEDIATYPE", str)
        }

        /**
         * With fidelity false, only the common office sizes are named; with fidelity true, more
         * sizes are. Any size not listed, including UNDEFINED, is sent as A4.
         */
        fun paperSizeCommand(mediaSize: PrintMediaSize, fidelity: Boolean): Triple<String, String, String> {
            // Example: POSTCARD gives P4X6 with fidelity true but falls to A4 with fidelity false,
            // while HAGAKI gives POSTCARD and HALF_LETTER gives STATEMENT in both modes. CUSTOM
            // would also become A4 here; buildJobBytes sends custom sizes through customPaperWidth
            // and customPaperHeight instead.
            val str = when (fidelity) {
                true -> when {
                    mediaSize == PrintMediaSize.EXECUTIVE -> "EXECUTIVE"
                    mediaSize == PrintMediaSize.FOLIO -> "FOLIO"
                    mediaSize == PrintMediaSize.LEGAL -> "LEGAL"
                    mediaSize == PrintMediaSize.LETTER -> "LETTER"
                    mediaSize == PrintMediaSize.A4 -> "A4"
                    mediaSize == PrintMediaSize.JIS_B5 -> "JISB5"
                    mediaSize == PrintMediaSize.C5 -> "C5"
                    mediaSize == PrintMediaSize.A5 -> "A5"
                    mediaSize == PrintMediaSize.A6 -> "A6"
                    mediaSize == PrintMediaSize.HALF_LETTER -> "STATEMENT"
                    mediaSize == PrintMediaSize.DL -> "DL"
                    mediaSize == PrintMediaSize.PHOTO2L -> "2LBAN"
                    mediaSize == PrintMediaSize.UNDEFINED -> "A4"
                    mediaSize == PrintMediaSize.CDJACKET -> "JACKET"
                    mediaSize == PrintMediaSize.CDLABEL -> "LABEL"
                    mediaSize == PrintMediaSize.PHOTOL -> "LBAN"
                    mediaSize == PrintMediaSize.HAGAKI -> "POSTCARD"
                    mediaSize == PrintMediaSize.JIS_B4 -> "JISB4"
                    mediaSize == PrintMediaSize.A3 -> "A3"
                    mediaSize == PrintMediaSize.POSTCARD -> "P4X6"
                    mediaSize == PrintMediaSize.LEDGER -> "LEDGER"
                    else -> "A4"
                }
                false -> when (mediaSize) {
                    PrintMediaSize.A4 -> "A4"
                    PrintMediaSize.LETTER -> "LETTER"
                    PrintMediaSize.LEGAL -> "LEGAL"
                    PrintMediaSize.EXECUTIVE -> "EXECUTIVE"
                    PrintMediaSize.JIS_B5 -> "JISB5"
                    PrintMediaSize.C5 -> "C5"
                    PrintMediaSize.A5 -> "A5"
                    PrintMediaSize.DL -> "DL"
                    PrintMediaSize.A6 -> "A6"
                    PrintMediaSize.HAGAKI -> "POSTCARD"
                    PrintMediaSize.FOLIO -> "FOLIO"
                    PrintMediaSize.HALF_LETTER -> "STATEMENT"
                    else -> "A4"
                }
            }
            return Triple("SET", "PAPER", str)
        }
    }

    /**
     * COLOR sends COLOR and MONO sends GRAYSCALE. colorAdaptCommand reads the same setting, so
     * RENDERMODE and COLORADAPT always change together.
     */
    fun renderModeCommand(color: PrintColor): Triple<String, String, String> {
        val str = when (color) {
            PrintColor.COLOR -> "COLOR"
            PrintColor.MONO -> "GRAYSCALE"
        }
        return Triple("SET", "RENDERMODE", str)
    }

    /**
     * AUTO and UNDEFINED both ask for automatic tray selection; each numbered tray maps to its
     * TRAYn name and MP maps to MPTRAY.
     */
    fun sourceTrayCommand(tray: PrintInputTray): Triple<String, String, String> {
        val str = when (tray) {
            PrintInputTray.AUTO, PrintInputTray.UNDEFINED -> "AUTO"
            PrintInputTray.MP -> "MPTRAY"
            PrintInputTray.T1 -> "TRAY1"
            PrintInputTray.T2 -> "TRAY2"
            PrintInputTray.T3 -> "TRAY3"
            PrintInputTray.T4 -> "TRAY4"
            PrintInputTray.T5 -> "TRAY5"
        }
        return Triple("SET", "SOURCETRAY", str)
    }

    /**
     * Writes value big-endian into the inclusive byte range of pwgHeader. A buffer as long as the
     * range is allocated and the int fills its first four bytes, so the rest of the range is
     * written as zeros; zip pairs each buffer byte with its header index. Example: 600 into
     * hwResolutionX (276..279) stores 00 00 02 58. A range shorter than four bytes would overflow
     * putInt. The target is whichever array pwgHeader holds at call time.
     */
    fun writeHeaderValue(bitsStart: Int, bitsEnd: Int, value: Int) {
        val valueBytes = ByteBuffer.allocate(bitsEnd - bitsStart + 1).putInt(value).array()
        valueBytes.zip(IntRange(bitsStart, bitsEnd)).forEach { (byte, pos) ->
            pwgHeader[pos] = byte
        }
    }

    /**
     * Zeros a whole field by writing 0; for imagingBoundingBox (284..299), all 16 bytes become
     * zero.
     */
    fun clearHeaderRange(range: Pair<Int, Int>) {
        writeHeaderValue(range.first, range.second, 0)
    }

    /**
     * SIMPLEX also maps to LONGEDGE, though buildJobBytes calls this only when duplex is LONG_EDGE
     * or SHORT_EDGE.
     */
    fun bindingCommand(duplexMode: PrintDuplex): Triple<String, String, String> {
        val mode = when (duplexMode) {
            PrintDuplex.SIMPLEX, PrintDuplex.LONG_EDGE -> "LONGEDGE"
            PrintDuplex.SHORT_EDGE -> "SHORTEDGE"
        }
        return Triple("SET", "BINDING", mode)
    }

    fun colorAdaptCommand(color: PrintColor): Triple<String, String, String> {
        val str = when (color) {
            PrintColor.COLOR -> "ON"
            PrintColor.MONO -> "OFF"
        }
        return Triple("SET", "COLORADAPT", str)
    }

    /**
     * OFF sends NONE, ON sends ECO and AUTO sends ECOAUTO. buildJobBytes adds this only when the
     * device lists the media as cuttable.
     */
    fun cutTypeCommand(cut: PrintCutOption): Triple<String, String, String> {
        val str = when (cut) {
            PrintCutOption.OFF -> "NONE"
            PrintCutOption.ON -> "ECO"
            PrintCutOption.AUTO -> "ECOAUTO"
        }
        return Triple("SET", "CUTTYPE", str)
    }

    /**
     * Both duplex edges send DUPLEX=ON; which edge is used is carried separately by
     * bindingCommand.
     */
    fun duplexCommand(duplex: PrintDuplex): Triple<String, String, String> {
        val str = when (duplex) {
            PrintDuplex.SIMPLEX -> "OFF"
            PrintDuplex.LONG_EDGE, PrintDuplex.SHORT_EDGE -> "ON"
        }
        return Triple("SET", "DUPLEX", str)
    }

    /**
     * UNDEFINED and AUTO both map to AUTO, but buildJobBytes skips the OUTBIN command altogether
     * when the bin is UNDEFINED.
     */
    fun outputBinCommand(outBin: PrintOutputBin): Triple<String, String, String> {
        val str = when (outBin) {
            PrintOutputBin.STANDARD -> "UPPER"
            PrintOutputBin.MB1 -> "OPTIONALOUTPUTBIN1"
            PrintOutputBin.MB2 -> "OPTIONALOUTPUTBIN2"
            PrintOutputBin.MB3 -> "OPTIONALOUTPUTBIN3"
            PrintOutputBin.MB4 -> "OPTIONALOUTPUTBIN4"
            PrintOutputBin.MB5 -> "OPTIONALOUTPUTBIN5"
            PrintOutputBin.MX_SORTER -> "ALLSORTER"
            PrintOutputBin.MX_STACKER -> "ALLSTACKER"
            PrintOutputBin.UNDEFINED, PrintOutputBin.AUTO -> "AUTO"
        }
        return Triple("SET", "OUTBIN", str)
    }

    /**
     * UNDEFINED is sent as NORMAL here, while buildPwgHeader maps UNDEFINED quality to
     * PwgPrintQuality.DEFAULT in the page header.
     */
    fun printQualityCommand(quality: PrintQuality): Triple<String, String, String> {
        val str = when (quality) {
            PrintQuality.FINE -> "HIGH"
            PrintQuality.NORMAL -> "NORMAL"
            PrintQuality.ECO -> "DRAFT"
            PrintQuality.UNDEFINED -> "NORMAL"
        }
        return Triple("SET", "PRINTQUALITY", str)
    }

    override val isRasterized = true

    private val pjlPrefix = "\u001B%-12345X@PJL" + "\r\n"
    private val jobStart = "@PJL JOB" + "\r\n"
    private val jobEnd = "@PJL EOJ" + "\r\n"
    /**
     * This is the escape alone, without a line ending; jobEndBytes places it on both sides of the
     * EOJ line.
     */
    private val uelEscape = "\u001B%-12345X"

    override fun hasJobHeader() = false

    /**
     * Builds the PJL preamble that precedes the raster data.
     * PWGRasterModels.judgeFidelity(device.jobName) selects one of two command sets. Both start
     * with the prefix and JOB lines and end with ENTER LANGUAGE=PWGRASTER, and entries are
     * gathered as triples and rendered in order at the end.
     */
    override fun buildJobBytes(): ByteArray {
        val cmdEntries: MutableList<Triple<String, String, String>>
        val sb = StringBuffer()
        // Non-fidelity set: it uses the narrower paper and media type tables, and it sends
        // AVOIDMAILBOXFULL only as ON when useStdBin is set, whatever the output bin.
        if (!PWGRasterModels.judgeFidelity(device.jobName)) {
            cmdEntries = mutableListOf()
            sb.append(pjlPrefix)
            sb.append(jobStart)
            cmdEntries.add(Triple("SET", "FIDELITY", "FALSE"))
            cmdEntries.add(Triple("SET", "FUNCTYPE", "IPRINT"))
            // Custom paper size
            if (printParameter.mediaSize.name == "CUSTOM") {
                // Custom sizes are detected by enum name and sent in millimetres. For example, a
                // width of 4960 dots gives 4960 × 25.4 / 600 = 209.97 mm, which is sent as
                // CUSTOMPAPERSIZEX=20997.
                cmdEntries.add(customPaperWidth(printParameter.mediaSize.width.toFloat().dotsToMm()))
                cmdEntries.add(customPaperHeight(printParameter.mediaSize.height.toFloat().dotsToMm()))
            } else {
                cmdEntries.add(paperSizeCommand(printParameter.mediaSize, false))
            }
            cmdEntries.add(renderModeCommand(printParameter.color))
            cmdEntries.add(colorAdaptCommand(printParameter.color))
            cmdEntries.add(mediaTypeCommand(printParameter.mediaType, false))
            cmdEntries.add(printQualityCommand(printParameter.quality))
            cmdEntries.add(duplexCommand(printParameter.duplex))
            // BINDING follows DUPLEX only for two-sided jobs; simplex jobs send DUPLEX=OFF alone.
            if (printParameter.duplex != PrintDuplex.SIMPLEX) cmdEntries.add(
                bindingCommand(printParameter.duplex)
            )
            cmdEntries.add(marginCommand(printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTTOPMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTLEFTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTRIGHTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTBOTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(sourceTrayCommand(printParameter.inputTray))
            if (printParameter.useStdBin) cmdEntries.add(
                Triple("SET", "AVOIDMAILBOXFULL", "ON")
            )
            // OUTBIN and any COPY line are both skipped when the bin is UNDEFINED, and COPY=1 is
            // added only when needsCopyCommand holds.
            if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
                cmdEntries.add(outputBinCommand(printParameter.outputBin))
                if (needsCopyCommand(printParameter)) cmdEntries.add(Triple("SET", "COPY", 1.toString()))
            }
            // BRIMAGEROTATION=ROTATED uses the same capability flag that makes rasterizePageFile
            // rotate pages and buildPwgHeader swap width and height.
            if (device.printCapability.iPrintDxNoRotateSupported) cmdEntries.add(
                Triple("SET", "BRIMAGEROTATION", "ROTATED")
            )
            // The cut command is added only when the device's cuttable list contains the larger
            // size of the selected media; isNotEmpty skips the contains check when the list is
            // empty.
            if (device.printCapability.cuttableMediaSize.isNotEmpty() && device.printCapability.cuttableMediaSize.contains(printParameter.mediaSize.getLargerSize())
            ) cmdEntries.add(
                cutTypeCommand(printParameter.cutOption)
            )
            // Must stay the last entry: in PJL, the bytes after ENTER LANGUAGE are read in that
            // language, here PWG raster.
            cmdEntries.add(Triple("ENTER", "LANGUAGE", "PWGRASTER"))
        } else {
            // Fidelity set: it uses the wider paper and media tables, adds an explicit COPIES=1
            // after BORDERLESS, and sends AVOIDMAILBOXFULL as ON or OFF, but only when an output
            // bin is set.
            cmdEntries = mutableListOf<Triple<String, String, String>>()
            sb.append(pjlPrefix)
            sb.append(jobStart)

            cmdEntries.add(Triple("SET", "FIDELITY", "TRUE"))
            cmdEntries.add(Triple("SET", "FUNCTYPE", "IPRINT"))
            // Custom paper size
            if (printParameter.mediaSize.name == "CUSTOM") {
                cmdEntries.add(customPaperWidth(printParameter.mediaSize.width.toFloat().dotsToMm()))
                cmdEntries.add(customPaperHeight(printParameter.mediaSize.height.toFloat().dotsToMm()))
            } else {
                cmdEntries.add(paperSizeCommand(printParameter.mediaSize, true))
            }
            cmdEntries.add(renderModeCommand(printParameter.color))
            cmdEntries.add(colorAdaptCommand(printParameter.color))
            cmdEntries.add(mediaTypeCommand(printParameter.mediaType, true))
            cmdEntries.add(printQualityCommand(printParameter.quality))
            cmdEntries.add(duplexCommand(printParameter.duplex))
            if (printParameter.duplex != PrintDuplex.SIMPLEX) cmdEntries.add(
                bindingCommand(printParameter.duplex)
            )
            cmdEntries.add(marginCommand(printParameter.margin))
            cmdEntries.add(Triple("SET", "COPIES", 1.toString()))
            cmdEntries.add(jobMarginCommand("JTTOPMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTLEFTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTRIGHTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(jobMarginCommand("JTBOTMARGIN", device.printCapability.engine, printParameter.margin))
            cmdEntries.add(sourceTrayCommand(printParameter.inputTray))
            if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
                cmdEntries.add(outputBinCommand(printParameter.outputBin))
                cmdEntries.add(
                    Triple("SET", "AVOIDMAILBOXFULL", if (printParameter.useStdBin) "ON" else "OFF")
                )
                if (needsCopyCommand(printParameter)) cmdEntries.add(Triple("SET", "COPY", 1.toString()))
            }
            if (device.printCapability.iPrintDxNoRotateSupported) cmdEntries.add(
                Triple("SET", "BRIMAGEROTATION", "ROTATED")
            )
            if (device.printCapability.cuttableMediaSize.isNotEmpty() && device.printCapability.cuttableMediaSize.contains(printParameter.mediaSize.getLargerSize())
            ) cmdEntries.add(
                cutTypeCommand(printParameter.cutOption)
            )
            cmdEntries.add(Triple("ENTER", "LANGUAGE", "PWGRASTER"))
        }
        // Each triple becomes one line; for example, SET, PAPER, A4 becomes "@PJL SET PAPER=A4"
        // followed by CR LF. All the text is ASCII, so the UTF-8 default of toByteArray gives one
        // byte per character.
        cmdEntries.forEach { (cmd, name, value) -> sb.append("@PJL $cmd $name=$value\r\n") }
        return sb.toString().toByteArray()
    }

    /**
     * Builds the 1796-byte PWG raster page header. A fresh zero-filled array first replaces
     * pwgHeader, so each call starts clean, and every writeHeaderValue call below targets that new
     * array. Page size in pixels comes from the media size at the input resolution.
     */
    override fun buildPwgHeader(file: File, pageNo: Int): ByteArray {
        val size = printParameter.mediaSize.toPixels(printParameter.inputResolution.horizontalDpi, printParameter.inputResolution.verticalDpi)
        var pageWidth = size.first
        var pageHeight = size.second
        // This is the same landscape condition under which createBlankPageFile allocates a height
        // × width bitmap and rasterizePageFile turns pages by 90 or 270 degrees, so cupsWidth and
        // cupsHeight describe the swapped raster.
        if ((device.printCapability.iPrintDxNoRotateSupported)
            && device.printCapability.landscapeMediaSize.contains(printParameter.mediaSize)
        ) {
            val tmp = pageWidth
            pageWidth = pageHeight
            pageHeight = tmp
        }
        // COLOR selects SRGB and MONO selects SGRAY. Its num value drives the bits per pixel,
        // bytes per line and color count written below.
        val cupsImageColorMode = if (printParameter.color == PrintColor.COLOR) PwgColorSpace.SRGB else PwgColorSpace.SGRAY
        pwgHeader = ByteBuffer.allocate(1796).array()

        // Write "PwgRaster" padded with zero bytes into the mediaClass field
        run {
            // mediaClass spans 64 bytes and "PwgRaster" has 9, so 55 zero bytes pad the field. The
            // run block yields the byte/index pairs, and forEach stores them.
            val range = mediaClass
            val fieldLength = range.second - range.first + 1;
            val fieldValue = "PwgRaster".toByteArray()
            val nullBytes = ByteArray(fieldLength - fieldValue.size)
            for (i in nullBytes.indices) {
                nullBytes[i] = 0.toByte()
            }
            val bytes1 = fieldValue.plus(nullBytes)
            bytes1.zip(IntRange(range.first, range.second))
        }.forEach { (byte, index) -> pwgHeader[index] = byte }

        writeHeaderValue(mediaColor.first, mediaColor.second, 0) //mediaColor not used
        writeHeaderValue(mediaType.first, mediaType.second, 0) //mediaType not used
        writeHeaderValue(outputType.first, outputType.second, 0) //outputType not used
        clearHeaderRange(advanceDistance)
        clearHeaderRange(advanceMedia)
        clearHeaderRange(collate)
        writeHeaderValue(cutMedia.first, cutMedia.second, 0) //cutMedia not used
        // Duplex, leadingEdge and tumble are all derived from the same setting. For simplex,
        // duplex is SINGLE_SIDE, leadingEdge defaults to SHORT_EDGE_FIRST and tumble defaults to
        // LONG_EDGE.
        val duplexId = if (printParameter.duplex == PrintDuplex.SIMPLEX) {
            PwgDuplex.SINGLE_SIDE.id
        } else {
            PwgDuplex.DOUBLE_SIDE.id
        }
        writeHeaderValue(duplex.first, duplex.second, duplexId)
        // These are the same horizontal and vertical dpi values used above to size the page in
        // pixels.
        writeHeaderValue(hwResolutionX.first, hwResolutionX.second, printParameter.inputResolution.horizontalDpi)
        writeHeaderValue(hwResolutionY.first, hwResolutionY.second, printParameter.inputResolution.verticalDpi)
        clearHeaderRange(imagingBoundingBox)
        writeHeaderValue(insertSheet.first, insertSheet.second, 0) //insertSheet not used
        writeHeaderValue(jog.first, jog.second, 0) //jog not used
        val leadingEdgeId = when (printParameter.duplex) {
            PrintDuplex.LONG_EDGE -> PwgEdgeEnum.LONG_EDGE_FIRST.id
            PrintDuplex.SHORT_EDGE -> PwgEdgeEnum.SHORT_EDGE_FIRST.id
            else -> PwgEdgeEnum.SHORT_EDGE_FIRST.id
        }
        writeHeaderValue(leadingEdge.first, leadingEdge.second, leadingEdgeId)
        clearHeaderRange(margins)
        clearHeaderRange(manualFeed)
        writeHeaderValue(mediaPosition.first, mediaPosition.second, PwgMediaPosition.AUTO.id)
        writeHeaderValue(mediaWeight.first, mediaWeight.second, 0) //mediaWeight not used
        clearHeaderRange(mirrorPrint)
        clearHeaderRange(negativePrint)
        // The header holds one less than the requested count, so 3 copies store 2 and 1 copy
        // stores 0.
        writeHeaderValue(numCopies.first, numCopies.second, printParameter.copies - 1)
        writeHeaderValue(orientation.first, orientation.second, PwgOrientation.PORTRAIT.id)
        clearHeaderRange(outputFaceUp)
        writeHeaderValue(pageSizeX.first, pageSizeX.second, 0) //pageSizeX not used
        writeHeaderValue(pageSizeY.first, pageSizeY.second, 0) //pageSizeY not used
        clearHeaderRange(separations)
        clearHeaderRange(traySwitch)
        val tumbleId = when (printParameter.duplex) {
            PrintDuplex.LONG_EDGE -> PwgTumble.LONG_EDGE.id
            PrintDuplex.SHORT_EDGE -> PwgTumble.SHORT_EDGE.id
            else -> PwgTumble.LONG_EDGE.id
        }
        writeHeaderValue(tumble.first, tumble.second, tumbleId)
        // Width and height are in pixels, after any landscape swap above.
        writeHeaderValue(cupsWidth.first, cupsWidth.second, pageWidth)
        writeHeaderValue(cupsHeight.first, cupsHeight.second, pageHeight)
        clearHeaderRange(cupsMediaType)
        writeHeaderValue(cupsBitsPerColor.first, cupsBitsPerColor.second, 8)
        // For example, a num of 3 and a width of 4960 give 24 bits per pixel and 14880 bytes per
        // line, while a num of 1 gives 8 bits and 4960 bytes.
        writeHeaderValue(cupsBitsPerPixel.first, cupsBitsPerPixel.second, 8 * cupsImageColorMode.num)
        writeHeaderValue(cupsBytesPerLine.first, cupsBytesPerLine.second,(cupsImageColorMode.num * pageWidth))
        // CHUNKY order keeps each pixel's color values together within a row.
        writeHeaderValue(cupsColorOrder.first, cupsColorOrder.second, PwgCupsColorOrder.CHUNKY.id)
        writeHeaderValue(cupsColorSpace.first, cupsColorSpace.second, when (printParameter.color) {
            PrintColor.COLOR -> PwgCupsColorSpace.SRGB.id
            PrintColor.MONO -> PwgCupsColorSpace.SGRAY.id
        })
        clearHeaderRange(cupsCompression)
        clearHeaderRange(cupsRowCount)
        clearHeaderRange(cupsRowFeed)
        clearHeaderRange(cupsRowStep)
        writeHeaderValue(cupsNumColors.first, cupsNumColors.second, cupsImageColorMode.num)
        clearHeaderRange(cupsBorderlessScale)
        clearHeaderRange(cupsPageSize)
        clearHeaderRange(cupsImagingBox)
        writeHeaderValue(cupsInteger0.first, cupsInteger0.second, 0) //cupsInteger not used
        writeHeaderValue(cupsInteger1.first, cupsInteger1.second, 0) //cupsInteger not used
        writeHeaderValue(cupsInteger2.first, cupsInteger2.second, 0) //cupsInteger not used
        writeHeaderValue(cupsInteger3.first, cupsInteger3.second, 0) //cupsInteger not used
        writeHeaderValue(cupsReal0.first, cupsReal0.second, 0) //cupsReal not used
        writeHeaderValue(cupsReal1.first, cupsReal1.second, 0) //cupsReal not used
        writeHeaderValue(cupsReal2.first, cupsReal2.second, 0) //cupsReal not used
        writeHeaderValue(cupsReal3.first, cupsReal3.second, 0) //cupsReal not used
        val printQualityId = when (printParameter.quality) {
            PrintQuality.FINE -> PwgPrintQuality.HIGH.id
            PrintQuality.NORMAL -> PwgPrintQuality.NORMAL.id
            PrintQuality.ECO -> PwgPrintQuality.DRAFT.id
            else -> PwgPrintQuality.DEFAULT.id
        }
        writeHeaderValue(cupsPrintQuality.first, cupsPrintQuality.second, printQualityId)
        clearHeaderRange(reservedBlockA)
        writeHeaderValue(reservedBlockB.first, reservedBlockB.second, 0) //reservedBlockB not used
        writeHeaderValue(reservedBlockC.first, reservedBlockC.second, 0) //reservedBlockC not used
        writeHeaderValue(reservedBlockD.first, reservedBlockD.second, 0) //reservedBlockD not used
        clearHeaderRange(reservedBlockE)
        writeHeaderValue(reservedBlockF.first, reservedBlockF.second, 0) //reservedBlockF not used
        writeHeaderValue(reservedBlockG.first, reservedBlockG.second, 0) //reservedBlockG not used

        // Returns the same array that pwgHeader holds. A writeHeaderValue call made before the
        // next buildPwgHeader would change this returned array as well.
        return pwgHeader
    }

    /**
     * True only when more than one copy is requested and the bin is AUTO or MX_SORTER; for
     * example, 2 copies to STANDARD give false, and 2 copies to AUTO give true.
     */
    override fun needsCopyCommand(parameter: PrintSettings) =
        parameter.copies > 1 && (parameter.outputBin == PrintOutputBin.AUTO || parameter.outputBin == PrintOutputBin.MX_SORTER)


    /**
     * "RaS2" is the PWG raster synchronization word that begins the raster stream.
     */
    override fun signatureBytes() = "RaS2".toByteArray()

    /**
     * Builds a separate block made of the escape prefix, SET COPY with the given count and ENTER
     * LANGUAGE=PWGRASTER. The triples are formatted as in buildJobBytes, but these two lines end
     * in a bare LF.
     */
    override fun copyCommand(copies: Int) = "${pjlPrefix}@PJL ${Triple("SET", "COPY", copies.toString()).run { "$first $second=$third" }}\n@PJL ${Triple("ENTER", "LANGUAGE", "PWGRASTER").run { "$first $second=$third" }}\n".toByteArray()

    /**
     * File.createTempFile puts a unique part between these prefixes and the .prn suffix, so
     * repeated pages never reuse a name.
     */
    private val pageDataPrefix = "pageData"
    private val blankPageDataPrefix = "blankPageData"
    private val tempSuffix = ".prn"

    /**
     * Writes an all-white page raster to a new temp file in cacheDir and returns it; the caller
     * owns the file and must delete it. The bitmap is sized height × width under the landscape
     * condition so it matches the header, and it is recycled in finally whatever happens.
     * OutOfMemoryError becomes code 6, and any other exception goes through
     * PrintErrorMapper.toPrintException.
     */
    override fun createBlankPageFile(pageIndex: Int): File {
        var bitmap: Bitmap? = null
        try {
            val size = printParameter.mediaSize.toPixels(printParameter.inputResolution.horizontalDpi, printParameter.inputResolution.verticalDpi)
            if (device.printCapability.iPrintDxNoRotateSupported &&
                device.printCapability.landscapeMediaSize.contains(printParameter.mediaSize)
            ) {
                bitmap = Bitmap.createBitmap(size.second, size.first, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawColor(Color.WHITE)
            } else {
                bitmap = Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawColor(Color.WHITE)
            }
            val mTransportFrame = BitmapStruct(bitmap, printParameter.color)
            val f = File.createTempFile(blankPageDataPrefix, tempSuffix, cacheDir)
            writeRasterFile(mTransportFrame, f)
            return f
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw PrintErrorMapper.toPrintException(e)
        } finally {
            bitmap?.recycle()
        }
    }

    /**
     * Decodes the page image in file, rotates it where needed, and writes the RLE-encoded raster
     * to a new temp file in cacheDir that the caller owns. A failed decode throws code 7 inside
     * the try, and the general catch below also receives it and hands it to
     * PrintErrorMapper.toPrintException.
     */
    override fun rasterizePageFile(file: File, pageNo: Int): File {
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeFile(file.path)
            if (bitmap == null) throw PrintExecutionException(7, "cannot load bitmap")
            // Rotation happens only on printers that report iPrintDxNoRotateSupported. Landscape
            // sizes turn 90 degrees, or 270 degrees on an odd pageNo in SHORT_EDGE duplex; other
            // sizes turn 180 degrees only on an odd pageNo in LONG_EDGE duplex. Example: pageNo 3
            // of a SHORT_EDGE landscape job turns 270 degrees, and pageNo 2 turns 90 degrees.
            if (device.printCapability.iPrintDxNoRotateSupported) {
                if (device.printCapability.landscapeMediaSize.contains(printParameter.mediaSize)) {
                    // rotateBitmap recycles its input, so bitmap is reassigned to the result at
                    // once and the old reference is never used again.
                    bitmap = if (pageNo % 2 == 1 && printParameter.duplex == PrintDuplex.SHORT_EDGE) {
                        rotateBitmap(bitmap, 270f)
                    } else {
                        rotateBitmap(bitmap, 90f)
                    }
                } else {
                    if (pageNo % 2 == 1 && printParameter.duplex == PrintDuplex.LONG_EDGE) {
                        bitmap = rotateBitmap180(bitmap)
                    }
                }
            }
            if (bitmap == null) throw PrintExecutionException(7, "cannot load bitmap")
            val mTransportFrame = BitmapStruct(bitmap, printParameter.color)
            val f = File.createTempFile(pageDataPrefix, tempSuffix, cacheDir)
            writeRasterFile(mTransportFrame, f)
            // The bitmap is recycled as soon as it is encoded. The finally block calls recycle
            // again, which does nothing for a bitmap that is already recycled.
            bitmap.recycle()
            return f
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw PrintErrorMapper.toPrintException(e)
        } finally {
            bitmap?.recycle()
        }
    }


    // Converts a length in 600 dpi dots to millimetres, rounded to hundredths
    private fun Float.dotsToMm() = FloatRounding.roundToHundredths((this * 25.4).toFloat() / 600.0f)

    /**
     * Ends the job: the escape, the EOJ line, then the escape again.
     */
    override fun jobEndBytes() = buildString {
        append(uelEscape)
        append(jobEnd)
        append(uelEscape)
    }.toByteArray()

    /**
     * The job is sent as one piece, with no trailer bytes after it.
     */
    override fun isSplitJob() = false

    override fun emptyTrailer() = ByteArray(0)

    /**
     * Returns input unchanged whatever pwgFinished says, so this format adds nothing around page
     * data.
     */
    override fun passThrough(input: ByteArray, pwgFinished: Boolean) = input


    // PWG raster page header (1796 bytes) and the inclusive byte ranges of its fields
    private var pwgHeader = ByteBuffer.allocate(1796).array()

    /**
     * Ranges are inclusive and contiguous, from 0..63 up to 1732..1795, and together they cover
     * all 1796 header bytes; a field's length is second - first + 1. Every range is at least four
     * bytes long, as writeHeaderValue needs.
     */
    private val mediaClass = Pair(0, 63)
    private val mediaColor = Pair(64, 127)
    private val mediaType = Pair(128, 191)
    private val outputType = Pair(192, 255)
    private val advanceDistance = Pair(256, 259)
    private val advanceMedia = Pair(260, 263)
    private val collate = Pair(264, 267)
    private val cutMedia = Pair(268, 271)
    private val duplex = Pair(272, 275)
    private val hwResolutionX = Pair(276, 279)
    private val hwResolutionY = Pair(280, 283)
    private val imagingBoundingBox = Pair(284, 299)
    private val insertSheet = Pair(300, 303)
    private val jog = Pair(304, 307)
    private val leadingEdge = Pair(308, 311)
    /**
     * This is an eight-byte field, and clearHeaderRange zeros both four-byte halves.
     */
    private val margins = Pair(312, 319)
    private val manualFeed = Pair(320, 323)
    private val mediaPosition = Pair(324, 327)
    private val mediaWeight = Pair(328, 331)
    private val mirrorPrint = Pair(332, 335)
    private val negativePrint = Pair(336, 339)
    private val numCopies = Pair(340, 343)
    private val orientation = Pair(344, 347)
    private val outputFaceUp = Pair(348, 351)
    private val pageSizeX = Pair(352, 355)
    private val pageSizeY = Pair(356, 359)
    private val separations = Pair(360, 363)
    private val traySwitch = Pair(364, 367)
    private val tumble = Pair(368, 371)
    private val cupsWidth = Pair(372, 375)
    private val cupsHeight = Pair(376, 379)
    private val cupsMediaType = Pair(380, 383)
    private val cupsBitsPerColor = Pair(384, 387)
    private val cupsBitsPerPixel = Pair(388, 391)
    private val cupsBytesPerLine = Pair(392, 395)
    private val cupsColorOrder = Pair(396, 399)
    private val cupsColorSpace = Pair(400, 403)
    private val cupsCompression = Pair(404, 407)
    private val cupsRowCount = Pair(408, 411)
    private val cupsRowFeed = Pair(412, 415)
    private val cupsRowStep = Pair(416, 419)
    private val cupsNumColors = Pair(420, 423)
    private val cupsBorderlessScale = Pair(424, 427)
    /**
     * This is an eight-byte field and is only ever cleared, never set.
     */
    private val cupsPageSize = Pair(428, 435)
    private val cupsImagingBox = Pair(436, 451)
    private val cupsInteger0 = Pair(452, 455)
    private val cupsInteger1 = Pair(456, 459)
    private val cupsInteger2 = Pair(460, 463)
    private val cupsInteger3 = Pair(464, 467)
    private val cupsReal0 = Pair(468, 471)
    private val cupsReal1 = Pair(472, 475)
    private val cupsReal2 = Pair(476, 479)
    private val cupsReal3 = Pair(480, 483)
    private val cupsPrintQuality = Pair(484, 487)
    private val reservedBlockA = Pair(488, 507)
    private val reservedBlockB = Pair(508, 511)
    private val reservedBlockC = Pair(512, 515)
    /**
     * The largest span, at 1088 bytes; writeHeaderValue writes all of it from its zero-filled
     * buffer.
     */
    private val reservedBlockD = Pair(516, 1603)
    private val reservedBlockE = Pair(1604, 1667)
    private val reservedBlockF = Pair(1668, 1731)
    private val reservedBlockG = Pair(1732, 1795)
}
