package com.obvovan.mfc.ralvirex.model.scan

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import app.errors3.ErrorCode
import com.galbeza.bloomsdk.pushscan.ScanRecord
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.extension.saveThumbnail
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.annotations.SerializedName
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Persisted scan record whose fields are mapped to JSON keys by the SerializedName annotations,
 * and loadAll reads it back from each scan's info.json. Image files live in a folder named after
 * scanId under the SCAN_RESULT directory. The mutating methods keep thumbnail, modifiedDate and
 * dataSize in step with images.
 */
class ScanResult2(
        @SerializedName("id") val scanId: String,
        @SerializedName("thumbnail") var thumbnail: File?,
        @SerializedName("images") var images: Array<ScanImage>,
        @SerializedName("model_name") var modelName: String,
        label: String,
        @SerializedName("scanned_date") val scannedDate: Date,
        @SerializedName("modified_date") var modifiedDate: Date,
        @SerializedName("data_size") var dataSize: Long,
        @SerializedName("is_favorite") var favorite: Boolean,
        @SerializedName("state")var state: ScanResultState,
        @SerializedName("expire_date") val expireDate: Date? = null,
        @SerializedName("uploaded_by") val uploadedBy: String? = null
) {

    /**
     * The initializer writes the backing field directly, so construction leaves modifiedDate
     * alone. Every later assignment stamps modifiedDate with the current time, even when the text
     * is unchanged.
     */
    @SerializedName("label")
    var label: String = label
        set(value) {
            field = value
            // 更新時刻
            modifiedDate = Date()
        }

    /**
     * Not a constructor parameter, so every newly constructed instance starts with null here.
     */
    @SerializedName("error")
    var error: ErrorCode? = null

    /**
     * Copies each given image into this scan's folder under the lowest unused number, then
     * refreshes thumbnail, modifiedDate and dataSize. An empty array changes nothing, not even
     * modifiedDate.
     */
    fun addImages(imgs: Array<ScanImage>) {
        if (imgs.isEmpty()) return

        // Remembered so the thumbnail is rebuilt only when the first image changes, which here
        // happens only when the scan had no images before.
        val headImage = images.firstOrNull()
        val currentImages = arrayListOf(*images)

        val dir = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), scanId)
        // Throws ScanStorageFullException with code 4 when free space is below the summed size of
        // the incoming files, before anything is copied.
        ScanResultUtils.ensureStorage(4, GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), imgs.mapTo(ArrayList<File>(imgs.size)) { it.image })
        imgs.forEach {
            // The search restarts from 1 for each incoming image, and currentImages already holds
            // images added earlier in this loop. Example: existing numbers 1, 2 and 4 give 3 to
            // the first new image and 5 to the second.
            var no = 1
            // No.を空き領域で割り当てる
            try {
                while (true) {
                    // Leaves the loop at the first number no image uses yet.
                    val image = currentImages.firstOrNull { it.no == no } ?: break
                    // Stops the increment before it can overflow, and the image is then copied
                    // with number -1.
                    if (no == Int.MAX_VALUE) {
                        no = -1
                        break
                    }
                    no++
                }
                currentImages += ScanResultUtils.copyImage(no, dir, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        images = currentImages.toTypedArray()

        // サムネイルの変更
        if (headImage != currentImages.firstOrNull()) {
            // currentImages cannot be empty here: if it were, its first element and headImage
            // would both be null and this branch would not run.
            val lastImage = currentImages.first().image
            val path = File(dir, "thumbnail.png")
            lastImage.saveThumbnail(path)
            thumbnail = path
        }

        // 更新時刻
        modifiedDate = Date()

        // Recomputed from the files on disk, so an image whose copy failed adds nothing.
        updateDataSize()
    }

    /**
     * Deep-copies a DOWNLOADED scan into a new UUID folder: thumbnail, every image file and its
     * edit info. Any other state throws IOException before touching disk. A lack of space throws
     * with code 2.
     */
    @Throws(IOException::class)
    fun duplicate(): ScanResult2 {
        if (state == ScanResultState.DOWNLOADED) {
            // 複製先の生成
            val scanId = UUID.randomUUID().toString()

            // The folder is not created here, because Kotlin's File.copyTo creates missing parent
            // folders of its target.
            val dest = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), scanId)

            // ディスク容量のチェック
            ScanResultUtils.ensureStorage(2, GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), images.mapTo(ArrayList<File>(images.size)) { it.image })

            // サムネイル
            val thumb = thumbnail
            // copyTo without overwrite throws if the target already exists, and that exception
            // leaves this method.
            val thumbnail = if (thumb != null) {
                File(dest, "thumbnail.png").apply {
                    thumb.copyTo(this)
                }
            } else {
                null
            }

            // 画像の複製
            val images = images.map { image ->
                val n = image.no
                // Copies keep the source file names, so files in the new folder mirror the source
                // scan one to one.
                val im = File(dest, image.image.name).apply {
                    image.image.copyTo(this)
                }
                // Any other image fields are carried over unchanged, while the edit info is cloned
                // against the new folder.
                val info = image.edit_info?.clone(dest)
                val tc = image.tone_color
                val pct = image.photo_color_tone
                val dct = image.document_color_tone
                val r = image.resolution
                ScanImage(n, im, info, tc, pct, dct, r)
            }.toTypedArray()

            // 日時の設定
            val date = Date()

            // The copy gets a new scanId and a modifiedDate of now. It keeps scannedDate, label,
            // dataSize, favorite and state, and leaves expireDate, uploadedBy and error null.
            return ScanResult2(
                    scanId, thumbnail, images, modelName, label,
                    scannedDate, date, dataSize, favorite, state
            )
        } else {
            throw IOException()
        }
    }

    /**
     * Recomputed on every read from the DirectoryProvider. It has no backing field, so Gson does
     * not store it.
     */
    val directory: File
        get() = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), scanId)

    /**
     * Replaces the image with the given number by the edit's result image. Null info or an unknown
     * number returns with nothing changed, including modifiedDate.
     */
    fun updateImageEdit(no: Int, info: ImageEditInfo?) {
        if (info == null) return

        val headImage = images.firstOrNull()
        val image = images.firstOrNull { it.no == no } ?: return
        // The result and thumbnail go into the image file's own folder rather than one derived
        // from scanId.
        val directory = File(image.image.parent ?: "")

        image.image.run {
            // The old file is deleted unless it is the edit's source, so the unedited original
            // survives for later edits.
            if (path != info.src.path && image.image.exists()) {
                image.image.delete()
            }
        }
        image.image = info.getResultImage(directory)
        image.edit_info = info

        // サムネイルの更新
        if (headImage == image) {
            val src = image.image
            val path = File(directory, "thumbnail.png")
            src.saveThumbnail(path)
            thumbnail = path
        }

        // 更新時刻
        modifiedDate = Date()

        updateDataSize()
    }

    /**
     * Deletes each given image's file, its edit result and edit source, and drops it from the
     * list, then rebuilds or clears the thumbnail.
     */
    fun removeImages(images: Array<ScanImage>) {
        if (images.isEmpty()) return

        val headImage = this.images.firstOrNull()

        val currentImages = arrayListOf(*this.images)
        val dir = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), scanId)

        images.forEach {
            // Deletion errors are printed and the image is still taken out of the list.
            try {
                it.image.delete()
                it.edit_info?.run {
                    image?.delete()
                }
                it.edit_info?.run {
                    src?.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // remove matches by equals and drops only the first match, and images not in this scan
            // leave the list unchanged.
            currentImages.remove(it)
        }
        this.images = currentImages.toTypedArray()

        // With no images left, the thumbnail file is deleted and the field cleared, while the scan
        // folder itself stays.
        if (currentImages.isEmpty()) {
            thumbnail?.delete()
            thumbnail = null

        } else {

            // サムネイルの変更
            if (headImage != currentImages.firstOrNull()) {
                val lastImage = currentImages.first().image
                val path = File(dir, "thumbnail.png")
                lastImage.saveThumbnail(path)
                thumbnail = path
            }
        }

        // 更新時刻
        modifiedDate = Date()

        updateDataSize()
    }

    fun updateDataSize() {
        // File.length returns 0 for a missing file. Example: a 1,000-byte image with an 800-byte
        // edit source adds 1,800.
        dataSize = images.map { it.image.length() + (it.edit_info?.src?.length() ?: 0L) }.sum()
    }

    /**
     * Helpers shared by the instance methods, used to build results from local images or push-scan
     * records and to load saved results.
     */
    object ScanResultUtils {
        /**
         * code tells the caller apart in the thrown exception: 2 for duplicate, 3 for fromImages,
         * 4 for addImages. On Android O and later it compares against allocatable bytes for the
         * folder's volume, and on earlier versions against usable space. Any exception during the
         * check is printed and the method returns without throwing.
         */
        fun ensureStorage(code: Int, dir: File, files: ArrayList<File>) {
            // ディスク容量のチェック
            val srcSize = files.map { it.length() }.sum()
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val storageManager = GlobalContext.get().get<Context>().getSystemService(Context.STORAGE_SERVICE) as StorageManager
                    val allocatable = storageManager.getAllocatableBytes(storageManager.getUuidForPath(dir))
                    if (allocatable >= srcSize) {
                        return
                    }
                } else {
                    if (dir.usableSpace >= srcSize) {
                        return
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // ディスク容量が不足している場合
            throw ScanStorageFullException(code)
        }

        /**
         * Builds a new DOWNLOADED result in a fresh UUID folder from scanned images, keeping their
         * numbers. The label is the current local time as twelve digits of year, month, day, hour
         * and minute, and modelName is empty.
         */
        fun fromImages(images: Array<ScanImage>): ScanResult2 {
            // スキャンIDの生成
            val scanId = UUID.randomUUID().toString()
            // 出力先のディレクトリ
            val dir = File(GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), scanId)

            // ディスク容量のチェック
            ensureStorage(3, GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT), images.mapTo(ArrayList<File>(images.size)) { it.image })

            val now = Date()

            // 画像ファイルのサイズを取得しておく
            var dataSize = images.map { it.image.length() }.sum()

            // 出力先の生成
            if (!dir.exists()) dir.mkdirs()

            // ヘッダ画像の取得
            val thumbnail = images.firstOrNull()?.image?.let {
                File(dir, "thumbnail.png").apply {
                    it.saveThumbnail(this)
                }
            }

            // スキャンで得られた画像オブジェクトのコピー
            val images = images.map {
                copyImage(it.no, dir, it)
            }.toTypedArray()

            // 日時の設定
            val month = SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(now)

            val result = ScanResult2(
                    scanId = scanId,
                    thumbnail = thumbnail,
                    images = images,
                    modelName = "",
                    label = month,
                    scannedDate = now,
                    modifiedDate = now,
                    dataSize = dataSize,
                    favorite = false,
                    state = ScanResultState.DOWNLOADED
            )
            // Nothing is written to info.json here.
            result.updateDataSize()
            return result
        }

        /**
         * Describes a scan still held remotely: no images or thumbnail, zero size, NOT_DOWNLOADED.
         * The model name comes from the registered device whose serial number equals
         * record.modelId, or is empty when none matches. uploadedBy also holds modelId.
         */
        fun fromPushScan(record: ScanRecord): ScanResult2 {
            return ScanResult2(
                    scanId = record.id,
                    thumbnail = null,
                    images = arrayOf(),
                    modelName = GlobalContext.get().get<DeviceRegistry>().devices.find { it.serialNumber == record.modelId }?.let {
                        it.getModelName()
                    } ?: "",
                    label = SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(record.scannedDate),
                    scannedDate = record.scannedDate,
                    modifiedDate = record.scannedDate,
                    dataSize = 0L,
                    favorite = false,
                    state = ScanResultState.NOT_DOWNLOADED,
                    expireDate = record.expireDate,
                    uploadedBy = record.modelId
            )
        }

        /**
         * Copies the image file, and for edited images the edit source, into dir under their
         * source names. The new edit info points at the copied files and carries the other edit
         * settings over. copyTo throws if a target exists.
         */
        fun copyImage(no: Int, dir: File, image: ScanImage): ScanImage {
            val src = image.image
            val dest = File(dir, image.image.name).apply {
                src.copyTo(this)
            }
            val info = image.edit_info?.run {
                val editSrc = this.src
                val editDest = File(dir, editSrc.name).apply {
                    editSrc.copyTo(this)
                }
                ImageEditInfo(
                        hasPaper = hasPaper,
                        colorToneMode = colorToneMode,
                        src = editDest,
                        image = dest,
                        paperSize = paperSize,
                        padding = padding,
                        crop = crop,
                        bounds = bounds,
                        rotate = rotate,
                        direction = direction
                )
            }
            return ScanImage(no, dest, info, image.tone_color, image.photo_color_tone, image.document_color_tone, image.resolution)
        }

        /**
         * Reads info.json in each subfolder of the SCAN_RESULT directory with the shared Gson
         * setup. Folders without the file are skipped and parse errors are logged, so one bad
         * record does not stop the rest.
         */
        fun loadAll(): Array<ScanResult2> {
            return arrayListOf<ScanResult2>().apply {
                // listFiles returns null when the directory cannot be listed, which yields an
                // empty array.
                GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT).listFiles()?.forEach { dir ->
                    // ディレクトリはスキャン毎となる
                    if (dir.isDirectory) {
                        val json = File(dir, "info.json")
                        if (json.exists()) {
                            try {
                                val scanResult = json.readText().let {
                                    SerializeUtil.createGson().fromJson(it, ScanResult2::class.java)
                                }
                                add(scanResult)
                            } catch (e: Exception) {
                                GlobalContext.get().get<Logger>().error("$e")
                            }
                        }
                    }
                }
            }.toTypedArray()
        }

    }
}
