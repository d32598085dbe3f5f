/*
 * Backs a scan preview screen: it holds the images of one scan result, derives UI flags from them,
 * and saves or shares them as JPEG files or as one PDF. Its collaborators come from Koin's global
 * context when the object is built, so Koin must already be started. Setting scanResultId selects
 * the result, and images is reloaded from it then and on each matching "scanResults" value change.
 * Save and share coroutines compress images into cache directories recorded in tempDirs, wrap the
 * work in isProcessing and report failures through errors. init registers the listeners, and
 * onCleared removes them and deletes the temporary directories.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import app.ui.observe.Observable
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanSaveException
import com.galbeza.bloomsdk.scan.ScanUnknownException
import com.obvovan.mfc.ralvirex.extension.contentUri
import com.obvovan.mfc.ralvirex.extension.deleteQuietly
import com.obvovan.mfc.ralvirex.extension.sanitizeFileName
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.UriFileManager
import com.obvovan.mfc.ralvirex.model.scan.ScanController
import com.obvovan.mfc.ralvirex.model.scan.ScanFileSizeRatio
import com.obvovan.mfc.ralvirex.model.scan.ScanImage
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.model.scan.ScanStorageFullException
import com.obvovan.mfc.ralvirex.model.scan.ScanView
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewScaling
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.analytics.logScanShare
import app.ui.observe.DeviceEvent
import app.ui.observe.WeakObserverList
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposer
import com.obvovan.mfc.ralvirex.model.observable.Observable as ModelObservable
import com.obvovan.mfc.ralvirex.model.observable.Observer as ModelObserver
import app.logging2.SettingsListener
import app.support.AppHelpers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ScanPreviewViewModel : BaseViewModel() {
  val scanManager: ScanSessionView = GlobalContext.get().get()
  private val proposer: FeedbackProposer = GlobalContext.get().get()
  private val scanSession: ScanController = GlobalContext.get().get()
  val previewManager: ScanView = GlobalContext.get().get()
  /**
   * Parent for the per-call temporary directories that compressImage creates.
   */
  private val cacheDir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)
  private val fileStore: UriFileManager = GlobalContext.get().get()
  /**
   * Synchronized because compressImage adds to it from IO coroutines while onCleared takes a
   * snapshot of it.
   */
  private val tempDirs = Collections.synchronizedList(ArrayList<File>())

  val errors = MutableLiveData<ErrorDialogInfo>()
  val previewParameters = MutableLiveData<ScanPreviewParameter?>(null)
  /**
   * Setting the id reloads images from the matching result; with no id or no match, images becomes
   * null.
   */
  val scanResultId = MutableLiveData<String?>().apply {
    // Registered with observeForever, so it runs without a lifecycle owner for as long as this
    // object lives.
    observeForever(LambdaObserver { setScanResultId ->
      findCurrentResult().let { scanResult ->
        images.postValue(scanResult?.images?.toList())
      }
    })
  }
  val images = MutableLiveData<List<ScanImage>?>()
  /**
   * True only for a non-null, non-empty image list.
   */
  val hasImages = MediatorLiveData<Boolean>().apply {
        addSource(images, LambdaObserver { images ->
      postValue(!images.isNullOrEmpty())
    })
  }
  val canPropose = MutableLiveData<Boolean?>()
  val scaling = MutableLiveData<ScanPreviewScaling?>()
  /**
   * Recomputed from canZoom whenever scaling or hasImages changes, so it can only be true once
   * both have values.
   */
  val canRotate = MediatorLiveData<Boolean>().apply {
    addSource(scaling, LambdaObserver { scaling ->
      postValue(canZoom())
    })
    addSource(hasImages, LambdaObserver { hasImages ->
      postValue(canZoom())
    })
  }
  /**
   * Recomputed from canAdjustMatrix on changes to either source, the same way as canRotate.
   */
  val canSlide = MediatorLiveData<Boolean>().apply {
    addSource(scaling, LambdaObserver { scaling ->
      postValue(canAdjustMatrix())
    })
    addSource(hasImages, LambdaObserver { hasImages ->
      postValue(canAdjustMatrix())
    })
  }
  val isProcessing = MutableLiveData(false)
  /** The preview binding's name for [isProcessing]: images are being added, saved or shared. */
  val isLoading: MutableLiveData<Boolean> get() = isProcessing
  /**
   * Derived from canSave, so it is false while processing or while there are no images; the save
   * methods also post to it directly around their work.
   */
  val isNotProcessing = MediatorLiveData<Boolean>().apply {
    addSource(isProcessing, LambdaObserver { isProcessing ->
      postValue(canSave())
    })
    addSource(hasImages, LambdaObserver { hasImages ->
      postValue(canSave())
    })
  }

  /**
   * The save methods post ScanEvent.Dismiss here only after a save succeeds.
   */
  val saveEvents = MutableLiveData<ScanEvent?>()
  /**
   * Share requests carry content URIs and a MIME type for the view to start a share.
   */
  val shareRequests = MutableLiveData<ShareTarget>()
  var currentImage: ScanImage? = null

  /** The feedback proposer reports "canPropose" to plain observers, not to eventListener. */
  private val proposerObserver = object : ModelObserver {
    override fun propertyChanged(sender: ModelObservable, name: String) {
      if (name == "canPropose") canPropose.postValue(proposer.canPropose)
    }
  }

  /**
   * Only events from a ScanView are handled here; every other sender goes to the base class.
   */
  override fun onSenderEvent(sender: DeviceEvent, eventName: String) {
    when {
      sender is ScanView -> {
        when (eventName) {
          "ScanPreviewManager::previewParameter" -> {
            // A missing name counts as "" on both sides, so clearing the options from null to null
            // causes no relabel.
            val before = previewParameters.value?.let { it.fileName } ?: ""
            val after = previewManager.scanOptions?.let { it.fileName } ?: ""
            // The new options are always published, even when the name is not used as a label.
            previewParameters.postValue(previewManager.scanOptions)
            if(before != after) {
              // Only names of 1 to 50 characters relabel the result: "Scan" to "Invoice" sets the
              // label, while "" or a 51-character name leaves the old label in place.
              after.takeIf { fileName -> fileName.length in 1..50 }?.let {
                findCurrentResult()?.let { scanResult ->
                  scanResult.label = it
                  // The relabelled result is handed back to the session manager.
                  scanManager.observeScanResults(scanResult)
                }
              }
            }
          }
        }
      }

      else -> {
        super.onSenderEvent(sender, eventName)
      }
    }
  }

  /**
   * Keeps images in step with the session: only a ScanResult2 whose scanId equals the selected id
   * replaces the list, and other results are ignored.
   */
  override fun onValueChanged(sender: Observable?, value: Any, property: String?) {
    when (property) {
      "scanResults" -> {
        val scanId = scanResultId.value
        if (scanId != null && value is ScanResult2) {
          if (value.scanId == scanId) {
            val images = value.images.toList()
            this.images.postValue(images)
          }
        }
      }
    }
  }

  /**
   * Does nothing when there is no current result. A storage-full failure is shown as such; other
   * exceptions are printed and shown as an unknown error.
   */
  fun addImages(imgs: Array<ScanImage>, scanModelName: String?) {
    // Runs on the Default dispatcher, so every LiveData update here uses postValue.
    viewModelScope.launch(Dispatchers.Default) {
      val scanResult = findCurrentResult()
      if (scanResult != null) {
        try {
          isProcessing.postValue(true)
          // Images are added first. The model name and the re-registration follow, and the shared
          // result list is cleared last.
          scanResult.addImages(imgs)
          scanModelName?.let { scanResult.modelName = it }
          scanManager.observeScanResults(scanResult)
          scanManager.clearScanResults()
        } catch (e: Exception) {
          e.printStackTrace()
          when (e) {
            is ScanStorageFullException -> errors.postValue(AppHelpers.resolveService(e))
            else -> errors.postValue(AppHelpers.resolveService(ScanUnknownException("", e).toRalviRexException()))
          }
        } finally {
          isProcessing.postValue(false)
        }
      }
    }
  }

  /**
   * Returns null when no id is selected or no ScanResult2 in the session carries that id.
   */
  fun findCurrentResult(): ScanResult2? {
    val scanId = scanResultId.value ?: return null
    return scanManager.scanResults.filterIsInstance<ScanResult2>().find { scanResult ->
      scanResult.scanId == scanId
    }
  }

  /**
   * Does nothing unless there are images and a file name that survives sanitizeFileName. Each
   * image is compressed and then stored as its own file.
   */
  fun saveAsJpeg() {
    images.value?.let { images ->
      previewParameters.value?.fileName?.let { it.sanitizeFileName() }?.let { prefix ->
        val ratioValue = previewParameters.value?.fileSizeRatio ?: ScanFileSizeRatio.NORMAL
        if (images.isNotEmpty()) {
          viewModelScope.launch(Dispatchers.IO) {
            val savedImageUris = ArrayList<Uri>()
            var isSuccessful = false

            try {
              isProcessing.postValue(true)
              isNotProcessing.postValue(false)
              for((count, image) in images.withIndex()) {
                val file = compressImage(this@ScanPreviewViewModel, image.image, ratioValue)
                // One image is named "prefix.ext". Three images become "prefix_1.ext",
                // "prefix_2.ext" and "prefix_3.ext". The extension comes from the source file, not
                // from the compressed copy.
                val fileName = if (images.size == 1) {
                  "${prefix}.${image.image.extension}"
                } else {
                  "${prefix}_${count + 1}.${image.image.extension}"
                }
                val mimeType = MimeTypeMap.getSingleton()
                  .getMimeTypeFromExtension(image.image.extension.lowercase()) ?: "image/*"

                val storedImageUri = fileStore.insertFile(fileName, file, mimeType)
                // A null URI from insertFile is skipped without error, so fewer files than images
                // may be stored.
                if (storedImageUri != null) {
                  savedImageUris.add(storedImageUri)
                }

              }

              val savedImages = ArrayList<File>(images.size)
              for (image in images) {
                savedImages.add(image.image)
              }
              // Set before the analytics call, so a throw from saveImages still posts an error but
              // keeps the stored files and dismisses.
              isSuccessful = true
              saveImages(this@ScanPreviewViewModel, savedImages, images.size)
            } catch (e: IOException) {
              // IOException maps to save code 1 and any other exception maps to code 0.
              errors.postValue(AppHelpers.resolveService(ScanSaveException(1, "IOException when saving as JPEG", e).toRalviRexException()))
            } catch (e: Exception) {
              errors.postValue(AppHelpers.resolveService(ScanSaveException(0, "Exception when saving as JPEG", e).toRalviRexException()))
            } finally {
              isProcessing.postValue(false)
              isNotProcessing.postValue(true)
              if (isSuccessful) {
                saveEvents.postValue(ScanEvent.Dismiss)
              } else {
                // Remove the images already stored before the failure
                for (uri in savedImageUris) {
                  fileStore.removeFile(uri)
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Builds one PDF from all images in the share-content directory, copies it to destUri, and then
   * removes the local PDF in every case.
   */
  fun saveAsPdf(destUri: Uri) {
    images.value?.let { images ->
      previewParameters.value?.fileName?.let { it.sanitizeFileName() }?.let { prefix ->
        val ratioValue = previewParameters.value?.fileSizeRatio ?: ScanFileSizeRatio.NORMAL
        if (images.isNotEmpty()) {
          // The file is named after the sanitized prefix, so an earlier file with the same name in
          // that directory is reused.
          val pdf = File(GlobalContext.get()
                           .get<DirectoryProvider>()
                           .getDirectory(DirectoryType.SHARE_CONTENT), "${prefix}.pdf")

          viewModelScope.launch(Dispatchers.IO) {
            val imageFileList = ArrayList<Pair<File, Int>>()
            var isSuccessful = false

            try {
              isProcessing.postValue(true)
              isNotProcessing.postValue(false)
              for (image in images) {
                val file = compressImage(this@ScanPreviewViewModel, File(image.image.path), ratioValue)
                // Each page carries its image's DPI, and DPI_300 is used when the resolution is
                // unknown.
                imageFileList.add(Pair(file, (image.resolution ?: Resolution.DPI_300).dpi))
              }
              CommonUtils.saveImages(imageFileList.toTypedArray(), pdf)
              // Success depends on the copy result, so a false return counts as failure without
              // throwing.
              isSuccessful = fileStore.copyFile(pdf, destUri)
            } catch (e: IOException) {
              errors.postValue(AppHelpers.resolveService(ScanSaveException(1, "IOException when saving as PDF", e).toRalviRexException()))
            } catch (e: Exception) {
              errors.postValue(AppHelpers.resolveService(ScanSaveException(0, "Exception when saving as PDF", e).toRalviRexException()))
            } finally {
              // The local PDF is deleted before the success logging, so saveImages gets a path
              // that no longer exists and only uses it for the log record.
              pdf.deleteQuietly()
              isProcessing.postValue(false)
              isNotProcessing.postValue(true)
              if (isSuccessful) {
                saveEvents.postValue(ScanEvent.Dismiss)
                saveImages(
                  this@ScanPreviewViewModel, listOf(pdf), imageFileList.size
                )
              } else {
                // Remove the destination when the PDF could not be written
                fileStore.deleteFile(destUri)
              }
            }
          }
        }
      }
    }
  }

  /**
   * Dispatches on the chosen file format; a null or any other format does nothing.
   */
  fun share() {
    val format = previewParameters.value?.fileFormat
    when (format) {
      ScanFileFormat.JPEG -> {
        images.value?.let { images ->
          previewParameters.value?.fileName?.let { it.sanitizeFileName() }?.let { prefix ->
            val ratio = previewParameters.value?.fileSizeRatio ?: ScanFileSizeRatio.NORMAL
            if (images.isNotEmpty()) {
              viewModelScope.launch(Dispatchers.IO) {
                try {
                  isProcessing.postValue(true)
                  // Copies the compressed images into the share-content directory under the prefix
                  // name, with the same _n numbering as saveAsJpeg for more than one image.
                  val sharedFileUris: List<Uri> = if (images.size == 1) {
                    val compressedImage = compressImage(
                      this@ScanPreviewViewModel, images[0].image, ratio
                    )
                    val outFile = File(
                      GlobalContext.get()
                        .get<DirectoryProvider>()
                        .getDirectory(DirectoryType.SHARE_CONTENT),
                      "$prefix.${compressedImage.extension}"
                    )
                    // An existing outFile from an earlier share is overwritten.
                    compressedImage.copyTo(outFile, overwrite = true)
                    listOf(outFile.contentUri)
                  } else {
                    val uriList = ArrayList<Uri>(images.size)
                    for ((count, image) in images.withIndex()) {
                      val compressedImage = compressImage(
                        this@ScanPreviewViewModel, image.image, ratio
                      )
                      val outFile = File(
                        GlobalContext.get()
                          .get<DirectoryProvider>()
                          .getDirectory(DirectoryType.SHARE_CONTENT),
                        "${prefix}_${(count + 1)}.${compressedImage.extension}"
                      )
                      compressedImage.copyTo(outFile, overwrite = true)
                      uriList.add(outFile.contentUri)
                    }
                    uriList
                  }
                  if (images.size == 1) {
                    shareRequests.postValue(ShareTarget.ShareSingle(sharedFileUris[0], "image/*"))
                  } else {
                    shareRequests.postValue(ShareTarget.ShareMultiple(sharedFileUris))
                  }

                  val sharedImages = ArrayList<File>(images.size)
                  for (image in images) {
                    sharedImages.add(image.image)
                  }
                  shareImages(this@ScanPreviewViewModel, sharedImages, images.size)
                } catch (e: IOException) {
                  // Any IOException here is reported as a storage-full error with code 5.
                  errors.postValue(AppHelpers.resolveService(ScanStorageFullException(5)))
                } catch (e: Exception) {
                  errors.postValue(AppHelpers.resolveService(ScanUnknownException("", e).toRalviRexException()))
                } finally {
                  isProcessing.postValue(false)
                }
              }
            }
          }
        }
      }
      // Builds the PDF the same way as saveAsPdf but shares it by content URI and does not delete
      // it afterwards.
      ScanFileFormat.PDF -> {
        images.value?.let { images ->
          previewParameters.value?.fileName?.let { it.sanitizeFileName() }?.let { prefix ->
            val ratio = previewParameters.value?.fileSizeRatio ?: ScanFileSizeRatio.NORMAL
            if (images.isNotEmpty()) {
              val pdfContents = File(
                GlobalContext.get()
                  .get<DirectoryProvider>()
                  .getDirectory(DirectoryType.SHARE_CONTENT),
                "$prefix.pdf"
              )

              viewModelScope.launch(Dispatchers.IO) {
                val imageFileList = ArrayList<Pair<File, Int>>()

                try {
                  isProcessing.postValue(true)

                  for (image in images) {
                    val file = compressImage(
                      this@ScanPreviewViewModel, File(image.image.path), ratio
                    )
                    imageFileList.add(Pair(file, (image.resolution ?: Resolution.DPI_300).dpi))
                  }
                  CommonUtils.saveImages(imageFileList.toTypedArray(), pdfContents)
                  shareRequests.postValue(ShareTarget.ShareSingle(pdfContents.contentUri, "application/pdf"))
                  shareImages(
                    this@ScanPreviewViewModel,
                    listOf(pdfContents),
                    imageFileList.size
                  )
                } catch (e: Exception) {
                  // Every failure in this branch, including non-IO ones, is reported as
                  // storage-full with code 6.
                  errors.postValue(AppHelpers.resolveService(ScanStorageFullException(6)))
                } finally {
                  isProcessing.postValue(false)
                }
              }
            }
          }
        }
      }
      else -> {}
    }
  }

  /**
   * Null values count as false, so nothing can be saved until both hasImages and isProcessing have
   * been set.
   */
  fun canSave(): Boolean {
    val hasImages = hasImages.value ?: return false
    val isProcessing = isProcessing.value ?: return false
    return hasImages && !isProcessing
  }

  fun canZoom(): Boolean {
    val scaling = scaling.value ?: return false
    val hasImages = hasImages.value ?: return false
    // On a tablet zooming is allowed in every mode except SLIDE; elsewhere it is allowed in every
    // mode except PREVIEW. Both cases require images.
    return (when {
      CommonUtils.isTablet() -> scaling != ScanPreviewScaling.SLIDE
      else                   -> scaling != ScanPreviewScaling.PREVIEW
    }) && hasImages
  }

  fun canAdjustMatrix(): Boolean {
    val scaling = scaling.value ?: return false
    val hasImages = hasImages.value ?: return false
    // True in SLIDE or PREVIEW mode when there are images; false in MATRIX or before any value is
    // set.
    return scaling != ScanPreviewScaling.MATRIX && hasImages
  }

  override fun onCleared() {
    super.onCleared()
    scanManager.removeObserver(valueListener)
    proposer.removeObserver(proposerObserver)
    previewManager.removeObserver(eventListener)

    // With no current result the method returns here, which skips resetScan and the
    // temporary-directory cleanup.
    val scanResult = findCurrentResult() ?: return
    // An empty result is no longer observed. A result that still has images stays with the session
    // manager.
    if (scanResult.images.isEmpty()) {
      scanManager.stopObservingScanResults(scanResult)
    }
    scanSession.resetScan()

    // A new scope is used because viewModelScope is already cancelled once the ViewModel is
    // cleared.
    CoroutineScope(Dispatchers.IO).launch {
      // The list is copied under its own lock, because iterating a synchronized list requires
      // manual synchronization.
      synchronized(tempDirs) { tempDirs.toList() }.forEach {
        it.deleteQuietly()
      }
    }
  }

  init {
    scanManager.addObserver(valueListener)
    proposer.addObserver(proposerObserver)
    previewManager.addObserver(eventListener)
    // The initial SLIDE value arrives later through postValue, so canRotate and canSlide remain
    // false until then.
    scaling.postValue(ScanPreviewScaling.SLIDE)
  }

  /**
   * On a tablet the mode is always set to MATRIX. On a phone SLIDE becomes MATRIX, PREVIEW becomes
   * SLIDE, and MATRIX stays as it is.
   */
  fun toggleScaling() {
    scaling.apply {
      when {
        CommonUtils.isTablet() -> postValue(ScanPreviewScaling.MATRIX)
        value == ScanPreviewScaling.SLIDE -> postValue(ScanPreviewScaling.MATRIX)
        value == ScanPreviewScaling.PREVIEW -> postValue(ScanPreviewScaling.SLIDE)
      }
    }
  }

  /**
   * Two wrappers compare equal when they hold the same function object.
   */
  private class LambdaObserver<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
    override fun equals(other: Any?): Boolean = when (other) {
      is LambdaObserver<*> -> function == other.function
      else                 -> false
    }
    override fun hashCode() = function.hashCode()
  }

  companion object {

    private fun compressImage(
      scanPreviewViewModel: ScanPreviewViewModel,
      image: File,
      ratio: ScanFileSizeRatio
    ): File {
      // HIGHEST returns the source file itself, so no temporary copy is made and nothing is added
      // to tempDirs.
      if (ratio == ScanFileSizeRatio.HIGHEST) {
        return image
      }
      // A fresh UUID directory per call keeps copies with the same file name from overwriting each
      // other.
      val dir = File(scanPreviewViewModel.cacheDir, UUID.randomUUID().toString())
      if (!dir.exists()) {
        dir.mkdirs()
      }

      // The directory is recorded before decoding, so it is still deleted in onCleared if decoding
      // fails.
      scanPreviewViewModel.tempDirs.add(dir)
      val file = File(dir, image.name)

      // A null result from BitmapFactory becomes an IOException, which the callers map to their IO
      // error paths.
      val bitmap = BitmapFactory.decodeFile(image.path) ?: throw IOException("Failed to decode image: ${image.path}")

      try {
        // Re-encodes as JPEG with ratio.compress as the quality, keeping the original file name
        // inside the new directory.
        FileOutputStream(file).use { fos ->
          bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            ratio.compress,
            fos
          )
        }
      } finally {
        // The bitmap is recycled even when writing fails.
        bitmap.recycle()
      }

      return file
    }

    /**
     * Logs a "save" event and a Save button tap only when both the file format and the size ratio
     * are set; otherwise nothing is logged.
     */
    private fun saveImages(
      scanPreviewViewModel: ScanPreviewViewModel,
      images: List<File>,
      count: Int
    ) {
      with(GlobalContext.get()) {
        val settingListener = get<SettingsListener>()

        with(scanPreviewViewModel) {
          previewParameters.value?.fileFormat?.let { fileFormat ->
            previewParameters.value?.fileSizeRatio?.let { fileSizeRatio ->
              settingListener.logScanShare(
                "save",
                fileFormat,
                images,
                count,
                fileSizeRatio
              )

              val analyticsTracker = get<AnalyticsTracker>()
              AppHelpers.trackButtonTap(analyticsTracker, "Save")
            }
          }
        }
      }
    }

    /**
     * Same as saveImages, but it logs the action as "share" and records a Share button tap.
     */
    private fun shareImages(
      scanPreviewViewModel: ScanPreviewViewModel,
      images: List<File>,
      count: Int
    ) {
      with(GlobalContext.get()) {
        val settingListener = get<SettingsListener>()

        scanPreviewViewModel.run {
          previewParameters.value?.fileFormat?.let { fileFormat ->
            previewParameters.value?.fileSizeRatio?.let { fileSizeRatio ->
              settingListener.logScanShare(
                "share",
                fileFormat,
                images,
                count,
                fileSizeRatio
              )

              val analyticsTracker = get<AnalyticsTracker>()
              AppHelpers.trackButtonTap(analyticsTracker, "Share")
            }
          }
        }
      }
    }
  }
}
