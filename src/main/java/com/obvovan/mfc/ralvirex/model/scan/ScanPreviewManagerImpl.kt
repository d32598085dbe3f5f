/*
 * Keeps the current ScanPreviewParameter in memory, mirrors it to a JSON settings file, and
 * notifies observers under the key "ScanPreviewManager::previewParameter" whenever it changes.
 * setDestination loads the saved settings, or builds defaults, and stamps the caller's label as
 * the file name. setScanOptions replaces the value and writes it back to the file. getScanOptions
 * returns whatever is held, which stays null until one of the two setters has run.
 */
package com.obvovan.mfc.ralvirex.model.scan

import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel
import logging.Logger
import org.koin.core.context.GlobalContext
import java.io.File

class ScanPreviewManagerImpl: ObservableStore(), ScanView {

    private var previewParameter: ScanPreviewParameter? = null

    private val previewFileName: String = "scanPreviewSettings.json"

    /**
     * This preference is consulted only when no settings file exists, and its stored value must be
     * the exact name of a ScanFileFormat constant.
     */
    private val settingsKey: String = ScanPreviewViewModel::class.simpleName + ".ScanFileFormat"

    private val logger: Logger = GlobalContext.get().get()

    private val preferences: PreferenceStore = GlobalContext.get().get()

    override fun setDestination(resultLabelName: String) {
        logger.debug("ScanPreviewManagerImpl::setScanResultLabel")
        logger.debug("ScanPreviewManagerImpl::loadScanPreviewParameter")
        val file = getSettingsFile()
        // With no saved file, the format comes from the preference and falls back to JPEG, and the
        // size ratio is always NORMAL.
        val parameter = if (!file.exists()) {
            val defaultKey = preferences.getString(settingsKey, null)
            // valueOf throws IllegalArgumentException for a stored string that is not an exact
            // constant name, and this branch has no try to catch it.
            val fileFormat = ScanFileFormat.valueOf(defaultKey ?: "JPEG")
            val fileSizeRatio = ScanFileSizeRatio.NORMAL
            ScanPreviewParameter(resultLabelName, fileFormat, fileSizeRatio)
        } else {
            // Any read or parse failure here falls back to JPEG/NORMAL and ignores the preference;
            // for example, an empty file makes Gson return null, so setting fileName throws and
            // ends up in the catch.
            try {
                val jsonString = file.readText(Charsets.UTF_8);
                val parameter = SerializeUtil.createGson().fromJson(jsonString, ScanPreviewParameter::class.java)
                // The saved name is always overwritten with the caller's label, so only the format
                // and size ratio carry over between calls.
                parameter.fileName = resultLabelName

                parameter
            } catch (e : Exception) {
                val fileFormat = ScanFileFormat.JPEG
                val fileSizeRatio = ScanFileSizeRatio.NORMAL
                ScanPreviewParameter(resultLabelName, fileFormat, fileSizeRatio)
            }
        }
        previewParameter = parameter

        notifyObservers("ScanPreviewManager::previewParameter")
    }

    override fun setScanOptions(previewParameter: ScanPreviewParameter?) {
        logger.debug("ScanPreviewManagerImpl::updateFileParameter");
        // Observers are notified before the write, so they see the new value even if saving fails;
        // a null value is stored and announced but not written, which leaves any old file in
        // place.
        this.previewParameter = previewParameter
        notifyObservers("ScanPreviewManager::previewParameter")

        logger.debug("ScanPreviewManagerImpl::saveFileParameter")
        val file = getSettingsFile()
        this.previewParameter?.let {
            try {
                val stringJson = SerializeUtil.toJson3(it);
                file.writeText(stringJson, Charsets.UTF_8)
            }catch (e: Exception){
                // A failed write is only logged, so the file can then differ from the in-memory
                // value.
                logger.debug("ScanPreviewManagerImpl::saveFileParameter::exception::${e.message}");
            }
        }
    }

    private fun getSettingsFile(): File {
        // The path is resolved on every call, so it follows whatever DirectoryProvider currently
        // returns for SCAN_RESULT.
        val cacheDirectory = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.SCAN_RESULT)
        return File(cacheDirectory, previewFileName)
    }

    override fun getScanOptions(): ScanPreviewParameter? {
        return previewParameter
    }

}
