package app.utils

import amqp.AmqpError
import android.content.ContentResolver
import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.StartStopCallback
import androidx.core.view.ViewCompat
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.errors3.ErrorCode
import app.errors3.ErrorDialogInfo
import app.errors3.ErrorResolver
import app.pwg.LegacyModels
import app.support.AppHelpers
import app.uri.HttpResponse
import app.work.data.ChangeEWSPasswordBindingBase
import builders.ErrorTitleFactory
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigCommunicationException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.remote.ServerConfig
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.ContextExtensions
import com.obvovan.mfc.ralvirex.extension.getRemotePrintFunction
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.print.PrintPdlFactory
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.microsoft.azure.sdk.iot.device.transport.TransportException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpConnectionForcedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpConnectionFramingErrorException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpConnectionRedirectException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpConnectionThrottledException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpDecodeErrorException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpFrameSizeTooSmallException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpIllegalStateException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpInternalErrorException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpInvalidFieldException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkCreationConflict
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkDetachForcedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkMessageSizeExceededException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkRedirectException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkStolenException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpLinkTransferLimitExceededException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpNotAllowedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpNotFoundException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpNotImplementedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpPreconditionFailedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpResourceDeletedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpResourceLimitExceededException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpResourceLockedException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpSessionErrantLinkException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpSessionHandleInUseException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpSessionUnattachedHandleException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpSessionWindowViolationException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.AmqpUnauthorizedAccessException
import com.microsoft.azure.sdk.iot.device.transport.amqps.exceptions.ProtonIOException
import drawable.AlternateStrategy
import drawable.DefaultStrategy
import drawable.ScalableBackgroundDrawable
import functions.BinaryFunction
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.time.Instant
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.math.max
import options.Option
import org.koin.core.context.GlobalContext
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import work.ConfigDatabase
import work.WorkGenerationalId

class CommonUtils() : ChangeEWSPasswordBindingBase, StartStopCallback, PrintPdlFactory {

    // The argument is not used.
    constructor(ignored: Int) : this()

    override fun onStart() {}

    override fun onStop() {}

    override fun createPdl(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings
    ): PrintPDL {
        // Gzip PWG raster is chosen whenever the device lists it. Otherwise the result is BRJPC.
        val remotePrint = getRemotePrintFunction(device)
        val legacyPdl = remotePrint.capabilities.supportedPdls
        val newPdl = PrintPDL.PWG_RASTER_GZIP
        return if (newPdl in legacyPdl) newPdl else PrintPDL.BRJPC
    }

