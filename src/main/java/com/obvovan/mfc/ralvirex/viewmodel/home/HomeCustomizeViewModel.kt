/*
 * Holds the home-screen icon list for customization. It keeps one HomeUiState per item of
 * HomeItemList, flagged by whether that item is among the visible items. The ViewModel observes
 * the repository from init and removes that observer in onCleared. On clearing, it also reports
 * each item's position and visibility through SettingsListener. A repository event either rebuilds
 * the whole list or updates the visible flags of the existing states in place.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home

import app.analytics.DeviceAnalytics
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.home.HomeItemList
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.util2.CommonUtils
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import app.support.AppHelpers.Companion.setValueIfChanged
import app.logging2.SettingsListener

class HomeCustomizeViewModel : BaseViewModel() {

    /**
     * Declared before the init block, so it is already resolved when init registers the observer
     * and loads the list.
     */
    val iconRepository = GlobalContext.get().get<HomeItemList>()
    val iconItems = MutableLiveData<List<HomeUiState>>()

    init {
        iconRepository.addObserver(eventListener)
        reloadIcons()
    }

    override fun onSenderEvent(sender: DeviceEvent, property: String) {
        when (property) {
            "availableIcons" -> reloadIcons()
            "visibleIcons" -> { // refresh the visibility flag of every listed icon
                val visible = iconRepository.visibleItems
                for (st in iconItems.value.orEmpty()) {
                    // Existing state objects are kept, and only their visible value is updated,
                    // matched by summary against the repository's visible items.
                    setValueIfChanged(st.visible, visible.contains(st.summary))
                }
            }
            else -> super.onSenderEvent(sender, property)
        }
    }

    /**
     * Order follows the repository's items, not the visible list. For example, items [A, B, C]
     * with visible [C, A] give A visible, B hidden and C visible. postValue lets this run from any
     * thread.
     */
    fun reloadIcons() {
        val available = iconRepository.items
        val visible = iconRepository.visibleItems

        iconItems.postValue(
            available.map { d ->
                HomeUiState(
                    d,
                    visible.contains(d),
                    false,
                    false
                )
            }.toList()
        )
    }

    /**
     * Reports each item with its index in items as its position. Any exception during reporting is
     * discarded, so clearing goes on without it.
     */
    override fun onCleared() {
        super.onCleared()
        val eventListener = eventListener

        iconRepository.removeObserver(eventListener)
        val settingsListener = GlobalContext.get().get<SettingsListener>()
        val selectedDevice = GlobalContext.get().get<DeviceRegistry>().selected
        val available = iconRepository.items
        val visible = iconRepository.visibleItems
        try {
            val params = DeviceAnalytics.deviceInfo(settingsListener, selectedDevice, false)
            available.forEachIndexed { index, llmvItemData ->
                val isVisible = visible.contains(llmvItemData)
                val paramsList = CommonUtils.buildPersonalizeParams(llmvItemData, index, isVisible)
                settingsListener.onSettingsUpdated(params + paramsList)
            }
        } catch (e: Exception) {}
    }
}
