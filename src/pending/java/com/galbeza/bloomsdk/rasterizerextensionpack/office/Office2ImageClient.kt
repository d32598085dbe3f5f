/*
 * Drives the conversion of an Office file into page images on a remote server through
 * Office2ImageService calls. The usual sequence is upload, which gets a file id and posts the
 * file, then convert, which posts an XML parameter block and stores the returned convert id, then
 * analyze for document info and getConvertedData once per page, which saves the page under
 * param.cacheDir and returns its path. fileId and convertId are the shared state: each step sends
 * the id stored by the step before it. upload and convert return an id that is already held,
 * including one inherited through param, without sending a request. Every request goes through
 * executeGetJson or executeGetStream. These remember the call for cancelProcess, turn HTTP
 * failures and the server's error code into Office2Image exceptions, and report unfinished work as
 * Office2ImageSvrNotYetException with a retry delay.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

import android.system.ErrnoException
import android.system.OsConstants
import android.webkit.MimeTypeMap

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlin.io.extension
import kotlin.io.use

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Okio

import retrofit2.Call

/**
 * Office2Image独自のIFコマンドをラップするクライアント
 */
internal class Office2ImageClient(param: Office2ImageParameter) {

    /**
     * Holds the most recent call passed to executeGetJson or executeGetStream so that
     * cancelProcess can abort a request still blocked in execute; only cancelProcess clears it.
     */
    private var currentCall: Call<ResponseBody>? = null

    // パートキー文字列定義
    private val partKeyFileId = "fileId"
    private val partKeyFileKind = "fileKind"
    private val partKeyOutputFormat = "outputFormat"
    private val partKeyConvertBasicParam = "convertBasicParam"
    private val partKeyFile = "file"
    private val partKeyConvertId = "convertId"
    private val partKeyDownloadType = "downloadType"
    private val partKeyTransferType = "transferType"
    private val partKeyFromPage = "from"

    /**
     * fileKind values chosen by getFileKind from the MIME type; any type it does not recognise is
     * sent as auto.
     */
    private val partValFileKindAuto = "auto"
    private val partValFileKindPowerPoint = "powerpoint"
    private val partValFileKindWord = "word"
    private val partValFileKindExcel = "excel"
    /**
     * The outputFormat part always carries this fixed value; the actual PNG/JPEG choice from
     * param.outputFormat travels inside the XML as DocumentConvertFormat, and downloadImage uses
     * it for the file extension.
     */
    private val partValOutputFormatJpeg = "0"
    /**
     * downloadType and transferType are sent with these fixed values on every getConvertedData
     * request, and each request asks for a single page.
     */
    private val partValDownloadTypeSinglePart = "0"
    private val partValTransferTypeNoChunked = "0"

    // JSONキー文字列定義
    private val jsonKeyFileId = "fileId"
    private val jsonKeyConvertId = "convertId"
    private val jsonKeyErrorCode = "errorCode"
    private val jsonKeyErrorDetail = "errorDetail"
    /**
     * Seconds the server asks the client to wait, read by checkErrorCode only when the code is
     * rcNotYesGeneric.
     */
    private val jsonKeyLeftTime =  "leftTime"

