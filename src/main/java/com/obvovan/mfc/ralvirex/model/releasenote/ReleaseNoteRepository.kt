/*
 * The release-note store: the note to show, marking it shown, and the full list.
 */
package com.obvovan.mfc.ralvirex.model.releasenote

internal interface ReleaseNoteRepository {
    fun getLatest(): ReleaseNote?
    fun notifyShown()
    fun getReleaseNotes(): Array<ReleaseNote>
}
