/*
 * Builds a print job in PJL plus the binary raster language it selects with ENTER LANGUAGE=BRJPC,
 * giving each section either as bytes or as a temp file in cacheDir. The caller drives the job one
 * section at a time. First comes the job header: PJL settings, a block of zero bytes, then the
 * jobIn and jobOut labels. Next come optional per-copy separators, then for each page a binary
 * page header, the page image data and a page footer, and last the job footer. Page images are
 * decoded, cropped for normal margins, rotated when the device asks the app to rotate, saved as
 * JPEG and split into length-prefixed chunks. The header byte templates are mutable fields patched
 * in place, and imageWidth/imageHeight are shared state that every image step and createPageHeader
 * overwrite, so each page's calls must finish before the next page starts.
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
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.galbeza.bloomsdk.print.pipeline.common.BitmapUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.io.createTempFile
import kotlin.io.nameWithoutExtension

/**
 * Every setting is fixed at construction: printParameter and device decide every PJL value, header
 * byte and rotation, and cacheDir receives every temp file this class creates. Subclasses can
 * override the open create/write functions and the pjl/update helpers to change single values
 * without rebuilding the job layout.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class BrJpcBuilder(
    val printParameter: PrintParameter,
    val device: DestinationDevice,
    val sourceType: PrintSourceType,
    val cacheDir: File
) : PDLBuilder {
    /**
     * Blank pages and page footers are supported; blankPageDataFile and the pageFooter functions
     * supply them.
     */
    override val isSupportBlank = true
    override val isSupportPageFooter = true
    /**
     * Both flags stay false because their setters are private and this class never assigns them.
     * This matches compressFile/compressData passing data through unchanged and identifierFile
     * writing nothing.
     */
    final override var isSupportCompress = false
        private set
    final override var isSupportIdentifier = false
        private set
    /**
     * 4096 bytes is the size of the zero block in jobSeparator and the largest chunk encode
     * writes. Because of this limit, every chunk length fits in the two length bytes of splitSize.
     */
    private val maxBufferSize = 4 * 1024

    /**
     * Current image size in pixels. createPageHeader, formatImage, both rotate functions and
     * createBlankPage all overwrite these defaults, so the value read depends on which of them ran
     * last.
     */
    open var imageWidth = 2480
    open var imageHeight = 3508

    private val esc = byteArrayOf(27)
    protected val pjlStart = esc.toString(Charsets.UTF_8) +"%-12345X@PJL\n"
    protected val pjlJobStart = "@PJL JOB\n"
    private val pjlJobEnd = "@PJL EOJ\n"
    private val pjlEnd = esc.toString(Charsets.UTF_8) +"%-12345X"

    // Job Header
    protected var jobSeparator = ByteArray(maxBufferSize) { 0 }

    // job-in label
    protected var jobIn = byteArrayOf(0x1B, 0x7C, 0x02, 0x00, 0xF0.toByte())

    // 기록 해상도(layout-part) = 설정하려는 해상도에 대응해서 아래 값을 설정한다.
    protected var hRecordingResolution = byteArrayOf(0x52, 0xF0.toByte(), 0xF0.toByte())

    // 이미지 해상도(set-text-image) = 설정하려는 해상도에 대응해서 아래 값을 설정한다.
    private var hImageResolution = byteArrayOf(0x71, 0x01, 0x01)

    // 데이터의 픽셀수(set-text-image)
    private var hImagePixels = byteArrayOf(0x70, 0x00, 0x00, 0x00, 0x00)

    // 칼라 인쇄 or 흑백 인쇄(set-text-image)
    private var hColor = byteArrayOf(0x49, 0x31)

    // 인쇄 방향(set-color)
    private var hPrintDirection = byteArrayOf(0x44, 0xF0.toByte())


    // PaperThickness(layout-part)
    private var hPaperThickness = byteArrayOf(0x4e, 0x04, 0xf0.toByte())

    // PaperKind(layout-part)
    protected var hPaperKind = byteArrayOf(0x4e, 0x05, 0xf0.toByte())

    // Tray(layout-part)
    protected var hTray = byteArrayOf(0x54, 0x03)

    // 용지 크기(layout-part)
    protected var hPaperSize = byteArrayOf(0x73, 0x01)

    // 용지 마진(layout-part)
    protected var hPaperMargin = byteArrayOf(0x53, 0x46, 0x00, 0x46, 0x00, 0x46, 0x00, 0x46, 0x00)

    // ColorMatching(layout-part)
    private var hColorMatching = byteArrayOf(0x68, 0x0)

    // 한 장의 이미지 데이터를 인쇄용지를 가로로 이용해서 인쇄하는 경우 ‘1’(layout-part)
    private var hYokomePaper = byteArrayOf(0x79, 0x0)

    // Duplex(layout-part)
    private var hDuplex = byteArrayOf(0x32, 0x52, 0x1)

    // Duplex Orientation(layout-part)
    private var hDuplexOrientation = byteArrayOf(0x32, 0x54, 0x0)

    //  수직 오프셋
    private var hVerticalPosition = byteArrayOf(0x59, 0x0, 0x0)

    // 수평 오프셋
    private var hHorizontalPosition = byteArrayOf(0x58, 0x0, 0x0)

    // Job Footer
    protected var jobOut = byteArrayOf(0x1B, 0x40)
    /**
     * Page footer bytes, written after a page's last data chunk. They start with the same 0x47
     * byte as a chunk header and have zero in both length positions.
     */
    private var pageEnd = byteArrayOf(0x47, 0x00, 0x00, 0xFF.toByte())
    /**
     * Chunk header template. encode overwrites bytes 1 and 2 with the chunk length, low byte
     * first, before each chunk is written, so the array is changed by every encode call.
     */
    private var splitSize = byteArrayOf(0x47, 0x00, 0x01, 0x00)

    /**
     * For these sizes the job header writes no PJL PAPER command. The paper-size byte in the page
     * header is still sent for them.
     */
    private val notCommonSize = arrayOf(
        PrintMediaSize.POSTCARD,
        PrintMediaSize.PHOTOL,
        PrintMediaSize.LEDGER,
        PrintMediaSize.A3,
        PrintMediaSize.JIS_B4
    )

    private val jpegExtension = listOf("jpg", "jpeg")
    /**
     * Suffix given to every PDL temp file this class creates.
     */
    internal val pdlExtension = ".prn"

    /**
     * Prefixes handed to createFilePath. createTempFile adds a generated part to the name, so
     * repeated calls with the same prefix still give distinct files.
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

    internal fun createFilePath(
        prefix: String,
        suffix: String,
        dir: File
    ): File {
        // Creates the file on disk right away, empty, with a unique name built from the prefix, a
        // generated part and the suffix.
        return createTempFile(prefix, suffix, dir)
    }

    /**
     * Writes the same bytes that jobHeaderData returns into a new temp file. The Boolean returned
     * through writeJobHeader is ignored; the file is returned either way.
     */
    override fun jobHeaderFile(): File {
        val jobHeaderFile = createFilePath(
            jobHeaderName,
            pdlExtension,
            cacheDir
        )
        writeJobHeader(printParameter) {
            FileUtil.write(jobHeaderFile, it, false)
        }
        return jobHeaderFile
    }

    /**
     * Each call builds the header again, so JOBTIME reflects the time of that call.
     */
    override fun jobHeaderData(): ByteArray {
        return createJobHeader(printParameter = printParameter)
    }

    /**
     * Each call makes a new file for one copy. The copy number appears both in the file prefix and
     * in the PJL COPY command.
     */
    override fun separatorFile(copy: Int): File {
        println("insert separator, copy=$copy")

        val separatorFile = createFilePath(
            "${separatorName}-${copy}",
            pdlExtension,
            cacheDir
        )

        writeSeparator(copy = copy) {
            FileUtil.write(separatorFile, it, false)
        }
        return separatorFile
    }

    override fun separatorData(copy: Int): ByteArray {
        return createSeparator(copy)
    }

    /**
     * The input file is not read here. The header depends only on printParameter and on the page
     * index, whose parity sets the duplex side byte.
     */
    override fun pageHeaderFile(input: File, index: Int): File {
        val file = createFilePath(
            pageHeaderName,
            pdlExtension,
            cacheDir
        )
        writePageHeader(printParameter = printParameter, page = index) {
            FileUtil.write(file, it, false)
        }
        return file
    }

    /**
     * Besides returning bytes, this resets imageWidth/imageHeight to the printable-area size,
     * because createPageHeader assigns them.
     */
    override fun pageHeaderData(input: File, index: Int): ByteArray {
        return createPageHeader(printParameter, index)
    }

    /**
     * The result is a new .prn file holding the formatted, possibly rotated JPEG as
     * length-prefixed chunks. The intermediate JPEG files stay in cacheDir.
     */
    override fun pageDataFile(input: File, index: Int): File {
        var file = formatImage(input, index)
        // Rotation happens only when the device reports iPrintDxNoRotateSupported; otherwise the
        // formatted image is encoded as it is.
        if (isSupportAppRotation(device)) {
            // Sizes in landscapeMediaSize turn 90 degrees, or 270 on odd pages of a short-edge
            // duplex job. For example, SHORT_EDGE at index 3 gives 3 % 2 == 1, so the page turns
            // 270 degrees.
            file = if (device.capability.landscapeMediaSize.contains(printParameter.mediaSize)) {
                if (printParameter.duplex == PrintDuplex.SHORT_EDGE && index % 2 == 1) {
                    rotateImage(file, 270F)
                } else {
                    rotateImage(file, 90F)
                }
            } else if (index % 2 == 1 && printParameter.duplex == PrintDuplex.LONG_EDGE) {
                rotateImage180(file, index)
            } else {
                file
            }
        }
        val dataFile = createFilePath(pageDataName, pdlExtension, cacheDir)
        encode(file, index, dataFile)
        return dataFile
    }

    override fun pageFooterFile(index: Int): File {
        // The index is not part of the output; every page gets the same footer bytes in a new
        // file.
        val file = createFilePath(pageFooterName, pdlExtension, cacheDir)
        writePageFooter {
            FileUtil.write(file, it, true)
        }
        return file
    }

    override fun pageFooterData(index: Int): ByteArray {
        return createPageFooter()
    }

    override fun jobFooterFile(): File {
        val file = createFilePath(jobFooterName, pdlExtension, cacheDir)
        // The callback also receives the completion flag, which writeJobFooter always passes as
        // true.
        writeJobFooter { data, complete ->
            FileUtil.write(file, data, complete)
        }
        return file
    }

    override fun jobFooterData(): ByteArray {
        return createJobFooter()
    }

    /**
     * No compression is done: the input file or array is returned as it is, in line with
     * isSupportCompress being false.
     */
    override fun compressFile(input: File, finish: Boolean): File {
        return input
    }

    override fun compressData(input: ByteArray, finish: Boolean): ByteArray {
        return input
    }

    /**
     * This only creates an empty temp file and writes no identifier bytes into it.
     */
    override fun identifierFile(): File {
        return createFilePath(identifierName, pdlExtension, cacheDir)
    }

    override fun identifierData(): ByteArray {
        return "".toByteArray()
    }

    /**
     * Separators are needed only when there is more than one copy and the output bin is AUTO or
     * MX_SORTER. For example, count 3 with MX_SORTER gives true, while count 3 with STANDARD, or
     * count 1 with AUTO, gives false.
     */
    override fun separatorRequired(parameter: PrintParameter): Boolean {
        return parameter.count > 1 &&
                ((parameter.outputBin == PrintOutputBin.AUTO) ||
                        (parameter.outputBin == PrintOutputBin.MX_SORTER))
    }

    override fun blankPageDataFile(index: Int): File {
        // The blank page has the size of the printable area. Width and height are swapped for
        // landscape sizes when the app rotates, so the blank page has the same shape as a rotated
        // page image.
        val pageArea = printParameter.margin.getPrintableArea(
            printParameter.mediaSize,
            device.capability.engine,
            printParameter.inputResolution
        )

        val blankFile =
            if (isSupportAppRotation(device) &&
                device.capability.landscapeMediaSize.contains(printParameter.mediaSize)
            ) {
                createBlankPage(pageArea.height(), pageArea.width())
            } else {
                createBlankPage(pageArea.width(), pageArea.height())
            }

        val blankPageDataFile = createFilePath(blankPageDataName, pdlExtension, cacheDir)
        // The temporary blank JPEG is deleted even when encode throws; only the encoded .prn file
        // is returned.
        try {
            encode(blankFile, index, blankPageDataFile)
        } finally {
            blankFile.delete()
        }
        return blankPageDataFile
    }

    protected open fun createJobHeader(printParameter: PrintParameter): ByteArray {
        val jobHeader = StringBuffer()
        //pjl command 모아 추출하기
        val pjlCmds = mutableListOf<Triple<String, String, String>>()

        jobHeader.append(pjlStart)
        jobHeader.append(pjlJobStart)

        // chromaticity
        pjlCmds.add(pjlRenderMode(printParameter.color)) //PJL SET RENDERMODE

        pjlCmds.add(pjlColorAdapt(printParameter.color))

        // Media Type
        pjlCmds.add(pjlMediaType(printParameter.mediaType))

        // Paper
        if (!notCommonSize.contains(printParameter.mediaSize)) {
            // PAPER is left out for the sizes in notCommonSize; for these, only the binary page
            // header names the size.
            pjlCmds.add(pjlPaper(printParameter.mediaSize))
        }

        // Copies
        pjlCmds.add(pjlCopies(printParameter.count))

        // Orientation
        pjlCmds.add(pjlOrientation())

        // Duplex
        pjlCmds.add(pjlDuplex(printParameter.duplex))

        // BINDING is sent only for duplex jobs, and it follows the same duplex value that set
        // DUPLEX=ON.
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            // Binding
            pjlCmds.add(pjlBinding(printParameter.duplex))
        }
        // Print Quality
        pjlCmds.add(pjlPrintQuality(printParameter.quality))

        // Data Output Destination
        pjlCmds.add(pjlDataOutputDestination(printParameter.colorMode))

        // RESOLUTION and APTMODE are sent only when the horizontal output dpi is 300, 600 or 1200.
        // Any other dpiX leaves both commands out.
        if (printParameter.outputResolution.dpiX == 300 || printParameter.outputResolution.dpiX == 600 || printParameter.outputResolution.dpiX == 1200) {
            // Resolution(출력해상도)
            pjlCmds.add(pjlResolution(printParameter.outputResolution))

            pjlCmds.add(pjlAptMode(printParameter.outputResolution, printParameter.color))
        }

        // JOBTIME and FUNCTYPE are sent in every job header.
        pjlCmds.add(pjlJobTime())

        pjlCmds.add(pjlFuncType())

        // 공급 트레이
        pjlCmds.add(pjlSourceTray(printParameter.inputTray))

        // When useStdBin is set, AVOIDMAILBOXFULL=ON is added.
        if (printParameter.useStdBin) {
            pjlCmds.add(pjlUseStdBin())
        }

        // 배지대 [배출커맨드]
        if (printParameter.outputBin != PrintOutputBin.UNDEFINED) {
            // OUTBIN is sent for every bin except UNDEFINED. When separators are required, the
            // header also sets COPY=1, and each separator later sends its own COPY value.
            pjlCmds.add(pjlOutBin(printParameter.outputBin))

            if (separatorRequired(printParameter)) {
                pjlCmds.add(pjlCopy(1))
            }
        }

        // BRIMAGEROTATION is sent under the same capability flag that makes pageDataFile rotate
        // the page images.
        if (isSupportAppRotation(device)) {
            // 회전 (JPC 드라이버 회전옵션)
            pjlCmds.add(pjlBrImageRotation())
        }

        // 절단 방식
        if (device.capability.cuttableMediaSize.isNotEmpty() &&
            device.capability.cuttableMediaSize.contains(printParameter.mediaSize)
        ) {
            // CUTTYPE is sent only for sizes the device lists as cuttable.
            pjlCmds.add(pjlCutType(printParameter.cutOption))
        }

        // PJL requires ENTER LANGUAGE to be the last command before the binary data, so it is
        // added after all the other triples.
        pjlCmds.add(pjlLanguage())

        // 위 순서대로 데이터 쌓기
        pjlCmds.forEach {
            // For example, the triple from pjlRenderMode(COLOR) becomes the line "@PJL SET
            // RENDERMODE=COLOR".
            jobHeader.append("@PJL ${it.first} ${it.second}=${it.third}\n")
        }

        // After the PJL text come the 4096 zero bytes of jobSeparator, then jobIn and jobOut.
        return jobHeader.toString().toByteArray() + jobSeparator + jobIn + jobOut
    }

    /**
     * Each write function passes the built bytes to the callback and returns the callback's
     * result. The File variants pass a FileUtil.write call as the callback.
     */
    protected open fun writeJobHeader(
        printParameter: PrintParameter,
        callback: (ByteArray) -> Boolean
    ): Boolean {
        return callback(createJobHeader(printParameter))
    }

    /**
     * A separator is laid out as jobOut, a new PJL entry holding only COPY and ENTER LANGUAGE, the
     * zero block, then jobIn and jobOut again.
     */
    protected open fun createSeparator(copy: Int): ByteArray {
        val separator = StringBuffer().append(pjlStart)

        pjlCopy(copy).let {
            separator.append("@PJL ${it.first} ${it.second}=${it.third}\n")
        }

        pjlLanguage().let {
            separator.append("@PJL ${it.first} ${it.second}=${it.third}\n")
        }

        return jobOut + separator.toString().toByteArray() +
                jobSeparator + jobIn + jobOut
    }

    protected open fun writeSeparator(
        copy: Int,
        callback: (ByteArray) -> Boolean
    ): Boolean {
        return callback(createSeparator(copy))
    }

    /**
     * Builds the binary page header from the template arrays. Each update function patches its
     * array in place and returns that same array, but += copies the bytes, so the returned header
     * does not change when the templates change later.
     */
    protected open fun createPageHeader(printParameter: PrintParameter, page: Int) : ByteArray {
        var data : ByteArray = byteArrayOf()
        val pageArea = printParameter.margin.getPrintableArea(
            printParameter.mediaSize,
            device.capability.engine,
            printParameter.inputResolution
        )
        // For landscape sizes that the app rotates, width and height are swapped to match the 90
        // or 270 degree rotation that pageDataFile applies.
        if (isSupportAppRotation(device) &&
            device.capability.landscapeMediaSize.contains(printParameter.mediaSize)
        ) {
            imageWidth = pageArea.height()
            imageHeight = pageArea.width()
        } else {
            imageWidth = pageArea.width()
            imageHeight = pageArea.height()
        }

        // write job-in label.
        data += jobIn
        // layout-page label
        data += updateRecordingResolution(printParameter.outputResolution)
        // The image-resolution bytes come from the input resolution, while the
        // recording-resolution bytes come from the output resolution.
        data += updateImageResolution(printParameter.inputResolution)
        // The pixel count comes from the printable-area calculation, not from the image file that
        // is formatted later.
        data += updateImagePixels(imageWidth, imageHeight)
        data += updateColor(printParameter.color)
        data += updatePrintDirection()

        data += updatePaperKind(printParameter.mediaType)
        data += updateTray(printParameter.inputTray)
        data += updatePaperSize(printParameter.mediaSize)
        data += updatePaperMargin(printParameter.margin)
        data += updateColorMatching(printParameter.colorMode)
        data +=  updateYokomePaper()

        // Duplex side and orientation bytes appear only in duplex jobs. The page index decides the
        // side byte.
        if (printParameter.duplex != PrintDuplex.SIMPLEX) {
            data += updateDuplex(page)
            data += updateDuplexOrientation(printParameter.duplex)
        }

        // Both position offsets are appended exactly as initialized, since no function in this
        // class changes them.
        data += hVerticalPosition
        data += hHorizontalPosition

        return data
    }

    protected open fun writePageHeader(
        printParameter: PrintParameter,
        page: Int,
        callback: (ByteArray) -> Boolean
    ): Boolean {
        return callback(createPageHeader(printParameter, page))
    }

    /**
     * Copies input to output in chunks of at most 4096 bytes, each preceded by the 4-byte
     * splitSize header holding the chunk length, low byte first. For example, a 10000-byte file
     * gives chunks of 4096, 4096 and 1808 bytes; 1808 is written as 1808 % 256 = 16 and 1808 / 256
     * = 7. An empty input produces an empty output.
     */
    protected open fun encode(input: File, page: Int, output: File): Boolean {
        val buffer = ByteArray(maxBufferSize)
        // Any I/O failure deletes the partial output and is thrown as a print exception.
        return try {
            output.outputStream().use { out ->
                input.inputStream().use { `in` ->
                    do {
                        val len = `in`.read(buffer, 0, buffer.size)
                        // read returns -1 at end of stream. A short read only makes a smaller
                        // chunk, since each chunk carries its own length.
                        if (len <= 0) break
                        splitSize[1] = (len % 256).toByte()
                        splitSize[2] = (len / 256).toByte()
                        out.write(splitSize)
                        out.write(buffer, 0, len)
                    } while (true)
                    out.flush()
                }
            }
            true
        } catch (e: Exception) {
            output.delete()
            throw e.toPrintException()
        }
    }

    /**
     * The same footer is used for every page. Concatenating with an empty array returns a copy,
     * not the template array itself.
     */
    protected open fun createPageFooter(): ByteArray {
        return byteArrayOf() + pageEnd
    }

    protected open fun writePageFooter(callback: (ByteArray) -> Boolean): Boolean {
        return callback(createPageFooter())
    }

    protected open fun createJobFooter(): ByteArray {
        val jobFooter = StringBuffer().append(pjlEnd).append(pjlJobEnd)
            .append(pjlEnd)

        return jobOut + jobFooter.toString().toByteArray()
    }

    protected open fun writeJobFooter(callback: (ByteArray, Boolean) -> Boolean): Boolean {
        return callback(createJobFooter(), true)
    }

    //=================================== image와 관련해서 사용하는 함수들 =======================================================//
    internal open fun rotateImage180(file: File, pageIndex: Int): File {
        // Decodes the file, rotates it 180 degrees and stores the new size in
        // imageWidth/imageHeight. It then saves the image at JPEG quality 100 as
        // <name>_rotated.jpg in cacheDir, replacing any earlier file with that name. Both bitmaps
        // are recycled in finally, after the file is saved.
        var bitmap: Bitmap? = null
        var rotatedBitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeFile(file.path)
            val matrix = Matrix()
            matrix.postRotate(180f)
            rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap!!.width, bitmap.height, matrix, true)
            imageWidth = rotatedBitmap.width
            imageHeight = rotatedBitmap.height
            val rotatedImage = File(cacheDir, "${file.nameWithoutExtension}_rotated.jpg")
            BitmapUtil.saveBitmap(rotatedBitmap, Bitmap.CompressFormat.JPEG, 100, rotatedImage)
            return rotatedImage
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. It
            // becomes PrintExecutionException code 6, the same code that formatImage and
            // createBlankPage use.
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw e.toPrintException()
        } finally {
            bitmap?.recycle()
            rotatedBitmap?.recycle()
        }
    }

    private fun rotateImage(file: File, degree: Float): File {
        // Same steps as rotateImage180, for any angle. At 90 or 270 degrees the bitmap's width and
        // height swap, which is why imageWidth/imageHeight are read back from the rotated bitmap.
        var bitmap: Bitmap? = null
        var rotatedBitmap: Bitmap? = null
        try {
            bitmap = BitmapFactory.decodeFile(file.path)
            val matrix = Matrix()
            matrix.postRotate(degree)
            rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap!!.width, bitmap.height, matrix, true)
            imageWidth = rotatedBitmap.width
            imageHeight = rotatedBitmap.height
            val rotatedImage = File(cacheDir, "${file.nameWithoutExtension}_rotated.jpg")
            BitmapUtil.saveBitmap(rotatedBitmap, Bitmap.CompressFormat.JPEG, 100, rotatedImage)
            return rotatedImage
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw e.toPrintException()
        } finally {
            bitmap?.recycle()
            rotatedBitmap?.recycle()
        }
    }

    /**
     * App-side rotation depends only on this capability flag. pageDataFile, blankPageDataFile,
     * createPageHeader and createJobHeader all check it, so rotated images, blank pages, pixel
     * counts and BRIMAGEROTATION stay consistent.
     */
    private fun isSupportAppRotation(device: DestinationDevice): Boolean {
        return device.capability.iPrintDxNoRotateSupported
    }

    /**
     * Decodes the page image and, only for NORMAL margins, crops it to the printable area computed
     * from the margin, media size, engine and input resolution. Other margins keep the full image.
     * The result goes to the fixed file print_image_format.jpg, so each call replaces the previous
     * page's image, and imageWidth/imageHeight take its size.
     */
    internal open fun formatImage(input: File, pageIndex: Int): File {
        var oriBitmap: Bitmap? = null
        var bitmap: Bitmap? = null
        try {
            val printableArea = printParameter.margin.getPrintableArea(
                printParameter.mediaSize,
                device.capability.engine,
                printParameter.inputResolution
            )
            oriBitmap = BitmapFactory.decodeFile(input.path)

            bitmap = oriBitmap

            if (printParameter.margin == PrintMargin.NORMAL) {
                // createBitmap throws IllegalArgumentException if the printable rectangle extends
                // outside the decoded image. The generic catch below turns that into a print
                // exception.
                bitmap = Bitmap.createBitmap(
                    oriBitmap,
                    printableArea.left,
                    printableArea.top,
                    printableArea.width(),
                    printableArea.height()
                )
                // the source is no longer needed once cropped
                oriBitmap?.recycle()
                // Set to null so the finally block does not recycle the source bitmap a second
                // time.
                oriBitmap = null
            }
            if (bitmap != null) {
                imageWidth = bitmap.width
                imageHeight = bitmap.height
                val formatImage = File(cacheDir, "print_image_format.jpg")
                BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, formatImage)
                return formatImage
            } else {
                // BitmapFactory.decodeFile returns null when it cannot decode the file. This
                // exception is itself an Exception, so it also goes through the generic catch and
                // toPrintException.
                throw PrintExecutionException(7, "cannot load bitmap")
            }
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch (e: Exception) {
            throw e.toPrintException()
        } finally {
            // Both bitmaps are released only after saveBitmap has written the file that is
            // returned.
            oriBitmap?.recycle()
            bitmap?.recycle()
        }
    }

    /**
     * Draws an opaque white ARGB_8888 bitmap of the given size, stores that size and saves it as a
     * unique blank*.jpg temp file that the caller deletes. A zero or negative size makes
     * createBitmap throw IllegalArgumentException, which is rethrown unchanged instead of being
     * converted as in formatImage.
     */
    internal open fun createBlankPage(width: Int, height: Int): File {
        var image: Bitmap? = null
        try {
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            canvas.drawColor(Color.WHITE)
            imageWidth = image.width
            imageHeight = image.height
            val blankFile = createFilePath("blank", ".jpg", cacheDir)
            BitmapUtil.saveBitmap(image, Bitmap.CompressFormat.JPEG, 100, blankFile)
            return blankFile
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(6, e.toString())
        } catch(e: Exception) {
            throw e
        } finally {
            image?.recycle()
        }
    }

    internal open fun pjlFuncType(): Triple<String, String, String> {
        // Always FUNCTYPE=IPRINT, whatever the parameters.
        return Triple<String, String, String>("SET", "FUNCTYPE", "IPRINT")
    }

    //해상도 설정
    internal open fun pjlResolution(resolution: PrintResolution): Triple<String, String, String> {
        // Only dpiX is written. createJobHeader calls this only when dpiX is 300, 600 or 1200.
        return Triple<String, String, String>("SET", "RESOLUTION", "${resolution.dpiX}")
    }

    //해상도 APTMODE 설정
    internal open fun pjlAptMode(resolution: PrintResolution, color: PrintColor): Triple<String, String, String> {
        // ON only for color output at 1200 dpi horizontally. For example, 1200 dpi mono or 600 dpi
        // color both give OFF.
        val aptMode: String = when (resolution.dpiX == 1200 && color == PrintColor.COLOR) {
            true -> {
                "ON"
            }
            else -> "OFF"
        }
        return Triple<String, String, String>("SET", "APTMODE", aptMode)
    }

    //PJL Command: RenderingMode
    internal open fun pjlRenderMode(color: PrintColor): Triple<String, String, String> {
        // The when has no else branch, so it must cover every PrintColor value: COLOR and MONO.
        val renderMode: String = when (color) {
            PrintColor.COLOR -> "COLOR"
            PrintColor.MONO -> "GRAYSCALE"
        }
        return Triple<String, String, String>("SET", "RENDERMODE", renderMode)
    }

    //PJL Command: colorAdapt
    internal open fun pjlColorAdapt(color: PrintColor): Triple<String, String, String> {
        val colorAdapt: String = when (color) {
            PrintColor.COLOR -> "ON"
            PrintColor.MONO -> "OFF"
        }
        return Triple<String, String, String>("SET", "COLORADAPT", colorAdapt)
    }

    internal open fun pjlMediaType(mediaType: PrintMediaType): Triple<String, String, String> {
        // Every type other than PLAIN, GLOSSY and INKJET falls back to REGULAR, the same value
        // PLAIN gives. updatePaperKind maps the same three types to bytes for the page header.
        val type: String = when (mediaType) {
            PrintMediaType.PLAIN -> "REGULAR"
            PrintMediaType.GLOSSY -> "GLOSSY"
            PrintMediaType.INKJET -> "THICK2"
            else -> "REGULAR"
        }
        return Triple<String, String, String>("SET", "MEDIATYPE", type)
    }

    internal open fun pjlSourceTray(inputTray: PrintInputTray): Triple<String, String, String> {
        // Trays without an entry fall back to AUTO. The binary header uses its own tray numbering
        // in updateTray.
        val srcTray: String = when (inputTray) {
            PrintInputTray.AUTO -> "AUTO"
            PrintInputTray.MP -> "MPTRAY"
            PrintInputTray.T1 -> "TRAY1"
            PrintInputTray.T2 -> "TRAY2"
            PrintInputTray.T3 -> "TRAY3"
            PrintInputTray.T4 -> "TRAY4"
            PrintInputTray.T5 -> "TRAY5"
            else -> "AUTO"
        }
        return Triple<String, String, String>("SET", "SOURCETRAY", srcTray)
    }

    // 메일박스 용지가 가득했을 때 기본트레이로 용지를 배출할 지?
    internal open fun pjlUseStdBin(): Triple<String, String, String> {
        return Triple<String, String, String>("SET", "AVOIDMAILBOXFULL", "ON")
    }

    // ALLSTACKER : 기본 배출 부
    // ALLSORTER : 메일박스
    internal open fun pjlOutBin(outBin: PrintOutputBin): Triple<String, String, String> {
        // createJobHeader never passes UNDEFINED here. The else branch maps any value not listed
        // to AUTO.
        var finalBin: String = when (outBin) {
            PrintOutputBin.AUTO -> "AUTO"
            PrintOutputBin.STANDARD -> "UPPER"
            PrintOutputBin.MB1 -> "OPTIONALOUTPUTBIN1"
            PrintOutputBin.MB2 -> "OPTIONALOUTPUTBIN2"
            PrintOutputBin.MB3 -> "OPTIONALOUTPUTBIN3"
            PrintOutputBin.MB4 -> "OPTIONALOUTPUTBIN4"
            PrintOutputBin.MB5 -> "OPTIONALOUTPUTBIN5"
            PrintOutputBin.MX_SORTER -> "ALLSORTER"
            PrintOutputBin.MX_STACKER -> "ALLSTACKER"
            else -> "AUTO"
        }

        return Triple<String, String, String>("SET", "OUTBIN", finalBin)
    }

    /**
     * HAGAKI is written as POSTCARD and HALF_LETTER as STATEMENT, and every size without an entry
     * becomes A4. Sizes in notCommonSize never reach this call.
     */
    internal open fun pjlPaper(mediaSize: PrintMediaSize): Triple<String, String, String> {
        val paper: String
        when (mediaSize) {
            PrintMediaSize.LETTER -> paper = "LETTER"
            PrintMediaSize.LEGAL -> paper = "LEGAL"
            PrintMediaSize.EXECUTIVE -> paper = "EXECUTIVE"
            PrintMediaSize.JIS_B5 -> paper = "JISB5"
            PrintMediaSize.C5 -> paper = "C5"
            PrintMediaSize.A5 -> paper = "A5"
            PrintMediaSize.DL -> paper = "DL"
            PrintMediaSize.A6 -> paper = "A6"
            PrintMediaSize.HAGAKI -> paper = "POSTCARD"
            PrintMediaSize.FOLIO -> paper = "FOLIO"
            PrintMediaSize.HALF_LETTER -> paper = "STATEMENT"
            else -> paper = "A4"
        }
        return Triple<String, String, String>("SET", "PAPER", paper)
    }

    internal open fun pjlCopies(count: Int): Triple<String, String, String> {
        // The value written is always 1, whatever count is. The copy count still drives
        // separatorRequired and the COPY commands.
        return Triple<String, String, String>("SET", "COPIES", "1")
    }

    internal open fun pjlCopy(copy: Int): Triple<String, String, String> {
        // Sets the number of the copy being started. The job header uses it with 1, and each
        // separator uses its own copy argument.
        return Triple<String, String, String>("SET", "COPY", "${copy}")
    }

    internal open fun pjlOrientation(): Triple<String, String, String> {
        // Always PORTRAIT. Landscape sizes are instead handled by rotating the page images when
        // the app-rotation flag is set.
        return Triple<String, String, String>("SET", "ORIENTATION", "PORTRAIT")
    }

    internal open fun pjlDuplex(duplex: PrintDuplex): Triple<String, String, String> {
        // SIMPLEX gives OFF; every other duplex value gives ON.
        val mode = when(duplex) {
            PrintDuplex.SIMPLEX -> "OFF"
            else -> "ON"
        }
        return Triple<String, String, String>("SET", "DUPLEX", mode)
    }

    internal open fun pjlBinding(duplex: PrintDuplex): Triple<String, String, String> {
        //duplex: 양면인화에서 제본 위치
        val binding = when(duplex) {
            // Only SHORT_EDGE binds on the short edge; every other value gives LONGEDGE.
            PrintDuplex.SHORT_EDGE -> "SHORTEDGE"
            else -> "LONGEDGE"
        }
        return Triple<String, String, String>("SET", "BINDING", binding)
    }

    internal open fun pjlPrintQuality(quality: PrintQuality) : Triple<String, String, String> {
        // Only ECO lowers the quality, to DRAFT; every other quality is sent as NORMAL.
        val quality = when(quality) {
            PrintQuality.ECO -> "DRAFT"
            else -> "NORMAL"
        }
        return Triple<String, String, String>("SET", "PRINTQUALITY", quality)
    }

    internal open fun pjlDataOutputDestination(colorMode: PrintColorMode) : Triple<String, String, String> {
        // Both copy color modes send data to COPY; every other mode sends it to PRINT.
        val mode = when (colorMode) {
            PrintColorMode.COPY, PrintColorMode.SLOW_DRY_COPY -> "COPY"
            else -> "PRINT"
        }
        return Triple<String, String, String>("SET", "DATAOUTPUTDESTINATION", mode)
    }

    internal open fun pjlBrImageRotation() : Triple<String, String, String> {
        return Triple<String, String, String>("SET", "BRIMAGEROTATION", "ROTATED")
    }

    internal open fun pjlCutType(cutOption: PrintCutOption): Triple<String, String, String> {
        // The when covers OFF, ON and AUTO with no else branch.
        val type: String = when(cutOption) {
            PrintCutOption.OFF -> "NONE"
            PrintCutOption.ON -> "ECO"
            PrintCutOption.AUTO-> "ECOAUTO"
        }
        return Triple<String, String, String>("SET", "CUTTYPE", type)
    }

    internal open fun pjlJobTime() : Triple<String, String, String> {
        // getTime is open, so a subclass can supply a fixed time. The pattern gives 14 digits,
        // from year down to seconds, in the default time zone, and Locale.US keeps the digits
        // ASCII.
        val myDate = getTime()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        return Triple<String, String, String>("SET", "JOBTIME", sdf.format(myDate))
    }

    internal open fun getTime(): Date {
        val now = Calendar.getInstance(Locale.getDefault())
        return now.time
    }

    internal open fun pjlLanguage() : Triple<String, String, String> {
        // This triple uses ENTER rather than SET, and it is always the last PJL line in both the
        // job header and each separator.
        return Triple<String, String, String>("ENTER", "LANGUAGE", "BRJPC")
    }

    // 기록해상도 -> 설정하려는 해상도에 대응해서 아래 값을 설정한다.
    internal open fun updateRecordingResolution(resolution: PrintResolution) : ByteArray {
        // dpi values 300, 600, 1200, 2400 and 6000 map to codes 1, 2, 3, 4 and 6, and any other
        // value becomes 0xF0. The two axes are coded separately, so 600 by 1200 gives bytes 2 and
        // 3.
        hRecordingResolution[1] = when (resolution.dpiX) {
            300 -> 1
            600 -> 2
            1200 -> 3
            2400 -> 4
            6000 -> 6
            else -> 0xF0
        }.toByte()
        hRecordingResolution[2] = when (resolution.dpiY) {
            300 -> 1
            600 -> 2
            1200 -> 3
            2400 -> 4
            6000 -> 6
            else -> 0xF0
        }.toByte()
        return hRecordingResolution
    }
    // Image의 Resolution
    internal open fun updateImageResolution(resolution: PrintResolution) : ByteArray {
        // Only 300, 600 and 1200 dpi have codes here; any other value, such as 2400, gives 0.
        hImageResolution[1] = when (resolution.dpiX) {
            300 -> 1
            600 -> 2
            1200 -> 3
            else -> 0
        }.toByte()
        hImageResolution[2] = when (resolution.dpiY) {
            300 -> 1
            600 -> 2
            1200 -> 3
            else -> 0
        }.toByte()
        return hImageResolution
    }
    // lower8Bit, upper8bit
    // 데이터의 픽셀수(Image height, width)
    internal open fun updateImagePixels(width: Int, height: Int) : ByteArray {
        // Each size is written as two bytes, low byte first. For example, width 2480 gives 176 and
        // 9, and height 3508 gives 180 and 13. Values above 65535 lose their upper bits when
        // toByte truncates them.
        hImagePixels[1] = (width % 256).toByte()
        hImagePixels[2] = (width / 256).toByte()
        hImagePixels[3] = (height % 256).toByte()
        hImagePixels[4] = (height / 256).toByte()
        return hImagePixels
    }
    // 칼라 인쇄 or 흑백인쇄
    internal open fun updateColor(color: PrintColor)  : ByteArray {
        // 240 and 241 become the bytes 0xF0 and 0xF1.
        hColor[1] = when (color) {
            PrintColor.MONO -> 240
            PrintColor.COLOR -> 241
        }.toByte()
        return hColor
    }
    // 인쇄 방향(set-color)
    internal open fun updatePrintDirection() : ByteArray {
        // Always writes 0xF0 and returns the template array itself.
        hPrintDirection[1] = 0xF0.toByte()
        return hPrintDirection
    }
    //PaperThickness
    internal open fun updatePaperThickness() : ByteArray {
        hPaperThickness[2] = 0
        return hPaperThickness
    }
    // PaperKind
    internal open fun updatePaperKind(mediaType: PrintMediaType) : ByteArray {

        // INKJET gives 1, GLOSSY gives 6 and every other type gives 0.
        hPaperKind[2] = when (mediaType) {

            PrintMediaType.INKJET -> 1
            PrintMediaType.GLOSSY -> 6
            else -> { 0 }
        }.toByte()

        return hPaperKind
    }

    // Tray
    internal open fun updateTray(inputTray: PrintInputTray) : ByteArray {
        // T3 maps to 7, and every tray without an entry, AUTO included, maps to 3.
        hTray[1] = when (inputTray) {
            PrintInputTray.MP -> 6
            PrintInputTray.T1 -> 1
            PrintInputTray.T2 -> 2
            PrintInputTray.T3 -> 7
            else -> { 3 }
        }.toByte()
        return hTray
    }

    // 용지 크기 set
    internal open fun updatePaperSize(mediaSize: PrintMediaSize): ByteArray {
        // Sizes without an entry get 1. HALF_LETTER's 0x34 is 52 in decimal.
        hPaperSize[1] = when (mediaSize) {
            PrintMediaSize.LETTER -> 0
            PrintMediaSize.LEGAL -> 2
            PrintMediaSize.EXECUTIVE -> 3
            PrintMediaSize.JIS_B5 -> 4
            PrintMediaSize.C5 -> 6
            PrintMediaSize.A5 -> 7
            PrintMediaSize.DL -> 10
            PrintMediaSize.A6 -> 11
            PrintMediaSize.FOLIO -> 33

            PrintMediaSize.POSTCARD -> 20
            PrintMediaSize.HAGAKI -> 17
            PrintMediaSize.PHOTOL -> 24
            PrintMediaSize.PHOTO2L -> 25
            PrintMediaSize.LEDGER -> 29
            PrintMediaSize.A3 -> 30
            PrintMediaSize.JIS_B4 -> 31
            PrintMediaSize.HALF_LETTER -> 0x34

            else -> 1
        }.toByte()
        return hPaperSize
    }

    // 용지 마진 set
    internal open fun updatePaperMargin(margin: PrintMargin): ByteArray {
        // Writes four two-byte values, low byte first: 0x0046 each for NORMAL and 0xFFC4 each for
        // BORDERLESS. Any other margin leaves the array as it was last set, which is the NORMAL
        // values if nothing has changed it.
        when (margin) {
            PrintMargin.NORMAL -> {
                hPaperMargin[1] = 0x46
                hPaperMargin[2] = 0x00
                hPaperMargin[3] = 0x46
                hPaperMargin[4] = 0x00
                hPaperMargin[5] = 0x46
                hPaperMargin[6] = 0x00
                hPaperMargin[7] = 0x46
                hPaperMargin[8] = 0x00
            }
            PrintMargin.BORDERLESS -> {
                hPaperMargin[1] = 0xC4.toByte()
                hPaperMargin[2] = 0xFF.toByte()
                hPaperMargin[3] = 0xC4.toByte()
                hPaperMargin[4] = 0xFF.toByte()
                hPaperMargin[5] = 0xC4.toByte()
                hPaperMargin[6] = 0xFF.toByte()
                hPaperMargin[7] = 0xC4.toByte()
                hPaperMargin[8] = 0xFF.toByte()
            }
            else -> {}
        }
        return hPaperMargin
    }

    // 컬러매칭(Color Matching = 화상처리방식)
    internal open fun updateColorMatching(colorMode: PrintColorMode) : ByteArray {
        // Covers all four color modes with no else branch.
        hColorMatching[1] = when (colorMode) {
            PrintColorMode.NORMAL -> 0
            PrintColorMode.SLOW_DRY -> 1
            PrintColorMode.COPY -> 8
            PrintColorMode.SLOW_DRY_COPY -> 9
        }.toByte()
        return hColorMatching
    }

    // 한 장의 이미지 데이터를 인쇄용지를 가로로 이용해서 인쇄하는 경우 ‘1’
    internal open fun updateYokomePaper() : ByteArray {
        // Always 0, so the page-orientation flag is never set.
        hYokomePaper[1] = 0
        return hYokomePaper
    }

    //Duplex Setting
    internal open fun updateDuplex(page: Int) : ByteArray {

        // The parity of the page index chooses the side value: even indexes (0, 2, 4) write 1 and
        // odd indexes write 2.
        if (page % 2 == 0) {
            //짝수 page
            hDuplex[2] = 1
        }
        else {
            //홀수 page
            hDuplex[2] = 2
        }
        return hDuplex
    }

    //Duplex Orientation
    internal open fun updateDuplexOrientation(duplex: PrintDuplex) : ByteArray {
        // Only SHORT_EDGE gives 1. createPageHeader calls this only for duplex jobs.
        hDuplexOrientation[2] = when (duplex) {
            PrintDuplex.SHORT_EDGE -> { 1 }
            else -> { 0 }
        }.toByte()
        return hDuplexOrientation
    }
}