    // XMLベース（Office2Image独自）
    private val xmlFormatBase = ("""<?xml version  ="1.0" encoding ="UTF-8"?>"""
        + """<Parameter>"""
        + """<SeqName id  ="%s">"""
        + """<FileIdList><fileId>%s</fileId></FileIdList>"""
        + """<PropertySetting Name ="DocumentConvertFormat">%d</PropertySetting>"""
        + """<PropertySetting Name ="DocumentPageRanges">%d-%d</PropertySetting>"""
        + """<PropertySetting Name ="ConvertResolutionResolutionX">%d</PropertySetting>"""
        + """<PropertySetting Name ="ConvertResolutionResolutionY">%d</PropertySetting>"""
        + """<PropertySetting Name ="ExcelPrintMode">"%s"</PropertySetting>"""
        + """%s"""
        + """</SeqName>"""
        + """</Parameter>%n""")
    /**
     * convert fills both templates with String.format in this order: engine name, fileId, format
     * code, from and to (first template only), dpiX, dpiY, the ExcelPrintMode text, then raw extra
     * PropertySetting XML. This variant leaves out DocumentPageRanges together with its two
     * integers.
     */
    private val xmlFormatBaseNoRange = ("""<?xml version  ="1.0" encoding ="UTF-8"?>"""
        + """<Parameter>"""
        + """<SeqName id  ="%s">"""
        + """<FileIdList><fileId>%s</fileId></FileIdList>"""
        + """<PropertySetting Name ="DocumentConvertFormat">%d</PropertySetting>"""
        + """<PropertySetting Name ="ConvertResolutionResolutionX">%d</PropertySetting>"""
        + """<PropertySetting Name ="ConvertResolutionResolutionY">%d</PropertySetting>"""
        + """<PropertySetting Name ="ExcelPrintMode">"%s"</PropertySetting>"""
        + """%s"""
        + """</SeqName>"""
        + """</Parameter>""")

    // APIから引き継ぐ情報
    private var fileId: String = param.inheritInfo?.fileId ?: ""
    /**
     * An empty id means not yet obtained: upload and convert send their request only while their
     * id is blank, so inherited ids skip those steps.
     */
    private var convertId: String = param.inheritInfo?.convertId ?: ""

    // ダウンロードデータファイル名
    private val downloadFileName = "download_%d.%s"

    // JSONパーサー
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    // Office2Imageのケイパビリティ
    private var capability: Office2ImageCapability? = null

    // region property
    // 引き継ぎパラメータ変更時、fileId と convertId も設定する
    internal var param: Office2ImageParameter = param
        set(value) {
            // Assigning a new parameter replaces both ids from its inheritInfo, or blanks them if
            // it has none, so the next upload or convert either reuses them or runs again; the
            // cached capability is kept.
            field = value
            fileId = value.inheritInfo?.fileId ?: ""
            convertId = value.inheritInfo?.convertId ?: ""
        }
        get() {
            return field
        }
    // endregion

    // region internal function
    /**
     * ケイパビリティを取得する
     *
     * 未取得の場合はサーバーから取得し、保持する
     */
    fun getCapability(): Office2ImageCapability {
        // Cached after the first success; if the request or parsing throws, the field stays null
        // and the next call asks the server again.
        var capability = this.capability
        if (capability == null) {
            capability = parseJson(Office2ImageCmd.GET_CAPABILITY,
                executeGetJson(
                    Office2ImageService.instance.getCapability(),
                    Office2ImageCmd.GET_CAPABILITY
                ),
                Office2ImageCapability::class.java
            )
            this.capability = capability
        }
        return capability
    }

    /**
     * FileIDをサーバーから取得し、インスタンス変数に保持し、同時に返す
     */
    private fun getFileId(): String {
        // Called only by upload while fileId is blank; getJsonElement throws when the fileId key
        // is missing or empty, and fileId is then left unchanged.
        fileId = getJsonElement(Office2ImageCmd.GET_FILE_ID,
            executeGetJson(
                Office2ImageService.instance.getFileId(),
                Office2ImageCmd.GET_FILE_ID
            ),
            jsonKeyFileId
        )
        return fileId
    }

    /**
     * ファイルをサーバーへアップロードする
     *
     * 既にfileIdを保持していたら、何もせず即返す
     */
    fun upload(): String {
        // While an id is held the file is not sent again, even if officeFile changed; assigning
        // param is what resets the id.
        if (fileId.isNotBlank()) {
            return fileId
        } else {
            getFileId()
        }
        try {
            // Extensions that MimeTypeMap does not know fall back to application/octet-stream,
            // which getFileKind maps to auto; for example a .pptx file gives mimePptx and fileKind
            // powerpoint.
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(param.officeFile.extension) ?: mimeStreaming
            executeGetJson(
                Office2ImageService.instance.upload(
                    MultipartBody.Builder().setType(
                        MultipartBody.FORM
                    )
                        .addFormDataPart(partKeyFileId, fileId)
                        .addFormDataPart(
                            partKeyFileKind,
                            getFileKind(mime)
                        )
                        .addFormDataPart(
                            partKeyFile, param.officeFile.name,
                            RequestBody.create(MediaType.parse(mime), param.officeFile)
                        )
                        .build()),
                Office2ImageCmd.UPLOAD
            )
        } catch (ex: Exception) {
            // Blank the id obtained above so that a retry requests a new id rather than returning
            // one whose upload did not complete.
            fileId = ""
            throw ex
        }
        return fileId
    }

