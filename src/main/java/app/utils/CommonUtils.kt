/*
 * Gathers standalone helpers, mostly Kotlin extension functions in the companion object, for
 * stream copying, DOM lookup and serialization, message copies, URI checks, clamping, resource
 * closing, worker pools and server-config field checks. The helpers share no state. The few that
 * need platform objects pull a Context or an ErrorResolver from Koin's global container, so Koin
 * must be started before toCountryInfo, executeRequest, or isSafeUri on a file URI runs.
 * readAllBytes builds on copyStream, and closeQuietly with a throwable calls itself without one.
 * The stream helpers read to the end of input but never close what they are given.
 */
package app.utils

import android.content.ContentResolver
import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.errors3.ErrorCode
import app.errors3.ErrorDialogInfo
import app.errors3.ErrorResolver
import app.uri.HttpResponse
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigCommunicationException
import com.galbeza.bloomsdk.remote.ServerConfig
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.time.Instant
import java.util.Locale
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

class CommonUtils() {
    companion object {

        /**
         * Returns this locale's country code together with that country's name as displayed in the
         * language named by the locale_country string resource; the Context comes from Koin's root
         * scope.
         */
        @JvmStatic
        fun Locale.toCountryInfo(): RegionInfo {
            try {
                // Any failure here, such as Koin not being started, drops to the fallback below.
                val toLocale = Locale.forLanguageTag(
                    GlobalContext.get().scopeRegistry.rootScope.get<Context>().getString(R.string.locale_country)
                )
                return RegionInfo(country, getDisplayCountry(toLocale))
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback uses the bare country code as the display name too, so a locale of
                // de-DE yields RegionInfo("DE", "DE").
                return RegionInfo(country, country)
            }
        }

        /**
         * Whether this field accepts any kind of input.
         */
        @JvmStatic
        fun EditText.hasInputType(): Boolean =
            inputType != InputType.TYPE_NULL

        /**
         * True only while now lies strictly between begin and end; at the exact begin or end
         * instant the message counts as inactive.
         */
        @JvmStatic
        fun Message.isMessageActive(): Boolean {
            val now = Instant.now()
            return begin.toInstant().isBefore(now) &&
                end.toInstant().isAfter(now)
        }

        /**
         * Rebuilds the message with every field unchanged except the first constructor argument,
         * which withDate fills from read and this copy forces to true.
         */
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

        /**
         * Reads the stream to its end into memory through copyStream; the buffer starts at
         * available() bytes when that exceeds DEFAULT_BUFFER_SIZE (8192) and grows as needed.
         */
        @JvmStatic
        fun InputStream.readAllBytes(): ByteArray {
            val bao = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))
            copyStream(bao)
            return bao.toByteArray()
        }

        /**
         * Reads DEFAULT_BUFFER_SIZE chunks until read returns -1 and joins them into one string;
         * the reader is left open.
         */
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

        /**
         * Convert uri to a file, ensuring the uri scheme is 'file' (filesystem)
         */
        @JvmStatic
        fun Uri.uriToFile(): File {
            val uri = this
            // require throws IllegalArgumentException for a null scheme or any scheme other than
            // file, such as content or http.
            require(uri.scheme == ContentResolver.SCHEME_FILE) { "Uri lacks 'file' scheme: $uri" }
            // A file URI can still have a null path; that case also throws
            // IllegalArgumentException instead of building a File from null.
            val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
            return File(path)
        }

        /**
         * Accepts exactly six bytes; any other length, including empty, yields an empty string
         * rather than an error.
         */
        @JvmStatic
        fun ByteArray.formatMacAddress(): String {
            if (this.size != 6) {
                return ""
            }
            val MAC_FORMAT_STRING = "%02x"
            // Each byte becomes two lowercase hex digits, negative bytes printed as their unsigned
            // value, so 0x00 0x1A 0xFF 0x02 0x3C 0x4D gives 00:1a:ff:02:3c:4d.
            return this.joinToString(":") {
                MAC_FORMAT_STRING.format(it)
            }
        }

        /**
         * Serializes the whole DOM through a default identity transformer; configuration or
         * transform failures surface as javax.xml.transform exceptions.
         */
        @JvmStatic
        fun Document.documentToString(): String {

            val doc = this

            val writer = StringWriter()

            val transformer = TransformerFactory.newInstance().newTransformer()

            transformer.transform(DOMSource(doc), StreamResult(writer))

            return writer.toString()
        }

        /**
         * Returns a copy equal to this message except for date, which takes the given value; read
         * and every other field pass through unchanged.
         */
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

        /**
         * Maps 0, 1 and 2 to 1, 2 and 3 by scanning candidates 1..3 for value - 1 == this; every
         * other input, including negatives, returns 1, so both 0 and 5 give 1.
         */
        @JvmStatic
        fun Int.findMatchingValue(): Int {
            for (value in IntArray(3) { it + 1 }) {
                if (value - 1 == this) {
                    return value
                }
            }
            return 1
        }

        /**
         * Builds a fixed pool sized only from the CPU count; asyncMode changes nothing but the
         * thread name prefix.
         */
        @JvmStatic
        fun newWorkerExecutor(asyncMode: Boolean): ExecutorService {
            // The counter belongs to this call, so numbering restarts at 1 for each new executor,
            // giving names like worker-1, worker-2.
            val threadCount = AtomicInteger(0)
            val factory = ThreadFactory { runnable ->
                val prefix = if (asyncMode) "task-" else "worker-"
                Thread(runnable, prefix + threadCount.incrementAndGet())
            }
            val cpuCount = Runtime.getRuntime().availableProcessors()
            // Size is cpuCount - 1 capped at 4 and floored at 2: 8 CPUs give 4, 4 CPUs give 3, and
            // 2 or 1 CPUs give 2.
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

            // The nullable receiver lets callers pass a missing uri, which is rejected here.
            if (uri == null) return false

            // Looks up the Context only when a file URI is checked, so content URIs need no
            // container lookup.
            fun Uri.isWhitelistedFilePath(): Boolean {
                val koin = GlobalContext.get()
                val context = koin.get<Context>()
                // External dirs fall back to the internal ones when getExternalFilesDir or
                // externalCacheDir returns null, so the list always holds four entries.
                val whitelistedDirs = listOf(
                    context.filesDir.path,
                    context.cacheDir.path,
                    (context.getExternalFilesDir(null) ?: context.filesDir).path,
                    (context.externalCacheDir ?: context.cacheDir).path
                )
                // A plain string prefix test on the decoded path; a null path fails it.
                return whitelistedDirs.any { path?.startsWith(it) == true }
            }

            // Serves both schemes: rejects a null or empty path and any path containing "..", such
            // as /files/../other.
            fun Uri.isContentUriSecure(): Boolean = !path.isNullOrEmpty() && path?.contains("..") == false

            val scheme = uri.scheme
            // Content URIs need only the path test, file URIs must also sit under an app
            // directory, and every other scheme yields false.
            return uri.toString().isNotEmpty() &&
                !scheme.isNullOrEmpty() &&
                when (scheme) {
                    ContentResolver.SCHEME_CONTENT -> uri.isContentUriSecure()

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
            // Checks min before max, so the result is min whenever this is below min; with 0 and
            // 100, -3 becomes 0 and 150 becomes 100.
            return when {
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
            // Same ordering as clampInt; a NaN receiver fails both comparisons and comes back as
            // NaN.
            this < min -> min
            this > max -> max
            else -> this
        }

        /**
         * A null receiver does nothing. With a thrown value, a failure while closing is attached
         * to it as a suppressed exception instead of propagating; without one, close errors reach
         * the caller.
         */
        @JvmStatic
        fun AutoCloseable?.closeQuietly(
            thrown: Throwable? = null,
        ) {
            val closTarget = this
            if (closTarget != null) {
                if (thrown != null) {
                    try {
                        // Calls itself without thrown, so the close path below runs and its
                        // exceptions land in the catch here.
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

        /**
         * Copies until read returns -1, writing each chunk as it arrives, and returns the byte
         * count; neither stream is closed or flushed.
         */
        @JvmStatic
        fun InputStream.copyStream(output: OutputStream): Long {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var totalBytes: Long = 0
            var bytesRead = read(buffer)
            while (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                // Accumulated as Long so totals beyond Int.MAX_VALUE stay correct.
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
            // A code of -1 is replaced by 999 before encoding.
            val rcode = if (this.code == -1) 999 else this.code
            // Shifts the response code up 16 bits and adds appError below it: code 404 with
            // appError 5 gives 404 * 65536 + 5 = 26476549.
            return OnlineConfigCommunicationException(appError + (rcode shl 16), message)
        }

        /**
         * Maps a copy option to its execution key/value pairs, or null for an unknown option.
         */
        @JvmStatic
        fun Option.copyOptionToPairs(): List<Pair<String, String>>? {
            // Keyed on optionName, with the value taken from toString().
            val optionName = this.optionName
            val optionValue = this.toString()

            // Most names map to one pair; Ratio sets enlarge_reduce to custom and carries the
            // value in a second key, while FitToPage sends the fixed value fit. Unmatched names
            // return null, distinct from any mapped list.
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

        /**
         * Builds a fresh list on every access holding only the direct children that are Elements,
         * dropping text, comment and other node types; grandchildren are not included.
         */
        @JvmStatic
        val Element.childElements: ArrayList<Node>
            get() {
                val elements = this.childNodes
                val children = ArrayList<Node>()
                for (i in 0 until elements.length) {
                    val element = elements.item(i)

                    if (element is Element) {
                        children.add(element)
                    }
                }

                return children
            }

        /**
         * Runs findViewById on each direct child, which searches that child and its subtree, and
         * returns the first hit in child order; a rootView that is not a ViewGroup yields null.
         */
        @JvmStatic
        fun findViewByIdRecursive(rootView: View, id: Int): View? {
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

        /**
         * Returns the first direct child element whose node name equals tag and whose name
         * attribute equals nameValue; deeper descendants are not searched, and no match gives
         * null.
         */
        @JvmStatic
        fun findChildByNameAttr(parent: Element, tag: String, nameValue: String): Element? {

            val children = parent.childNodes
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

        /**
         * Returns the first direct child Element whose nodeName equals name exactly, including any
         * namespace prefix, or null.
         */
        @JvmStatic
        fun Node.findChildElement(name: String): Element? {
            val children = this.childNodes
            for (i in 0 until children.length) {
                val node = children.item(i)
                if (node is Element &&
                    node.nodeName == name
                ) {
                    return node
                }
            }
            return null
        }

        /**
         * True when apiBaseUrl is neither null nor empty; no other field is consulted.
         */
        @JvmStatic
        fun ServerConfig.hasPrimaryValue(): Boolean {
            return !apiBaseUrl.isNullOrEmpty()
        }

        /**
         * Requires all seven bplus fields to be non-null and non-empty; one missing field yields
         * false.
         */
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

        /**
         * Requires all four charge fields to be non-null and non-empty.
         */
        @JvmStatic
        fun ServerConfig.hasCredentialFields(): Boolean {
            return !chargeCaption.isNullOrEmpty() &&
                !chargeIcon.isNullOrEmpty() &&
                !chargeRedirectUrl.isNullOrEmpty() &&
                !chargeBenefitUrl.isNullOrEmpty()
        }

        /**
         * Requires caption, icon and redirectUrl, plus at least one of benefitUrl2 or benefitUrl.
         */
        @JvmStatic
        fun ServerConfig.hasAlternativeFields(): Boolean {
            return !caption.isNullOrEmpty() &&
                !icon.isNullOrEmpty() &&
                !redirectUrl.isNullOrEmpty() &&
                (
                    !benefitUrl2.isNullOrEmpty() ||
                        !benefitUrl.isNullOrEmpty()
                    )
        }

        /**
         * Sends no request: it fetches the ErrorResolver from Koin's global container and returns
         * whatever resolveCode produces for errorCode.
         */
        @JvmStatic
        fun executeRequest(
            errorCode: ErrorCode,
        ): ErrorDialogInfo {
            return GlobalContext.get().get<ErrorResolver>().resolveCode(
                errorCode
            )
        }
    }
}
