/*
 * Keeps one scan's metadata and files together in a folder named by its id under the scan-result
 * directory, holding copied images, a thumbnail.png and an info.json written through
 * SerializeUtil. The companion builds results three ways: from local images, which are copied in
 * with state DOWNLOADED; from a push notification, with no files and state NOT_DOWNLOADED; or by
 * reading info.json back. Instance methods change images, label and thumbnail and refresh
 * modifiedDate, but the metadata reaches disk only when saveContents is called afterwards. Before
 * copying, checkStorage throws ScanStorageFullException with code 3, 2 or 4 to mark the calling
 * path.
 */
package com.obvovan.mfc.ralvirex.model.scan

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import com.galbeza.bloomsdk.pushscan.PushScanResult
import com.obvovan.mfc.ralvirex.extension.createThumbnail
import com.obvovan.mfc.ralvirex.extension.friendlyName
import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.model.error.ErrorCode
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.log.Logger
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.text.Charsets
import org.koin.core.context.GlobalContext

/**
 * The Gson names are the key layout of each info.json. Renaming one stops existing files from
 * loading that field.
 */
class ScanResult(
    @SerializedName("id") val id: String,
    @SerializedName("thumbnail") var thumbnail: File?,
    @SerializedName("images") var images: Array<ScanImage>,
    @SerializedName("model_name") var modelName: String,
    @SerializedName("label") var label: String,
    @SerializedName("scanned_date") var scannedDate: Date,
    @SerializedName("modified_date") var modifiedDate: Date,
    @SerializedName("data_size") var dataSize: Long,
    @SerializedName("is_favorite") var isFavorite: Boolean,
    @SerializedName("state") var state: ScanResultState = ScanResultState.NOT_DOWNLOADED,
    @SerializedName("expire_date") var expireDate: Date? = null,
    @SerializedName("uploaded_by") var uploadedBy: String? = null,
    @SerializedName("error") var error: ErrorCode? = null
) {
    companion object {
        /**
         * Name of the metadata file inside every result folder, used by both reading and saving.
         */
        private val fileName = "info.json"
        /**
         * Twelve digits running from year to minute, so a scan at 14:05 gives a label ending in
         * 1405.
         */
        private val labelFormat = "yyyyMMddHHmm"

        @JvmStatic
        fun createFromImages(images: Array<ScanImage>): ScanResult {
            val id = UUID.randomUUID().toString()
            val outDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT)
            val resultDir = File(outDir, id)

            // Only the image files are counted here, not edit sources, although those are copied
            // too.
            checkStorage(3, outDir, images.map { it.image })

            var resultScannedDate = Date()
            var resultLabel = createDefaultLabel(resultScannedDate)

            val resultThumbnail = resultDir.let { dir ->
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The thumbnail is rendered from the caller's original file, not the copy. It
                // stays null when the array is empty.
                images.firstOrNull()?.let { image ->
                    image.image.createThumbnail(
                        File(dir, "thumbnail.png")
                    )
                }
            }
            return ScanResult(
                id,
                resultThumbnail,
                images.map { image -> createScanImage(image.no, resultDir, image) }.toTypedArray(),
                "",
                resultLabel,
                resultScannedDate,
                resultScannedDate,
                images.map { it.image.length() + (it.edit_info?.src?.length() ?: 0L) }.sum(),
                false,
                ScanResultState.DOWNLOADED
            )
        }

        /**
         * copyTo runs without overwrite, so a name already present in dir throws. For example, two
         * images with the same file name fail on the second.
         */
        private fun createScanImage(no: Int, dir: File, image: ScanImage): ScanImage {
            val img = image.image.copyTo(File(dir, image.image.name), false)
            val edit_info = image.edit_info?.let { editInfo ->
                val src = editInfo.src.copyTo(File(dir, editInfo.src.name), false)
                // The new edit info points its src at the copied source and its result image at
                // the copied image.
                ImageEditInfo(
                    editInfo.hasPaper,
                    editInfo.colorToneMode,
                    src,
                    img,
                    editInfo.paperSize,
                    editInfo.padding,
                    editInfo.crop,
                    editInfo.bounds,
                    editInfo.rotate,
                    editInfo.direction
                )
            }
            return ScanImage(
                no,
                img,
                edit_info,
                image.tone_color,
                image.photo_color_tone,
                image.document_color_tone,
                image.resolution
            )
        }

        @JvmStatic
        fun createDefaultLabel(date: Date): String {
            // Locale.US keeps the digits ASCII whatever the device locale. A new formatter is
            // built on each call.
            return SimpleDateFormat(labelFormat, Locale.US).format(date)
        }

        @JvmStatic
        fun createFromFile(info: File): ScanResult {
            // readText decodes UTF-8 by default, matching the charset saveContents writes.
            val data = info.readText()
            return SerializeUtil.deserialize(data, ScanResult::class.java)
        }

        @JvmStatic
        fun createFromId(id: String): ScanResult {
            val infoDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT)
            val infoFile = File(infoDir, "$id/$fileName")
            // A missing result is reported by throwing rather than by returning null.
            if (!infoFile.exists()) throw IOException("$id not found")
            return createFromFile(infoFile)
        }

        @JvmStatic
        fun listResults(): Array<ScanResult> {
            val outDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT)
            // listFiles gives null when the folder is missing or unreadable, which is treated as
            // no results. The order is whatever listFiles returns.
            val resultDirs = outDir.listFiles() ?: arrayOf<File>()
            val resultList = mutableListOf<ScanResult>()
            for (resultDir in resultDirs) {
                if (!resultDir.isDirectory) continue
                val infoFile = File(resultDir, fileName)
                if (!infoFile.exists()) continue
                try {
                    resultList.add(createFromFile(infoFile))
                } catch (e: Exception) {
                    GlobalContext.get().get<Logger>().write(LogLevel.ERROR, e.toString())
                }
            }
            return resultList.toTypedArray()
        }

        @JvmStatic
        fun createFromPushScanResult(pushScanResult: PushScanResult): ScanResult {
            val id = pushScanResult.id
            val images = arrayOf<ScanImage>()
            val device =
                GlobalContext.get().get<DeviceRegistry>().devices.find { it.serialNumber == pushScanResult.modelId }
            val modelName = device?.friendlyName ?: ""
            val label = createDefaultLabel(pushScanResult.scannedDate)
            val resultLabel = label
            val modifiedDate = pushScanResult.scannedDate
            val scannedDate = pushScanResult.scannedDate
            return ScanResult(
                id,
                null,
                images,
                modelName,
                resultLabel,
                scannedDate,
                modifiedDate,
                0,
                false,
                ScanResultState.NOT_DOWNLOADED,
                pushScanResult.expireDate,
                pushScanResult.modelId,
                null
            )
        }

        // Throws when the storage holding the folder cannot take the total size of the files
        private fun checkStorage(id: Int, folder: File, files: Collection<File>) {
            val requiredSpace = files.map { it.length() }.sum()
            val hasError = try {
                // From API 26 the check uses getAllocatableBytes, which can count cache the system
                // may free. Older versions compare against usableSpace.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val storageManager =
                        GlobalContext.get().get<Context>().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    storageManager.getAllocatableBytes(storageManager.getUuidForPath(folder)) < requiredSpace
                } else {
                    folder.usableSpace < requiredSpace
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (hasError) {
                throw ScanStorageFullException(id)
            }
        }
    }

    /**
     * A getter with no backing field, so Gson does not serialize it. The path follows the current
     * id on each access.
     */
    private val resultDir: File
        get() {
            val outDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT)
            return File(outDir, id)
        }

    fun clone(): ScanResult {
        // Only downloaded results have local files to copy, so other states throw.
        if (state != ScanResultState.DOWNLOADED) throw IOException()
        val newId = UUID.randomUUID().toString()
        val outDir = GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT)
        val newResultDir = File(outDir, newId)
        checkStorage(2, outDir, images.map { it.image })
        // copyTo creates newResultDir as a parent. The clone keeps scannedDate and dataSize, takes
        // a fresh modifiedDate and is not saved.
        return ScanResult(
            newId,
            thumbnail?.copyTo(File(newResultDir, "thumbnail.png")),
            images.map { image ->
                ScanImage(
                    image.no,
                    image.image.copyTo(File(newResultDir, image.image.name)),
                    image.edit_info?.clone(newResultDir),
                    image.tone_color,
                    image.photo_color_tone,
                    image.document_color_tone,
                    image.resolution
                )
            }.toTypedArray(),
            modelName,
            label,
            scannedDate,
            Date(),
            dataSize,
            isFavorite,
            ScanResultState.DOWNLOADED
        )
    }

    /**
     * Changes memory only. Call saveContents to persist.
     */
    fun updateLabel(str: String) {
        label = str
        modifiedDate = Date()
    }

    /**
     * An empty array returns before any timestamp or size change.
     */
    fun addImages(imgs: Array<ScanImage>) {
        if (imgs.isEmpty()) return
        val firstImage = images.firstOrNull()
        images = images.toMutableList().apply {
            val dir = resultDir
            // Throws before any copy, leaving images untouched if space is short.
            checkStorage(4, GlobalContext.get().get<DirectoryManager>().get(DirectoryType.SCAN_RESULT), imgs.map { it.image })
            imgs.forEach { image ->
                try {
                    // Each added image gets a new number so it cannot clash with existing ones. A
                    // failed copy is printed and skipped, so fewer images than given may be added.
                    add(createScanImage(getUniqueNo(this), dir, image))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.toTypedArray()
        // Appending leaves the first element unchanged unless the list was empty, so only then is
        // the thumbnail rebuilt.
        if (firstImage != images.first()) {
            thumbnail = images.first().image.createThumbnail(File(resultDir, "thumbnail.png"))
        }
        modifiedDate = Date()
        updateDataSize()
    }

    // Smallest positive number not yet used by any image, or -1 if none is left
    private fun getUniqueNo(imgs: MutableList<ScanImage>): Int {
        // Linear search from 1. With numbers 1, 2 and 4 in use it returns 3.
        for (i in 1..Int.MAX_VALUE) {
            if (imgs.none { it.no == i }) {
                return i
            }
        }
        return -1
    }

    fun replaceImages(no: Int, info: ImageEditInfo?) {
        // A null edit is ignored. An unknown no also does nothing, since the block below runs only
        // on a match.
        if (info == null) return
        val firstImage = images.firstOrNull()
        images.firstOrNull { it.no == no }?.apply {
            val dir = File(this.image.parent ?: "")
            // The old result file is deleted unless it is the edit source, so the original stays
            // available for re-editing.
            if (this.image.path != info.src?.path && this.image.exists()) {
                this.image.delete()
            }
            // The new result lands in the same folder as the old image.
            this.image = info.getResultImage(dir)
            this.edit_info = info
            // Only editing the first image changes the thumbnail, which is written beside that
            // image.
            if (firstImage == this) {
                thumbnail = this.image.createThumbnail(File(dir, "thumbnail.png"))
            }
            modifiedDate = Date()
            updateDataSize()
        }
    }

    fun removeImages(imgs: Array<ScanImage>) {
        if (imgs.isEmpty()) return
        val firstImage = images.firstOrNull()
        images = images.toMutableList().apply {
            imgs.forEach {
                try {
                    // Files are deleted for every image passed in. A failure is printed, and the
                    // image is still dropped from the list.
                    it.image.delete()
                    it.edit_info?.image?.delete()
                    it.edit_info?.src?.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                remove(it)
            }
        }.toTypedArray()
        // With no images left, the thumbnail file and field are cleared.
        if (images.isEmpty()) {
            thumbnail?.delete()
            thumbnail = null
        } else if (firstImage != images.first()) {
            thumbnail = images.first().image.createThumbnail(File(resultDir, "thumbnail.png"))
        }
        modifiedDate = Date()
        updateDataSize()
    }

    fun removeContents() {
        // Removes info.json along with all files. This object is left as it was in memory.
        resultDir.deleteRecursively()
    }

    fun saveContents() {
        val dir = resultDir
        // Serialized before the folder is created. The write replaces any existing info.json.
        val jsonData = SerializeUtil.serialize(this)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        File(dir, fileName).writeText(jsonData, Charsets.UTF_8)
    }

    private fun updateDataSize() {
        // Counts each result image and its edit source. The thumbnail is not included.
        dataSize = images.map {
            it.image.length() + (it.edit_info?.src?.length() ?: 0L)
        }.sum()
    }
}
