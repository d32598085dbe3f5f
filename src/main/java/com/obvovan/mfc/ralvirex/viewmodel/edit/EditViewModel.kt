/*
 * Prepares an image for editing. initializeImage copies the source image into a fixed cache file
 * and publishes the edit inputs through LiveData. For the color edit, when both tones are given,
 * it also renders a photo-toned copy and a document-toned copy on a background coroutine.
 * getOriginalCacheFile names that cache copy, so the copy step and the later existence check agree
 * on one path. Coroutines run on Dispatchers.Default under a job that onCleared cancels, and
 * toneInProgress brackets the tone work.
 */
package com.obvovan.mfc.ralvirex.viewmodel.edit

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.edit.ColorTone
import com.obvovan.mfc.ralvirex.model.edit.EditColor
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.util2.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.io.File
import kotlin.coroutines.CoroutineContext

class EditViewModel : BaseViewModel(), CoroutineScope {

    val editColor = MutableLiveData<Int>()
    val changed = MutableLiveData<Boolean>()

    val originalInfo = MutableLiveData<ImageEditInfo>()
    val secondaryInfo = MutableLiveData<ImageEditInfo>()
    var photoTone: ColorTone? = null
    var docTone: ColorTone? = null

    val photoFile = MutableLiveData<File>()
    val documentFile = MutableLiveData<File>()

    val processedFile = MutableLiveData<File>()

    val busy = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()

    val toneInProgress = MutableLiveData<Boolean>(false)

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others. Cancelling it
     * in onCleared stops tone renders once the ViewModel is gone.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Returns at once while busy holds true or when info is null. If the copy fails, a cache file
     * left by an earlier call still passes the existence check and is used. With no cache file at
     * all, nothing is published.
     */
    fun initializeImage(editType: Int, photoTone: ColorTone?, docTone: ColorTone?, info: ImageEditInfo?, secondaryInfo: ImageEditInfo?, changed: Boolean) {
        if (busy.value == true) {
            return
        }
        info ?: return

        if (info.src.exists()) {
            try {
                val dst = getOriginalCacheFile(info.src)
                if (dst != null) {
                    if (dst.exists()) dst.delete()
                    info.src.copyTo(dst, true)
                    // processedFile starts out as the unedited copy of the source.
                    processedFile.postValue(dst)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val originalFile = getOriginalCacheFile(info.src) ?: return
        if (!originalFile.exists()) return
        // postValue lets this run off the main thread. The values reach observers later, on the
        // main thread.
        this.changed.postValue(changed)
        this.originalInfo.postValue(info)
        this.secondaryInfo.postValue(secondaryInfo)
        this.photoTone = photoTone
        this.docTone = docTone
        this.editColor.postValue(editType)
        if (editType == EditColor.COLOR.v && photoTone != null && docTone != null) {
            toneInProgress.postValue(true)
            launch {
                try {
                    val cacheDir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)
                    // Both names keep the source's extension: a source scan.jpg gives photo.jpg
                    // and document.jpg in the cache directory, overwritten on each run.
                    var photoFile: File? = File(cacheDir, "photo." + info.src.extension)
                    var docFile: File? = File(cacheDir, "document." + info.src.extension)
                    try {
                        CommonUtils.saveToneAdjustedImage(originalFile, photoFile!!, photoTone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed render posts null instead of a file. The document render is
                        // still attempted after a photo failure.
                        photoFile = null
                    }
                    this@EditViewModel.photoFile.postValue(photoFile)
                    try {
                        CommonUtils.saveToneAdjustedImage(originalFile, docFile!!, docTone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        docFile = null
                    }
                    this@EditViewModel.documentFile.postValue(docFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success, on failure and on cancellation, so the flag is always
                    // cleared.
                    toneInProgress.postValue(false)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getOriginalCacheFile(file: File): File? {
            if (!file.exists()) {
                return null
            }
            val cacheDir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)
            return File(cacheDir, "original." + file.extension)
        }
    }

}
