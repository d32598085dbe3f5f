/*
 * Takes the ItemSelection's current region once at construction and holds an accepted flag that
 * starts false; this class changes neither.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.RegionInfo
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class InfoPrivacyPolicyViewModel : BaseViewModel() {

    val currentRegion: RegionInfo = GlobalContext.get().get<ItemSelection>().current

    val accepted = MutableLiveData(false)
}