    override fun getException(status: Status): Exception {
        // A status carrying a resolution becomes ResolvableApiException, so the caller can start
        // that resolution. Otherwise it becomes a plain ApiException.
        return if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
    }

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {

        /**
         * Whether this field accepts any kind of input.
         */
        @JvmStatic
        fun EditText.hasInputType(): Boolean =
            inputType != InputType.TYPE_NULL

        @JvmStatic
        fun Message.isMessageActive(): Boolean {
            val now = Instant.now()
            // Both bounds are exclusive, so at exactly begin or end the message is inactive.
            return begin.toInstant().isBefore(now) &&
                end.toInstant().isAfter(now)
        }

        @JvmStatic
        fun createBinding(block: BinaryFunction): ErrorTitleFactory<Any?> {

            val holder = ErrorTitleFactory<Any?>()

            holder.binding = ContextExtensions.bind(block, holder, holder)

            return holder
        }

        // Copies every field of the receiver except read, which is always true.
        @JvmStatic
        fun Message.copyMessage(): Message =
            Message(
                true,
                messageId,
                offerId,
                title,
                message,
                date,
                action,
                target,
                begin,
                end,
                display,
                actionTitle,
                contentUrl,
                mergeId,
                isShown,
                intentId
            )

        @JvmStatic
        fun InputStream.readAllBytes(): ByteArray {
            // available() is only a size hint. The buffer starts at least DEFAULT_BUFFER_SIZE and
            // still grows to hold the whole stream. The stream is read to its end and left open.
            val bao = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))
            copyStream(bao)
            return bao.toByteArray()
        }

        @JvmStatic
        fun Cursor.readMessageRows(): List<CyclicTask.ColumnMapping> {
            val colId = this.getColumnIndex("id")
            val colSeq = this.getColumnIndex("seq")
            val colFrom = this.getColumnIndex("from")
            val colTo = this.getColumnIndex("to")
            val rows = ArrayList<CyclicTask.ColumnMapping>()
            while (this.moveToNext()) {
                val id = this.getInt(colId)
                val seq = this.getInt(colSeq)
                val from = this.getString(colFrom)
                val to = this.getString(colTo)
                rows += CyclicTask.ColumnMapping(from, id, to, seq)
            }
            // Rows come back in ColumnMapping's natural order, not cursor order. Reading starts at
            // the cursor's current position, and the cursor is left open.
            return rows.sorted()
        }

        @JvmStatic
        fun FrameworkSQLiteDatabase.readIndexInfo(
            table: String,
            doBloomfilter: Boolean,
        ): CyclicTask.IndexInfo? {
            val cursor = query("PRAGMA index_xinfo(`$table`)")
            return cursor.use {
                val colSeq = cursor.getColumnIndex("seqno")
                val colCid = cursor.getColumnIndex("cid")
                val colName = cursor.getColumnIndex("name")
                val colIsDesc = cursor.getColumnIndex("desc")

                // A result lacking any expected column gives null rather than a partial IndexInfo.
                // use closes the cursor on every path.
                if (colSeq == -1 || colCid == -1 || colName == -1 || colIsDesc == -1) {
                    null
                } else {
                    // Both maps are keyed by seqno, so both lists come out in index order whatever
                    // order the rows arrive in. Entry i of orders belongs to entry i of columns.
                    val columns = TreeMap<Int, String>()
                    val orders = TreeMap<Int, String>()
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(colCid) < 0) {
                            continue
                        }
                        val seq = cursor.getInt(colSeq)
                        val column = cursor.getString(colName)
                        val order = if (cursor.getInt(colIsDesc) > 0) "DESC" else "ASC"
                        columns.put(seq, column)
                        orders.put(seq, order)
                    }
                    CyclicTask.IndexInfo(
                        table,
                        doBloomfilter,
                        columns.values.toList(),
                        orders.values.toList()
                    )
                }
            }
        }

        // Reads until read returns -1 and leaves the reader open.
        @JvmStatic
        fun InputStreamReader.readText(): String {
            val out = StringWriter()
            val buf = CharArray(DEFAULT_BUFFER_SIZE)
            var n = read(buf)
            while (n >= 0) {
                out.write(buf, 0, n)
                n = read(buf)
            }
            return out.toString()
        }

        // Method to apply the scale only if the background drawable supports it
        @JvmStatic
        fun ViewGroup.applyGroupScale(scale: Float) {
            val b2 = background
            if (b2 is ScalableBackgroundDrawable) {
                b2.setScale(scale)
            }
        }

        // Method to update the parent offset and refresh the drawable if needed
        @JvmStatic
        fun View.updateParentOffset(
            drawable: ScalableBackgroundDrawable,
        ) {
            val parentState = drawable.state.parentDelegate
            // Ensure parent compat is enabled before trying to set the offset
            if (parentState != null && parentState.enabled) {
                // The offset is the sum of the elevations of all ancestors
                var totalOffset = 0f
                var currentParent = parent
                // The walk stops at the first parent that is not a View, which is the top of the
                // view hierarchy.
                while (currentParent is View) {
                    totalOffset += ViewCompat.getElevation(currentParent)
                    currentParent = currentParent.parent
                }

                val currentState = drawable.state
                // Exact float comparison. The drawable is refreshed only when the summed offset
                // changed, so repeat calls on an unchanged hierarchy do not redraw.
                if (currentState.parentOffset != totalOffset) {
                    currentState.parentOffset = totalOffset
                    drawable.refresh()
                }
            }
        }

        @JvmStatic
        fun ViewGroup.refreshBackgroundOffset() {
            val b2 = background
            if (b2 is ScalableBackgroundDrawable) {
                updateParentOffset(b2)
            }
        }

        /**
         * Convert uri to a file, ensuring the uri scheme is 'file' (filesystem)
         */
        @JvmStatic
        fun Uri.uriToFile(): File {
            val uri = this
            require(uri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $uri" }
            // A file uri with no path throws IllegalArgumentException, as a non-file scheme does
            // above.
            val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
            return File(path)
        }

        @JvmStatic
        fun ByteArray.formatMacAddress(): String {
            // Any length other than six bytes gives an empty string, not an exception.
            if (this.size != 6) {
                return ""
            }
            val MAC_FORMAT_STRING = "%02x"
            // %02x formats a Byte as unsigned, so each byte becomes two lowercase hex digits. For
            // example, bytes 00 1A 2B 3C 4D FF give "00:1a:2b:3c:4d:ff".
            return this.joinToString(":") {
                MAC_FORMAT_STRING.format(it)
            }
        }

        @JvmStatic
        fun Locale.toCountryInfo(): RegionInfo {
            // The display name is given in the language named by the locale_country string
            // resource. Any failure, including no Koin context, falls back to the country code for
            // both fields.
            try {
                val toLocale = Locale.forLanguageTag(
                    GlobalContext.get().scopeRegistry.rootScope.get<Context>().getString(R.string.locale_country)
                )
                return RegionInfo(country, getDisplayCountry(toLocale))
            } catch (e: Exception) {
                e.printStackTrace()
                return RegionInfo(country, country)
            }
        }

        @JvmStatic
        fun Document.documentToString(): String {

            val doc = this

            val writer = StringWriter()

            // A transformer made without a stylesheet performs the identity transform and copies
            // the document into the writer as is.
            val transformer = TransformerFactory.newInstance().newTransformer()

            transformer.transform(DOMSource(doc), StreamResult(writer))

            return writer.toString()
        }

        // Copies every field of the receiver except date. The parameter shadows the receiver's
        // date.
        @JvmStatic
        fun Message.withDate(date: FlexibleZonedDateTime): Message =
            Message(
                read,
                messageId,
                offerId,
                title,
                message,
                date,
                action,
                target,
                begin,
                end,
                display,
                actionTitle,
                contentUrl,
                mergeId,
                isShown,
                intentId
            )

        @JvmStatic
        fun Int.findMatchingValue(): Int {
            // Returns this + 1 for 0, 1 and 2. Any other value, negatives included, returns 1. For
            // example, 2 gives 3 and 5 gives 1.
            for (value in IntArray(3) { it + 1 }) {
                if (value - 1 == this) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun newWorkerExecutor(asyncMode: Boolean): ExecutorService {
            // The counter belongs to this executor, so each new executor numbers its threads from
            // 1 again, e.g. worker-1, worker-2.
            val threadCount = AtomicInteger(0)
            val factory = ThreadFactory { runnable ->
                val prefix = if (asyncMode) "task-" else "worker-"
                Thread(runnable, prefix + threadCount.incrementAndGet())
            }
            val cpuCount = Runtime.getRuntime().availableProcessors()
            // Pool size is the CPU count minus one, held between 2 and 4. One or two CPUs give 2,
            // four give 3, eight give 4. asyncMode only changes thread names.
            val coreSize = maxOf(2, minOf(cpuCount - 1, 4))
            return Executors.newFixedThreadPool(coreSize, factory)
        }

        /**
         * Whether the uri is a content uri or a file uri inside the app's own directories,
         * with a non-empty path that contains no "..".
         */
        @JvmStatic
        fun Uri?.isSafeUri(): Boolean {

            val uri = this

            if (uri == null) return false

            // Only evaluated for file uris, so the Koin lookup of Context happens only on that
            // branch.
            fun Uri.isWhitelistedFilePath(): Boolean {
                val koin = GlobalContext.get()
                val context = koin.get<Context>()
                val whitelistedDirs = listOf(
                    context.filesDir.path,
                    context.cacheDir.path,
                    (context.getExternalFilesDir(null) ?: context.filesDir).path,
                    (context.externalCacheDir ?: context.cacheDir).path
                )
                // The uri path must start with one of the app's files or cache directories.
                // External ones fall back to the internal ones when they are unavailable.
                return whitelistedDirs.any { path?.startsWith(it) == true }
            }

            fun Uri.isContentUriSecure(): Boolean = !path.isNullOrEmpty() && path?.contains("..") == false

            val scheme = uri.scheme
            // A null or empty scheme, and every scheme other than content and file, yields false.
            return uri.toString().isNotEmpty() &&
                !scheme.isNullOrEmpty() &&
                when (scheme) {
                    ContentResolver.SCHEME_CONTENT -> uri.isContentUriSecure()

                    // The directory check runs first and short-circuits. Content uris skip it and
                    // only need a non-empty path with no "..".
                    ContentResolver.SCHEME_FILE -> uri.isWhitelistedFilePath() && uri.isContentUriSecure()

                    else -> false
                }
        }

        /**
         * Clamp a value between a given min and max
         */
        @JvmStatic
        fun Int.clampInt(
            min: Int,
            max: Int,
        ): Int {
            return when {
                // min is tested first, so if min exceeds max, a value below min returns min.
                this < min -> min
                this > max -> max
                else -> this
            }
        }

        @JvmStatic
        fun Float.clampFloat(
            min: Float,
            max: Float,
        ) = when {
            // NaN fails both comparisons and is returned unchanged.
            this < min -> min
            this > max -> max
            else -> this
        }

        @JvmStatic
        fun AutoCloseable?.closeQuietly(
            thrown: Throwable? = null,
        ) {
            val closTarget = this
            if (closTarget != null) {
                // When thrown is given, a failure while closing is attached to it as suppressed
                // instead of replacing it. The nested call passes no thrown, so it closes
                // directly.
                if (thrown != null) {
                    try {
                        closTarget.closeQuietly()
                    } catch (t: Throwable) {
                        thrown.addSuppressed(t)
                    }
                } else {
                    when (closTarget) {
                        is AutoCloseable -> closTarget.close()
                        is ExecutorService -> {
                            if (closTarget !== ForkJoinPool.commonPool()) {
                                var terminated = closTarget.isTerminated
                                if (!terminated) {
                                    closTarget.shutdown()
                                    var interrupted = false
                                    while (!terminated) {
                                        try {
                                            terminated = closTarget.awaitTermination(
                                                1,
                                                TimeUnit.DAYS
                                            )
                                        } catch (e: InterruptedException) {
                                            if (!interrupted) {
                                                closTarget.shutdownNow()
                                                interrupted = true
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt()
                                    }
                                }
                            }
                        }

                        is TypedArray -> closTarget.recycle()
                        is MediaMetadataRetriever -> closTarget.release()
                        is MediaDrm -> closTarget.release()
                        else -> throw IllegalArgumentException()
                    }
                }
            }
        }

        @JvmStatic
        fun AmqpError?.toTransportException(): TransportException {

            val jException = this

            // With no error at all, the result is the same generic retryable exception as for an
            // unrecognised condition.
            if (jException == null) {
                val transportException =
                    TransportException("An unknown transport exception occurred")
                transportException.setRetryable(true)
                return transportException
            }

            val jError = jException.condition

            // A null condition maps to "unknown", which matches no case and gets the generic
            // retryable exception.
            val errorCondition = jError?.value ?: "unknown"
            val errorMessage = jException.description

            return when (errorCondition) {
                "amqp:link:message-size-exceeded" -> AmqpLinkMessageSizeExceededException(
                    errorMessage
                )

                "amqp:resource-deleted" -> AmqpResourceDeletedException(errorMessage)
                "amqp:not-allowed" -> AmqpNotAllowedException(errorMessage)
                "amqp:connection:framing-error" -> AmqpConnectionFramingErrorException(
                    errorMessage
                )

                "amqp:connection:redirect" -> AmqpConnectionRedirectException(errorMessage)
                "amqp:session:window-violation" -> AmqpSessionWindowViolationException(
                    errorMessage
                )

                "amqp:resource-limit-exceeded" -> AmqpResourceLimitExceededException(
                    errorMessage
                )

                "amqp:session:unattached-handle" -> AmqpSessionUnattachedHandleException(
                    errorMessage
                )

                "amqp:illegal-state" -> AmqpIllegalStateException(errorMessage)
                "proton:io" -> ProtonIOException(errorMessage)
                "amqp:not-implemented" -> AmqpNotImplementedException(errorMessage)
                "amqp:precondition-failed" -> AmqpPreconditionFailedException(errorMessage)
                "amqp:not-found" -> AmqpNotFoundException(errorMessage)
                "amqp:link:transfer-limit-exceeded" -> AmqpLinkTransferLimitExceededException(
                    errorMessage
                )

                "amqp:connection:forced" -> AmqpConnectionForcedException(errorMessage)
                "amqp:internal-error" -> AmqpInternalErrorException(errorMessage)
                "amqp:link:redirect" -> AmqpLinkRedirectException(errorMessage)
                "amqp:resource-locked" -> AmqpResourceLockedException(errorMessage)
                "amqp:link:detach-forced" -> AmqpLinkDetachForcedException(errorMessage)
                "amqp:session:handle-in-use" -> AmqpSessionHandleInUseException(errorMessage)
                "amqp:invalid-field" -> AmqpInvalidFieldException(errorMessage)
                "com.microsoft:link-creation-conflict" -> AmqpLinkCreationConflict(errorMessage)

                "amqp:session:errant-link" -> AmqpSessionErrantLinkException(errorMessage)
                "amqp:decode-error" -> AmqpDecodeErrorException(errorMessage)
                "amqp:unauthorized-access" -> AmqpUnauthorizedAccessException(errorMessage)
                "amqp:link:stolen" -> AmqpLinkStolenException(errorMessage)
                "com.microsoft:device-container-throttled" -> AmqpConnectionThrottledException(
                    errorMessage
                )

                "amqp:frame-size-too-small" -> AmqpFrameSizeTooSmallException(errorMessage)
                else -> TransportException(
                    "An unknown transport exception occurred"
                ).apply { this.setRetryable(true) }
            }
        }

        // Copies until read returns -1. Bytes are counted in a Long so totals past Int.MAX_VALUE
        // stay correct. Neither stream is closed or flushed.
        @JvmStatic
        fun InputStream.copyStream(output: OutputStream): Long {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var totalBytes: Long = 0
            var bytesRead = read(buffer)
            while (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                totalBytes += bytesRead.toLong()
                bytesRead = read(buffer)
            }
            return totalBytes
        }

        @JvmStatic
        fun HttpResponse.toConfigException(
            appError: Int,
            message: String
        ): OnlineConfigCommunicationException {
            // -1 is mapped to 999 before packing. The HTTP code goes in the upper 16 bits and
            // appError is added into the lower ones, so the two stay separable only while appError
            // is between 0 and 65535. For example, appError 3 with code 404 gives 404 * 65536 + 3
            // = 26476547.
            val rcode = if (this.code == -1) 999 else this.code
            return OnlineConfigCommunicationException(appError + (rcode shl 16), message)
        }

        /**
         * Maps a copy option to its execution key/value pairs, or null for an unknown option.
         */
        @JvmStatic
        fun Option.copyOptionToPairs(): List<Pair<String, String>>? {
            val optionName = this.optionName
            val optionValue = this.toString()

            // Unknown names return null, not an empty list. "EnlargeReduce/Ratio" emits two pairs,
            // the "custom" mode and the ratio itself. "EnlargeReduce/FitToPage" ignores the option
            // value.
            return when (optionName) {
                "PaperType" -> listOf("copy.execute.paper_type" to optionValue)
                "PaperSize" -> listOf("copy.execute.size" to optionValue)
                "Layout" -> listOf("copy.execute.layout" to optionValue)
                "ColorMode" -> listOf("copy.execute.color" to optionValue)
                "Density" -> listOf("copy.execute.density" to optionValue)
                "NumCopies" -> listOf("copy.execute.copies" to optionValue)
                "CopyQuality" -> listOf("copy.execute.quality" to optionValue)
                "RemoveBackgroundDetail/RemoveBackgroundMono" -> listOf("copy.execute.remove_background_mono" to optionValue)
                "EnlargeReduce/PaperSizeScale" -> listOf("copy.execute.enlarge_reduce" to optionValue)
                "EnlargeReduce/Ratio" -> listOf(
                    "copy.execute.enlarge_reduce" to "custom",
                    "copy.execute.enlarge_reduce_custom" to optionValue
                )

                "EnlargeReduce/FitToPage" -> listOf("copy.execute.enlarge_reduce" to "fit")
                "RemoveBackgroundDetail/RemoveBackgroundColor" -> listOf("copy.execute.remove_background_color" to optionValue)
                else -> null
            }
        }

        @JvmStatic
        fun createStrategy(framework: Int): AppHelpers {
            // Any framework value other than 1 gets DefaultStrategy.
            return when (framework) {
                1 -> AlternateStrategy()
                0 -> DefaultStrategy()
                else -> DefaultStrategy()
            }
        }

        @JvmStatic
        fun executeRequest(
            errorCode: ErrorCode,
        ): ErrorDialogInfo {
            return GlobalContext.get().get<ErrorResolver>().resolve(
                errorCode
            )
        }

        @JvmStatic
        val Element.childElements: ArrayList<Node>
            get() {
                val elements = this.childNodes
                val children = ArrayList<Node>()
                // Only direct Element children are kept, in document order. Text, comment and
                // other node types are skipped.
                for (i in 0 until elements.length) {
                    val element = elements.item(i)

                    if (element is Element) {
                        children.add(element)
                    }
                }

                return children
            }

        /**
         * Compares the settings of two jobs. Returns 31, 15, 7 or 5 depending on which
         * settings differ, or 1 when none of the compared settings differ.
         */
        @JvmStatic
        fun compareJobs(oldJob: PrintJob, newJob: PrintJob): Int {
            val oldPs = oldJob.printCapabilities
            val newPs = newJob.printCapabilities
            val oldDest = oldJob.destination
            val newDest = newJob.destination
            val oldPages = oldJob.pageNumbers
            val newPages = newJob.pageNumbers

            // Any difference checked here returns 31, the widest result. For office sources, media
            // size, margin, page fit and print mode are skipped here and checked again below,
            // where they yield 15 instead.
            if ((newJob.sourceType.isOffice() || oldPs.mediaSize == newPs.mediaSize) &&
                oldPs.inputResolution.horizontal == newPs.inputResolution.horizontal &&
                oldPs.inputResolution.vertical == newPs.inputResolution.vertical &&
                (newJob.sourceType.isOffice() || oldPs.margin == newPs.margin) &&
                (newJob.sourceType.isOffice() || oldPs.pageFit == newPs.pageFit) &&
                (
                    newJob.sourceType.isOffice() ||
                        oldDest.printCapability.printMode == newDest.printCapability.printMode
                    ) &&
                oldPs.orientation == newPs.orientation &&
                oldPs.excelScaling == newPs.excelScaling &&
                newJob.label == oldJob.label
            ) {
                val sourceType = newJob.sourceType
                // For PDF and TEXT sources a layout change ends in 31. For other sources it falls
                // through and the next check catches it as 15. An avoid-cut-edge change only
                // matters for PDF.
                if ((
                        sourceType != PrintSourceType.PDF && sourceType != PrintSourceType.TEXT ||
                            oldPs.layout == newPs.layout
                        ) &&
                    (
                        newJob.sourceType != PrintSourceType.PDF ||
                            oldPs.avoidCutEdgeOption == newPs.avoidCutEdgeOption
                        ) &&
                    oldPs.isPdfAnnotation == newPs.isPdfAnnotation
                ) {
                    // Checks run from widest to narrowest result, so a job whose layout and colour
                    // both differ returns 15, not 7. Page numbers count here only when the new
                    // layout is not 1-in-1.
                    if (newJob.sourceType.isOffice() &&
                        (
                            (oldPs.margin != newPs.margin) ||
                                (oldPs.pageFit != newPs.pageFit) ||
                                (
                                    oldDest.printCapability.printMode !=
                                        newDest.printCapability.printMode
                                    ) ||
                                (oldPs.mediaSize != newPs.mediaSize)
                            ) ||
                        oldPs.layout != newPs.layout ||
                        (newPs.layout != PrintLayout.LAYOUT_1IN1 && oldPages != newPages)
                    ) {
                        return 15
                    }

                    // Reached only when layout, pages and the office-only settings match, so 7
                    // means colour is the first difference found.
                    if (oldPs.color != newPs.color) {
                        return 7
                    }

                    // Page numbers matter here only when duplex is not simplex. Media size is
                    // compared by whether each destination supports its own job's size, not by the
                    // sizes themselves.
                    if (oldPs.duplex == newPs.duplex &&
                        (newPs.duplex == PrintDuplex.SIMPLEX || oldPages == newPages) &&
                        oldPs.quality == newPs.quality &&
                        oldPs.colorMode == newPs.colorMode &&
                        (oldPs.mediaSize in oldDest.printCapability.supportedMediaSizes) ==
                        (newPs.mediaSize in newDest.printCapability.supportedMediaSizes)
                    ) {
                        // With PWG raster output, a move between a model in LegacyModels.names and
                        // one outside it yields 5 even when every setting matches.
                        if (newPs.pdl.isPWGRaster()) {
                            val oldIsLegacy = oldDest.jobName in LegacyModels.names
                            val newIsLegacy = newDest.jobName in LegacyModels.names
                            if (oldIsLegacy != newIsLegacy) {
                                return 5
                            }
                        }
                        return 1
                    }
                    return 5
                }
            }
            return 31
        }

        @JvmStatic
        fun findViewByIdRecursive(rootView: View, id: Int): View? {
            // Only the children are searched, so a match on rootView itself is never returned.
            // Each child's findViewById covers that child and its subtree, and the first child in
            // index order wins. A root that is not a ViewGroup gives null.
            if (rootView is ViewGroup) {
                val childCount = rootView.childCount
                for (i in 0 until childCount) {
                    val childView = rootView.getChildAt(i)
                    val viewById = childView.findViewById<View>(id)
                    if (viewById != null) {
                        return viewById
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findChildByNameAttr(parent: Element, tag: String, nameValue: String): Element? {

            val children = parent.childNodes
            // Searches direct children only and returns the first match in document order.
            for (i in 0 until children.length) {
                val node = children.item(i)
                if (node is Element) {
                    val elem = node
                    if (elem.nodeName == tag &&
                        elem.hasAttribute("name") &&
                        elem.getAttribute("name") == nameValue
                    ) {
                        return elem
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun Node.findChildElement(name: String): Element? {
            val children = this.childNodes
            for (i in 0 until children.length) {
                val node = children.item(i)
                // nodeName includes any namespace prefix, so "ns:item" does not match "item". Only
                // direct children are searched.
                if (node is Element &&
                    node.nodeName == name
                ) {
                    return node
                }
            }
            return null
        }

        @JvmStatic
        fun ConfigDatabase.toModel(): WorkGenerationalId =
            WorkGenerationalId(workSpecId, generation)

        @JvmStatic
        fun ServerConfig.hasPrimaryValue(): Boolean {
            return !apiBaseUrl.isNullOrEmpty()
        }

        @JvmStatic
        fun ServerConfig.hasAllRequiredFields(): Boolean {
            return !bplusCaption.isNullOrEmpty() &&
                !bplusCaptionsEnroll.isNullOrEmpty() &&
                !bplusIcon.isNullOrEmpty() &&
                !bplusIconEnroll.isNullOrEmpty() &&
                !bplusBenefitUrl.isNullOrEmpty() &&
                !bplusEnrollPage.isNullOrEmpty() &&
                !bplusDashboardUrl.isNullOrEmpty()
        }

        @JvmStatic
        fun ServerConfig.hasCredentialFields(): Boolean {
            return !chargeCaption.isNullOrEmpty() &&
                !chargeIcon.isNullOrEmpty() &&
                !chargeRedirectUrl.isNullOrEmpty() &&
                !chargeBenefitUrl.isNullOrEmpty()
        }

        @JvmStatic
        fun ServerConfig.hasAlternativeFields(): Boolean {
            // Either benefit URL is enough, but caption, icon and redirect URL are all required.
            // Null and empty count the same.
            return !caption.isNullOrEmpty() &&
                !icon.isNullOrEmpty() &&
                !redirectUrl.isNullOrEmpty() &&
                (
                    !benefitUrl2.isNullOrEmpty() ||
                        !benefitUrl.isNullOrEmpty()
                    )
        }
    }
}
