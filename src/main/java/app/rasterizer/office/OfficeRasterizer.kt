/*
 * Rasterizes a Word, PowerPoint or Excel file one page at a time through a remote conversion
 * service. Construction checks the source file, cache directory and dpi, builds a request that
 * matches the request type, and fetches the service capability so that files over the size limit
 * for their extension are rejected early. getDocumentInfo() uploads the file, starts conversion
 * and caches the analysis. rasterize() downloads single pages within that page count, and close()
 * cancels any pending call and the server-side process. Failures are mapped by
 * toRasterizeException to RasterizeException codes.
 */
package app.rasterizer.office

import app.excel.rasterize.toExcelOrientation
import app.excel.rasterize.toRasterizeParams
import app.office.CloudClientFactory
import app.office.ConvertRequest
import app.office.DocumentRequest
import app.office.ExcelRequest
import app.office.Office2ImageClient
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizeNotYetException
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import com.obvovan.officerenderer.ExcelScalingType
import com.obvovan.officerenderer.server.Excel2ImagePaperSize
import com.obvovan.officerenderer.server.Excel2ImageScalingType
import com.obvovan.officerenderer.server.Office2ImageCmd
import com.obvovan.officerenderer.server.Office2ImageException
import com.obvovan.officerenderer.server.Office2ImageFormat
import com.obvovan.officerenderer.server.Office2ImageHttpException
import com.obvovan.officerenderer.server.Office2ImageIOException
import com.obvovan.officerenderer.server.Office2ImageNoResponseException
import com.obvovan.officerenderer.server.Office2ImageSvrException
import com.obvovan.officerenderer.server.Office2ImageSvrNotYetException
import com.google.gson.JsonParseException
import java.io.File
import java.util.Locale
import office.analyze.ExcelPrinterSetting
import office.analyze.Office2ImageCapability
import office.analyze.OfficeAnalyzeResult
import okhttp3.MultipartBody
import rasterizer.DocumentInfo
import rasterizer.Rasterizer

/**
 * Each instance owns one Office2ImageClient, created in init and dropped by close(); the analysis
 * and capability fields are filled as calls succeed and are never reset.
 */
class OfficeRasterizer(private val params: BaseRasterizeRequest) : Rasterizer {
  companion object {
    /**
     * Every error built here carries RasterizerType.OFFICE.id as its rasterizer id, next to the
     * numeric code.
     */
    private fun newRasterizeException(code: Int, message: String, e: Exception?): RasterizeException {
      return RasterizeException(RasterizerType.OFFICE.id, code, message, e)
    }

    private fun newError(id: Int, detail: String): RasterizeException {
      return newRasterizeException(id, detail, null)
    }

    /**
     * A null detail falls back to the generic message, so newErrorWithDefault(1, null) gives code
     * 1 with that text.
     */
    private fun newErrorWithDefault(id: Int, detail: String?): RasterizeException {
      return newError(id, detail ?: "Error occurred during rasterize pdf")
    }
  }

  /**
   * Null after close(); getDocumentInfo() and rasterize() then fail with code 0.
   */
  private var converter: Office2ImageClient? = null

  /**
   * Filled by the first successful getDocumentInfo() and reused by later calls and by the page
   * bounds check in rasterize().
   */
  private var analysis: DocumentInfo? = null

  /**
   * Set in init; read by maxPageCount() and by the page-limit mapping for server code 02012.
   */
  private var capability: Office2ImageCapability? = null

