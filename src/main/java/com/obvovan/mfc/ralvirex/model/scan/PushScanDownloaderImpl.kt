/*
 * Keeps a list of push-scan records fetched from registered devices and downloads each record's
 * thumbnail and result image into the scan-result directory. A sync replaces the saved record
 * list, adds new entries to the ScanSessionView repository and then requests downloads. Each
 * request puts a job in a priority queue and calls wakeUp, which drains the queue in one coroutine
 * at a time under downloadLock. The drain fetches from the device, writes state, thumbnail and
 * images onto the repository entry, and deletes the device copy once both pieces are stored. The
 * record list is shared under resultsLock, saved as JSON by saveResults and reloaded when the
 * object is constructed.
 */
package com.obvovan.mfc.ralvirex.model.scan

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build
import android.os.storage.StorageManager

import com.galbeza.bloomsdk.pushscan.ScanRecord
import com.galbeza.bloomsdk.remote.initialization.InitializationInvalidApiTokenException
import com.obvovan.mfc.ralvirex.extension.getPushScanFunction
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.ErrorCodeProvider
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.model.network.NetworkProvider
import com.obvovan.mfc.ralvirex.util.PdfImage
import com.obvovan.mfc.ralvirex.util.SerializeUtil

import java.io.File
import java.util.PriorityQueue
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.context.GlobalContext

class PushScanDownloaderImpl: PushScanDownloader, CoroutineScope {

    internal val logger: Logger = GlobalContext.get().get()

    /**
     * Parent of every coroutine launched without an explicit context, through coroutineContext.
     */
    private val rootJob: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + rootJob

    /**
     * Only wakeUp drains run under this job, so they are children of a different job than the
     * enqueuing coroutines launched on rootJob.
     */
    private val downloadJob: CompletableJob = Job()

    private val downloadContext: CoroutineContext
        get() = Dispatchers.IO + downloadJob

    internal enum class DownloadType{
        THUMBNAIL,
        IMAGE
    }

    private class DownloadJob(val type: DownloadType, val target: ScanRecord, val downloadPath: File)

    /**
     * THUMBNAIL has ordinal 0 and IMAGE has ordinal 1, so comparing a thumbnail with an image
     * gives 0 - 1 = -1 and all queued thumbnails are taken before any image. The initial capacity
     * of 1 only sizes the backing array, and the queue grows as needed.
     */
    private val downloads:PriorityQueue<DownloadJob> = PriorityQueue(1, Comparator { a, b -> a.type.ordinal - b.type.ordinal })

    /**
     * Records last reported by the devices, keyed by id; read and replaced only while holding
     * resultsLock.
     */
    internal val results: MutableList<ScanRecord> = mutableListOf()

    /**
     * Guards the downloads queue and also marks that a drain is running, because wakeUp keeps it
     * locked for the whole loop; hasJob, remove and every enqueue therefore suspend until an
     * active drain finishes.
     */
    private val downloadLock = Mutex()

    internal val resultsLock = ReentrantLock()

    override fun syncWithServer() {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::syncWithServer")
        syncWithServerAsync()
    }

    override fun startDownload() {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::startDownload")

        downloadAllImageAsync()
    }

    override fun startDownload(resultId: String) {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::startDownload result $resultId")

        // The storage check runs before the id lookup, so this throws even for an unknown id; an
        // unknown id otherwise does nothing.
        if (checkStorageFull()) {
            throw ScanStorageFullException(8)
        }

        val result = resultsLock.withLock {
            results.firstOrNull { it.id == resultId }
        }
        if (result != null) {
            // Passing true forces the image to be queued whatever the auto-download setting is.
            downloadAsync(result, true)
        }
    }

    override suspend fun remove(resultId: String) {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::remove result $resultId")

        val repository: ScanSessionView by GlobalContext.get().inject()
        val scanResult = repository.results.firstOrNull { it.scanId == resultId }
        val registry by GlobalContext.get().inject<DeviceRegistry>()
        val device = registry.devices.firstOrNull { it.serialNumber == scanResult?.uploadedBy }
        // The device is found by the repository entry's uploadedBy serial; if either the entry or
        // the device is missing, the device-side delete is skipped and only the local cleanup
        // runs.
        device?.let { it.getPushScanFunction().deleteResultImage(resultId) }
        downloadLock.withLock {
            // Jobs already taken off the queue by a running drain are not affected; this only
            // clears jobs still waiting.
            downloads.removeAll { it.target.id == resultId }
        }
        resultsLock.withLock {
            results.removeAll { it.id == resultId }
        }

        repository.results.firstOrNull { it.scanId == resultId }?.let {
            repository.stopObservingScanResults(it)
        }
    }

