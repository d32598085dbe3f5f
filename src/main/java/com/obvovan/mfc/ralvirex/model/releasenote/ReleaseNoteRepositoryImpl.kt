/*
 * Loads release notes once from a bundled JSON asset and decides which note, if any, to show. It
 * compares the app version with the version last saved to Config when a note was shown. Koin must
 * be started, with AppInfo and Config registered, before this class is built or used.
 */
package com.obvovan.mfc.ralvirex.model.releasenote

import android.content.Context
import app.releasenote.ReleaseNoteSource
import com.obvovan.mfc.ralvirex.extension.readText
import com.obvovan.mfc.ralvirex.model.data.AppInfo
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import org.koin.core.context.GlobalContext

internal class ReleaseNoteRepositoryImpl internal constructor(
    private val context: Context
) : ReleaseNoteRepository, ReleaseNoteSource {
    /**
     * Config key that holds the app version for which a note was last marked shown.
     */
    private val configKey = "${ReleaseNoteRepositoryImpl::class.simpleName}.version"

    private val currentVersion: String = GlobalContext.get().get<AppInfo>().version

    private var _releaseNotes: Array<ReleaseNote> = arrayOf()

    private enum class InternalState {
        INSTALLED, UPDATED, SHOWN
    }

    init {
        _releaseNotes = loadNotes()
    }

    /**
     * A stored version of null means no note was ever shown. A match means this version's note was
     * already shown. Any other value, such as "1.2" stored while the app is at "1.3", means an
     * update.
     */
    private fun getCurrentState(): InternalState =
        with (GlobalContext.get().get<Config>()) {
            val latestVersion = readString(configKey, null)
            when (latestVersion) {
                null -> InternalState.INSTALLED
                currentVersion -> InternalState.SHOWN
                else -> InternalState.UPDATED
            }
        }

    override fun getLatest(): ReleaseNote? =
        when (getCurrentState()) {
            InternalState.SHOWN -> null
            InternalState.UPDATED -> _releaseNotes.firstOrNull()
            // On a fresh install only a NEW_FEATURE note is offered. If no note has that intent,
            // nothing is shown.
            InternalState.INSTALLED -> _releaseNotes.firstOrNull { it.intent == ReleaseNoteIntent.NEW_FEATURE }
        }

    /**
     * Saving the current version makes getCurrentState report SHOWN until the app version changes.
     */
    override fun notifyShown() {
        GlobalContext.get().get<Config>().write(configKey, currentVersion)
    }

    override fun getReleaseNotes(): Array<ReleaseNote> = _releaseNotes

    /** The names the screens use (ReleaseNoteSource): the note to show, and marking it shown. */
    override fun getLatestReleaseNote(): ReleaseNote? = getLatest()

    override fun refresh() = notifyShown()

    /**
     * The notes are sorted in descending order by ReleaseNote's own ordering, so firstOrNull picks
     * the greatest. If the asset is missing or the parse fails, the list is empty and getLatest
     * returns null.
     */
    private fun loadNotes(): Array<ReleaseNote> = try {
        context.assets.run {
            val text = readText("ReleaseNotes.json")
            SerializeUtil.deserialize(text, Array<ReleaseNote>::class.java)
                .sortedArrayDescending()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        arrayOf()
    }

}