    /**
     * MIMEタイプからIF文字列を取得する
     */
    private fun getFileKind(mime: String): String {
        // Exact string match against the companion MIME constants; the legacy and OpenXML types of
        // each application map to the same kind.
        return when (mime) {
            mimeXls -> partValFileKindExcel
            mimeXlsx -> partValFileKindExcel
            mimeDoc -> partValFileKindWord
            mimeDocx -> partValFileKindWord
            mimePpt -> partValFileKindPowerPoint
            mimePptx -> partValFileKindPowerPoint
            else -> partValFileKindAuto
        }
    }

    /**
     * 変換リクエストを送信する
     *
     * 既にconvertIdを保持していたら、何もせず即返す
     */
    fun convert(from: Int = -1, to: Int = -1) : String {
        // Returns a held id as is; otherwise fileId is sent as it stands, so upload must have set
        // it beforehand.
        if (convertId.isNotBlank()) {
            return convertId
        }
        // The page range is sent only when both bounds are non-negative and to >= from. For
        // example, convert() or convert(3, 1) use xmlFormatBaseNoRange, while convert(1, 3) writes
        // DocumentPageRanges 1-3. The returned id is stored for analyze, getConvertedData and
        // cancelProcess.
        convertId = getJsonElement(
            Office2ImageCmd.CONVERT,
            executeGetJson(
                Office2ImageService.instance.convert(
                    MultipartBody.Builder().setType(
                        MultipartBody.FORM
                    )
                        .addFormDataPart(partKeyFileId, fileId)
                        .addFormDataPart(partKeyOutputFormat, partValOutputFormatJpeg)
                        .addFormDataPart(
                            partKeyConvertBasicParam,
                            when {
                                (from < 0 || to < 0 || to < from) -> String.format(
                                    xmlFormatBaseNoRange,
                                    param.outputFormat.engineName,
                                    fileId,
                                    param.outputFormat.format,
                                    param.dpiX,
                                    param.dpiY,
                                    if (param.excel2ImageParameter?.isSheetPreviewMode == true)
                                        "true" else "false",
                                    param.excel2ImageParameter?.excelPrinterSettings?.let {
                                        // Supplies the extra PropertySetting elements for the
                                        // final %s, or an empty string without Excel printer
                                        // settings; ExcelPrintMode is the text true only when
                                        // sheet preview mode is on.
                                        ExcelPrinterSettingUtil.toXmlPropertySettings(it)
                                    } ?: "") // 範囲指定がなければ、全範囲の設定にする
                                else -> String.format(
                                    xmlFormatBase,
                                    param.outputFormat.engineName,
                                    fileId,
                                    param.outputFormat.format,
                                    from,
                                    to,
                                    param.dpiX,
                                    param.dpiY,
                                    if (param.excel2ImageParameter?.isSheetPreviewMode == true)
                                        "true" else "false",
                                    param.excel2ImageParameter?.excelPrinterSettings?.let {
                                        ExcelPrinterSettingUtil.toXmlPropertySettings(it)
                                    } ?: "")
                            }
                        )
                        .build()),
                Office2ImageCmd.CONVERT
            ),
            jsonKeyConvertId
        )
        return convertId
    }

    /**
     * 変換解析要求結果を取得する
     */
    fun analyze() : OfficeDocumentInfo {
        // Sends the stored convertId. While the server is still working, checkErrorCode throws
        // Office2ImageSvrNotYetException, so the method can be called again after the delay that
        // exception carries.
        return parseJson(Office2ImageCmd.ANALYZE,
                executeGetJson(
                    Office2ImageService.instance.analyze(
                        MultipartBody.Part.createFormData(
                            partKeyConvertId, convertId
                        )
                    ),
                    Office2ImageCmd.ANALYZE
                ),
            OfficeDocumentInfo::class.java
        )
    }

