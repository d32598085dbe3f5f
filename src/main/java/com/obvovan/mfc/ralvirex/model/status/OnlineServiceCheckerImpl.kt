/*
 * Keeps a cache of online service results keyed by serial number, loaded at construction from
 * onlineServiceCapabilities.json in the online service directory and written back with saveData.
 * registerOnlineService asks a remote check page about BUY_GENUINE, stores the answer for the
 * device and notifies observers with "onlineServiceInfo". The object also observes the device
 * registry and drops a device's entry when the device is removed from "devices". A ReentrantLock
 * guards the map on every path, and readers get a copy.
 */
package com.obvovan.mfc.ralvirex.model.status

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import logging.Logger
import app.ui.observe.ListChangeListener
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock

class OnlineServiceCheckerImpl : ObservableStore(), OnlineServiceRepository, ListChangeListener {

    /**
     * Declared before the init block because property initializers run in order, and init logs and
     * registers with deviceRepository.
     */
    private val logger: Logger = GlobalContext.get().get()
    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()

    /**
     * Acts only on a Device removed from the registry's "devices" list; every other event is
     * ignored.
     */
    override fun onListChanged(source: DeviceEvent, name: String, type: ListEventType, value: Any) {
        if (source is DeviceRegistry && value is Device && name == "devices" && type == ListEventType.REMOVE) {
            try {
                lock.lock()
                try {
                    serviceInfoMap.remove(value.serialNumber)
                } finally {
                    lock.unlock()
                }
                // Runs after the unlock, and saveData takes the lock itself. A failed write is
                // only printed; the removal stays in memory.
                saveData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPropertyChanged(source: DeviceEvent, name: String) {

    }

    private val capabilitiesFileName = "onlineServiceCapabilities.json"
    /**
     * Assigned once in init; each value holds the services known for the serial number used as its
     * key.
     */
    private val serviceInfoMap: HashMap<String, Array<OnlineServiceInfo>>

    /**
     * Created before the init block, which holds it while loading.
     */
    private val lock = ReentrantLock()

    init {
        logger.debug("OnlineServiceCheckerImpl::load()", null)
        var map: HashMap<String, Array<OnlineServiceInfo>>
        lock.lock()
        try {
            val directoryProvider = GlobalContext.get().get<DirectoryProvider>()
            val dir = directoryProvider.getDirectory(DirectoryType.ONLINE_SERVICE)
            val f = File(dir, capabilitiesFileName)
            // A missing file starts an empty map; a read or parse error is printed and also gives
            // an empty map.
            map = if (!f.exists()) {
                HashMap()
            } else {
                val type = object : TypeToken<HashMap<String, Array<OnlineServiceInfo>>>() {}.type
                Gson().fromJson(f.readText(), type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            map = HashMap()

        } finally {
            lock.unlock()
        }
        serviceInfoMap = map

        // Registration comes last, once serviceInfoMap is assigned, so a removal can only act on a
        // loaded map.
        deviceRepository.addObserver(this)
    }

    override fun getOnlineServices(): HashMap<String, Array<OnlineServiceInfo>> {
        lock.lock()
        try {
            // A shallow copy made under the lock: callers may change the map, but the arrays are
            // shared.
            return HashMap(serviceInfoMap)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Blocking network call on the caller's thread; only BUY_GENUINE is handled, and any exception
     * is printed and dropped.
     */
    override fun registerOnlineService(service: OnlineService, device: Device) {
        logger.debug("OnlineServiceCheckerImpl::update() called", null)
        try {
            when (service) {
                OnlineService.BUY_GENUINE -> {
                    // When the genuine.check.url system property is set, it replaces the base
                    // address; model, country and language come from WebPageUrls.
                    val url = (System.getProperty("genuine.check.url") ?: "https://update.vendor.example/Genuine/Redirect/urlcheck.aspx") + "?model=" +
                            WebPageUrls.getModelName(device) + "&country=" + WebPageUrls.getCountry() +
                            "&gengo=" + WebPageUrls.getLang() + "&site=OS"

                    val requestBuilder = Request.Builder()
                        .url(url)
                        .method("GET", null)
                    val cacheControl = CacheControl.Builder().noCache().build()

                    requestBuilder.cacheControl(cacheControl)
                    val okClient = OkHttpClient()

                    val content = okClient.newCall(requestBuilder.build()).execute()
                    var result: OnlineServiceInfo? = null
                    if (content.code == 200) { //200 OK
                        content.body?.let {
                            val body = it.string()
                            // A body of "exist" records true and any other body except "error"
                            // records false; "error" or a reply that is not 200 stores nothing.
                            // Example: a 200 reply of "none" stores one entry with false and the
                            // current date.
                            if (body != null && body != "error") {
                                result = OnlineServiceInfo(1, OnlineService.BUY_GENUINE, body == "exist", Date(), null)
                            }
                        }
                    }

                    content.close()

                    result?.also {
                        lock.lock()
                        try {
                            // Replaces the device's whole array with this single result.
                            serviceInfoMap[device.serialNumber] = arrayOf(it)
                        } finally {
                            lock.unlock()
                        }

                        notifyObservers("onlineServiceInfo")
                    }
                    // Runs even when nothing was stored, so the file is rewritten with the current
                    // map.
                    saveData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the whole map with SerializeUtil.toJson3 while holding the lock and overwrites
     * the file; a write error is thrown to the caller.
     */
    fun saveData() {
        logger.debug("OnlineServiceCheckerImpl::saveData()", null)
        lock.lock()
        try {
            val dir = GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.ONLINE_SERVICE)
            File(dir, capabilitiesFileName).writeText(SerializeUtil.toJson3(serviceInfoMap))
        } finally {
            lock.unlock()
        }

    }

}
