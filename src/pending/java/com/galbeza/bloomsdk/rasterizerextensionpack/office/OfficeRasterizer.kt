/*
 * Renders Word, PowerPoint and Excel files to page images by wrapping an Office2ImageClient as a
 * Rasterizer. Construction validates the parameter, builds the client, fetches the server
 * capability and checks the file size against its limit. Replacing param repeats the validation
 * and size check, then pushes a new client parameter. getDocumentInfo uploads, converts and
 * analyzes, while rasterize fetches one converted page. Page bounds are only checked once
 * getDocumentInfo has run. Failures become RasterizeException with a numeric code, except
 * unfinished conversions, which become RasterizeNotYetException.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeException
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeFormat
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeNotYetException
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.Rasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizerType
import org.koin.ext.isInt
import retrofit2.HttpException
import java.io.File
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

class OfficeRasterizer(param: OfficeRasterizeParameter) : Rasterizer {
    override val type: RasterizerType = RasterizerType.OFFICE

    companion object {
        private const val extDoc = "doc"
        private const val extDocx = "docx"
        private const val extPpt = "ppt"
        private const val extPptx = "pptx"
        private const val extXls = "xls"
        private const val extXlsx = "xlsx"

        /**
         * Turns kilobyte limits into bytes; a 10240 KB limit allows 10,485,760 bytes.
         */
        private const val kb2Byte = 1024

        /**
         * Lives on the companion, so it is not tied to one instance, and passes the agent straight
         * to Office2ImageService.
         */
        fun setUserAgent(ua: Office2ImageUserAgent) {
            Office2ImageService.setUserAgent(ua)
        }
    }

    override var param: RasterizeParameter = param
        set(value) {
            if (value !is OfficeRasterizeParameter) throw IllegalArgumentException("Not a OfficeRasterizeParameter")
            // The new value is stored before it is checked, so it stays set even when validation
            // or the size check throws.
            field = value
            // Clearing the cache makes the next getDocumentInfo analyze the new file instead of
            // reusing old page data.
            documentInfo = null
            if (!validateParameter()) throw create(1)
            assertFileSize()
            // After close the client is null, so the new parameter is kept here but reaches no
            // client.
            client?.setParam(createOffice2ImageParameter(value))
        }

    private var client: Office2ImageClient? = null
    /**
     * Server limits, held as strings; while null, every size and page limit reads as 0.
     */
    private var capability: Office2ImageCapability? = null
    private var documentInfo: DocumentInfo? = null

    /**
     * Validation runs first, so the cast in initRenderer only ever sees an
     * OfficeRasterizeParameter.
     */
    init {
        if (!validateParameter()) throw create(1)
        initRenderer()
    }

    private fun validateParameter(): Boolean {
        param.let {
            if (it !is OfficeRasterizeParameter) return false
            if (!it.srcFile.exists() || !it.srcFile.canRead()) return false
            val extension = it.srcFile.extension
            // Prefix match, ignoring case, so doc, docx, pptx and xlsx all pass, as do other
            // extensions starting with these letters.
            if (!extension.startsWith(extDoc, true) &&
                !extension.startsWith(extPpt, true) &&
                !extension.startsWith(extXls, true)
            ) return false
            if (!it.cacheDir.exists() || !it.cacheDir.canWrite()) return false
            if (it.dpiX <= 0 || it.dpiY <= 0) return false
        }
        return true
    }

    private fun initRenderer() {
        client =
            Office2ImageClient(createOffice2ImageParameter(param as OfficeRasterizeParameter))
        try {
            // Capability must be loaded before the size check, because the limit comes from it;
            // without it the limit is 0 and any non-empty file fails.
            capability = client?.capability
            assertFileSize()
        } catch (e: Exception) {
            throw exchangeToRasterizerException(e)
        }
    }

    /**
     * Every call uploads and converts again, but analysis runs only once per parameter; later calls write the
     * new fileId and convertId onto the cached info.
     */
    override fun getDocumentInfo(): DocumentInfo {
        try {
            // After close there is no client, so this throws code 0.
            client?.also { c ->
                val fileId = c.upload()
                val convertId = c.convert()
                if (documentInfo == null) {
                    documentInfo = TypeConverter.toDocumentInfo(c.analyze())
                }
                return documentInfo?.also {
                    it.fileId = fileId
                    it.convertId = convertId
                } ?: throw create(1)
            } ?: throw create(0)
        } catch (e: Exception) {
            // RasterizeException passes through unchanged; other exceptions are mapped to codes.
            throw exchangeToRasterizerException(e)
        }
    }

    override fun rasterize(index: Int): File {
        try {
            if (client == null) throw create(0)
            // The range check needs cached info; with totalPageCount 3, indices 0 to 2 pass and 3
            // throws code 13. Before getDocumentInfo, any index goes to the client.
            documentInfo?.let { if (index < 0 || it.totalPageCount <= index) throw create(13) }
            // The client returns a path to the converted page, which is wrapped as a File.
            return File(requireNotNull(client).getConvertedData(index))
        } catch (e: Exception) {
            throw exchangeToRasterizerException(e)
        }
    }

    override fun close() {
        try {
            // If cancelProcess throws, the client reference is not cleared and the error is
            // swallowed.
            client?.apply {
                cancelProcess()
                client = null
            }
        } catch (e: Exception) {
            /*Nothing to do.*/
        }
    }

    /**
     * Example: an xlsx file with excelMaxSize "5120" may be up to 5,242,880 bytes; a
     * 6,000,000-byte file throws code 6 with "5120" as the message.
     */
    private fun assertFileSize() {
        val actual = param.srcFile.length()
        val maxSizeKb = getMaxSizeKb()
        if (actual > maxSizeKb * kb2Byte) throw create(6, "${maxSizeKb}")
    }

    private fun createOffice2ImageParameter(p: OfficeRasterizeParameter): Office2ImageParameter {
        val srcFile = p.srcFile
        val cacheDir = p.cacheDir
        val dpiX = p.dpiX
        val dpiY = p.dpiY
        val excelParameter = p.excelParameter
        return Office2ImageParameter(
            srcFile,
            cacheDir,
            dpiX,
            dpiY,
            excelParameter?.let {
                // The printer settings come from the sheet list of an earlier DocumentInfo, with
                // paper size, orientation and scaling applied. With no sheet list they are null.
                Excel2ImageParameter(it.isSheetPreviewMode, it.documentInfo?.excelSheetInfoList?.let { sl ->
                    ExcelPrinterSettingUtil.setExcelPrinterSetting(sl.map { si ->
                        TypeConverter.toExcelPrinterSetting(si)
                    },it.excelPaperSize,it.excelOrientation,it.excelScalingType)
                })
            },
            when (excelParameter) {
                // With no Excel parameter there is nothing to inherit; otherwise its fileId and
                // convertId are carried over.
                null -> null
                else -> Office2ImageInheritInfo(excelParameter.fileId, excelParameter.convertId)
            },
            when (p.outputFormat) {
                // Both RasterizeFormat values are mapped, so the when needs no else branch.
                RasterizeFormat.JPEG -> OfficeOutputFormat.JPEG
                RasterizeFormat.PNG -> OfficeOutputFormat.PNG
            }
        )
    }

    /**
     * Every branch except the first throws from here, so a caller's own throw is only reached for
     * a RasterizeException passed in.
     */
    private fun exchangeToRasterizerException(e: Exception): RasterizeException {
        if (e is RasterizeException) return e
        when (e) {
            is Office2ImageSvrNotYetException -> throw RasterizeNotYetException(
                RasterizerType.OFFICE.id,
                e.leftTime,
                "Convert process not completed yet, wait..."
            )
            is Office2ImageSvrException -> {
                // Server error codes map to: 10 and 8 for two groups of codes, 6 for size limits,
                // 7 for page limits, 1 for 03002, and 11 for any other code.
                when (e.errorCode) {
                    "02000",
                    "02001",
                    "02002",
                    "02005",
                    "02006",
                    "05001",
                    "99000" -> throw create(
                        10,
                        "errorCode: ${e.errorCode}",
                        e
                    )
                    "02003",
                    "03000",
                    "03001",
                    "03003",
                    "03004",
                    "03005" ->
                        throw create(
                            8, "errorCode: ${e.errorCode}", e
                        )
                    "02004" ->
                        throw create(
                            6,
                            "${getMaxSizeKb()}"
                        )
                    "02011" ->
                        throw create(
                            6,
                            "${getMaxSizeKb()}"
                        )
                    "02012" -> throw create(
                        7,
                        "${getMaxPages()}"
                    )
                    "03002" ->
                        throw create(
                            1,
                            "errorCode: ${e.errorCode}",
                            e
                        )
                    else -> {
                        throw create(
                            11,
                            "errorCode: ${e.errorCode}",
                            e
                        )
                    }
                }
            }
            is Office2ImageHttpException -> {
                // 5xx maps to 11, 4xx to 0, and any other status counts as a connection problem,
                // code 9.
                when (e.httpStatusCode) {
                    in 500..599 -> throw create(
                        11,
                        "http status code: ${e.httpStatusCode}",
                        e
                    )
                    in 400..499 -> throw create(
                        0,
                        "http status code: ${e.httpStatusCode}",
                        e
                    )
                    else -> throw create(
                        9,
                        "http status code: ${e.httpStatusCode}",
                        e
                    )
                }
            }
            is Office2ImageNoResponseException ->
                throw create(
                    9,
                    "Cannot connect to convert server",
                    e
                )
            is Office2ImageIOException ->
                throw create(
                    16,
                    "no space left on device",
                    e
                )
            is Office2ImageException ->
                throw create(
                    9,
                    "Unexpected error occurred during rasterize office",
                    e
                )
            is HttpException -> throw create(9, e.message(), e)
            is UnknownHostException -> throw create(
                9,
                "$e",
                e
            )
            is ConnectException -> throw create(9, "$e", e)
            is SocketException -> throw create(9, "$e", e)
            is SocketTimeoutException ->
                throw create(
                    9,
                    "$e",
                    e
                )
            else -> {
                // Unmapped exception types fall back to code 0, with the exception text as
                // message.
                throw create(0, "$e", e)
            }
        }
    }

    /**
     * The extension is matched exactly in lower case. Example: docx with wordMaxSize "10240" gives
     * 10240, while an extension such as docm, non-numeric text, or a missing capability gives 0.
     */
    private fun getMaxSizeKb(): Int {
        var result: Int = 0
        capability?.let { c ->
            when (param.srcFile.extension.toLowerCase(Locale.US)) {
                extDoc, extDocx -> c.wordMaxSize
                extPpt, extPptx -> c.powerpointMaxSize
                extXls, extXlsx -> c.excelMaxSize
                else -> null
            }?.also { s -> result = if (s.isInt()) s.toInt() else 0 }
        }
        return result
    }

    /**
     * Same lookup as getMaxSizeKb but for page limits; used only in the message for server code
     * 02012.
     */
    private fun getMaxPages(): Int {
        var result: Int = 0
        capability?.let { c ->
            when (param.srcFile.extension.toLowerCase(Locale.US)) {
                extDoc, extDocx -> c.wordMaxPage
                extPpt, extPptx -> c.powerpointMaxPage
                extXls, extXlsx -> c.excelMaxPage
                else -> null
            }?.also { s -> result = if (s.isInt()) s.toInt() else 0 }
        }
        return result
    }

    /**
     * Most errors in this class are built here, tagged with the office rasterizer id.
     */
    private fun create(
        errorCode: Int,
        msg: String = "Error occurred during rasterize pdf",
        cause: Exception? = null
    ): RasterizeException =
        RasterizeException(RasterizerType.OFFICE.id, errorCode, msg, cause)
}