    /**
     * 変換済みデータを取得し、保存先のパスを返す
     */
    fun getConvertedData(pageIndex: Int) : String {
        // The from part is one-based, so pageIndex 0 requests page 1; executeGetStream writes the
        // streamed body to a file and returns its path.
        return executeGetStream(
            Office2ImageService.instance.getConvertedData(
                MultipartBody.Builder().setType(
                    MultipartBody.FORM
                )
                    .addFormDataPart(partKeyConvertId, convertId)
                    .addFormDataPart(partKeyDownloadType, partValDownloadTypeSinglePart)
                    .addFormDataPart(partKeyTransferType, partValTransferTypeNoChunked)
                    .addFormDataPart(partKeyFromPage, (pageIndex+1).toString())
                    .build()),
            Office2ImageCmd.GET_CONVERTED_DATA, pageIndex
        )
    }

    /**
     * サーバ処理を中止する
     */
    fun cancelProcess() {
        // call もキャンセルしておく
        try {
            // Any exception raised while cancelling is swallowed so that the server-side cancel
            // below still runs.
            currentCall?.cancel()
            currentCall = null
        } catch (e: Exception) {
        } // 無視

        // サーバ側で処理中断
        if (convertId.isBlank()) {
            // Without a convertId no conversion was started on the server, so only the local call
            // is cancelled.
            return
        }
        // This request also goes through executeGetJson and becomes currentCall itself; convertId
        // stays set afterwards.
        executeGetJson(
            Office2ImageService.instance.cancelProcess(
                MultipartBody.Part.createFormData(
                    partKeyConvertId, convertId
                )
            ),
            Office2ImageCmd.CANCEL_PROCESS
        )
    }
    // endregion

    // region private function
    /**
     * HTTP通信を行い、JSONレスポンスを返す。
     * 成功ステータス以外が返却された場合、即例外とする。
     * サーバ側のエラーコードを取得した場合、例外とする。
     * @param call エンドポイントに基づいて作成された呼び出し
     * @param cmd ログ等に記録する実行時のコマンド
     * @return レスポンスのJSON文字列
     */
    private fun executeGetJson(call: Call<ResponseBody>, cmd: Office2ImageCmd) : String {
        try {
            currentCall = call // キャンセルできるよう現在の呼び出しを保持
            // execute is synchronous and blocks the calling thread until the server answers or the
            // call is cancelled.
            val response = call.execute()
            if (!response.isSuccessful) {
                // Httpエラー
                throw Office2ImageHttpException(cmd, response.code(), response.message())
            }
            // HTTP正常時

            // API共通JSONの返信のみを想定
            response.body()?.use {
                // A missing content type becomes the empty string and falls into the else branch;
                // the match is exact, so the header must equal contentTypeJson including its
                // charset suffix.
                val cType = it.contentType()?.toString() ?: ""
                when (cType) {
                    // エラーコード部分を解析する
                    contentTypeJson -> {
                        // string() reads the whole body, and use closes the body whether the block
                        // exits by return or by throw.
                        val json = it.string()
                        debugPrint(cmd, json)

                        // サーバ側の独自エラー
                        checkErrorCode(json, cmd)

                        // Reached only after checkErrorCode has accepted the normal code.
                        return json
                    }
                    else -> {
                        throw Office2ImageException(cmd, "Unexpected content-type: $cType")
                    }
                }
            }
            // Reached when body() is null.
            throw Office2ImageNoResponseException(cmd, "Empty response body")
        } catch (ex: Office2ImageException) {
            // このモジュール内で投げた例外はそのまま再送
            throw ex
        } catch (ex: IOException) {
            // OkHttp reports a cancelled call as an IOException, so a cancel from cancelProcess
            // ends up wrapped here along with network failures.
            throw Office2ImageException(cmd, "IOException occurred during request, check cause", ex)
        } catch (ex: RuntimeException) {
            // Covers runtime errors from Gson, such as IllegalStateException when the response is
            // valid JSON but not an object.
            throw Office2ImageException(cmd, "RuntimeException occurred during parse response, check cause",ex)
        } catch (ex: Exception) {
            throw Office2ImageException(cmd, "Unexpected exception occurred, check cause", ex)
        }
    }