  init {
    val cacheDir = params.outputDir
    val officeFile = params.sourceFile
    // Each precondition in this block fails with error 1: the file must be readable, the extension
    // start with doc, ppt or xls in any case (docx, pptx and xlsx too), the cache dir writable, and
    // both dpi values positive.
    if (!officeFile.exists() || !officeFile.canRead()) {
      throw newErrorWithDefault(1, null)
    }
    // The extension keeps its original case; the ignoreCase comparisons below are what accept
    // names such as "DOCX".
    val lowerExt = officeFile.extension
    if (!((lowerExt.startsWith("doc", ignoreCase = true)
            || lowerExt.startsWith("ppt", ignoreCase = true)
            || lowerExt.startsWith("xls", ignoreCase = true))
            && cacheDir.exists() && cacheDir.canWrite())) {
      throw newErrorWithDefault(1, null)
    }
    if (params.dpiX <= 0) {
      throw newErrorWithDefault(1, null)
    }
    if (params.dpiY <= 0) {
      throw newErrorWithDefault(1, null)
    }

    // OfficeRasterizerParams requests become a DocumentRequest and SheetRasterizeRequest an ExcelRequest. Any
    // other request becomes a ConvertRequest in the chosen image format.
    val request = when (params) {
      is OfficeRasterizerParams -> DocumentRequest(officeFile, cacheDir, params.dpiX, params.dpiY, "", "")
      is SheetRasterizeRequest -> {
        // Postcard, Hagaki and the photo sizes are sent as XlPaperUnknown.
        val excelPaperSize = when (params.paperSize) {
          RasterizePaperSize.UNDEFINED -> Excel2ImagePaperSize.XlPaperUnknown
          RasterizePaperSize.LETTER -> Excel2ImagePaperSize.XlPaperLetter
          RasterizePaperSize.LEGAL -> Excel2ImagePaperSize.XlPaperLegal
          RasterizePaperSize.LEDGER -> Excel2ImagePaperSize.XlPaperLedger
          // HALF_LETTER has no direct match and is sent as the statement paper size.
          RasterizePaperSize.HALF_LETTER -> Excel2ImagePaperSize.XlPaperStatement
          RasterizePaperSize.EXECUTIVE -> Excel2ImagePaperSize.XlPaperExecutive
          RasterizePaperSize.A3 -> Excel2ImagePaperSize.XlPaperA3
          RasterizePaperSize.A4 -> Excel2ImagePaperSize.XlPaperA4
          RasterizePaperSize.A5 -> Excel2ImagePaperSize.XlPaperA5
          RasterizePaperSize.JIS_B4 -> Excel2ImagePaperSize.XlPaperB4
          RasterizePaperSize.JIS_B5 -> Excel2ImagePaperSize.XlPaperB5
          RasterizePaperSize.FOLIO -> Excel2ImagePaperSize.XlPaperFolio
          RasterizePaperSize.DL -> Excel2ImagePaperSize.XlPaperEnvelopeDL
          RasterizePaperSize.C5 -> Excel2ImagePaperSize.XlPaperEnvelopeC5
          RasterizePaperSize.A6 -> Excel2ImagePaperSize.XlPaperA6
          RasterizePaperSize.POSTCARD, RasterizePaperSize.HAGAKI,
          RasterizePaperSize.PHOTO_L, RasterizePaperSize.PHOTO_2L -> Excel2ImagePaperSize.XlPaperUnknown
        }
        val excelScaleType = when (params.scalingType) {
          ExcelScalingType.USE_ORIGINAL_SETTINGS -> Excel2ImageScalingType.UseOriginalSetting
          ExcelScalingType.FIT_TO_1_PAGE -> Excel2ImageScalingType.FitTo1Page
          ExcelScalingType.FIT_TO_1_PAGE_WIDE -> Excel2ImageScalingType.FitTo1PageWide
          ExcelScalingType.FIT_TO_1_PAGE_TALL -> Excel2ImageScalingType.FitTo1PageTall
          ExcelScalingType.NO_SCALING -> Excel2ImageScalingType.NoScaling
        }
        val excelOrientation = params.orientation.toExcelOrientation()
        // Each sheet's page range is sent as a "start-end" string, so pageStart 1 and pageEnd 4
        // give "1-4"; the paper size is sent by its enum name.
        val excelPrinterSettingList = params.sheets.map { it: ExcelSheetInfo->
          ExcelPrinterSetting(
            it.pageCount,
            "${it.pageStart}-${it.pageEnd}",
            it.orientation.toExcelOrientation().value,
            it.paperSize.name,
            it.scalingMode,
            it.scalingPageX,
            it.scalingPageY,
            it.scalingRanges,
            it.sheetEnabled,
            it.sheetName
          )
        }
        // A missing fileId or convertId is sent as an empty string.
        ExcelRequest(
          officeFile, cacheDir, params.dpiX, params.dpiY,
          excelPaperSize, excelScaleType, excelOrientation,
          excelPrinterSettingList, params.fileId ?: "", params.convertId ?: "")
      }
      else -> {
        // This when has no else branch, so every RasterizeFormat value needs a mapping here.
        val pageFormat = when (params.format) {
          RasterizeFormat.PNG -> Office2ImageFormat.PNG
          RasterizeFormat.JPEG -> Office2ImageFormat.JPEG
        }
        ConvertRequest(officeFile, cacheDir, params.dpiX, params.dpiY, params.fileId ?: "",
          params.convertId ?: "", pageFormat)
      }
    }
    val converter = Office2ImageClient(request)
    // The field is set before the capability fetch, which reads through the same client.
    this.converter = converter
    try {
      // A capability already held in the client's sheetSettings is reused. Otherwise it is fetched
      // with GET_CAPABILITY, parsed with the client's gson and stored back on the client.
      // Unparsable JSON becomes an Office2ImageException, which maps to code 9.
      val capability = (converter.sheetSettings ?: run {
        val cmd = Office2ImageCmd.GET_CAPABILITY
        val json = converter.executeCall(CloudClientFactory.service.getCapability(), cmd)
        val capability: Office2ImageCapability = try {
          converter.gson.fromJson(json, Office2ImageCapability::class.java)
        } catch (e: JsonParseException) {
          throw Office2ImageException(cmd, "Unexpected json string: \$ json", e)
        }
        converter.sheetSettings = capability
        capability
      })
      this.capability = capability
      val fileSize = officeFile.length()
      // maxPageCount() yields the size limit for the extension here. With a limit of 10240 the cap
      // is 10,485,760 bytes, and a larger file fails with code 6 and detail "10240". A limit of 0
      // rejects every non-empty file.
      val maxSize = maxPageCount()
      // the capability reports the size limit in KB
      if (fileSize > maxSize * 1024) {
        throw newErrorWithDefault(6, "$maxSize")
      }
    } catch (e: Exception) {
      // The code 6 error above passes through unchanged, because toRasterizeException returns a
      // RasterizeException as it is.
      throw e.toRasterizeException()
    }
  }

