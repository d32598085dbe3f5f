/*
 * Lists the regions from ItemSelection, filtered by the text in regionName, and writes the picked
 * region back as ItemSelection's current one. regionName starts as the current region's name, so
 * the first filtered list already matches it. filteredRegions is recomputed whenever the query or
 * the full list changes. The full list is re-read when ItemSelection reports "availableRegions"
 * through eventListener, which init registers.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext

class InfoRegionViewModel : BaseViewModel() {

    val regionName = MutableLiveData(GlobalContext.get().get<ItemSelection>().current.name)

    val availableRegions: MutableLiveData<List<RegionInfo>> = MutableLiveData(GlobalContext.get().get<ItemSelection>().items)

    val filteredRegions: MediatorLiveData<List<RegionInfo>> = MediatorLiveData<List<RegionInfo>>().apply {
        addSource(regionName) { postValue(filterRegions()) }
        addSource(availableRegions) { postValue(filterRegions()) }
    }

    /**
     * The region picked on the screen; setting it makes it the app's current region.
     */
    var region: RegionInfo
        get() = GlobalContext.get().get<ItemSelection>().current
        set(value) {
            GlobalContext.get().get<ItemSelection>().current = value
        }

    init {
        GlobalContext.get().get<ItemSelection>().addObserver(eventListener)
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (event) {
            "availableRegions" -> {
                availableRegions.postValue(GlobalContext.get().get<ItemSelection>().items)
            }
            else -> super.onSenderEvent(sender, event)
        }
    }

    /**
     * Matches without regard to case, on either code or name. For example, the query "ja" keeps a
     * region whose name contains "Ja". A blank or null query keeps every region, and a null list
     * gives an empty result.
     */
    fun filterRegions(): List<RegionInfo> =
        availableRegions.value?.run {
            val query = regionName.value ?: ""
            filter {
                query.isBlank() || it.code.contains(query, true) || it.name.contains(query, true)
            }
        } ?: emptyList<RegionInfo>()
}
