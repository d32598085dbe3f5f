/*
 * Drives a remote office-to-image conversion over Retrofit. A document file is uploaded to obtain
 * a file id, a convert command turns that id into a convert id, and each page is then fetched by
 * index and written to the request's cache directory. The file id and convert id are cached in
 * private fields and fall back to ids preset on the request, so uploadFile and convert skip their
 * network work once an id is known. Every command goes through executeCall or downloadPage, which
 * turn HTTP, content-type, I/O and server error codes into Office2ImageException types.
 */
package app.office

import office.analyze.ExcelPrinterSetting
import office.analyze.Office2ImageCapability
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.webkit.MimeTypeMap
import com.galbeza.bloomsdk.rasterizerextensionpack.office.Office2Image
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
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import okio.source
import retrofit2.Call
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * One client serves one request. uploadFile and convert fill in fileId and convertId as they
 * succeed, and downloadPage reads the convert id, so these steps must run in that order unless the
 * request already carries the ids.
 */
class Office2ImageClient(private val request: ConvertRequest) {
    /**
     * Indenting Gson instance, used only by logResponse to pretty-print JSON replies.
     */
    val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Holds the Retrofit call that executeCall or downloadPage issued most recently; each command
     * replaces it and nothing clears it.
     */
    var call: Call<ResponseBody>? = null
    /**
     * Both ids start empty, so getFileId and getConvertId return the request's values until a
     * command stores its own.
     */
    private var fileId = ""
    private var convertId = ""

    var sheetSettings: Office2ImageCapability? = null