    private fun checkStorageFull(): Boolean {
        val manager: DirectoryProvider by GlobalContext.get().inject()
        val scanResultDir = manager.getDirectory(DirectoryType.SCAN_RESULT)

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageManager = GlobalContext.get()
                    .get<Context>().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val allocatableBytes = storageManager.getAllocatableBytes(
                    storageManager.getUuidForPath(
                        scanResultDir
                    )
                )
                // 100 * 1024 * 1024 = 104,857,600 bytes, so storage counts as full only when less
                // than that can be allocated.
                val thresholdBytes: Long = 100 * 1024 * 1024
                if (allocatableBytes >= thresholdBytes) { // 100MB
                    return false
                }
            } else {
                if (scanResultDir.usableSpace >= 100 * 1024 * 1024) {
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed space query is treated as not full, so downloads still proceed.
            return false
        }
    }

    private fun syncWithServerAsync() = launch { syncWithServerAsyncBody(this@PushScanDownloaderImpl) }

    /**
     * A record already marked DOWNLOADED stays valid even with no device; any other record is
     * valid only if the device that uploaded it is registered and holds a non-empty token.
     */
    internal fun validateResult(result: ScanResult2): Boolean {
        if (result.state == ScanResultState.DOWNLOADED) {
            return true
        }

        // device check
        val registry by GlobalContext.get().inject<DeviceRegistry>()
        val device = registry.devices.firstOrNull { it.serialNumber == result.uploadedBy }
        return if (device != null) {
            !device.getRemoteFunction().token.isNullOrEmpty()
        } else {
            false
        }
    }

    internal fun downloadAllImageAsync() = launch {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::downloadAllImageAsync")

        // A copy is taken so the lock is not held while the per-record coroutines are launched.
        resultsLock.withLock { results.toList() }.forEach {
            downloadAsync(it, autoDownloadingEnabled)
        }
    }

    private val autoDownloadingEnabled: Boolean
        get() {
            val config: Config by GlobalContext.get().inject()
            // A missing setting counts as true. With the setting false, images are fetched only on
            // Wi-Fi; thumbnails are queued in either case by downloadAsync.
            val autoDownload = config.readBoolean("pushscan.auto_download") ?: true
            val networkProvider: NetworkProvider by GlobalContext.get().inject()
            val isWifiNetwork = networkProvider.hasInternetTransport(NetworkCapabilities.TRANSPORT_WIFI)

            return autoDownload || isWifiNetwork
        }

    private fun downloadAsync(pushScanResult: ScanRecord, autoDownload: Boolean) = launch {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::downloadAsync")
        val repository: ScanSessionView by GlobalContext.get().inject()
        val scanResult = repository.results.firstOrNull { it.scanId == pushScanResult.id }

        // Also true when the repository has no entry for the record, so a thumbnail is queued;
        // wakeUp later skips jobs that have no entry.
        if (scanResult?.thumbnail == null) {
            downloadThumbnailAsync(pushScanResult)
        }

        if (autoDownload) {
            // With no repository entry the state is null, so no image is queued; a record in ERROR
            // is also not retried here.
            if (scanResult?.state == ScanResultState.NOT_DOWNLOADED || scanResult?.state == ScanResultState.DOWNLOADING) {
                downloadImageAsync(pushScanResult)
            }
        }

        // Calls wakeUp even when nothing was queued, so any waiting jobs are drained.
        wakeUp()
    }

    private fun downloadImageAsync(target: ScanRecord) = launch {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::downloadImageAsync ${target.id}")

        // A duplicate request only triggers a drain, so each record has at most one queued image
        // job.
        if (hasJob(target.id, DownloadType.IMAGE)) {
            wakeUp()
            return@launch
        }

        val manager: DirectoryProvider by GlobalContext.get().inject()
        val scanResultDir = manager.getDirectory(DirectoryType.SCAN_RESULT)
        val downloadPath = File(scanResultDir, target.id)

        val repository: ScanSessionView by GlobalContext.get().inject()
        val result = repository.results.firstOrNull { it.scanId == target.id } ?: return@launch

        if (result.state == ScanResultState.DOWNLOADED) {
            logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::downloadImageAsync skip ${target.id}")
            return@launch
        }

        // The state is set before the job is queued, which makes a second downloadAsync call still
        // pass its NOT_DOWNLOADED/DOWNLOADING check; the hasJob test above is what stops the
        // duplicate.
        result.state = ScanResultState.DOWNLOADING

        downloadLock.withLock {
            downloads.add(DownloadJob(DownloadType.IMAGE, target, downloadPath))
        }
        repository.observeScanResults(result)

        wakeUp()
    }

