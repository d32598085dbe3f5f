package com.obvovan.mfc.ralvirex.viewmodel.dialog

import app.ui.observe.DeviceEvent

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.BasketInService
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.utils.CommonUtils.Companion.isMessageActive
import org.koin.core.context.GlobalContext
import java.util.Date

class BasketInViewModel : BaseViewModel() {
    /**
     * Gates canCheckout: until this is true, changes to the four flags leave canCheckout without a
     * value.
     */
    var wasRefreshed = false
    var basketInType: BasketInType = BasketInType.SPECIFIC_BIE
    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val device = MutableLiveData<Device>(GlobalContext.get().get<DeviceRegistry>().selected)
    val lastRefreshDate = MutableLiveData<Date?>()
    val suppliesStatus = MutableLiveData<SuppliesStatus?>()
    /**
     * Evaluated once at construction. It is null when the device lists no supplies, otherwise
     * sorted ascending by order.
     */
    val basketItems = GlobalContext.get().scopeRegistry.rootScope.get<DeviceRegistry>().selected.getStatusFunction().capability.supplies?.sortedBy { it.order }

    val inkEmpty = MutableLiveData<Boolean?>(false)
    val blackLow = MutableLiveData<Boolean?>(false)
    val colorLow = MutableLiveData<Boolean?>(false)
    val purgeRequired = MutableLiveData<Boolean?>(false)

    /**
     * Recomputed from all four flags whenever any one changes; for example, blackLow true with the
     * rest false gives true. Sources only deliver while canCheckout has an active observer.
     */
    val canCheckout = MediatorLiveData<Boolean>().also {
        it.addSource(inkEmpty) { _ ->
            if (wasRefreshed) {
                it.value = hasAnyLowSupply()
            }
        }
        it.addSource(blackLow) { _ ->
            if (wasRefreshed) {
                it.value = hasAnyLowSupply()
            }
        }
        it.addSource(colorLow) { _ ->
            if (wasRefreshed) {
                it.value = hasAnyLowSupply()
            }
        }
        it.addSource(purgeRequired) { _ ->
            if (wasRefreshed) {
                it.value = hasAnyLowSupply()
            }
        }
    }

    val deviceName = MutableLiveData<String?>()
    val deviceLocation = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean?>(true)
    var messageTitle: String? = null
    var messageBody: String = ""
    val isSupported = MutableLiveData<Boolean?>(false)

    init {
        statusWatcher.addObserver(eventListener)

        // Both fields become an empty string when there is no remote function or server config.
        deviceName.value = device.value?.getRemoteFunction()?.serverConfig?.serviceImageUrl ?: ""
        deviceLocation.value = device.value?.getRemoteFunction()?.serverConfig?.serviceImagePageUrl ?: ""

        refreshStatus()
        // Take the first enabled, active message addressed to the selected device
        GlobalContext.get().scopeRegistry.rootScope.get<NotificationController>().messages.sortedDescending().firstOrNull { message ->
            (message.offerId != null || message.messageId.isNotEmpty())
                    && message.action.isAddToBasket
                    && message.isMessageActive()
                    && GlobalContext.get().get<DeviceRegistry>().selected.serialNumber == message.target
        }?.let { message ->
            messageTitle = message.actionTitle
            // offerId wins when present; the filter ensures messageId is non-empty whenever
            // offerId is null.
            messageBody = message.offerId ?: message.messageId
        }
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        // The base class handles every event first. A latestStatuses event from any sender
        // triggers a refresh.
        super.onSenderEvent(sender, event)
        when (event) {
            "latestStatuses" -> refreshStatus()
        }
    }

    fun refreshStatus() {
        // Both values become null when the watcher has no status for its current serial number.
        val status = statusWatcher.getStatuses()[statusWatcher.getCurrentDeviceId()]
        lastRefreshDate.value = status?.statusDate
        suppliesStatus.value = status?.suppliesStatus
    }

    /**
     * The shop page for the checked colours: colour views 1 to 4 (inkEmpty, blackLow, colorLow,
     * purgeRequired) stand for basketItems in supply order. Null when the model has no shop entry.
     */
    fun getBasketInUrl(): String? {
        val device = device.value ?: return null
        val checked = listOf(inkEmpty, blackLow, colorLow, purgeRequired)
        val colors = basketItems?.filterIndexed { i, _ -> checked.getOrNull(i)?.value == true }?.map { it.color } ?: emptyList()
        return when (basketInType) {
            BasketInType.SPECIFIC_BIE -> BasketInService.getBasketInUrl(device, colors, messageBody, null)
            BasketInType.WW_GENUINE -> BasketInService.getBasketInWWUrl(device, colors, suppliesStatus.value, messageBody, null)
        }
    }

    fun hasAnyLowSupply(): Boolean {
        // A flag with no value counts as false.
        return (inkEmpty.value ?: false) ||
                (blackLow.value ?: false) ||
                (colorLow.value ?: false) ||
                (purgeRequired.value ?: false)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in init so the watcher drops this view model once cleared.
        statusWatcher.removeObserver(eventListener)
    }
}
