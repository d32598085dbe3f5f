package com.obvovan.mfc.ralvirex.viewmodel.print

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

/**
 * Page range selection: the pages of the document with their selected flags, and the page shown,
 * from which the previous and next buttons are enabled.
 */
class PrintPageRangeViewModel : BaseViewModel() {

    /** Set once the pages have been taken from the intent, so a re-created screen keeps its toggles. */
    val loaded = MutableLiveData(false)

    val pages = MutableLiveData<List<PrintPageRangeItem>>()

    /** Index of the page shown. */
    val position = MutableLiveData(0)

    val hasPrevious = MediatorLiveData<Boolean>().apply {
        addSource(position) { value = it > 0 }
    }

    val hasNext = MediatorLiveData<Boolean>().apply {
        val update = { value = (position.value ?: 0) + 1 < (pages.value?.size ?: 0) }
        addSource(position) { update() }
        addSource(pages) { update() }
    }

    /** Fires on every change of the pages or the page shown. */
    val events = MediatorLiveData<Unit>().apply {
        addSource(pages) { value = Unit }
        addSource(position) { value = Unit }
    }
}