    /**
     * HTTP通信を行い、変換済みデータをダウンロードする。
     * 成功ステータス以外が返却された場合、即例外とする。
     * レスポンスがJSONで送られてきたらエラーとする。
     * @param call エンドポイントに基づいて作成された呼び出し
     * @param cmd ログ等に記録する実行時のコマンド
     * @param pageIndex ダウンロードするページのインデックス
     * @return ダウンロードデータのパス
     */
    private fun executeGetStream(call: Call<ResponseBody>, cmd: Office2ImageCmd, pageIndex: Int) : String {
        try {
            currentCall = call // キャンセルできるよう現在の呼び出しを保持
            val response = call.execute()
            if (!response.isSuccessful) {
                // Httpエラー
                throw Office2ImageHttpException(cmd, response.code(), response.message())
            }
            // HTTP正常時

            response.body()?.use {
                val cType = it.contentType()?.toString() ?: ""
                when (cType) {
                    // エラーコード部分を解析する
                    contentTypeJson -> {
                        // On the download path, JSON never counts as success: an error code throws
                        // from checkErrorCode, and even the normal code ends in the
                        // Office2ImageException below.
                        val json = it.string()
                        debugPrint(cmd, json)

                        // サーバ側の独自エラー
                        checkErrorCode(json, cmd)

                        // ここに来たら想定外
                        throw Office2ImageException(cmd, "Unexpected response: $json")
                    }
                    // ストリームダウンロード
                    mimeStreaming -> {
                        debugPrint(cmd, "download page No.${pageIndex+1}", false)
                        // Copies the stream to disk while the body is still open; use closes the
                        // body after downloadImage returns.
                        return downloadImage(it.byteStream(), pageIndex)
                    }
                }
                // Reached for any content type other than contentTypeJson or
                // application/octet-stream.
                throw Office2ImageException(cmd, "Unexpected content-type: $cType")
            }
            throw Office2ImageNoResponseException(cmd, "Empty response body")
        } catch (ex: Office2ImageException) {
            // このモジュール内で投げた例外はそのまま再送
            throw ex
        } catch (ex: IOException) {
            throw Office2ImageException(cmd, "IOException occurred during request, check cause", ex)
        } catch (ex: RuntimeException) {
            throw Office2ImageException(cmd, "RuntimeException occurred during parse response, check cause",ex)
        } catch (ex: Exception) {
            throw Office2ImageException(cmd, "Unexpected exception occurred, check cause", ex)
        }
    }

    /**
     * JSONのエラーコード部分を検査し、エラーを判断する
     * @throws Office2ImageSvrException エラーコード解析済みの例外
     * @throws Office2ImageException 予期しない動作（コードがみつからない等）
     */
    private fun checkErrorCode(json: String, cmd: Office2ImageCmd) {
        try {
            // エラーコード確認
            val jObj = JsonParser.parseString(json).asJsonObject
            // A response without an errorCode is reported as a server exception carrying
            // rcInternalErrorGeneric.
            if (!jObj.has(jsonKeyErrorCode)) {
                throw Office2ImageSvrException(cmd, rcInternalErrorGeneric, "Has no error code element in the response from server")
            }
            // The code compared below is errorCode and errorDetail joined into one string, then
            // matched against the five-character constants.
            val errCode = jObj[jsonKeyErrorCode].asString + jObj[jsonKeyErrorDetail].asString
            // 期待されているコードかチェック
            when (errCode) {
                // 処理完了につき、処理終了
                rcNormalGeneric -> { }
                // 処理状況未確定のため、もう少し待つ
                rcNotYesGeneric -> {
                    // The retry delay is leftTime in seconds when present, otherwise waitSecMin,
                    // which is 1.
                    throw Office2ImageSvrNotYetException(
                        cmd, errCode,
                        if(jObj.has(jsonKeyLeftTime)) jObj[jsonKeyLeftTime].asInt else waitSecMin,
                        "Server process is not completed yet, try again after " + (if(jObj.has(jsonKeyLeftTime)) jObj[jsonKeyLeftTime].asInt else waitSecMin) + " second(s)"
                    )
                }
                else -> {
                    // Every other joined code, including the other companion constants, ends here
                    // with the code attached to the exception.
                    throw Office2ImageSvrException(cmd, errCode, "Cannot proceed the ${cmd.name} command normally, errorCode is $errCode")
                }
            }
        } catch (e: JsonParseException) {
            // JSON that cannot be parsed is wrapped, with the raw body included in the message.
            throw Office2ImageException(cmd, "Unexpected response from server: $json", e)
        }
    }

