/*
 * Loads the release notes from ReleaseNoteSource once at construction and posts them as a new
 * list; nothing here reloads them.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext
import app.releasenote.ReleaseNoteSource

class InfoReleaseNoteViewModel : BaseViewModel() {

    val releaseNotes = MutableLiveData<List<ReleaseNote>>()

    init {
        releaseNotes.postValue(GlobalContext.get().get<ReleaseNoteSource>().releaseNotes.toList())
    }
}
