// Members of the R8-merged app.utils.CommonUtils that do not compile yet, moved out unchanged so
// that the rest comes in: its library roles nothing calls (a binding base, a start/stop callback,
// a PDL factory, play-services exceptions, sqlite, AMQP, view offsets, WorkManager ids) and
// compareJobs, which waits for the print job types its pending callers use. They stay pending.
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

/**
 * Has no state of its own: its start and stop callbacks do nothing, it picks a print PDL from the
 * device's remote print capabilities, and it builds an API exception from a status. The companion
 * groups the job comparison, binding and strategy factories, SQLite index and row readers, the
 * AMQP error mapping and the background offset helpers.
 */
class CommonUtilsPending() : ChangeEWSPasswordBindingBase, StartStopCallback, PrintPdlFactory {

    // The argument is not used.
    constructor(ignored: Int) : this()

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Only the device's supported PDLs decide the result; sourceType and param are not read.
     */
    override fun createPdl(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings
    ): PrintPDL {
        val remotePrint = getRemotePrintFunction(device)
        val legacyPdl = remotePrint.capabilities.supportedPdls
        // Picks PWG_RASTER_GZIP when the device lists it among its supported PDLs; otherwise
        // BRJPC, even when BRJPC is not listed.
        val newPdl = PrintPDL.PWG_RASTER_GZIP
        return if (newPdl in legacyPdl) newPdl else PrintPDL.BRJPC
    }

    override fun getException(status: Status): Exception {
        // A status carrying a resolution becomes a ResolvableApiException, which lets a caller
        // start that resolution; any other status becomes a plain ApiException.
        return if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)
    }

    /**
     * Wall-clock time, which moves if the system clock is changed.
     */
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        // Method to apply the scale only if the background drawable supports it
        @JvmStatic
        fun ViewGroup.applyGroupScale(scale: Float) {
            val b2 = background
            // A background of any other type, or none, is left unchanged.
            if (b2 is ScalableBackgroundDrawable) {
                b2.setScale(scale)
            }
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

            // First gate: media size, margin, page fit and the destination print mode are compared
            // only for non-office sources, while input resolution, orientation, Excel scaling and
            // label are compared for every source. Any mismatch skips straight to 31.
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
                // Second gate: layout is compared only for PDF and TEXT sources, the
                // avoid-cut-edge option only for PDF, and PDF annotation for every source; a
                // mismatch here also ends at 31.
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
                    // Returns 15 for office sources whose margin, page fit, print mode or media
                    // size changed (the first gate let these pass), for any layout change, and for
                    // changed page numbers when the new layout is not 1-in-1. Example: an office
                    // job whose margin alone changed passes both gates and returns 15 here.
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

                    // A colour change alone gives 7; it is checked after the layout cases, so any
                    // case that returns 15 wins over it.
                    if (oldPs.color != newPs.color) {
                        return 7
                    }

                    // Returns 1 only when duplex, quality and colour mode match, page numbers
                    // match unless the new job is simplex, and each job's media size is equally
                    // supported or unsupported by its own destination. Example: both duplex with
                    // different page numbers gives 5.
                    if (oldPs.duplex == newPs.duplex &&
                        (newPs.duplex == PrintDuplex.SIMPLEX || oldPages == newPages) &&
                        oldPs.quality == newPs.quality &&
                        oldPs.colorMode == newPs.colorMode &&
                        (oldPs.mediaSize in oldDest.printCapability.supportedMediaSizes) ==
                        (newPs.mediaSize in newDest.printCapability.supportedMediaSizes)
                    ) {
                        // For PWG raster output, moving between a destination whose job name is in
                        // LegacyModels.names and one whose job name is not also gives 5.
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
        fun createBinding(block: BinaryFunction): ErrorTitleFactory<Any?> {

            // The holder is created first because it is passed twice to bind before the result is
            // stored in its binding field.
            val holder = ErrorTitleFactory<Any?>()

            holder.binding = ContextExtensions.bind(block, holder, holder)

            return holder
        }

        @JvmStatic
        fun createStrategy(framework: Int): AppHelpers {
            // 1 gives AlternateStrategy; 0 and every other value give DefaultStrategy.
            return when (framework) {
                1 -> AlternateStrategy()
                0 -> DefaultStrategy()
                else -> DefaultStrategy()
            }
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

                if (colSeq == -1 || colCid == -1 || colName == -1 || colIsDesc == -1) {
                    null
                } else {
                    // Both maps are keyed by seqno, so columns and sort orders come out in index
                    // position order whatever the row order; a repeated seqno keeps the last row.
                    val columns = TreeMap<Int, String>()
                    val orders = TreeMap<Int, String>()
                    while (cursor.moveToNext()) {
                        // SQLite reports cid -1 for the rowid and -2 for an expression column, so
                        // only rows naming a real table column are kept.
                        if (cursor.getInt(colCid) < 0) {
                            continue
                        }
                        val seq = cursor.getInt(colSeq)
                        val column = cursor.getString(colName)
                        // Any desc value above 0 means DESC; 0 means ASC.
                        val order = if (cursor.getInt(colIsDesc) > 0) "DESC" else "ASC"
                        columns.put(seq, column)
                        orders.put(seq, order)
                    }
                    // An index with no kept rows still yields an IndexInfo with empty lists, not
                    // null.
                    CyclicTask.IndexInfo(
                        table,
                        doBloomfilter,
                        columns.values.toList(),
                        orders.values.toList()
                    )
                }
            }
        }

        @JvmStatic
        fun Cursor.readMessageRows(): List<CyclicTask.ColumnMapping> {
            // Does not close the cursor; it reads from the cursor's current position to the end,
            // so rows already passed are left out.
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
            // The rows come back in ColumnMapping's natural order, not in cursor order.
            return rows.sorted()
        }

        @JvmStatic
        fun ViewGroup.refreshBackgroundOffset() {
            val b2 = background
            if (b2 is ScalableBackgroundDrawable) {
                // Only a ScalableBackgroundDrawable has an offset to update; other backgrounds are
                // skipped.
                updateParentOffset(b2)
            }
        }

        @JvmStatic
        fun ConfigDatabase.toModel(): WorkGenerationalId =
            WorkGenerationalId(workSpecId, generation)

        @JvmStatic
        fun AmqpError?.toTransportException(): TransportException {

            val jException = this

            // A null error gives a generic TransportException marked retryable.
            if (jException == null) {
                val transportException =
                    TransportException("An unknown transport exception occurred")
                transportException.setRetryable(true)
                return transportException
            }

            val jError = jException.condition

            // A missing condition becomes "unknown", which matches no branch and ends in the same
            // generic retryable exception.
            val errorCondition = jError?.value ?: "unknown"
            val errorMessage = jException.description

            // Each known condition string maps to its own exception carrying the error
            // description, and none of these is marked retryable here. Example: "amqp:not-found"
            // gives AmqpNotFoundException with that description. Any unlisted string gives the
            // generic retryable exception.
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
                // Stops at the first ancestor that is not a View, the root of the hierarchy.
                // Example: parent elevation 4 and grandparent elevation 2 give an offset of 6.
                while (currentParent is View) {
                    totalOffset += ViewCompat.getElevation(currentParent)
                    currentParent = currentParent.parent
                }

                val currentState = drawable.state
                // The drawable is refreshed only when the offset actually changes, so repeated
                // calls with the same hierarchy cause no redraw.
                if (currentState.parentOffset != totalOffset) {
                    currentState.parentOffset = totalOffset
                    drawable.refresh()
                }
            }
        }

    }
}
