/*
 * Builds a printer job in PJL-wrapped PWG raster form from print parameters and page bitmaps. Each
 * piece of the job comes out either as a byte array or as a new temp file in the cache directory.
 * The job header picks one of two PJL command sets by device model, writes one SET line per
 * setting and ends with ENTER LANGUAGE; the identifier, page headers, page data, separators and
 * job footer are produced as separate pieces. Each page header is written field by field into a
 * 1796-byte buffer that the class keeps as shared state, and the getters read back the header
 * built last. Page bitmaps may be rotated in the app before encoding, based on a device capability
 * flag, whether the media is landscape, the duplex mode and the page index's parity.
 */
package com.galbeza.bloomsdk.print.pdl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix

import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.print.toPrintException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Implements the PDLBuilder pieces for one job, with constructor values fixed for the instance.
 * Each *File method writes its bytes to a new temp file, and the matching *Data method, where one
 * exists, returns the same bytes without touching disk.
 */
open class PWGRasterBuilder(
    /** print parameter */
    val printParameter: PrintParameter,
    /** destination device */
    val device: DestinationDevice,
    /** datasource type */
    val sourceType: PrintSourceType,
    /** working directory */
    val cacheDir: File,
) : PDLBuilder {

    // --------------------------------- functions/fields for encode image ----------------------------------
    protected val MAX_BUFFER_SIZE = 8192        // read/write buffer unit

    // escape character
    private val esc = byteArrayOf(0x1b)

    // PJL command(start)
    private val pjlStart = esc.toString(Charsets.UTF_8) + "%-12345X@PJL\r\n"

    // PJL command(job start)
    private val pjlJobStart = "@PJL JOB\r\n"

    // PJL command(job end)
    private val pjlJobEnd = "@PJL EOJ\r\n"

    // PJL command(end)
    private val pjlEnd = esc.toString(Charsets.UTF_8) + "%-12345X"

    // PWG rater structure(1796 byte)
    private var pHeader = ByteBuffer.allocate(1796).array()

    /**
     * Every range is an inclusive pair of byte offsets into pHeader, and together they cover 0 to
     * 1795 with no gap or overlap. A one-word field spans four bytes. This 64-byte field is filled
     * by setPwgRaster; every other range is filled by setPageHeaderInteger.
     */
    private val rangePwgRaster = Pair(0, 63)    // PwgRaster
    /**
     * For a 16-word range, setPageHeaderInteger writes the value big-endian into the first four
     * bytes and zeros into the other 60, so setMediaColor(0) clears all 64 bytes.
     */
    private val rangeMediaColor = Pair(64, 127)    // media_color (16word, 1word=4byte)
    private val rangeMediaType = Pair(128, 191)    // media_type (16word)
    private val rangePrintContentOptimize = Pair(192, 255)    // print_content_optimize (16word)
    private val rangeReserved1 = Pair(256, 259)    // reserved1 (1word)
    private val rangeReserved2 = Pair(260, 263)    // reserved2 (1word)
    private val rangeReserved3 = Pair(264, 267)    // reserved3 (1word)
    private val rangeCutMedia = Pair(268, 271)    // cut_media (1word)
    private val rangeDuplex = Pair(272, 275)    // duplex (1word)
    private val rangeHWResolutionX = Pair(276, 279)    // HWResolution[0] (1word)
    private val rangeHWResolutionY = Pair(280, 283)    // HWResolution[1] (1word)
    /**
     * reserved4 to reserved7 are held in one 16-byte range, so a single setReserved call zeroes
     * all four words.
     */
    private val rangeReserved4 = Pair(284, 299)    // reserved4 ~ reserved7 (4word)
    private val rangeInsertSheet = Pair(300, 303)    // insert_sheet (1word)
    private val rangeJog = Pair(304, 307)    // jog (1word)
    private val rangeEdgeEnum = Pair(308, 311)    // edge_enum (1word)
    private val rangeReserved5 = Pair(312, 319)    // reserved8 ~ reserved9 (2word)
    private val rangeReserved6 = Pair(320, 323)    // reserved10 (1word)
    private val rangeMediaPosition = Pair(324, 327)    // media_position (1word)
    private val rangeMediaWeight = Pair(328, 331)    // media_weight (1word)
    private val rangeReserved7 = Pair(332, 335)    // reserved11 (1word)
    private val rangeReserved8 = Pair(336, 339)    // reserved12 (1word)
    /**
     * num_copies is stored as the copy count minus one by setNumCopies and read back plus one by
     * getNumCopies.
     */
    private val rangeNumCopies = Pair(340, 343)    // num_copies (1word)
    private val rangeOrientation = Pair(344, 347)    // orientation (1word)
    private val rangeReserved9 = Pair(348, 351)    // reserved13 (1word)
    private val rangePageSizeWidth = Pair(352, 355)    // page_size[width] (1word)
    private val rangePageSizeHeight = Pair(356, 359)    // page_size[height] (1word)
    private val rangeReserved10 = Pair(360, 363)    // reserved14 (1word)
    private val rangeReserved11 = Pair(364, 367)    // reserved15 (1word)
    private val rangeTumble = Pair(368, 371)    // tumble (1word)
    /**
     * cups_width and cups_height carry the page size in pixels after any rotation swap, while the
     * page_size pair below is left at zero.
     */
    private val rangeCupsWidth = Pair(372, 375)    // cups_width (1word)
    private val rangeCupsHeight = Pair(376, 379)    // cups_height (1word)
    private val rangeReserved12 = Pair(380, 383)    // reserved16 (1word)
    private val rangeCupsBitsPerColor = Pair(384, 387)    // cups_bits_per_color (1word)
    private val rangeCupsBitsPerPixel = Pair(388, 391)    // cups_bits_per_pixel (1word)
    /**
     * cups_bytes_per_line is derived from the same width written to cups_width, times the
     * colorspace's component count.
     */
    private val rangeCupsBytesPerLine = Pair(392, 395)    // cups_bytes_per_line (1word)
    private val rangeCupsColorOrder = Pair(396, 399)    // cups_color_order (1word)
    private val rangeCupsColorSpace = Pair(400, 403)    // cups_color_space (1word)
    private val rangeReserved13 = Pair(404, 407)    // reserved17 (1word)
    private val rangeReserved14 = Pair(408, 411)    // reserved18 (1word)
    private val rangeReserved15 = Pair(412, 415)    // reserved19 (1word)
    private val rangeReserved16 = Pair(416, 419)    // reserved20 (1word)
    private val rangeCupsNumColors = Pair(420, 423)    // cups_num_colors (1word)
    private val rangeReserved17 = Pair(424, 427)    // reserved21 (1word)
    private val rangeReserved18 = Pair(428, 435)    // reserved22 ~ reserved23 (2word)
    private val rangeReserved19 = Pair(436, 451)    // reserved24 ~ reserved27 (4word)
    private val rangeTotalPageCount = Pair(452, 455)    // total_page_count (1word)
    private val rangeCrossFeedTransform = Pair(456, 459)    // cross_feed_transform (1word)
    private val rangeFeedTransform = Pair(460, 463)    // feed_transform (1word)
    private val rangeImageBoxLeft = Pair(464, 467)    // image_box_left (1word)
    private val rangeImageBoxTop = Pair(468, 471)    // image_box_top (1word)
    private val rangeImageBoxRight = Pair(472, 475)    // image_box_right (1word)
    private val rangeImageBoxBottom = Pair(476, 479)    // image_box_bottom (1word)
    private val rangeSgrayPrimary = Pair(480, 483)    // sgrey_primary (1word)
    private val rangePrintQuality = Pair(484, 487)    // print_quality (1word)
    private val rangeReserved20 = Pair(488, 507)    // reserved28 ~ reserved32 (5word)
    private val rangeVendorIdentifier = Pair(508, 511)    // vendor_identifier (1word)
    private val rangeVendorLength = Pair(512, 515)    // vendor_length (1word)
    /**
     * vendor_data spans 1088 bytes; setVendorData(0) zeroes the whole block, and getVendorData
     * reads only its first four bytes.
     */
    private val rangeVendorData = Pair(516, 1603)   // vendor_data (272word)
    private val rangeReserved21 = Pair(1604, 1667)  // reserved33 ~ reserved48 (16word)
    private val rangeCupsRenderingIntent = Pair(1668, 1731)   // cups_rendering_intent (16word)
    /**
     * The last range ends at byte 1795, the final byte of the 1796-byte header buffer.
     */
    private val rangeCupsPageSizeName = Pair(1732, 1795)   // cups_page_size_name (16word)
    // --------------------------------- functions/fields for encode image end ----------------------------------

    // --------------------------------- implementation of PDLBuilder ----------------------------------
    override val isSupportIdentifier = true
    /**
     * Because isSupportCompress is false, compressData and compressFile hand back their input
     * unchanged.
     */
    override val isSupportBlank = true
    override val isSupportCompress = false
    /**
     * Because isSupportPageFooter is false, pageFooterData returns an empty array and
     * pageFooterFile writes an empty file.
     */
    override val isSupportPageFooter = false

    /**
     * These names also serve as temp-file prefixes; createFilePath adds a generated unique part
     * and the .prn suffix.
     */
    override val jobHeaderName = "jobHeader"
    override val separatorName = "separator"
    override val identifierName = "identifier"
    override val pageName = "page"
    override val blankPageName = "blankPage"
    override val pageHeaderName = "pageHeader"
    override val pageDataName = "pageData"
    override val blankPageDataName = "blankPageData"
    override val pageFooterName = "pageFooter"
    override val jobFooterName = "jobFooter"
    protected val pdlExtension = ".prn"

    /**
     * Each call creates a new empty file with a uniquely generated name in dir. Repeated calls
     * with the same prefix, as happens once per page, therefore never reuse or overwrite an
     * earlier file.
     */
    protected fun createFilePath(prefix: String, suffix: String, dir: File): File {
        return createTempFile(prefix, suffix, dir)
    }

    /**
     * Builds the header through writeJobHeader, whose callback stores the bytes in the new file
     * and returns true. The Boolean that writeJobHeader returns is not checked here.
     */
    override fun jobHeaderFile(): File {
        val outputFile = createFilePath(jobHeaderName, pdlExtension, cacheDir)
        writeJobHeader(printParameter) {
            FileUtil.write(outputFile, it, false)
            true
        }
        return outputFile
    }

    override fun jobHeaderData(): ByteArray {
        return createJobHeader(printParameter)
    }

    /**
     * The copy number appears twice: in the file prefix (for copy 2, a name starting
     * "separator-2") and in the SET COPY line inside the file.
     */
    override fun separatorFile(copy: Int): File {
        println("insert separator, copy=$copy")
        val outputFile = createFilePath("$separatorName-$copy", pdlExtension, cacheDir)
        writeSeparator(copy) {
            FileUtil.write(outputFile, it, false)
            true
        }
        return outputFile
    }

    override fun separatorData(copy: Int): ByteArray {
        return createSeparator(copy)
    }

    /**
     * Writes the four identifier bytes from createIdentifier into a new temp file.
     */
    override fun identifierFile(): File {
        val outputFile = createFilePath(identifierName, pdlExtension, cacheDir)
        writeIdentifier {
            FileUtil.write(outputFile, it, false)
            true
        }
        return outputFile
    }

    override fun identifierData(): ByteArray {
        return createIdentifier()
    }

    /**
     * index is not used here, and createPageHeader ignores input. The header therefore depends
     * only on printParameter and device, so every page of a job gets the same header bytes unless
     * a subclass overrides createPageHeader.
     */
    override fun pageHeaderFile(input: File, index: Int): File {
        val outputFile = createFilePath(pageHeaderName, pdlExtension, cacheDir)
        writePageHeader(input, printParameter) {
            FileUtil.write(outputFile, it, false)
            true
        }
        return outputFile
    }

    override fun pageHeaderData(input: File, index: Int): ByteArray {
        return createPageHeader(input, printParameter)
    }

    /**
     * Decodes the page image and may rotate it in the app. It then encodes the raster lines into a
     * new temp file. The bitmap held in bmp is recycled on every exit, whether the call succeeds
     * or throws.
     */
    override fun pageDataFile(input: File, index: Int): File {
        var bmp: Bitmap? = null
        try {
            // A null decode raises code 7. Because that exception is thrown inside the try, it is
            // also caught by the Exception branch below and passed through toPrintException.
            bmp = BitmapFactory.decodeFile(input.path)
                ?: throw PrintExecutionException(7, "cannot load bitmap")
            // rotate in the app when the device does not rotate
            if (isSupportAppRotation(device)) {
                // On landscape media every page turns 90°, except odd indexes under short-edge
                // duplex, which turn 270°; index 3 with SHORT_EDGE gives 270°, and index 3 with
                // LONG_EDGE gives 90°. On portrait media only odd indexes under long-edge duplex
                // turn 180°, and all others pass through unchanged. The rotate helpers recycle the
                // bitmap they receive, so bmp must be reassigned to their result.
                bmp = if (device.capability.landscapeMediaSize.contains(printParameter.mediaSize)) {
                    // landscape: rotate 90 or 270 degree
                    if (index % 2 == 1 &&
                        printParameter.duplex == PrintDuplex.SHORT_EDGE
                    ) {
                        // back side of short edge duplex
                        rotateBitmap(bmp, 270.0f)
                    } else {
                        // front side, long edge or simplex
                        rotateBitmap(bmp, 90.0f)
                    }
                } else {
                    // portrait: rotate 180 degree
                    if (index % 2 == 1 &&
                        printParameter.duplex == PrintDuplex.LONG_EDGE
                    ) {
                        // back side of long edge duplex
                        rotateBitmap180(bmp)
                    } else {
                        // otherwise unchanged
                        bmp
                    }
                }
            }
            // bmp cannot be null at this point, so the elvis only narrows the type. BitmapStruct
            // receives the same PrintColor that createPageHeader uses to choose its colorspace.
            val bmpStruct = BitmapStruct(bmp ?: throw PrintExecutionException(7, "cannot load bitmap"), printParameter.color)
            val outputFile = createFilePath(pageDataName, pdlExtension, cacheDir)
            // encode opens the output with append set to false, so the freshly created file holds
            // only this page's encoded lines.
            encode(bmpStruct, false, outputFile)
            return outputFile
        } catch (e: OutOfMemoryError) {
            // Running out of memory while decoding, rotating or encoding maps to code 6, kept
            // apart from other failures.
            throw PrintExecutionException(6, e.toString())
        } catch(e: Exception) {
            throw e.toPrintException()
        } finally {
            // Recycles whichever bitmap bmp holds last. That is either the decoded one, or the
            // rotated copy after the rotate helper has already recycled the original.
            bmp?.recycle()
        }
    }

    /**
     * Every call creates a new, empty file; index is ignored.
     */
    override fun pageFooterFile(index: Int): File {
        val outputFile = createFilePath(pageFooterName, pdlExtension, cacheDir)
        FileUtil.write(outputFile, ByteArray(0), false)
        return outputFile
    }

    override fun jobFooterFile(): File {
        val outputFile = createFilePath(jobFooterName, pdlExtension, cacheDir)
        writeJobFooter {
            FileUtil.write(outputFile, it, false)
            true
        }
        return outputFile
    }

    override fun jobFooterData(): ByteArray {
        return createJobFooter()
    }

    /**
     * Pass-through: compression is not supported, so finish has no effect and the same array comes
     * back.
     */
    @Throws(IOException::class)
    override fun compressData(input: ByteArray, finish: Boolean): ByteArray {
        return input
    }

    /**
     * Returns the same File object; nothing is read or written.
     */
    @Throws(IOException::class)
    override fun compressFile(input: File, finish: Boolean): File {
        return input
    }

    override fun pageFooterData(index: Int): ByteArray {
        return ByteArray(0)
    }

    /**
     * Example: count 3 with outputBin AUTO gives true, count 3 with STANDARD gives false, and
     * count 1 gives false for any bin. When this is true, both job-header variants add SET COPY=1
     * after the OUTBIN line.
     */
    override fun separatorRequired(parameter: PrintParameter): Boolean {
        return (parameter.count > 1) &&
                (parameter.outputBin == PrintOutputBin.AUTO || parameter.outputBin == PrintOutputBin.MX_SORTER)
    }

    /**
     * A white page at the media size in pixels for the input resolution, or at the printable area
     * when borderless. Width and height swap under app rotation on landscape media, matching the
     * page header.
     */
    override fun blankPageDataFile(index: Int): File {
        var bmp: Bitmap? = null
        try {
            // The same size helper createPageHeader uses, so the blank bitmap and the page header
            // agree on dimensions.
            val (width, height) = pageSizeInPixels(printParameter)
            if (isSupportAppRotation(device) &&
                device.capability.landscapeMediaSize.contains(printParameter.mediaSize)
            ) {
                bmp = createBlankBitmap(height, width)
            } else {
                bmp = createBlankBitmap(width, height)
            }
            // The blank page is encoded through the same path as a decoded page, using the job's
            // colour setting.
            val bmpStruct = BitmapStruct(bmp, printParameter.color)
            val outputFile = createFilePath(blankPageDataName, pdlExtension, cacheDir)
            encode(bmpStruct, false, outputFile)
            return outputFile
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch(e: Exception) {
            throw e.toPrintException()
        } finally {
            // Recycled even when encoding throws, so the large blank bitmap is not left allocated.
            bmp?.recycle()
        }
    }
    // --------------------------------- implementation of PDLBuilder end ----------------------------------

    /**
     * Creates PJL command header for print job.
     * This method creates the PJL commands from start of the print job to start of
     * image data.
     *
     * @return a PJL command byte array.
     */
    protected open fun createJobHeader(printParameter: PrintParameter) : ByteArray {
        // The model name alone chooses between the two PJL command sets. Both start with the same
        // sequence and both end with ENTER LANGUAGE.
        return if (PWGRasterModels.judgeFidelity(device.modelName)) {
            createJobHeaderFidelityTrue(printParameter)
        } else {
            createJobHeaderFidelityFalse(printParameter)
        }
    }

    //This is the method for FIDELITY=FALSE
    private fun createJobHeaderFidelityFalse(printParameter: PrintParameter) : ByteArray {
        // attrs holds (command, variable, value) triples. After all of them are collected, each
        // one becomes one "@PJL command variable=value" line, in the order it was added.
        val pjl = StringBuffer()
        val attrs = ArrayList<Triple<String, String, String>>()

        // Add pjl commands.
        pjl.append(pjlStart)
        // Opens with the universal exit sequence ESC%-12345X followed by @PJL, then @PJL JOB; each
        // ends in CR LF.
        pjl.append(pjlJobStart)

        attrs.add(pjlFidelity(false))
        attrs.add(pjlFuncType())

        // With fidelity false the PAPER table is smaller, so sizes it lacks, such as A3, LEDGER or
        // JIS_B4, are sent as A4.
        attrs.add(pjlPaper(printParameter.mediaSize, false))
        attrs.add(pjlRenderMode(printParameter.color))
        attrs.add(pjlColorAdapt(printParameter.color))
        attrs.add(pjlMediaType(printParameter.mediaType, false))
        attrs.add(pjlPrintQuality(printParameter.quality))

        attrs.add(pjlDuplex(printParameter.duplex))
        // BINDING is added only for two-sided jobs, so a simplex job gets DUPLEX=OFF and no
        // BINDING line.
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            attrs.add(pjlBinding(printParameter.duplex))
        }
        attrs.add(pjlBorderless(printParameter.margin))

        // All four margin variables get the same number, chosen by engine type alone: 423 for
        // LASER and 300 for any other engine.
        attrs.add(pjlJtMargin("JTTOPMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTLEFTMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTRIGHTMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTBOTMARGIN",device.capability.engine))

        attrs.add(pjlSourceTray(printParameter.inputTray))
        // In this variant AVOIDMAILBOXFULL is sent only as ON, and only when useStdBin is set,
        // whatever the output bin.
        if (printParameter.useStdBin) {
            attrs.add(pjlUseStdBin(true))
        }
        // OUTBIN, and the COPY=1 line that goes with it, are sent only when an output bin has been
        // chosen.
        if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
            attrs.add(pjlOutBin(printParameter.outputBin))
            if (separatorRequired(printParameter)) {
                attrs.add(pjlCopy(1))
            }
        }

        // Uses the same isSupportAppRotation test that makes pageDataFile rotate bitmaps and
        // createPageHeader swap width and height.
        if (isSupportAppRotation(device)) {
            attrs.add(pjlBrImageRotation())
        }

        // CUTTYPE is added only when the device lists cuttable sizes and the selected media size
        // is among them.
        if (device.capability.cuttableMediaSize.isNotEmpty()) {
            // finisher support cutfunc
            if (device.capability.cuttableMediaSize.contains(printParameter.mediaSize)) {
                //User specified mediasize is cuttble
                attrs.add(pjlCutType(printParameter.cutOption))
            }
        }

        // Finalize job.
        attrs.add(pjlLanguage())

        // Each triple becomes a line such as "@PJL SET PAPER=A4\r\n". ENTER LANGUAGE=PWGRASTER was
        // added last, so it is the final PJL line in the header.
        for (a in attrs) {
            pjl.append("@PJL ${a.first} ${a.second}=${a.third}\r\n")
        }

        // Every character here is ASCII, including the ESC control character, so UTF-8 encodes
        // each one as a single byte.
        return pjl.toString().toByteArray(Charsets.UTF_8)
    }

    //This is the method for FIDELITY=TRUE
    private fun createJobHeaderFidelityTrue(printParameter: PrintParameter) : ByteArray {
        val pjl = StringBuffer()
        val attrs = ArrayList<Triple<String, String, String>>()

        // Add pjl commands.
        pjl.append(pjlStart)
        pjl.append(pjlJobStart)
        attrs.add(pjlFidelity(true))
        attrs.add(pjlFuncType())
        // With the full table, A3 goes out as "A3" and PHOTO2L as "2LBAN", instead of falling back
        // to A4.
        attrs.add(pjlPaper(printParameter.mediaSize, true))
        attrs.add(pjlRenderMode(printParameter.color))
        attrs.add(pjlColorAdapt(printParameter.color))
        attrs.add(pjlMediaType(printParameter.mediaType, true))
        attrs.add(pjlPrintQuality(printParameter.quality))

        attrs.add(pjlDuplex(printParameter.duplex))
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            attrs.add(pjlBinding(printParameter.duplex))
        }
        attrs.add(pjlBorderless(printParameter.margin))

        // COPIES is fixed at 1 whatever printParameter.count says; the page header carries the
        // count separately in num_copies.
        attrs.add(pjlCopies(1))
        attrs.add(pjlJtMargin("JTTOPMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTLEFTMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTRIGHTMARGIN",device.capability.engine))
        attrs.add(pjlJtMargin("JTBOTMARGIN",device.capability.engine))
        attrs.add(pjlSourceTray(printParameter.inputTray))
        if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
            attrs.add(pjlOutBin(printParameter.outputBin))

            // Here useStdBin false still produces a line, AVOIDMAILBOXFULL=OFF.
            attrs.add(pjlUseStdBin(printParameter.useStdBin))
            if (separatorRequired(printParameter)) {
                attrs.add(pjlCopy(1))
            }
        }

        if (isSupportAppRotation(device)) {
            attrs.add(pjlBrImageRotation())
        }

        if (device.capability.cuttableMediaSize.isNotEmpty()) {
            // finisher support cutfunc
            if (device.capability.cuttableMediaSize.contains(printParameter.mediaSize)) {
                //User specified mediasize is cuttble
                attrs.add(pjlCutType(printParameter.cutOption))
            }
        }

        // Finalize job.
        attrs.add(pjlLanguage())

        for (a in attrs) {
            pjl.append("@PJL ${a.first} ${a.second}=${a.third}\r\n")
        }

        return pjl.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * The callback receives the header bytes, and its Boolean comes back to the caller unchanged.
     */
    protected open fun writeJobHeader(printParameter: PrintParameter, callback: (ByteArray) -> Boolean): Boolean {
        return callback(createJobHeader(printParameter))
    }

    protected open fun createSeparator(copy: Int): ByteArray {
        val pjl = StringBuffer()
        // Add pjl commands.
        pjl.append(pjlStart)
        pjlCopy(copy).let {
            pjl.append("@PJL ${it.first} ${it.second}=${it.third}\n")
        }
        pjlLanguage().let {
            pjl.append("@PJL ${it.first} ${it.second}=${it.third}\n")
        }
        return pjl.toString().toByteArray(Charsets.UTF_8)
    }

    protected open fun writeSeparator(copy: Int, callback: (ByteArray) -> Boolean): Boolean {
        return callback(createSeparator(copy))
    }

    protected open fun createIdentifier(): ByteArray {
        // "RaS2" is the PWG raster synchronisation word; toByteArray encodes it as UTF-8 by
        // default, giving four ASCII bytes.
        return "RaS2".toByteArray()
    }

    protected open fun writeIdentifier(callback: (ByteArray) -> Boolean): Boolean {
        return callback(createIdentifier())
    }

    /**
     * The page's size in pixels: NORMAL uses the full media size, and BORDERLESS uses the
     * printable area for the engine.
     */
    private fun pageSizeInPixels(printParameter: PrintParameter): Pair<Int, Int> =
        when (printParameter.margin) {
            PrintMargin.NORMAL -> printParameter.mediaSize.toPixels(
                printParameter.inputResolution.dpiX,
                printParameter.inputResolution.dpiY)
            PrintMargin.BORDERLESS -> printParameter.margin.getPrintableArea(
                printParameter.mediaSize,
                device.capability.engine,
                printParameter.inputResolution).let { it.width() to it.height() }
        }

    /**
     * Creates PWGRaster header for each page
     *
     * @return a PWGRaster header byte array.
     */
    protected open fun createPageHeader(input: File, printParameter: PrintParameter) : ByteArray {
        // The header size comes from the print parameters, not from the input file.
        var (width, height) = pageSizeInPixels(printParameter)
        // If pageSizeInPixels gives 3508×2480 on landscape media, the header records a width of
        // 2480 and a height of 3508. This matches the 90° or 270° turn that pageDataFile applies
        // to the bitmap under the same test.
        if (isSupportAppRotation(device)) {
            if (device.capability.landscapeMediaSize.contains(printParameter.mediaSize)) {
                // rotate 90 degree
                val temp = height
                height = width
                width = temp
            }
        }
        val color = printParameter?.color
        // Only COLOR selects SRGB; MONO selects SGRAY.
        val colorspace = if (color == PrintColor.COLOR) PwgColorSpace.SRGB else PwgColorSpace.SGRAY

        // Each call gets a new zeroed buffer. A header array returned by an earlier call is not
        // changed by later calls, while the getters always read the newest one.
        pHeader = ByteBuffer.allocate(1796).array()

        // Writes the 64-byte name field first. Each setter after it writes only its own range, so
        // the order of the calls below does not change the result.
        setPwgRaster()

        // set PageHeader2
        setMediaColor(0)
        setMediaType(0)
        setPrintContentOptimize(0)
        setReserved(rangeReserved1)     // value=0
        setReserved(rangeReserved2)     // value=0
        setReserved(rangeReserved3)     // value=0
        setCutMedia(0)
        // The duplex mode sets three fields: duplex here, plus edge_enum and tumble below.
        setDuplex(printParameter.duplex)
        setHWResolutionX(printParameter.inputResolution.dpiX)
        setHWResolutionY(printParameter.inputResolution.dpiY)
        setReserved(rangeReserved4)     // value=0
        setInsertSheet(0)
        setJog(0)
        setEdgeEnum(printParameter.duplex)
        setReserved(rangeReserved5)     // value=0
        setReserved(rangeReserved6)     // value=0
        // The remaining fixed values come from the Pwg* enums' ids: AUTO media position, PORTRAIT
        // orientation and CHUNKY colour order.
        setMediaPosition(PwgMediaPosition.AUTO.id)
        setMediaWeight(0)
        setReserved(rangeReserved7)     // value=0
        setReserved(rangeReserved8)     // value=0
        // Stored minus one: a count of 2 is written as 1.
        setNumCopies(printParameter.count)
        setOrientation(PwgOrientation.PORTRAIT.id)
        setReserved(rangeReserved9)     // value=0
        // page_size stays zero; only cups_width and cups_height carry the pixel size.
        setPageSizeWidth(0)
        setPageSizeHeight(0)
        setReserved(rangeReserved10)     // value=0
        setReserved(rangeReserved11)     // value=0
        setTumble(printParameter.duplex)
        setCupsWidth(width)
        setCupsHeight(height)
        setReserved(rangeReserved12)     // value=0
        setCupsBitsPerColor(8)
        setCupsBitsPerPixel(colorspace.num * 8)
        // For a colorspace whose num is 3 and a width of 2480, bits per pixel is 24 and bytes per
        // line is 7440. The per-colour bit depth is fixed at 8.
        setCupsBytesPerLine(width * colorspace.num)
        setCupsColorOrder(PwgCupsColorOrder.CHUNKY.id)
        // The stored id comes from PwgCupsColorSpace inside setCupsColorSpace, an enum separate
        // from the PwgColorSpace used above; both branch on the same PrintColor.
        setCupsColorSpace(printParameter.color)
        setReserved(rangeReserved13)     // value=0
        setReserved(rangeReserved14)     // value=0
        setReserved(rangeReserved15)     // value=0
        setReserved(rangeReserved16)     // value=0
        setCupsNumColors(colorspace.num)
        setReserved(rangeReserved17)     // value=0
        setReserved(rangeReserved18)     // value=0
        setReserved(rangeReserved19)     // value=0
        setTotalPageCount(0)
        setCrossFeedTransform(0)
        setFeedTransform(0)
        setImageBoxLeft(0)
        setImageBoxTop(0)
        setImageBoxRight(0)
        setImageBoxBottom(0)
        setSgrayPrimary(0)
        // UNDEFINED quality is written as PwgPrintQuality.DEFAULT here, while the PJL PRINTQUALITY
        // line sends NORMAL for it.
        setPrintQuality(printParameter.quality)
        setReserved(rangeReserved20)     // value=0
        setVendorIdentifier(0)
        setVendorLength(0)
        setVendorData(0)
        setReserved(rangeReserved21)     // value=0
        setCupsRenderingIntent(0)
        setCupsPageSizeName(0)

        // Returns the buffer itself, not a copy; it stays in pHeader until the next call replaces
        // it.
        return pHeader
    }

    protected open fun writePageHeader(input: File, printParameter: PrintParameter, callback: (ByteArray) -> Boolean): Boolean {
        return callback(createPageHeader(input,printParameter))
    }

    @Throws(IOException::class)
    protected open fun encode(bmpStruct: BitmapStruct, isAppend: Boolean, output: File): Boolean {
        // encodeLines writes the whole encoded page into memory first. The bytes are then copied
        // to output in MAX_BUFFER_SIZE chunks.
        ByteArrayOutputStream().use { targetStream ->
            PWGRasterEncoder.encodeLines(bmpStruct, targetStream)
            ByteArray(MAX_BUFFER_SIZE).let { buf ->
                FileOutputStream(output,false).use { fos ->
                    ByteArrayInputStream(targetStream.toByteArray()).use { bis ->
                        var len = 0
                        while (true) {
                            // For example, 20000 encoded bytes are written as 8192, 8192 and 3616;
                            // the next read returns -1 and the loop stops.
                            len = bis.read(buf,0, MAX_BUFFER_SIZE)
                            if(len <= 0) break
                            fos.write(buf, 0, len)
                        }
                    }
                    fos.flush()
                }
            }
        }
        // Always returns true; a failure surfaces as an exception instead of false.
        return true
    }

    protected open fun createJobFooter(): ByteArray {
        val command = StringBuffer()
        command
            .append(pjlEnd)
            .append(pjlJobEnd)
            .append(pjlEnd)
        return command.toString().toByteArray(Charsets.UTF_8)
    }

    protected open fun writeJobFooter(callback: (ByteArray) -> Boolean): Boolean {
        return callback(createJobFooter())
    }

    /**
     * Recycles the source in finally even when createBitmap throws, so callers may use only the
     * returned bitmap afterwards.
     */
    private fun rotateBitmap180(bmp: Bitmap): Bitmap {
        val rotatedBitmap: Bitmap
        try {
            val matrix = Matrix().apply {
                postRotate(180F)
            }
            // A 180° turn keeps width and height; filter true asks for bilinear filtering.
            rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        } finally {
            bmp.recycle()
        }
        return rotatedBitmap
    }

    /**
     * Unlike rotateBitmap180, this converts OutOfMemoryError to code 6 itself. The source bitmap
     * is recycled whether or not the turn succeeds.
     */
    private fun rotateBitmap(bmp: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix().apply {
            postRotate(degree)
        }
        val rotatedBitmap: Bitmap
        try {
            // For 90° or 270° the result has width and height swapped, so a 2480×3508 bitmap
            // becomes 3508×2480.
            rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch(e: IOException) {
            throw e.toPrintException()
        } finally {
            bmp.recycle()
        }
        return rotatedBitmap
    }

    /**
     * Every app-side rotation choice in this class, including the header swap and BRIMAGEROTATION,
     * goes through this one capability flag.
     */
    private fun isSupportAppRotation(device: DestinationDevice) : Boolean {
        // rotate image and detect pagesize if printer don't have device rotate function
        return device.capability.iPrintDxNoRotateSupported
    }

    // for blank page support
    internal open fun createBlankBitmap(width: Int, height: Int): Bitmap {
        // Painted white, so every pixel starts opaque white instead of the transparent state a new
        // ARGB_8888 bitmap would have.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
            Canvas(bmp).drawColor(Color.WHITE)
        }
    }

    // --------------------------------- functions for PJL command create ----------------------------------
    internal open fun pjlFidelity(fidelity : Boolean) : Triple<String, String, String> {
        // Each pjl* helper returns (command, variable, value); the builders format it as "@PJL
        // command variable=value", here for example "@PJL SET FIDELITY=TRUE".
        return Triple("SET", "FIDELITY", if (fidelity) "TRUE" else "FALSE")
    }


    internal open fun pjlFuncType() : Triple<String, String, String> {
            // The value is fixed and does not depend on any parameter.
            return Triple("SET", "FUNCTYPE", "IPRINT")
    }

    /**
     * With fidelity true, for example, HALF_LETTER maps to "STATEMENT" and PHOTOL to "LBAN".
     * UNDEFINED, and any size not listed, become "A4".
     */
    internal open fun pjlPaper(mediaSize: PrintMediaSize, fidelity: Boolean): Triple<String, String, String> {
        val paper = if (fidelity) {
            when (mediaSize) {
                PrintMediaSize.A4 -> "A4"
                PrintMediaSize.A3 -> "A3"
                PrintMediaSize.LETTER -> "LETTER"
                PrintMediaSize.LEGAL -> "LEGAL"
                PrintMediaSize.HALF_LETTER -> "STATEMENT"
                PrintMediaSize.FOLIO -> "FOLIO"
                PrintMediaSize.EXECUTIVE -> "EXECUTIVE"
                PrintMediaSize.LEDGER -> "LEDGER"
                PrintMediaSize.JIS_B5 -> "JISB5"
                PrintMediaSize.JIS_B4 -> "JISB4"
                PrintMediaSize.C5 -> "C5"
                PrintMediaSize.DL -> "DL"
                PrintMediaSize.HAGAKI -> "POSTCARD"
                PrintMediaSize.PHOTOL -> "LBAN"
                PrintMediaSize.PHOTO2L -> "2LBAN"
                PrintMediaSize.UNDEFINED -> "A4"
                PrintMediaSize.POSTCARD -> "P4X6"
                PrintMediaSize.CDLABEL -> "LABEL"
                PrintMediaSize.A5 -> "A5"
                PrintMediaSize.A6 -> "A6"
                PrintMediaSize.CDJACKET -> "JACKET"
                else -> "A4"
            }
        } else {
            // The shorter table: any size not listed here, such as A3 or CDLABEL, falls to the
            // else branch and is sent as "A4".
            when (mediaSize) {
                PrintMediaSize.A4 -> "A4"
                PrintMediaSize.HALF_LETTER -> "STATEMENT"
                PrintMediaSize.LETTER -> "LETTER"
                PrintMediaSize.LEGAL -> "LEGAL"
                PrintMediaSize.FOLIO -> "FOLIO"
                PrintMediaSize.EXECUTIVE -> "EXECUTIVE"
                PrintMediaSize.JIS_B5 -> "JISB5"
                PrintMediaSize.C5 -> "C5"
                PrintMediaSize.DL -> "DL"
                PrintMediaSize.HAGAKI -> "POSTCARD"
                PrintMediaSize.UNDEFINED -> "A4"
                PrintMediaSize.A5 -> "A5"
                PrintMediaSize.A6 -> "A6"
                else -> "A4"
            }
        }
        return Triple("SET", "PAPER", paper)
    }

    internal open fun pjlRenderMode(color: PrintColor) : Triple<String, String, String> {
        // The when lists both PrintColor values and has no else, so adding a new colour value will
        // not compile until it is mapped here and in pjlColorAdapt.
        val color_str = when (color) {
            PrintColor.COLOR -> "COLOR"
            PrintColor.MONO -> "GRAYSCALE"
        }
        return Triple("SET","RENDERMODE", color_str)
    }

    internal open fun pjlColorAdapt(color: PrintColor) : Triple<String, String, String> {
        val color_str = when (color) {
            PrintColor.COLOR -> "ON"
            PrintColor.MONO -> "OFF"
        }
        return Triple("SET","COLORADAPT", color_str)
    }

    /**
     * With fidelity true the when covers every PrintMediaType value; CDLABEL, UNDEFINED,
     * ROLL_FABRIC and TRANSFER all send "REGULAR".
     */
    internal open fun pjlMediaType(mediaType: PrintMediaType, fidelity: Boolean) : Triple<String, String, String> {
        val type = if (fidelity) {
            when (mediaType) {
                PrintMediaType.PLAIN -> "REGULAR"
                PrintMediaType.GLOSSY -> "GLOSSY"
                PrintMediaType.INKJET -> "INKJET"
                PrintMediaType.PLAIN_HAGAKI_COM -> "PLAINHAGAKICOM"
                PrintMediaType.PLAIN_HAGAKI_ADDR -> "PLAINHAGAKIADDR"
                PrintMediaType.INKJET_HAGAKI_COM -> "IJHAGAKICOM"
                PrintMediaType.INKJET_HAGAKI_ADDR -> "IJHAGAKIADDR"
                PrintMediaType.GLOSSY_HAGAKI_COM -> "GLOSSYHAGAKICOM"
                PrintMediaType.GLOSSY_HAGAKI_ADDR -> "GLOSSYHAGAKIADDR"
                PrintMediaType.CDLABEL -> "REGULAR"
                PrintMediaType.UNDEFINED, PrintMediaType.ROLL_FABRIC, PrintMediaType.TRANSFER -> "REGULAR"
            }
        } else {
            // With fidelity false only GLOSSY and INKJET keep their own names; every other type,
            // hagaki types included, is sent as "REGULAR".
            when (mediaType) {
                PrintMediaType.GLOSSY -> "GLOSSY"
                PrintMediaType.INKJET -> "INKJET"
                else -> "REGULAR"
            }
        }
        return Triple("SET","MEDIATYPE", type)
    }

    internal open fun pjlPrintQuality(quality: PrintQuality) : Triple<String, String, String> {
        // ECO goes out as DRAFT and FINE as HIGH; UNDEFINED is sent as NORMAL.
        val qualityStr = when (quality) {
            PrintQuality.ECO -> "DRAFT"
            PrintQuality.NORMAL -> "NORMAL"
            PrintQuality.FINE -> "HIGH"
            PrintQuality.UNDEFINED -> "NORMAL"
        }
        return Triple("SET","PRINTQUALITY", qualityStr)
    }

    internal open fun pjlAptMode(resolution: PrintResolution, color: PrintColor) : Triple<String, String, String> {
        // ON only for 1200 dpi in X together with colour. For example, 1200 dpi mono gives OFF,
        // and so does 600 dpi colour; dpiY is not checked.
        return Triple("SET","APTMODE", if (resolution.dpiX == 1200 && color == PrintColor.COLOR) "ON" else "OFF")
    }

    internal open fun pjlDuplex(duplex: PrintDuplex) : Triple<String, String, String> {
        // Both duplex modes send ON; which edge is used is carried by the separate BINDING line.
        val str = when (duplex) {
            PrintDuplex.SIMPLEX -> "OFF"
            PrintDuplex.LONG_EDGE,
            PrintDuplex.SHORT_EDGE -> "ON"
        }
        return Triple("SET","DUPLEX", str)
    }

    /**
     * SIMPLEX also yields LONGEDGE, but both header builders call this only for two-sided jobs.
     */
    internal open fun pjlBinding(duplex: PrintDuplex) : Triple<String, String, String> {
        val str = when (duplex) {
            PrintDuplex.SIMPLEX,
            PrintDuplex.LONG_EDGE -> "LONGEDGE"
            PrintDuplex.SHORT_EDGE -> "SHORTEDGE"
        }
        return Triple("SET","BINDING", str)
    }

    internal open fun pjlBorderless(margin: PrintMargin) : Triple<String, String, String> {
        val boderless = when (margin) {
            PrintMargin.NORMAL -> "OFF"
            PrintMargin.BORDERLESS -> "ON"
        }
        return Triple("SET","BORDERLESS", boderless)
    }

    internal open fun pjlCopies(count: Int) : Triple<String, String, String> {
        return Triple("SET","COPIES", count.toString())
    }

    internal open fun pjlBrImageRotation() : Triple<String, String, String> {
        return Triple("SET","BRIMAGEROTATION", "ROTATED")
    }

    internal open fun pjlJtMargin(pos: String,engine: PrintEngineType) : Triple<String, String, String> {
        // The value depends only on the engine type; pos supplies the PJL variable name, such as
        // JTTOPMARGIN.
        val margin = if(engine == PrintEngineType.LASER) 423 else 300
        return Triple("SET",pos, margin.toString())
    }


    internal open fun pjlSourceTray(inputTray: PrintInputTray) : Triple<String, String, String> {
        // UNDEFINED is sent as AUTO, the same as an explicit AUTO tray.
        val trayStr = when (inputTray) {
            PrintInputTray.AUTO -> "AUTO"
            PrintInputTray.MP -> "MPTRAY"
            PrintInputTray.T1 -> "TRAY1"
            PrintInputTray.T2 -> "TRAY2"
            PrintInputTray.T3 -> "TRAY3"
            PrintInputTray.T4 -> "TRAY4"
            PrintInputTray.T5 -> "TRAY5"
            PrintInputTray.UNDEFINED -> "AUTO"
        }
        return Triple("SET","SOURCETRAY", trayStr)
    }

    internal open fun pjlUseStdBin(useStdBin: Boolean) : Triple<String, String, String> {
        // Used with different rules by the two header variants: FIDELITY=FALSE sends only ON, and
        // FIDELITY=TRUE sends ON or OFF.
        return Triple("SET","AVOIDMAILBOXFULL", if (useStdBin ) {"ON"} else {"OFF"})
    }

    internal open fun pjlOutBin(outBin: PrintOutputBin) : Triple<String, String, String> {
        // STANDARD is sent as UPPER. UNDEFINED maps to AUTO, although both header builders skip
        // OUTBIN when the bin is UNDEFINED.
        val binStr = when (outBin) {
            PrintOutputBin.AUTO -> "AUTO"
            PrintOutputBin.STANDARD -> "UPPER"
            PrintOutputBin.MB1 -> "OPTIONALOUTPUTBIN1"
            PrintOutputBin.MB2 -> "OPTIONALOUTPUTBIN2"
            PrintOutputBin.MB3 -> "OPTIONALOUTPUTBIN3"
            PrintOutputBin.MB4 -> "OPTIONALOUTPUTBIN4"
            PrintOutputBin.MB5 -> "OPTIONALOUTPUTBIN5"
            PrintOutputBin.MX_SORTER -> "ALLSORTER"
            PrintOutputBin.MX_STACKER -> "ALLSTACKER"
            PrintOutputBin.UNDEFINED -> "AUTO"
        }
        return Triple("SET","OUTBIN", binStr)
    }

    internal open fun pjlCopy(copy: Int) : Triple<String, String, String> {
        // COPY differs from the COPIES variable. COPY goes out with a separator's copy number, or
        // as 1 in the job header when separatorRequired is true.
        return Triple("SET","COPY", copy.toString())
    }

    internal open fun pjlCutType(cutOption: PrintCutOption) : Triple<String, String, String> {
        // ON is sent as ECO and AUTO as ECOAUTO; OFF is sent as NONE.
        val cutStr = when (cutOption) {
            PrintCutOption.OFF -> "NONE"
            PrintCutOption.ON -> "ECO"
            PrintCutOption.AUTO -> "ECOAUTO"
        }
        return Triple("SET","CUTTYPE", cutStr)
    }

    internal open fun pjlLanguage() : Triple<String, String, String> {
        // Uses ENTER instead of SET, giving the line "@PJL ENTER LANGUAGE=PWGRASTER".
        return Triple("ENTER","LANGUAGE", "PWGRASTER")
    }

    // --------------------------------- functions for PJL command create end ----------------------------------

    // --------------------------------- utility functions for PWGRaster create ----------------------------------
    internal open fun setPwgRaster() {
        // rangeInt is 64, so the value is 9 name bytes followed by 55 zero bytes. zip pairs each
        // byte with its offset. A name longer than the range would make the padding size negative,
        // and ByteArray would throw.
        val rangeInt = rangePwgRaster.second - rangePwgRaster.first + 1
        val value = "PwgRaster".toByteArray() +
                ByteArray(rangeInt - "PwgRaster".toByteArray().size) { 0x00.toByte() }
        // set
        value.zip(rangePwgRaster.let { it.first..it.second }).forEach { element ->
            pHeader[element.second] = element.first
        }
    }

    /**
     * Each Int setter passes its value straight to setPageHeaderInteger over its own range;
     * setNumCopies is the only one that adjusts the value first.
     */
    internal open fun setMediaColor(value: Int) {
        setPageHeaderInteger(rangeMediaColor.first, rangeMediaColor.second, value)
    }

    internal open fun setMediaType(value: Int) {
        setPageHeaderInteger(rangeMediaType.first, rangeMediaType.second, value)
    }

    internal open fun setPrintContentOptimize(value: Int) {
        setPageHeaderInteger(rangePrintContentOptimize.first, rangePrintContentOptimize.second, value)
    }

    internal open fun setCutMedia(value: Int) {
        setPageHeaderInteger(rangeCutMedia.first, rangeCutMedia.second, value)
    }

    /**
     * SIMPLEX gives SINGLE_SIDE, and both edge modes give DOUBLE_SIDE; the edge is recorded
     * separately in edge_enum and tumble.
     */
    internal open fun setDuplex(value: PrintDuplex) {
        val pwgDuplexValue = when (value) {
            PrintDuplex.SIMPLEX -> PwgDuplex.SINGLE_SIDE
            else -> PwgDuplex.DOUBLE_SIDE
        }
        setPageHeaderInteger(rangeDuplex.first, rangeDuplex.second, pwgDuplexValue.id)
    }

    internal open fun setHWResolutionX(value: Int) {
        setPageHeaderInteger(rangeHWResolutionX.first, rangeHWResolutionX.second, value)
    }

    internal open fun setHWResolutionY(value: Int) {
        setPageHeaderInteger(rangeHWResolutionY.first, rangeHWResolutionY.second, value)
    }

    internal open fun setInsertSheet(value: Int) {
        setPageHeaderInteger(rangeInsertSheet.first, rangeInsertSheet.second, value)
    }

    internal open fun setJog(value: Int) {
        setPageHeaderInteger(rangeJog.first, rangeJog.second, value)
    }

    /**
     * SIMPLEX reaches the else branch and is stored as SHORT_EDGE_FIRST.
     */
    internal open fun setEdgeEnum(value: PrintDuplex) {
        val edgeEnum = when (value) {
            PrintDuplex.SHORT_EDGE -> PwgEdgeEnum.SHORT_EDGE_FIRST
            PrintDuplex.LONG_EDGE -> PwgEdgeEnum.LONG_EDGE_FIRST
            else -> PwgEdgeEnum.SHORT_EDGE_FIRST
        }
        setPageHeaderInteger(rangeEdgeEnum.first, rangeEdgeEnum.second, edgeEnum.id)
    }

    internal open fun setMediaPosition(value: Int) {
        setPageHeaderInteger(rangeMediaPosition.first, rangeMediaPosition.second, value)
    }

    internal open fun setMediaWeight(value: Int) {
        setPageHeaderInteger(rangeMediaWeight.first, rangeMediaWeight.second, value)
    }

    internal open fun setNumCopies(value: Int) {
        // A count of 1 is stored as 0. A count of 0 would be stored as -1, which is the bytes FF
        // FF FF FF.
        setPageHeaderInteger(rangeNumCopies.first, rangeNumCopies.second, value - 1)
    }

    internal open fun setOrientation(value: Int) {
        setPageHeaderInteger(rangeOrientation.first, rangeOrientation.second, value)
    }

    internal open fun setPageSizeWidth(value: Int) {
        setPageHeaderInteger(rangePageSizeWidth.first, rangePageSizeWidth.second, value)
    }

    internal open fun setPageSizeHeight(value: Int) {
        setPageHeaderInteger(rangePageSizeHeight.first, rangePageSizeHeight.second, value)
    }

    /**
     * SIMPLEX reaches the else branch and is stored as LONG_EDGE.
     */
    internal open fun setTumble(value: PrintDuplex) {
        val tumble = when (value) {
            PrintDuplex.LONG_EDGE -> PwgTumble.LONG_EDGE
            PrintDuplex.SHORT_EDGE -> PwgTumble.SHORT_EDGE
            else -> PwgTumble.LONG_EDGE
        }
        setPageHeaderInteger(rangeTumble.first, rangeTumble.second, tumble.id)
    }

    internal open fun setCupsWidth(value: Int) {
        setPageHeaderInteger(rangeCupsWidth.first, rangeCupsWidth.second, value)
    }

    internal open fun setCupsHeight(value: Int) {
        setPageHeaderInteger(rangeCupsHeight.first, rangeCupsHeight.second, value)
    }

    internal open fun setCupsBitsPerColor(value: Int) {
        setPageHeaderInteger(rangeCupsBitsPerColor.first, rangeCupsBitsPerColor.second, value)
    }

    internal open fun setCupsBitsPerPixel(value: Int) {
        setPageHeaderInteger(rangeCupsBitsPerPixel.first, rangeCupsBitsPerPixel.second, value)
    }

    internal open fun setCupsBytesPerLine(value: Int) {
        setPageHeaderInteger(rangeCupsBytesPerLine.first, rangeCupsBytesPerLine.second, value)
    }

    internal open fun setCupsColorOrder(value: Int) {
        setPageHeaderInteger(rangeCupsColorOrder.first, rangeCupsColorOrder.second, value)
    }

    internal open fun setCupsColorSpace(value: PrintColor) {
        // The when covers both PrintColor values, so it needs no default branch.
        val colorSpace = when (value) {
            PrintColor.MONO -> PwgCupsColorSpace.SGRAY
            PrintColor.COLOR -> PwgCupsColorSpace.SRGB
        }
        setPageHeaderInteger(rangeCupsColorSpace.first, rangeCupsColorSpace.second, colorSpace.id)
    }

    internal open fun setCupsNumColors(value: Int) {
        setPageHeaderInteger(rangeCupsNumColors.first, rangeCupsNumColors.second, value)
    }

    internal open fun setTotalPageCount(value: Int) {
        setPageHeaderInteger(rangeTotalPageCount.first, rangeTotalPageCount.second, value)
    }

    internal open fun setCrossFeedTransform(value: Int) {
        setPageHeaderInteger(rangeCrossFeedTransform.first, rangeCrossFeedTransform.second, value)
    }

    internal open fun setFeedTransform(value: Int) {
        setPageHeaderInteger(rangeFeedTransform.first, rangeFeedTransform.second, value)
    }

    internal open fun setImageBoxLeft(value: Int) {
        setPageHeaderInteger(rangeImageBoxLeft.first, rangeImageBoxLeft.second, value)
    }

    internal open fun setImageBoxTop(value: Int) {
        setPageHeaderInteger(rangeImageBoxTop.first, rangeImageBoxTop.second, value)
    }

    internal open fun setImageBoxRight(value: Int) {
        setPageHeaderInteger(rangeImageBoxRight.first, rangeImageBoxRight.second, value)
    }

    internal open fun setImageBoxBottom(value: Int) {
        setPageHeaderInteger(rangeImageBoxBottom.first, rangeImageBoxBottom.second, value)
    }

    internal open fun setSgrayPrimary(value: Int) {
        setPageHeaderInteger(rangeSgrayPrimary.first, rangeSgrayPrimary.second, value)
    }

    internal open fun setPrintQuality(value: PrintQuality) {
        // The when is exhaustive over PrintQuality, and UNDEFINED maps to DEFAULT.
        val qualityValue = when (value) {
            PrintQuality.FINE -> PwgPrintQuality.HIGH
            PrintQuality.NORMAL -> PwgPrintQuality.NORMAL
            PrintQuality.ECO -> PwgPrintQuality.DRAFT
            PrintQuality.UNDEFINED -> PwgPrintQuality.DEFAULT
        }
        setPageHeaderInteger(rangePrintQuality.first, rangePrintQuality.second, qualityValue.id)
    }

    internal open fun setVendorIdentifier(value: Int) {
        setPageHeaderInteger(rangeVendorIdentifier.first, rangeVendorIdentifier.second, value)
    }

    internal open fun setVendorLength(value: Int) {
        setPageHeaderInteger(rangeVendorLength.first, rangeVendorLength.second, value)
    }

    internal open fun setVendorData(value: Int) {
        setPageHeaderInteger(rangeVendorData.first, rangeVendorData.second, value)
    }

    internal open fun setCupsRenderingIntent(value: Int) {
        setPageHeaderInteger(rangeCupsRenderingIntent.first, rangeCupsRenderingIntent.second, value)
    }

    internal open fun setCupsPageSizeName(value: Int) {
        setPageHeaderInteger(rangeCupsPageSizeName.first, rangeCupsPageSizeName.second, value)
    }

    /**
     * Zeroes the whole range, whatever its width, as long as it spans at least four bytes.
     */
    internal open fun setReserved(range: Pair<Int, Int>) {
        setPageHeaderInteger(range.first, range.second, 0x00)
    }

    /**
     * Getters read the header most recently built by createPageHeader. Before any header is built,
     * they read the zeroed buffer allocated at construction.
     */
    internal open fun getMediaColor(): Int {
        // get
        return getPageHeaderInteger(rangeMediaColor.first, rangeMediaColor.second)
    }

    internal open fun getMediaType(): Int {
        // get
        return getPageHeaderInteger(rangeMediaType.first, rangeMediaType.second)
    }

    internal open fun getPrintContentOptimize(): Int {
        // get
        return getPageHeaderInteger(rangePrintContentOptimize.first, rangePrintContentOptimize.second)
    }

    internal open fun getCutMedia(): Int {
        // get
        return getPageHeaderInteger(rangeCutMedia.first, rangeCutMedia.second)
    }

    /**
     * Returns true when the stored id is the single-side one, so a header built for a two-sided
     * job gives false.
     */
    internal open fun getDuplex(): Boolean {
        // get
        return getPageHeaderInteger(rangeDuplex.first, rangeDuplex.second) == PwgDuplex.SINGLE_SIDE.id
    }

    internal open fun getHWResolutionX(): Int {
        // get
        return getPageHeaderInteger(rangeHWResolutionX.first, rangeHWResolutionX.second)
    }

    internal open fun getHWResolutionY(): Int {
        // get
        return getPageHeaderInteger(rangeHWResolutionY.first, rangeHWResolutionY.second)
    }

    internal open fun getInsertSheet(): Int {
        // get
        return getPageHeaderInteger(rangeInsertSheet.first, rangeInsertSheet.second)
    }


    internal open fun getJog(): Int {
        // get
        return getPageHeaderInteger(rangeJog.first, rangeJog.second)
    }

    /**
     * Any value other than LONG_EDGE_FIRST, including the SHORT_EDGE_FIRST written for simplex,
     * reads back as SHORT_EDGE.
     */
    internal open fun getEdgeEnum(): PrintDuplex {
        // get
        return if (getPageHeaderInteger(rangeEdgeEnum.first, rangeEdgeEnum.second) == PwgEdgeEnum.LONG_EDGE_FIRST.id) {
            PrintDuplex.LONG_EDGE
        } else {
            PrintDuplex.SHORT_EDGE
        }
    }

    internal open fun getMediaPosition(): Int {
        // get
        return getPageHeaderInteger(rangeMediaPosition.first, rangeMediaPosition.second)
    }

    internal open fun getMediaWeight(): Int {
        // get
        return getPageHeaderInteger(rangeMediaWeight.first, rangeMediaWeight.second)
    }

    /**
     * Reverses setNumCopies: a stored 2 reads back as 3.
     */
    internal open fun getNumCopies(): Int {
        // get
        return getPageHeaderInteger(rangeNumCopies.first, rangeNumCopies.second) + 1
    }

    internal open fun getOrientation(): Int {
        // get
        return getPageHeaderInteger(rangeOrientation.first, rangeOrientation.second)
    }

    internal open fun getPageSizeWidth(): Int {
        // get
        return getPageHeaderInteger(rangePageSizeWidth.first, rangePageSizeWidth.second)
    }

    internal open fun getPageSizeHeight(): Int {
        // get
        return getPageHeaderInteger(rangePageSizeHeight.first, rangePageSizeHeight.second)
    }


    /**
     * Only the SHORT_EDGE id maps back to SHORT_EDGE; anything else, including the value written
     * for simplex, reads as LONG_EDGE.
     */
    internal open fun getTumble(): PrintDuplex {
        // get
        return if (getPageHeaderInteger(rangeTumble.first, rangeTumble.second) == PwgTumble.SHORT_EDGE.id) {
            PrintDuplex.SHORT_EDGE
        } else {
            PrintDuplex.LONG_EDGE
        }
    }

    internal open fun getCupsWidth(): Int {
        // get
        return getPageHeaderInteger(rangeCupsWidth.first, rangeCupsWidth.second)
    }

    internal open fun getCupsHeight(): Int {
        // get
        return getPageHeaderInteger(rangeCupsHeight.first, rangeCupsHeight.second)
    }

    internal open fun getCupsBitsPerColor(): Int {
        // get
        return getPageHeaderInteger(rangeCupsBitsPerColor.first, rangeCupsBitsPerColor.second)
    }

    internal open fun getCupsBitsPerPixel(): Int {
        // get
        return getPageHeaderInteger(rangeCupsBitsPerPixel.first, rangeCupsBitsPerPixel.second)
    }

    internal open fun getCupsBytesPerLine(): Int {
        // get
        return getPageHeaderInteger(rangeCupsBytesPerLine.first, rangeCupsBytesPerLine.second)
    }

    internal open fun getCupsColorOrder(): Int {
        // get
        return getPageHeaderInteger(rangeCupsColorOrder.first, rangeCupsColorOrder.second)
    }

    /**
     * An id matching neither SGRAY nor SRGB, including the zero of an unbuilt header, reads back
     * as MONO.
     */
    internal open fun getCupsColorSpace(): PrintColor {
        // get
        return when (getPageHeaderInteger(rangeCupsColorSpace.first, rangeCupsColorSpace.second)) {
            PwgCupsColorSpace.SGRAY.id -> PrintColor.MONO
            PwgCupsColorSpace.SRGB.id -> PrintColor.COLOR
            else -> PrintColor.MONO         // default
        }
    }

    internal open fun getCupsNumColors(): Int {
        // get
        return getPageHeaderInteger(rangeCupsNumColors.first, rangeCupsNumColors.second)
    }


    internal open fun getTotalPageCount(): Int {
        // get
        return getPageHeaderInteger(rangeTotalPageCount.first, rangeTotalPageCount.second)
    }

    internal open fun getCrossFeedTransform(): Int {
        // get
        return getPageHeaderInteger(rangeCrossFeedTransform.first, rangeCrossFeedTransform.second)
    }

    internal open fun getFeedTransform(): Int {
        // get
        return getPageHeaderInteger(rangeFeedTransform.first, rangeFeedTransform.second)
    }

    internal open fun getImageBoxLeft(): Int {
        // get
        return getPageHeaderInteger(rangeImageBoxLeft.first, rangeImageBoxLeft.second)
    }

    internal open fun getImageBoxTop(): Int {
        // get
        return getPageHeaderInteger(rangeImageBoxTop.first, rangeImageBoxTop.second)
    }

    internal open fun getImageBoxRight(): Int {
        // get
        return getPageHeaderInteger(rangeImageBoxRight.first, rangeImageBoxRight.second)
    }

    internal open fun getImageBoxBottom(): Int {
        // get
        return getPageHeaderInteger(rangeImageBoxBottom.first, rangeImageBoxBottom.second)
    }

    internal open fun getSgrayPrimary(): Int {
        // get
        return getPageHeaderInteger(rangeSgrayPrimary.first, rangeSgrayPrimary.second)
    }

    /**
     * Any id other than the three listed reads back as UNDEFINED.
     */
    internal open fun getPrintQuality(): PrintQuality {
        // get
        return when (getPageHeaderInteger(rangePrintQuality.first, rangePrintQuality.second)) {
            PwgPrintQuality.HIGH.id -> PrintQuality.FINE
            PwgPrintQuality.NORMAL.id -> PrintQuality.NORMAL
            PwgPrintQuality.DRAFT.id -> PrintQuality.ECO
            else -> PrintQuality.UNDEFINED       // default
        }
    }

    internal open fun getVendorIdentifier(): Int {
        // get
        return getPageHeaderInteger(rangeVendorIdentifier.first, rangeVendorIdentifier.second)
    }

    internal open fun getVendorLength(): Int {
        // get
        return getPageHeaderInteger(rangeVendorLength.first, rangeVendorLength.second)
    }

    internal open fun getVendorData(): Int {
        // get
        return getPageHeaderInteger(rangeVendorData.first, rangeVendorData.second)
    }

    internal open fun getCupsRenderingIntent(): Int {
        // get
        return getPageHeaderInteger(rangeCupsRenderingIntent.first, rangeCupsRenderingIntent.second)
    }

    internal open fun getCupsPageSizeName(): Int {
        // get
        return getPageHeaderInteger(rangeCupsPageSizeName.first, rangeCupsPageSizeName.second)
    }


    /**
     * Allocates a buffer the length of the range, puts the value big-endian at its start and
     * leaves the rest zero; zip then copies each byte to its offset. For example, 600 in a
     * four-byte range becomes 00 00 02 58. A range shorter than four bytes would make putInt throw
     * BufferOverflowException.
     */
    private fun setPageHeaderInteger(s: Int, e: Int, value: Int) {
        val intField = ByteBuffer.allocate(e - s + 1).putInt(value).array()
        intField.zip(s..e).forEach { element ->
            pHeader[element.second] = element.first
        }
    }

    /**
     * Copies the range one byte at a time into a new array. ByteBuffer.int then reads the first
     * four bytes big-endian, so for multi-word ranges only the first word counts, matching where
     * setPageHeaderInteger puts the value.
     */
    private fun getPageHeaderInteger(s: Int, e: Int): Int {
        var value = ByteArray(0)
        for (i in s..e) {
            value += pHeader[i]
        }
        val buffer: ByteBuffer = ByteBuffer.wrap(value)
        return buffer.int
    }
// --------------------------------- utility functions for PWGRaster create end ----------------------------------
}