  /**
   * Returns 0 when capability is unset, the extension is not one of the six listed, or the limit
   * string is missing or not numeric. Lowercasing with Locale.US lets "XLSX" match "xlsx".
   */
  private fun maxPageCount(): Int {
    val capability = this.capability ?: return 0
    return when (params.sourceFile.extension.lowercase(Locale.US)) {
      "doc", "docx" -> capability.wordMaxSize?.toIntOrNull() ?: 0
      "ppt", "pptx" -> capability.powerpointMaxSize?.toIntOrNull() ?: 0
      "xls", "xlsx" -> capability.excelMaxSize?.toIntOrNull() ?: 0
      else -> 0
    }
  }

  /**
   * The upload and convert steps run on every call. Only the ANALYZE request is skipped once a
   * result is cached. The cached result keeps the fileId and convertId from the first call.
   */
  override fun getDocumentInfo(): DocumentInfo {
    try {
      val converter = this.converter ?: throw newErrorWithDefault(0, null)
      val fileId = converter.uploadFile()
      val convertId = Office2ImageClient.convert(converter)
      analysis ?: run {
        val cmd = Office2ImageCmd.ANALYZE
        // The analyze request sends the client's current convert id as the multipart form field
        // "convertId".
        val json = converter.executeCall(
          CloudClientFactory.service.analyze(MultipartBody.Part.createFormData("convertId", converter.getConvertId())),
          cmd
        )
        val result: OfficeAnalyzeResult = try {
          converter.gson.fromJson(json, OfficeAnalyzeResult::class.java)
        } catch (e: JsonParseException) {
          throw Office2ImageException(cmd, "Unexpected json string: \$ json", e)
        }
        val excelSettingList = result.excelPrinterSettingList
        // A non-null excelPrinterSettingList marks a spreadsheet. Each of its settings is mapped
        // back with toRasterizeParams into an ExcelSheetsResult, and other documents get a plain
        // DocumentInfo.
        analysis = if (excelSettingList != null) {
          val totalPageCount = result.totalPageCount
          val rasterizeSheets = excelSettingList.map { it.toRasterizeParams() }
          ExcelSheetsResult(totalPageCount, rasterizeSheets, fileId, convertId)
        } else {
          DocumentInfo(result.totalPageCount, fileId = fileId, convertId = convertId)
        }
      }
      // Both branches above assign analysis, so the code 1 branch only satisfies the nullable
      // type.
      return analysis ?: throw newErrorWithDefault(1, null)
    } catch (e: Exception) {
      throw e.toRasterizeException()
    }
  }

  /**
   * pageNum is zero-based, and the returned File wraps the path string that downloadPage returns.
   */
  override fun rasterize(pageNum: Int): File {
    val converter = this.converter ?: throw newErrorWithDefault(0, null)
    try {
      // Bounds are checked only once getDocumentInfo() has stored a result; before that, any pageNum is
      // passed to the download. With pageCount 3, only 0, 1 and 2 are accepted.
      analysis?.also { analysis ->
        if (pageNum < 0 || pageNum >= analysis.totalPageCount) {
          // Code 13 marks a page number outside the analyzed range.
          throw newErrorWithDefault(13, null)
        }
      }
      return File(converter.downloadPage(pageNum))
    } catch (e: Exception) {
      throw e.toRasterizeException()
    }
  }

