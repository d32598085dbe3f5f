/*
 * Runs one network scan through ScanSDK and reports it to a weakly held ScanCallback. start makes
 * the SDK under the lock and launches scan on Dispatchers.Default. scan connects, writes the
 * mapped settings, polls for pages, reworks each saved JPEG with adjustImage and posts events on
 * the main thread. A non-null scanner marks work in progress, so start and connect refuse to run
 * until disconnect clears it. abort sets aborted, which the polling loop reports as a cancel.
 */
package com.galbeza.bloomsdk.scan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Network
import android.util.Log
import com.dalnonor.scansdk.ScanDataInfo
import com.dalnonor.scansdk.ScanSDK.ScanStatus
import com.dalnonor.scansdk.ScanParameter
import com.dalnonor.scansdk.ScanSDK
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import java.lang.Math.rint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScanJobImpl(
    val address: String, val parameter: ScanParameters, val serialNumber: String,
    val network: Network?
) : ScanEvent, CoroutineScope {

    /**
     * Parent of every coroutine launched by start, which run on Dispatchers.Default.
     */
    private val scope: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + scope

    /**
     * Guards scanner and aborted between callers and the scan coroutine.
     */
    private val lock = ReentrantLock()
    private var listener: WeakReference<ScanCallback>? = null
    var scanner: ScanSDK? = null
    /**
     * Set by abort; scan checks it only when no page is waiting.
     */
    var aborted = false

    /**
     * Rewrites a full-colour page in place as a JPEG when it needs a 180° turn, padding to the
     * media height or resizing to the media size.
     */
    private fun adjustImage(job: ScanJobImpl, file: File, index: Int, info: ScanDataInfo) {
        val params = job.parameter
        var rotate = false
        if (params.color == ScanColor.FULL_COLOR) {
            rotate = info.shouldDxRotate
        }

        // Colour scan with auto deskew: resize when the image is off the selected media size
        var resize = false
        if (params.color == ScanColor.FULL_COLOR) {
            val parameter: ScanParameter? = job.scanner?.getScanParameter()
            if (parameter != null && parameter.autoDeskew) {
                //ManualMediaSize near deskew detected size
                if (!params.isAutoMediaSize) {
                    val size: ScanMediaSize = params.mediaSize
                    val option = BitmapFactory.Options()
                    option.inJustDecodeBounds = true
                    // If the bounds can't be read, the out fields stay zero or -1, so resize is
                    // chosen; the later full decode then returns null and the file is kept as it
                    // was.
                    BitmapFactory.decodeFile(file.path, option)
                    val imageWidth = option.outWidth
                    val imageHeight = option.outHeight
                    val resolution: Resolution = params.resolution
                    val dpi = resolution.dpi

                    // This is 11 mm in dots: at 300 dpi, rint(129.9) = 130. A 210 mm width gives
                    // 2480 dots, so widths outside 2350..2610 trigger resize; the height is tested
                    // the same way.
                    val marginalDot = rint(11.0 * dpi / 25.4).toInt()

                    val mediaWidth = rint(size.width * dpi / 25.4).toInt()
                    val mediaHeight = rint(size.height * dpi / 25.4).toInt()
                    resize = mediaWidth - marginalDot > imageWidth ||
                            mediaWidth + marginalDot < imageWidth ||
                            mediaHeight - marginalDot > imageHeight ||
                            mediaHeight + marginalDot < imageHeight
                }
            }
        }

        // Colour scan with manual media size: pad images smaller than the media height
        var fill = false
        if (params.color == ScanColor.FULL_COLOR) {
            if (!resize && !params.isAutoMediaSize) {
                try {
                    val option = BitmapFactory.Options()
                    option.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.path, option)

                    val size: ScanMediaSize = params.mediaSize
                    val resolution: Resolution = params.resolution
                    val dpi = resolution.dpi

                    // Here the 11 mm come off the media height before converting: 297 mm at 300
                    // dpi gives rint(286 × 300 / 25.4) = 3378, so fill needs both sides under 3378
                    // dots.
                    val marginalDot = 11
                    val mediaHeight = rint((size.height - marginalDot) * dpi / 25.4).toInt()
                    fill = ((option.outHeight < mediaHeight
                            && option.outWidth < mediaHeight) )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        Log.d("SCN", "ScanJobImpl::adjustImage rotate=${rotate}, fill=${fill}, resize=${resize}, file=${file}, index=${index}")
        if (rotate || fill || resize) {
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapFactory.decodeFile(file.path)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bitmap != null) {
                val size: ScanMediaSize = params.mediaSize
                val resolution: Resolution = params.resolution
                val dpi = resolution.dpi

                // Fill and resize both take the full media height; for example, 297 mm at 300 dpi
                // is 3508 dots.
                val bitmapHeight =
                    if (fill || resize) {
                        rint((size.height - 0) * dpi / 25.4).toInt()
                    } else {
                        bitmap.height
                    }

                val bitmapWidth =
                    if (resize) {
                        rint((size.width - 0) * dpi / 25.4).toInt()
                    } else {
                        bitmap.width
                    }

                // Half the width difference centres the page: a 2400-dot page on a 2480-dot canvas
                // starts at x = 40. A wider page gets a negative offset and is cropped on both
                // sides.
                val offset = bitmapWidth - bitmap.width
                val outputWidth = offset / 2

                try {
                    val outputBitmap = Bitmap.createBitmap(
                            bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(outputBitmap)
                    // -0x1 is opaque white, the colour of any padding.
                    canvas.drawColor(-0x1)
                    val transform = Matrix()
                    // Rotating 180° about the origin puts the page at negative coordinates; the
                    // translation brings it back centred and bottom-aligned, with padding above.
                    // Unrotated, the padding goes below.
                    if (rotate) {
                        transform.postRotate(180f)
                        transform.postTranslate(java.lang.Float.valueOf(bitmapWidth.toFloat()) - outputWidth, java.lang.Float.valueOf(bitmapHeight.toFloat()))
                    } else {
                        transform.postTranslate(java.lang.Float.valueOf(outputWidth.toFloat()), 0f)
                    }
                    canvas.drawBitmap(bitmap, transform, null)

                    try {
                        // Overwrites the original file at quality 100; failures are only logged,
                        // and both bitmaps are recycled either way.
                        FileOutputStream(file).use { out ->
                            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        outputBitmap.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * With no scanner, it reports an error on the calling thread and leaves aborted unchanged. The
     * device is told to abort only while it reports SCANNING.
     */
    fun abort() {
        lock.withLock {
            val sdk = scanner ?: run {
                notifyError(ScanUnknownException("ScanJobImpl::start"))
                return
            }
            aborted = true


            if (sdk.getScanStatus() == ScanSDK.ScanStatus.SCANNING) {
                scanner?.abortScanning()
            }
        }
    }



    /**
     * Errors are only logged, and scanner is always cleared, which lets start or connect create a
     * new SDK.
     */
    fun disconnect() {
        lock.withLock {
            try {
                scanner?.disconnectDevice()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scanner = null
        }
    }

    /**
     * Probes the device with a fresh SDK. It returns true only when checkDocumentExist throws with
     * the message NonSeparableMode. An existing scanner, a failed connect, any other exception or
     * a normal return all give false, and every path past the first check disconnects.
     */
    fun connect(): Boolean {
        val params = parameter
        val sdk = lock.withLock {
            if (scanner != null) {
                return false
            }
            aborted = false
            ScanSDK(params.cacheDirectory).also { scanner = it }
        }
        try {
            lock.withLock {
                sdk?.connectDevice(address, network)
                sdk?.let { scanner ->
                    val about = scanner.getScanParameter()
                    ScanSettingsMapper.applyTo(params, about)
                    scanner.setScanParameter(about)
                }
            }
        } catch (e: Exception) {
            disconnect()
            return false
        }

        sdk?.let {
            try {
                it.checkDocumentExist()
            } catch (e: Exception) {
                disconnect()
                if(e.message == "NonSeparableMode"){
                    return true
                }
                disconnect()
                return false
            }
        }
        disconnect()
        return false
    }

    private fun notifyError(e: ScanException) {
        listener?.get()?.onError(this, e)
    }

    /**
     * Held weakly: once the callback is collected, events are dropped.
     */
    fun setListener(callback: ScanCallback?) {
        listener = callback?.let { WeakReference(it) }
    }

    /**
     * Reports an error if a scanner already exists, such as during a running scan or an unfinished
     * connect.
     */
    fun start() {
        lock.withLock {
            if (scanner != null) {
                notifyError(ScanUnknownException("ScanJobImpl::start"))
                return
            }
            aborted = false
            scanner = ScanSDK(parameter.cacheDirectory)
        }
        launch {
            scan(this@ScanJobImpl)
        }
    }

    /**
     * Runs one scan on the scanner made by start: connects, writes the settings, starts the
     * device and saves each page as it arrives (blank pages are skipped), then reports the end,
     * a cancel or the device error. The scanner is always disconnected and cleared.
     */
    private suspend fun scan(job: ScanJobImpl) {
        val sdk = job.scanner ?: return
        try {
            sdk.connectDevice(job.address, job.network)
            val about = sdk.getScanParameter()
            ScanSettingsMapper.applyTo(job.parameter, about)
            sdk.setScanParameter(about)
            onMain { job.listener?.get()?.onStart(job) }
            sdk.scanAsync()
            // Pages are named per scan, so a page added later in the same folder keeps the earlier ones.
            val prefix = "$PAGE_PREFIX${System.currentTimeMillis()}_"
            var page = 0
            while (true) {
                // Ready pages are drained before the status is read, so an end, cancel or error is
                // reported only after every available page is saved.
                if (sdk.hasScanData(page)) {
                    val info = ScanDataInfo()
                    val file = try {
                        // A save failure becomes ScanSaveException code 1, caught by the
                        // ScanException handler below.
                        sdk.getScanData(page, job.parameter.cacheDirectory, prefix, info)
                    } catch (e: Exception) {
                        throw ScanSaveException(1, "IOException when saving scan data", e)
                    }
                    if (file != null) {
                        adjustImage(job, file, page, info)
                        // onMain suspends until the block runs, so the 1-based number page + 1 is
                        // read before page++.
                        onMain { job.listener?.get()?.onPageSaved(job, page + 1, file) }
                    }
                    page++
                    continue
                }
                val status = sdk.getScanStatus()
                if (job.aborted || status == ScanStatus.CANCELED) {
                    onMain { notifyError(ScanCancelledException()) }
                    break
                }
                if (status == ScanStatus.ERROR) {
                    val error = toScanException(sdk.getScanError())
                    onMain { notifyError(error) }
                    break
                }
                // ALLEND also requires that as many pages have been fetched as the device counted.
                if (status == ScanStatus.ALLEND && page >= sdk.getScannedPageCount()) {
                    onMain { job.listener?.get()?.onFinish(job) }
                    break
                }
                delay(POLL_INTERVAL_MS)
            }
        } catch (e: ScanException) {
            onMain { notifyError(e) }
        } catch (e: Exception) {
            // Other failures count as a cancel once abort has run, and otherwise as a connection
            // error.
            onMain { notifyError(if (job.aborted) ScanCancelledException() else ScanConnectionException(e)) }
        } finally {
            job.disconnect()
        }
    }

    /** The listener hears of the scan on the main thread, where its observers update the screen. */
    private suspend fun onMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

    private companion object {
        /**
         * Start of each page file prefix; scan appends the start time in milliseconds and an
         * underscore.
         */
        const val PAGE_PREFIX = "scan"
        const val POLL_INTERVAL_MS = 100L
    }
}
