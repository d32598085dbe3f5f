/*
 * Builds a print job from source URIs for the given source type on the current device, and returns
 * the job id at once while a coroutine on the IO dispatcher fills the job in. Before launching, it
 * waits for status, judges the print mode from the device's communication status and publishes it
 * only for a real, online device that is not P2P-connecting. The background step checks free
 * space, attaches the files for each source type, adjusts capabilities, writes them as JSON to a
 * parameter file and hands the job to the pool on the main thread. Errors in either stage go to
 * setError.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager

import androidx.core.net.toFile

import app.rasterizer.office.ExcelSheetsResult

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.obvovan.mfc.ralvirex.extension.isP2pConnecting
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.extension.toPrintOrientation
import com.obvovan.mfc.ralvirex.extension.toPrintPaperSize
import com.obvovan.mfc.ralvirex.model.data.device.EmptyDevice
import com.obvovan.mfc.ralvirex.model.print.PrintModeJudger
import com.obvovan.mfc.ralvirex.util.FileUtils
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsUtil

import document.DocumentInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The returned id may come back before the launched work has set files or parameters. An empty
 * string means the device is unsupported or setup threw.
 */
suspend fun PrinterServiceImpl.setSrcFiles(
    scope: CoroutineScope,
    specify: PrintSourceType,
    srcFiles: List<Uri>,
    documentInfo: DocumentInfo?
): String {
    return try {
        // dev is captured once here. The mode check and the parameter-file write read device
        // again, so they can see a different value if it changes meanwhile.
        val dev = this.device ?: throw IllegalStateException("Set device first")

        // Status is awaited before the snapshot is taken. A device with no entry gives the judger
        // a null communication status.
        waitForStatus()

        val deviceStatusSnapshot = statusWatcher.getStatuses()[dev.serialNumber]

        val mode = PrintModeJudger.judge(
            dev,
            specify,
            deviceStatusSnapshot?.communicationStatus
        )
        val _dev = device
        // If this check fails, printMode keeps its previous value, which fixParameter later
        // receives through printRequestFactory.forMode.
        if (_dev != null && _dev !is EmptyDevice && !_dev.isP2pConnecting()) {
            val pf = createPrintFunction(_dev)
            if (pf.isOnline()) {
                logger.debug("PrinterServiceImpl::setPrintMode", null)
                printMode = mode
                notifyObservers("printMode")
            }
        }

        if (!isDeviceSupported(dev)) {
            return ""
        }

        // The job is created synchronously so that its jobId can be returned before the coroutine
        // fills it in.
        val job: PrintJob = PrinterServiceImpl.prepareJob(this, specify)
        scope.launch(Dispatchers.IO) {
            try {
                // Require at least 100 MiB free in the work directory; if the check fails, go on
                val hasEnoughSpace = try {
                    val dir = job.workDirectory
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val storageManager =
                            context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                        val uuid = storageManager.getUuidForPath(dir)
                        storageManager.getAllocatableBytes(uuid) >= 100L * 1024L * 1024L
                    } else {
                        dir.usableSpace >= 100L * 1024L * 1024L
                    }
                } catch (e: Exception) {
                    true
                }
                // The job is never added to the pool here, yet the caller has already received its
                // id.
                if (!hasEnoughSpace) {
                    withContext(Dispatchers.Main) {
                        reportStorageFull()
                    }
                    return@launch
                }

                // An offline device throws here, and the inner catch reports the error.
                val printFunction = createPrintFunction(dev)
                if (!printFunction.isOnline()) {
                    throw IllegalStateException("Set device first")
                }

                // An empty list throws here. Only the first element is checked.
                val temp = srcFiles.firstOrNull()
                if (temp == null) {
                    throw IllegalArgumentException("No file passed, check")
                } else {
                    when (specify) {
                        PrintSourceType.COPY -> {
                            // copyPrintMediaSize is applied only if the device lists it. The
                            // scaling set here is decided again after fixParameter.
                            if (createPrintFunction(dev).capability.mediaSize.contains(copyPrintMediaSize) == true) {
                                job.printCapabilities.mediaSize = copyPrintMediaSize
                            }
                            job.printCapabilities.scalingType = PrintScalingType.NO_SCALING
                            // toFile accepts only file-scheme URIs. Any other scheme throws, and
                            // the inner catch handles it.
                            val files = srcFiles.map { uri -> uri.toFile() }
                            job.files = ArrayList(files)
                        }

                        PrintSourceType.SCAN -> {
                            val files = srcFiles.map { uri -> uri.toFile() }
                            job.files = ArrayList(files)
                        }

                        PrintSourceType.PLUGIN, PrintSourceType.PLUGIN_LABEL -> {
                            applyPluginSettings(specify, job.printCapabilities)
                            val files = srcFiles.map { uri -> uri.toFile() }
                            job.files = ArrayList(files)
                        }

                        PrintSourceType.EXCEL -> {
                            val capability = createPrintFunction(dev).capability
                            // Only the first enabled sheet drives the settings. Its paper size is
                            // skipped if UNDEFINED or unsupported, and its orientation is skipped
                            // if unsupported. options is set to null when documentInfo is not an
                            // ExcelSheetsResult.
                            val sheets = documentInfo as? ExcelSheetsResult
                            val enabledSheet = sheets?.sheets
                                ?.firstOrNull { sheet2 -> sheet2.sheetEnabled }
                            if (enabledSheet != null) {
                                val size = enabledSheet.paperSize
                                if (size != RasterizePaperSize.UNDEFINED) {
                                    val printPaperSize = size.toPrintPaperSize()
                                    if (capability.mediaSize.contains(printPaperSize) == true) {
                                        job.printCapabilities.mediaSize = printPaperSize
                                    }
                                }
                                val printOrientation = enabledSheet.orientation.toPrintOrientation()
                                if (capability.orientation.contains(printOrientation) == true) {
                                    job.printCapabilities.orientation = printOrientation
                                }
                            }
                            job.options = sheets
                            val files = srcFiles.map { uri -> uri.toFile() }
                            job.files = ArrayList(files)
                        }

                        PrintSourceType.PDF, PrintSourceType.WORD, PrintSourceType.POWERPOINT, PrintSourceType.TEXT, PrintSourceType.PHOTO -> {
                            // These types are copied into the job's work directory, not used in
                            // place.
                            val files = FileUtils.copySourcesToFolder(
                                context,
                                srcFiles,
                                job.workDirectory,
                                false
                            )
                            job.files = ArrayList(files)
                        }

                        else -> Unit
                    }
                    // fixParameter runs after the per-type settings so it can reconcile them with
                    // the device capability, the print mode and pluginInfo.
                    val capability = createPrintFunction(dev).capability
                    PrintSettingsUtil.fixParameter(
                        dev,
                        specify,
                        job.printCapabilities,
                        capability,
                        printRequestFactory.forMode(printMode),
                        pluginInfo
                    )
                    // Example: if fixParameter replaced the copy media size, the copy is scaled
                    // uniformly to the printable area with auto-rotate. If the size is unchanged,
                    // no scaling is used.
                    if (specify == PrintSourceType.COPY) {
                        if (job.printCapabilities.mediaSize == copyPrintMediaSize) {
                            job.printCapabilities.scalingType = PrintScalingType.NO_SCALING
                        } else {
                            job.printCapabilities
                                .scalingType = PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
                        }
                    }
                    // The parameter file is not written if device has become null.
                    device?.let { dev2 ->
                        PrinterServiceImpl.getParameterFile(
                            dev2,
                            specify
                        ).writeText(
                            SerializeUtil.toJson3(job.printCapabilities),
                            Charsets.UTF_8
                        )
                    }
                    // parameter is assigned on the IO thread, and observers are then notified on
                    // Main.
                    parameter = job.printCapabilities
                    withContext(Dispatchers.Main) {
                        notifyParameterChanged()
                    }
                    // pageNumbers is reset and sourceType is set before the job goes to the pool.
                    job.pageNumbers = arrayListOf()
                    job.sourceType = specify
                    withContext(Dispatchers.Main) {
                        startAddToPool(specify, job)
                    }
                }
            } catch (e: Exception) {
                // Errors from the launched work are reported only here, because the outer try has
                // already returned.
                setError(e.toPrintException().toRalviRexException())
            }
        }
        return job.jobId
    } catch (e: Exception) {
        // Failures before launch, such as a missing device, are reported here, and the caller
        // receives an empty id.
        setError(e.toPrintException().toRalviRexException())
        ""
    }
}
