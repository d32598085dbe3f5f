/*
 * Gathers what an information screen shows: whether companion apps are available in the current
 * region, the auto-clean trigger, the logging and auto-download settings, and links.
 * updateAvailability works out the availability flags and faqUri from the current region code. It
 * runs in init and again whenever ItemSelection reports "currentRegion". The same eventListener is
 * registered on both repositories in init and removed from both in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.Validator
import com.obvovan.mfc.ralvirex.model.scan.ScanSessionView
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import app.releasenote.ReleaseNoteSource

class InformationViewModel : BaseViewModel() {

    val scanRepository = GlobalContext.get().get<ScanSessionView>()

    val regionRepository = GlobalContext.get().get<ItemSelection>()

    val printerRegions = arrayOf(
        "JP"
    )

    val cardPrintRegions = arrayOf(
        "JP"
    )

    val cdLabelRegions = arrayOf(
        "JP"
    )

    /**
     * True when ReleaseNoteSource holds at least one release note; read only at construction.
     */
    val hasSupportedRegion = MutableLiveData(
        GlobalContext.get().get<ReleaseNoteSource>().releaseNotes.isNotEmpty()
    )

    val autoCleanTrigger = MutableLiveData(scanRepository.scanFilter.trigger)

    val currentRegion = MutableLiveData(regionRepository.current)

    val showWelcome = MutableLiveData(true)

    val printerAvailable = MutableLiveData(false)

    val cardPrintAvailable = MutableLiveData(false)

    val cdLabelAvailable = MutableLiveData(false)

    val loggingEnabled = MutableLiveData(OptInSettings.isEnabled())

    val showLinks = MutableLiveData(true)

    val showSupport = MutableLiveData(true)

    val printServicePackage = "com.obvovan.printservice"

    val nengaPackage = "com.obvovan.mfc.nenga"

    val cardPrintPackage = "com.obvovan.mfc.cardprint"

    val cdLabelPackage = "com.obvovan.mfc.cdlabelprint"

    /**
     * Holds the inverse of the "pushscan.auto_download" preference. A missing preference counts as
     * true, so the flag then starts false.
     */
    val isAutoDownloadDisabled: MutableLiveData<Boolean> = MutableLiveData(
        !(GlobalContext.get().get<PreferenceStore>().getBoolean("pushscan.auto_download", null) ?: true)
    )

    /**
     * Set by updateAvailability, which init calls first.
     */
    lateinit var faqUri: Uri

    val supportUri: Uri = Uri.parse("https://support.obvovan.com/g/b/oscontents.aspx?ossid=4")

    init {
        updateAvailability()
        scanRepository.addObserver(eventListener)
        regionRepository.addObserver(eventListener)

        // Every change of the flag, including the value it already holds when observed, writes its
        // inverse back to the preference.
        isAutoDownloadDisabled.observeForever { disabled ->
            GlobalContext.get().get<PreferenceStore>().putBoolean("pushscan.auto_download", !disabled)
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (event) {
            "cleanConfig" -> { autoCleanTrigger.postValue(scanRepository.scanFilter.trigger) }
            "currentRegion" -> {
                currentRegion.postValue(regionRepository.current)
                updateAvailability()
            }
            else -> super.onSenderEvent(sender, event)
        }
    }

    fun updateAvailability() {
        // Reads the region from ItemSelection directly, because a value posted to currentRegion
        // may not have been applied yet.
        val region = GlobalContext.get().get<ItemSelection>().current.code
        printerAvailable.postValue(region in printerRegions)
        // Card and label printing need three things: a listed region code, Validator accepting the
        // package, and canOpenApp returning true. Printer availability needs only the region. For
        // example, a listed region with a rejected package posts false.
        cardPrintAvailable.postValue(
            region in cardPrintRegions
                    && GlobalContext.get().get<Validator>().isValid(cardPrintPackage)
                    && canOpenApp(cardPrintPackage)
        )
        cdLabelAvailable.postValue(
            region in cdLabelRegions
                    && GlobalContext.get().get<Validator>().isValid(cdLabelPackage)
                    && canOpenApp(cdLabelPackage)
        )
        // A listed region code gets its own FAQ page; any other region gets the general page.
        faqUri = Uri.parse(
            if (region == "JP") "https://faq.brother.co.jp/app/answers/detail/a_id/12474"
            else "https://support.obvovan.com/g/d/a7fh/"
        )
    }

    override fun onCleared() {
        super.onCleared()
        regionRepository.removeObserver(eventListener)
        scanRepository.removeObserver(eventListener)
    }

    companion object {

        // Whether the companion app can be launched through its URL scheme

        fun canOpenApp(pkg: String): Boolean {
            // Each of the two companion packages maps to its own open URL, which Validator must
            // allow; any other package gives false.
            return when (pkg) {
                "com.obvovan.mfc.cardprint" -> GlobalContext.get().get<Validator>().isAllowed("brother.shp.v1.app0://open")
                "com.obvovan.mfc.cdlabelprint" -> GlobalContext.get().get<Validator>().isAllowed("brother.shp.v1.app1://open")
                else -> false
            }
        }
    }
}