    companion object {
        private const val TAG = "Office2ImageClient"

        @Throws(Office2ImageException::class)
        fun parseField(cmd: Office2ImageCmd, jsonStr: String, field: String): String {
            try {
                val json = JsonParser.parseString(jsonStr)
                if (!json.asJsonObject.has(field)) {
                    throw Office2ImageException(
                        cmd,
                        "Has no $field value, something wrong?"
                    )
                }
                val value = json.asJsonObject[field].asString
                if (value.isEmpty()) {
                    throw Office2ImageException(cmd, "Has no $field value, something wrong?")
                }
                return value
            } catch (e: JsonParseException) {
                throw Office2ImageException(
                    cmd,
                    "Unexpected json string: $jsonStr"
                )
            }
        }

        /**
         * 1. check error code in response, throw Office2ImageSvrException if error
         * 2. check error code in response, throw Office2ImageSvrNotYetException if command is not complete yet
         */
        @Throws(Office2ImageException::class)
        fun checkResponse(
            cmd: Office2ImageCmd,
            responseString: String
        ) {
            try {
                val response = JsonParser.parseString(responseString)
                // A reply without an errorCode member is reported as a server error with the fixed
                // code "40000".
                if (!response.asJsonObject.has("errorCode")) {
                    throw Office2ImageSvrException(
                        cmd,
                        "40000",
                        "Has no error code element in the response from server"
                    )
                }
                // The errorCode and errorDetail strings are joined, and only the joined text is
                // matched: "00000" returns normally, "01000" means the command is still running,
                // and any other value is a failure.
                val errorCode =
                    response.asJsonObject["errorCode"].asString + response.asJsonObject["errorDetail"].asString
                when (errorCode) {
                    "00000" -> {}
                    "01000" -> {
                        // If leftTime is present, it is passed on as the wait in seconds; without
                        // it, the caller is told to wait 1 second.
                        val waitTime =
                            if (response.asJsonObject.has("leftTime")) response.asJsonObject["leftTime"].asInt else 1
                        throw Office2ImageSvrNotYetException(
                            cmd, errorCode, waitTime,
                            "Server process is not completed yet, try again after $waitTime second(s)"
                        )
                    }
                    else -> throw Office2ImageSvrException(
                        cmd, errorCode,
                        "Cannot proceed the ${cmd.name} command normally, errorCode is $errorCode"
                    )
                }
            } catch (e: JsonParseException) {
                throw Office2ImageException(
                    cmd, "Unexpected response from server: $responseString", e
                )
            }
        }

        /**
         * Returns a known convert id at once, with no network call. Otherwise it posts the file id
         * and an XML parameter block, reads convertId from the reply and caches it. The file id
         * comes from getFileId, so uploadFile or the request must have set it first.
         */
        @Throws(Office2ImageException::class)
        fun convert(office2ImageClient: Office2ImageClient): String {
            val request = office2ImageClient.request
            val format = request.format
            val convertId = office2ImageClient.getConvertId()
            if (convertId.isNotBlank()) {
                return convertId
            }
            val cloudApi: Office2Image = CloudClientFactory.service
            val cmd = Office2ImageCmd.CONVERT
            val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileId", office2ImageClient.getFileId())
                .addFormDataPart("outputFormat", "0")
            // Template with seven placeholders, filled in order by String.format below: engine
            // name, file id, format number, width as X resolution, height as Y resolution, the
            // print-mode text, and the per-sheet XML. The print-mode value becomes "true" or
            // "false" depending on whether the request is a DocumentRequest.
            val convertBasicParamBuilder = StringBuilder(300).apply {
                append("<?xml version  =\"1.0\" encoding =\"UTF-8\"?>")
                append("<Parameter><SeqName id  =\"%s\"><FileIdList><fileId>%s</fileId></FileIdList>")
                append("<PropertySetting Name =\"DocumentConvertFormat\">%d</PropertySetting>")
                append("<PropertySetting Name =\"ConvertResolutionResolutionX\">%d</PropertySetting>")
                append("<PropertySetting Name =\"ConvertResolutionResolutionY\">%d</PropertySetting>")
                append("<PropertySetting Name =\"ExcelPrintMode\">\"%s\"</PropertySetting>")
                append("%s")
                append("</SeqName></Parameter>")
            }
            // Only an ExcelRequest adds per-sheet settings; for any other request the last
            // placeholder receives an empty string.
            var fmtExcelPrintSettings = ""
            if (request is ExcelRequest) {
                fmtExcelPrintSettings = formatPrintSettings(request)
            }
            // Send the request sync
            return parseField(
                cmd,
                office2ImageClient.executeCall(
                    cloudApi.convert(
                        builder.addFormDataPart(
                            "convertBasicParam",
                            String.format(
                                Locale.US,
                                convertBasicParamBuilder.toString(),
                                format.engineName,
                                office2ImageClient.getFileId(),
                                format.format,
                                request.width,
                                request.height,
                                (request is DocumentRequest),
                                fmtExcelPrintSettings,
                            )
                        ).build()
                    ), cmd
                ), "convertId"
            ).also {
                // The id is stored only after parseField succeeds, so a failed convert leaves it
                // blank and the next call sends the command again.
                office2ImageClient.convertId = it
            }
        }

        /**
         * Builds the ExcelPrintSettings XML. First the request-wide scaling, orientation and paper
         * size override each enabled sheet's settings; then one ExcelSheet element is written per
         * sheet, in the original order.
         */
        private fun formatPrintSettings(request: ExcelRequest): String {
            val excelPrinterSettings = request.excelPrinterSettings
            val excelPaperSize = request.paperSize
            val excelOrientation = request.orientation
            val excelScaling = request.scalingType
            val finalPrinterSettings = ArrayList<ExcelPrinterSetting>()

            for (origSetting in excelPrinterSettings) {
                // Disabled sheets bypass every override and are written with their original
                // values.
                if (!origSetting.sheetEnabled) {
                    finalPrinterSettings.add(origSetting)
                    continue
                }

                var scaleTo =  origSetting.scalingMode
                var xPages = origSetting.scalingPageX
                var yPages = origSetting.scalingPageY
                var scaling = origSetting.scalingRanges
                // Any type other than UseOriginalSetting replaces the sheet's own scaling with fixed
                // values. UseOriginalSetting keeps the per-sheet values.
                if (excelScaling != Excel2ImageScalingType.UseOriginalSetting) {
                    // Each branch sets the mode and the page counts as side effects and yields the
                    // scalingRanges value. For example, FitTo1PageWide gives mode 1, 1 page
                    // across, 32767 pages down and ranges 0; NoScaling gives mode 0, pages 0 and
                    // 0, and ranges 100.
                    scaling = when (excelScaling) {
                        Excel2ImageScalingType.FitTo1Page -> {
                            scaleTo = 1
                            xPages = 1
                            yPages = 1
                            0
                        }

                        Excel2ImageScalingType.FitTo1PageWide -> {
                            scaleTo = 1
                            xPages = 1
                            yPages = 32767
                            0
                        }

                        Excel2ImageScalingType.FitTo1PageTall -> {
                            scaleTo = 1
                            xPages = 32767
                            yPages = 1
                            0
                        }

                        Excel2ImageScalingType.NoScaling -> {
                            scaleTo = 0
                            xPages = 0
                            yPages = 0
                            100
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // For enabled sheets, orientation is replaced by the request's value even when the
                // scaling type is UseOriginalSetting.
                val orientation = excelOrientation.value

                // The sheet keeps its own paper size id only when the request's paper size is
                // XlPaperUnknown.
                val excelPrinterSetting = ExcelPrinterSetting(
                    pageCount = origSetting.pageCount,
                    pageCountRange = origSetting.pageCountRange,
                    pageOrientation = orientation,
                    paperSize = (if (excelPaperSize != Excel2ImagePaperSize.XlPaperUnknown) excelPaperSize.id else origSetting.paperSize),
                    scalingMode = scaleTo,
                    scalingPageX = xPages,
                    scalingPageY = yPages,
                    scalingRanges = scaling,
                    sheetEnabled = origSetting.sheetEnabled,
                    sheetName = origSetting.sheetName
                )

                finalPrinterSettings.add(excelPrinterSetting)
            }

            val builder = StringBuilder("<PropertySettings Name=\"ExcelPrintSettings\">\n")
            for(item in finalPrinterSettings) {
                val xml = StringBuilder()
                // An empty sheet name is written as the literal text (null).
                xml.append(
                    "<ExcelSheet " + "Name=\"" +
                            ((if (item.sheetName.isNotEmpty()) item.sheetName else "(null)") + "\""
                                    ) + ">"
                )
                xml.append("\n")
                xml.append(
                    "<PropertySetting " + "Name=\"ExcelPrintSettingSheetEnabled\">" +
                            "\"" + item.sheetEnabled + "\"" + "</PropertySetting>"
                )
                xml.append("\n")
                // A value of -1 leaves its property out of the sheet element entirely. The same
                // check applies to scaling mode, ranges, both page counts and orientation.
                if (item.scalingMode != -1) {
                    xml.append(
                        String.format(
                            Locale.US,
                            "<PropertySetting Name=\"ExcelPrintSettingScalingMode\">%d</PropertySetting>\n",
                            item.scalingMode
                        )
                    )
                }
                if (item.scalingRanges != -1) {
                    xml.append(
                        String.format(
                            Locale.US,
                            "<PropertySetting Name=\"ExcelPrintSettingScalingRanges\">%d</PropertySetting>\n",
                            item.scalingRanges
                        )
                    )
                }
                if (item.scalingPageX != -1) {
                    xml.append(
                        String.format(
                            Locale.US,
                            "<PropertySetting Name=\"ExcelPrintSettingScalingPageX\">%d</PropertySetting>\n",
                            item.scalingPageX
                        )
                    )
                }
                if (item.scalingPageY != -1) {
                    xml.append(
                        String.format(
                            Locale.US,
                            "<PropertySetting Name=\"ExcelPrintSettingScalingPageY\">%d</PropertySetting>\n",
                            item.scalingPageY
                        )
                    )
                }
                if (item.pageOrientation != -1) {
                    xml.append(
                        String.format(
                            Locale.US,
                            "<PropertySetting Name=\"ExcelPrintSettingPageOrientation\">%d</PropertySetting>\n",
                            item.pageOrientation
                        )
                    )
                }
                // Paper size is written only when its id matches a known Excel2ImagePaperSize
                // other than XlPaperUnknown, so an unmatched id is omitted. Unlike the numeric
                // properties, its value is wrapped in quotes.
                if ((Excel2ImagePaperSize.entries.find { it.id == item.paperSize }
                        ?: Excel2ImagePaperSize.XlPaperUnknown) != Excel2ImagePaperSize.XlPaperUnknown
                ) {
                    xml.append(
                        "<PropertySetting Name=\"ExcelPrintSettingPageSize\">" + "\"" + item.paperSize + "\"" + "</PropertySetting>\n"
                    )
                }
                xml.append("</ExcelSheet>\n")
                builder.append(xml)
                    .append("\n")
            }
            builder.append("</PropertySettings>\n")
            return builder.toString()
        }
    }

    /**
     * With prettyPrint set, the text is parsed and re-serialised through the indenting Gson. If
     * that throws, the raw text is logged instead, so a body that is not JSON does not break
     * logging.
     */
    fun logResponse(cmd: Office2ImageCmd, responseString: String, prettyPrint: Boolean) {
        if (prettyPrint) {
            try {
                Log.d(
                    TAG, "command: ${cmd.name}, " + "response:\n " + gson.toJson(
                        JsonParser.parseString(
                            responseString
                        )
                    ) + "\n"
                )
            } catch (e: Exception) {
                Log.d(TAG, "command: ${cmd.name}, $responseString\n")
            }
        } else {
            Log.d(TAG, "command: ${cmd.name}, $responseString")
        }
    }

    /**
     * Copies the stream to download_<from>.<ext> in the request's cache directory and returns the
     * path. For example, from 2 with PNG gives download_2.png, and any other format gives .jpg.
     * Fetching the same index again writes to the same file name.
     */
    fun savePage(
        inputStream: InputStream,
        from: Int,
    ): String {
        val cacheDir = request.cacheDir
        val format = request.format
        val imagePath = File(
            cacheDir, String.format(
                Locale.US, "download_%d.%s", from, when (format) {
                    Office2ImageFormat.PNG -> "png"
                    else -> "jpg"
                }
            )
        )

        try {
            imagePath.sink().buffer().use { out ->
                inputStream.source().buffer().use { source ->
                    out.writeAll(source)
                }
            }
        } catch (e: IOException) {
            // Only an IOException whose cause is an ErrnoException with ENOSPC becomes
            // Office2ImageIOException; every other I/O failure is wrapped as a general download
            // failure.
            val errno = (e.cause as? ErrnoException)?.errno
            throw when (errno) {
                OsConstants.ENOSPC -> Office2ImageIOException(
                    Office2ImageCmd.GET_CONVERTED_DATA,
                    "no space left on device",
                    e
                )
                else -> Office2ImageException(
                    Office2ImageCmd.GET_CONVERTED_DATA,
                    "Download data failed, check cause",
                    e
                )
            }
        }

        // The log shows the one-based page number, while the file name keeps the zero-based index.
        logResponse(
            Office2ImageCmd.GET_CONVERTED_DATA,
            "downloaded page No.${from + 1}, path: ${imagePath.path}",
            false
        )
        return imagePath.path
    }

    /**
     * Runs the call synchronously and returns the JSON body text once checkResponse accepts it. A
     * non-2xx status, a missing body, any content type other than exactly
     * application/json;charset=UTF-8, and a server error code each raise a distinct
     * Office2ImageException.
     */
    @Throws(Office2ImageException::class)
    fun executeCall(call: Call<ResponseBody>, cmd: Office2ImageCmd): String {
        this.call = call
        return try {
            val response = call.execute()
            if (!response.isSuccessful) {
                throw Office2ImageHttpException(
                    cmd,
                    response.code(),
                    response.message(),
                )
            }

            val responseBody = response.body() ?: throw Office2ImageNoResponseException(
                cmd,
                "Empty response body",
            )
            responseBody.use { body ->
                val contentType = (body.contentType()?.toString() ?: "")
                // This is an exact string match, so the same media type with different spacing or
                // extra parameters is rejected.
                if (contentType != "application/json;charset=UTF-8") {
                    throw Office2ImageException(
                        cmd,
                        "Unexpected content-type: $contentType",
                    )
                }

                val responseString = body.string()
                val printResponseString = true
                logResponse(cmd, responseString, printResponseString)
                checkResponse(cmd, responseString)
                responseString
            }
        } catch (e: Office2ImageException) {
            // Catching Office2ImageException first lets the specific exceptions raised above leave
            // unchanged instead of being rewrapped by the broader catches below.
            throw e
        } catch (e: IOException) {
            throw Office2ImageException(
                cmd,
                "IOException occurred during request, check cause",
                e
            )
        } catch (e: RuntimeException) {
            // Runtime failures while reading the response, such as JSON type errors that
            // checkResponse does not convert, are wrapped together with cmd.
            throw Office2ImageException(
                cmd,
                "RuntimeException occurred during parse response, check cause",
                e
            )
        } catch (e: Exception) {
            throw Office2ImageException(
                cmd,
                "Unexpected exception occurred, check cause",
                e
            )
        }
    }

    fun getConvertId(): String {
        // The id stored by convert takes precedence; if it is blank, the id preset on the request
        // is used.
        return convertId.ifBlank { request.convertId }
    }

    /**
     * The id stored by uploadFile takes precedence; if it is blank, the id preset on the request
     * is used.
     */
    fun getFileId(): String {
        return fileId.ifBlank { request.fileId }
    }

    /**
     * Fetches one page by zero-based index, sending from + 1 to the server, and returns the saved
     * image path. The convert id must already be known, through convert or through the request.
     */
    @Throws(Office2ImageException::class)
    fun downloadPage(from: Int): String {
        val cloudApi: Office2Image = CloudClientFactory.service
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("convertId", getConvertId())
            .addFormDataPart("downloadType", "0").addFormDataPart("transferType", "0")
        val cmd = Office2ImageCmd.GET_CONVERTED_DATA
        val downloadCall: Call<ResponseBody> =
            cloudApi.getConvertedData(builder.addFormDataPart("from", (from + 1).toString()).build())

        // Stored as in executeCall, so call refers to this download while it runs.
        this.call = downloadCall

        return try {
            val response = downloadCall.execute()

            if (!response.isSuccessful) {
                throw Office2ImageHttpException(
                    cmd,
                    response.code(),
                    response.message(),
                )
            }
            val responseBody = response.body() ?: throw Office2ImageNoResponseException(
                cmd,
                "Empty response body",
            )

            responseBody.use { body ->
                val contentType = (body.contentType()?.toString() ?: "")
                // Only two reply types are accepted: JSON, which signals an error or a pending
                // state, and raw octet-stream, which carries the page image.
                val isJsonString = contentType == "application/json;charset=UTF-8"
                val isInputStream = contentType == "application/octet-stream"
                if (!isJsonString && !isInputStream) {
                    throw Office2ImageException(
                        cmd,
                        "Unexpected content-type: $contentType",
                    )
                }

                // A JSON reply never carries page data. checkResponse raises the server error or
                // the not-yet exception, and if the code is success the reply is still rejected as
                // unexpected.
                if (isJsonString) {
                    val responseString = body.string()
                    logResponse(cmd, responseString, true)
                    checkResponse(cmd, responseString)
                    throw Office2ImageException(
                        cmd,
                        "Unexpected response: $responseString",
                    )
                }

                logResponse(cmd, "download page No.${(from + 1)}", false)
                // savePage reads the whole stream inside use, before the body is closed.
                savePage(body.byteStream(), from)
            }
        } catch (e: Office2ImageException) {
            throw e
        } catch (e: IOException) {
            throw Office2ImageException(
                cmd,
                "IOException occurred during request, check cause",
                e
            )
        } catch (e: RuntimeException) {
            throw Office2ImageException(
                cmd,
                "RuntimeException occurred during parse response, check cause",
                e
            )
        } catch (e: Exception) {
            throw Office2ImageException(
                cmd,
                "Unexpected exception occurred, check cause",
                e
            )
        }
    }

    /**
     * Returns an existing file id without any network call. Otherwise it asks for a new id with
     * GET_FILE_ID, then uploads the file under that id as multipart form data.
     */
    @Throws(Office2ImageException::class)
    fun uploadFile(): String {
        val file: File = request.officeFile

        var fileId = getFileId()
        if (fileId.isNotBlank()) {
            return fileId
        }

        var cmd = Office2ImageCmd.GET_FILE_ID
        val cloudApi: Office2Image = CloudClientFactory.service
        fileId = parseField(cmd, executeCall(cloudApi.getFileId(), cmd), "fileId")
        // The id is stored only after the upload succeeds.
        val contentType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                ?: "application/octet-stream"

        // The MIME type comes from the file extension, and an unrecognised extension is sent as
        // application/octet-stream.
        cmd = Office2ImageCmd.UPLOAD
        val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("fileId", fileId)
        // Both the legacy and the OOXML word, spreadsheet and presentation types map to word,
        // excel and powerpoint, and every other type maps to auto. For example, a spreadsheetml
        // type gives excel.
        val fileKind: String = when (contentType) {
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "word"
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> "excel"
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> "powerpoint"
            else -> "auto"
        }
        // The upload reply is only checked, not parsed; executeCall throws unless its error code
        // is "00000".
        executeCall(
            cloudApi.upload(
                formBuilder.addFormDataPart("fileKind", fileKind).addFormDataPart(
                    "file", file.name, file.asRequestBody(contentType.toMediaTypeOrNull())
                ).build()
            ), cmd
        )
        this.fileId = fileId
        return getFileId()
    }
}