    /**
     * 変換済みデータをローカル保存する
     * @return ダウンロードデータのパス
     * @throws Office2ImageIOException 空き容量不足の場合
     * @throws Office2ImageException その他の保存失敗の場合
     */
    private fun downloadImage(inputStream: InputStream, pageIndex: Int) : String {
        // データ保存
        try {
            // ファイル名
            val file = File(
                param.cacheDir, String.format(
                    downloadFileName,
                    pageIndex, when (param.outputFormat) {
                        // The name uses the zero-based index, so page index 2 in PNG mode gives
                        // download_2.png under param.cacheDir, and any other format gets jpg;
                        // downloading the same index again overwrites that file.
                        OfficeOutputFormat.PNG -> "png"
                        else -> "jpg"
                    }
                )
            )
            // use closes both buffers; writeAll copies until the input stream is exhausted.
            Okio.buffer(Okio.sink(file)).use { sink ->
                Okio.buffer(Okio.source(inputStream)).use { source ->
                    sink.writeAll(source)
                }
            }
            debugPrint(
                Office2ImageCmd.GET_CONVERTED_DATA,
                "downloaded page No.${pageIndex + 1}, path: ${file.path}",
                false
            )
            return file.path
        } catch (ex: IOException) {
            // 空き容量不足
            val cause = ex.cause
            // Full storage is recognised only through an ErrnoException cause with ENOSPC and
            // raised as the distinct Office2ImageIOException; every other IOException becomes a
            // generic Office2ImageException.
            if (cause is ErrnoException && cause.errno == OsConstants.ENOSPC) {
                throw Office2ImageIOException(
                    Office2ImageCmd.GET_CONVERTED_DATA,
                    "no space left on device",
                    ex
                )
            } else {
                throw Office2ImageException(
                    Office2ImageCmd.GET_CONVERTED_DATA,
                    "Download data failed, check cause",
                    ex
                )
            }
        }
    }
    // endregion

    // region utils
    /**
     * JSONをデシリアライズし、指定型のインスタンスとして返す
     */
    private fun <T> parseJson(cmd: Office2ImageCmd, json: String, clazz: Class<T>) : T {
        try {
            // Gson's syntax errors are subclasses of JsonParseException, so they are wrapped
            // together with the command.
            return gson.fromJson<T>(json, clazz)
        } catch (e: JsonParseException) {
            throw Office2ImageException(cmd, "Unexpected json string: $json", e)
        }
    }

    /**
     * JSONの要素を取得する
     */
    private fun getJsonElement(cmd: Office2ImageCmd, json: String, elementKey: String): String {
        try {
            val jElm = JsonParser.parseString(json).asJsonObject
            // A missing key and an empty string value both lead to the same Office2ImageException.
            if (!jElm.has(elementKey)) {
                throw Office2ImageException(cmd, "Has no $elementKey value, something wrong?")
            }
            // asString also converts JSON numbers, so a numeric id is returned as its text.
            val value = jElm.get(elementKey).asString
            if (value.isNotEmpty()) {
                return value
            }
            throw Office2ImageException(cmd, "Has no $elementKey value, something wrong?")
        } catch (e: JsonParseException) {
            throw Office2ImageException(cmd, "Unexpected json string: $json")
        }
    }