    private fun downloadThumbnailAsync(target: ScanRecord) = launch {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::downloadThumbnailAsync")

        if (hasJob(target.id, DownloadType.THUMBNAIL)) {
            wakeUp()
            return@launch
        }

        val manager: DirectoryProvider by GlobalContext.get().inject()
        val scanResultDir = manager.getDirectory(DirectoryType.SCAN_RESULT)
        // The thumbnail goes inside the record's own directory, the same File(scanResultDir, id)
        // path that image jobs use as their extraction target.
        val downloadPath = File(scanResultDir, "${target.id}/thumbnail.png")

        downloadLock.withLock {
            downloads.add(DownloadJob(DownloadType.THUMBNAIL, target, downloadPath))
        }

        wakeUp()
    }

    internal suspend fun hasJob(id: String, type: DownloadType): Boolean {
        return downloadLock.withLock {
            downloads.any { it.target.id == id && it.type == type }
        }
    }

    /**
     * tryLock rather than lock: if a drain is already running, or an enqueue briefly holds the
     * lock, this returns at once. Every enqueue calls wakeUp after releasing the lock, so no
     * queued job is left behind.
     */
    private fun wakeUp() = launch(downloadContext) {
        logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp")

        if (!downloadLock.tryLock()) {
            logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp return by locked")
            return@launch
        }

        try {
            logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp locked")

            val repository: ScanSessionView by GlobalContext.get().inject()
            while (downloads.isNotEmpty()) {
                // Jobs come out in comparator order, so thumbnails before images.
                val job = downloads.remove()
                logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp try downloading ${job.target.id} ${job.type}")

                val result = repository.results.firstOrNull { it.scanId == job.target.id } ?: continue

                // Only a record that has both its image and its thumbnail is skipped; a thumbnail
                // job for a downloaded record without a thumbnail still runs.
                if (result.state == ScanResultState.DOWNLOADED && result.thumbnail != null) {
                    logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp skip downloading(downloaded) ${job.target.id} ${job.type}")
                    continue
                }

                val registry by GlobalContext.get().inject<DeviceRegistry>()
                // Unlike remove and validateResult, which match the device on uploadedBy, this
                // matches the record's modelId against the serial number.
                val device = registry.devices.firstOrNull { it.serialNumber == job.target.modelId }
                if (device == null) {
                    repository.stopObservingScanResults(result)
                    continue
                }

                when (job.type) {
                    DownloadType.THUMBNAIL -> {
                        try {
                            val application = device.getPushScanFunction()
                            val thumbnail = application.getThumbnail(job.target)
                            // The second argument lets the copy overwrite an earlier thumbnail at
                            // the same path.
                            result.thumbnail = thumbnail.copyTo(job.downloadPath, true)
                            repository.observeScanResults(result)

                            // The device copy is deleted only when the other piece is already
                            // stored, so whichever of the thumbnail and image jobs finishes second
                            // removes it.
                            if (result.state == ScanResultState.DOWNLOADED) {
                                application.deleteResultImage(job.target.id)
                            }
                        } catch (e: InitializationInvalidApiTokenException) {
                            // On a rejected token, the token is revoked with its own errors
                            // ignored and the entry is dropped from the repository, so neither job
                            // type is retried.
                            try {
                                device.getRemoteFunction().revokeToken()
                            } catch (ignored: Exception) {
                            }
                            repository.stopObservingScanResults(result)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    DownloadType.IMAGE -> {
                        try {
                            if (checkStorageFull()) {
                                // Thrown inside the try, so it is caught below and recorded on the
                                // entry instead of ending the drain loop.
                                throw ScanStorageFullException(9)
                            }

                            val application = device.getPushScanFunction()
                            val imageFile = application.getResultImage(job.target)
                            val files = PdfImage.extract(imageFile, job.downloadPath)

                            // Pages are numbered from 1: three extracted files become images 1, 2
                            // and 3.
                            result.images = files.indices.map { i ->
                                ScanImage(i + 1, files[i], null, ToneColorMode.FULL_COLOR)
                            }.toTypedArray()

                            result.state = ScanResultState.DOWNLOADED
                            // The size is the sum of the extracted files' byte lengths, for
                            // example 200,000 + 350,000 = 550,000.
                            result.dataSize = result.images.sumOf { it.image.length() }
                            repository.observeScanResults(result)

                            if (result.thumbnail != null) {
                                application.deleteResultImage(job.target.id)
                            }
                        } catch (e: InitializationInvalidApiTokenException) {
                            try {
                                device.getRemoteFunction().revokeToken()
                            } catch (ignored: Exception) {
                            }
                            repository.stopObservingScanResults(result)
                        } catch (e: Exception) {
                            // An exception that carries an error code leaves the entry in ERROR
                            // with that code copied over; any other failure resets it to
                            // NOT_DOWNLOADED, so a later startDownload can queue it again.
                            if(e is ErrorCodeProvider){
                                result.state = ScanResultState.ERROR
                                result.error = e.errorCode.let { app.errors3.ErrorCode(it.functionId, it.locationId, it.value) }
                            }else{
                                result.state = ScanResultState.NOT_DOWNLOADED
                            }

                            repository.observeScanResults(result)
                        }
                    }
                }
            }
        } finally {
            downloadLock.unlock()
            logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::wakeUp unlocked")
        }
    }

    /**
     * Runs from init, so the saved records are loaded before any sync. A missing or unreadable
     * file leaves the list empty.
     */
    private fun restoreResults() {
        resultsLock.withLock {
            if (resultsFile.exists()) {
                try {
                    results.addAll(SerializeUtil.deserialize(resultsFile.readText(), Array<ScanRecord>::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val repository: ScanSessionView by GlobalContext.get().inject()
            // Entries stuck in DOWNLOADING have no queued job after a restart, so they are reset
            // to NOT_DOWNLOADED and become eligible for download again.
            repository.results.filter { it.state == ScanResultState.DOWNLOADING }.forEach {
                it.state = ScanResultState.NOT_DOWNLOADED
                repository.observeScanResults(it)
            }
        }
    }

    private val resultsFile: File
        get() {
            val manager: DirectoryProvider by GlobalContext.get().inject()
            return File(manager.getDirectory(DirectoryType.SCAN), "pushscan_results.json")
        }

    /**
     * Sits below the property declarations, so resultsFile's getter and the list and lock it uses
     * are already set up when this runs.
     */
    init {
        restoreResults()
    }

    /**
     * Writes the whole current list, replacing the file's earlier contents.
     */
    internal fun saveResults() {
        resultsLock.withLock {
            resultsFile.writeText(SerializeUtil.serialize(results.toTypedArray()))
        }
    }
}

/** The results the repository holds (its list is typed loosely on the Java side). */
@Suppress("UNCHECKED_CAST")
private val ScanSessionView.results: List<ScanResult2>
    get() = scanResults as List<ScanResult2>

/**
 * Syncs with the server: the results every registered device holds there replace the saved list,
 * each one the repository lacks joins it as not downloaded, entries that no longer pass
 * validateResult are dropped, and the downloads start.
 */
internal suspend fun syncWithServerAsyncBody(downloader: PushScanDownloaderImpl) {
    downloader.logger.write(LogLevel.DEBUG, "PushScanDownloaderImpl::syncWithServerAsync")
    val registry: DeviceRegistry = GlobalContext.get().get()
    val repository: ScanSessionView = GlobalContext.get().get()
    val records = mutableListOf<ScanRecord>()
    // Devices without a token are never asked. A device whose token is rejected has it revoked and
    // adds nothing, so its records drop out of the list this sync builds.
    registry.devices.filter { !it.getRemoteFunction().token.isNullOrEmpty() }.forEach { device ->
        try {
            records.addAll(device.getPushScanFunction().getResults())
        } catch (e: InitializationInvalidApiTokenException) {
            try {
                device.getRemoteFunction().revokeToken()
            } catch (ignored: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // The list is replaced, not merged, so records that no device still reports are forgotten.
    downloader.resultsLock.withLock {
        downloader.results.clear()
        downloader.results.addAll(records)
    }
    // Saved after the lock above is released; saveResults takes the lock again to serialize the
    // same list.
    downloader.saveResults()
    // Only records with no repository entry are added, so an existing entry keeps its state,
    // thumbnail and images.
    records.filter { record -> repository.results.none { it.scanId == record.id } }.forEach {
        repository.observeScanStatus(ScanResult2.ScanResultUtils.fromPushScan(it))
    }
    // Runs after the additions, so a new entry whose device has since lost its token is removed
    // again right away.
    repository.results.filter { !downloader.validateResult(it) }.forEach {
        repository.stopObservingScanResults(it)
    }
    downloader.downloadAllImageAsync()
}