  /**
   * First cancels and clears any in-flight HTTP call, ignoring failures. Then, if the client holds
   * a non-blank convert id, it asks the service to cancel that conversion.
   */
  override fun close() {
    try {
      converter?.also { converter ->
        try {
          converter.call?.cancel()
          converter.call = null
        } catch (e: Exception) {
          // ignore
        }
        if (converter.getConvertId().isNotBlank()) {
          converter.executeCall(
            CloudClientFactory.service.cancelProcess(MultipartBody.Part.createFormData("convertId", converter.getConvertId())),
            Office2ImageCmd.CANCEL_PROCESS
          )
        }
      }
      // With no converter, later getDocumentInfo() and rasterize() calls fail with error 0. Any failure
      // while closing is swallowed.
      converter = null
    } catch (e: Exception) {
    }
  }

  /**
   * Each branch except the first throws instead of returning, so the callers' throw only rethrows
   * a RasterizeException passed in unchanged. Server codes map to 6 (size), 7 (pages), 1, 10, 8 or
   * 11 for unknown codes. HTTP 5xx gives 11, 4xx gives 0 and other statuses give 9, network
   * failures 9, I/O 16, and anything else 0.
   */
  private fun Exception.toRasterizeException(): RasterizeException = when (this) {
    is RasterizeException -> this
    is Office2ImageSvrNotYetException -> {
      // Checked before Office2ImageSvrException, so the not-yet case wins if an exception is both.
      // The caller receives the server's remaining time.
      throw RasterizeNotYetException(RasterizerType.OFFICE.id, this.leftTime, "Convert process not completed yet, wait...")
    }
    is Office2ImageSvrException -> when (this.errorCode) {
      "02004", "02011" -> {
        // The detail is the size limit from maxPageCount(), the same value the constructor's size
        // check reports.
        throw newErrorWithDefault(6, "${maxPageCount()}")
      }
      "02012" -> {
        // The page limit comes from capability by extension; no capability gives 0. For an xlsx
        // file with excelMaxPage "50", the result is code 7 with detail "50". An extension outside
        // the six gives code 7 with detail "0" directly.
        val maxPageCount = capability?.let {
          when(params.sourceFile.extension.lowercase(Locale.US)) {
            "doc", "docx" -> it.wordMaxPage?.toIntOrNull() ?: 0
            "ppt", "pptx" -> it.powerpointMaxPage?.toIntOrNull() ?: 0
            "xls", "xlsx" -> it.excelMaxPage?.toIntOrNull() ?: 0
            else -> throw newErrorWithDefault(7, "0")
          }}?:0
        throw newErrorWithDefault(7, "$maxPageCount")
      }
      "03002" -> {
        throw newRasterizeException(1, "errorCode: ${this.errorCode}", this)
      }
      "02000", "02001", "02002", "02005", "02006", "05001", "99000" -> {
        throw newRasterizeException(10, "errorCode: ${this.errorCode}" , this)
      }
      "03000", "03001", "03003", "03004", "03005", "02003" -> {
        throw newRasterizeException(8, "errorCode: ${this.errorCode}", this)
      }
      else -> {
        throw newRasterizeException(11, "errorCode: ${this.errorCode}", this)
      }
    }
    is Office2ImageHttpException -> {
      // Server errors (5xx) map to 11, client errors (4xx) to 0, and any other status, such as
      // 3xx, to 9.
      when(this.httpStatusCode) {
        in 500..599 -> {
          throw newRasterizeException(11, "http status code: ${this.httpStatusCode}", this)
        }
        in 400..499 -> {
          throw newRasterizeException(0, "http status code: ${this.httpStatusCode}", this)
        }
        else -> {
          throw newRasterizeException(9, "http status code: ${this.httpStatusCode}", this)
        }
      }
    }
    is Office2ImageNoResponseException -> {
      throw newRasterizeException(9, "Cannot connect to convert server", this)
    }
    is Office2ImageIOException -> {
      // Reported with code 16 and a fixed message, whatever the underlying cause.
      throw newRasterizeException(16, "no space left on device", this)
    }
    is Office2ImageException -> {
      // Catches any Office2ImageException not matched by the more specific cases above, including
      // JSON parse failures wrapped in init and getDocumentInfo().
      throw newRasterizeException(9, "Unexpected error occurred during rasterize office", this)
    }
    is retrofit2.HttpException -> {
      // Retrofit HTTP errors use their message() text as the detail; the java.net cases below use
      // toString(), which includes the exception class name.
      throw newRasterizeException(9, this.message(), this)
    }
    is java.net.UnknownHostException -> {
      throw newRasterizeException(9, this.toString(), this)
    }
    is java.net.ConnectException -> {
      throw newRasterizeException(9, this.toString(), this)
    }
    is java.net.SocketException -> {
      throw newRasterizeException(9, this.toString(), this)
    }
    is java.net.SocketTimeoutException -> {
      throw newRasterizeException(9, this.toString(), this)
    }
    else -> {
      // Any other exception becomes code 0 with its toString() as the detail.
      throw newRasterizeException(0, this.toString(), this)
    }
  }
}