    /**
     * デバッグ出力用のフック（何も出力しない）
     */
    private fun debugPrint(cmd: Office2ImageCmd, message: String, isJson: Boolean = true) {
    }
    // endregion

    companion object {
        // MIME文字列定義
        private const val mimeStreaming = "application/octet-stream"
        /**
         * MIME strings compared by getFileKind against the results from MimeTypeMap.
         */
        const val mimeXls = "application/vnd.ms-excel"
        const val mimeDoc = "application/msword"
        const val mimePpt = "application/vnd.ms-powerpoint"
        const val mimeXlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        const val mimeDocx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val mimePptx = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        /**
         * The only Content-Type string that executeGetJson and executeGetStream accept as JSON.
         */
        private const val contentTypeJson = "application/json;charset=UTF-8"

        /**
         * Joined result codes as checkErrorCode compares them; only rcNormalGeneric and
         * rcNotYesGeneric get their own handling there.
         */
        private const val rcNormalGeneric = "00000" // 正常終了
        const val rcNotYesGeneric = "01000" // 処理状況未確定
        const val rcWrongParamGeneric = "02000" // パラメータエラー
        const val rcWrongParamService = "02002" // サービスID異常
        const val rcWrongParamFileType = "02003" // ファイルタイプ異常
        const val rcWrongParamOutOfSize = "02004" // サイズオーバー
        const val rcWrongParamFileId = "02005" // ファイルID異常
        const val rcWrongParamConvertId = "02006" // 変換ID異常
        const val rcWrongParamArgs = "02001" // 引数不足
        const val rcInternalErrorGeneric = "40000" // サーバ内部エラー
        const val rcSorryServerGeneric = "99000" // サービス利用不可

        const val rcWrongParamOfficeOutOfSize = "02011" // サイズオーバー(Office)
        const val rcWrongParamOfficeOutOfPage = "02012" // ページが不正
        const val rcConvertErrorGeneric = "03000" // 変換エラー
        const val rcConvertErrorBrokenFile = "03001" // ファイル破損
        const val rcConvertErrorEncrypted = "03002" // パスワード設定ドキュメント
        const val rcConvertErrorEditDenied = "03003" // 編集禁止ドキュメント
        const val rcConvertErrorIRM = "03004" // IRM設定ドキュメント
        const val rcConvertErrorUnPrintable = "03005" // 印刷不可ドキュメント
        const val rcWarningGeneric = "04000" // 警告
        const val rcAppExceptionEngineStartFailed = "05001" // エンジン起動失敗
        const val rcAppExceptionInvalidPageSettings = "05002" // 不正なページ設定
        const val rcAppExceptionNoHistory = "05003" // 存在しないドキュメント
        const val rcAppExceptionExpired = "05004" // TTL切れ
        const val rcAppExceptionFileConflict = "05005" // ファイル内容矛盾
        const val rcAppExceptionOutOfData = "05006" // ページデータ未提供

        /**
         * Each of these takes the first two characters of a code, so "02000" gives "02";
         * rcAppException takes them from rcAppExceptionNoHistory, giving "05".
         */
        private val rcNormal = rcNormalGeneric.slice(0..1)
        private val rcNotYet = rcNotYesGeneric.slice(0..1)
        private val rcWrongParam = rcWrongParamGeneric.slice(0..1)
        private val rcInternalError = rcInternalErrorGeneric.slice(0..1)
        private val rcSorryServer = rcSorryServerGeneric.slice(0..1)
        private val rcWarning = rcWarningGeneric.slice(0..1)
        private val rcConvertError = rcConvertErrorGeneric.slice(0..1)
        private val rcAppException = rcAppExceptionNoHistory.slice(0..1)

        private const val tag = "Office2ImageClient"
        /**
         * Fallback delay in seconds for a not-yet response that has no leftTime.
         */
        private const val waitSecMin = 1
    }

}
