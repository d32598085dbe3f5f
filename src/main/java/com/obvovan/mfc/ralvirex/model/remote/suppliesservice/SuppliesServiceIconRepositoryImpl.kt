/*
 * Looks up a device by serial number and sends a service icon drawable to a callback, sometimes
 * more than once. An unknown device gets the default icon at once, on the caller's thread.
 * Otherwise the work runs on the IO dispatcher and every later callback runs there too: a cached
 * file is used if present, or else the default icon is sent first and the real icon is then
 * downloaded, cached and sent. Dependencies come from Koin's global container, so Koin must be
 * started before this class is built.
 */
package com.obvovan.mfc.ralvirex.model.remote.suppliesservice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.model.data.ImageCache
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class SuppliesServiceIconRepositoryImpl : SuppliesIconLoader, CoroutineScope {
    private val context: Context = GlobalContext.get().get()
    private val iconCache: ImageCache = GlobalContext.get().get()
    private val deviceRepository: DeviceRegistry = GlobalContext.get().get()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun loadIcon(
            serialNumber: String,
            serviceId: String,
            callback: (Drawable) -> Unit) {

        // unknown device: only the default icon can be shown.
        val device = deviceRepository.devices.find { it.serialNumber == serialNumber } ?: run {
            callback(getDefaultIcon())
            return
        }

        launch(Dispatchers.IO) {
            // Example: serviceId "Charge", device name "A1" and serial "X9" give the key
            // "Charge_A1X9".
            val key = "${serviceId}_${device.name}${device.serialNumber}"

            // try cache to fetch icon.
            if (iconCache.contains(key)) {
                // Builds the drawable from the cached entry's file path instead of downloading
                // again.
                callback(BitmapDrawable(context.resources, iconCache.get(key).path))
                return@launch
            }

            // notify the default icon until the real one is downloaded.
            callback(getDefaultIcon())

            // Four fixed ids read fields from the server config, and any other id is matched
            // against the device's services, giving null if nothing matches.
            val iconUrl: String? = when (serviceId) {
                "Supply" -> {
                    device.getRemoteFunction().serverConfig?.icon
                }
                "Bplus" -> {
                    device.getRemoteFunction().serverConfig?.bplusIcon
                }
                "BplusActivated" -> {
                    device.getRemoteFunction().serverConfig?.bplusIconEnroll
                }
                "Charge" -> {
                    device.getRemoteFunction().serverConfig?.chargeIcon
                }
                else -> {
                    device.getRemoteFunction().services?.firstOrNull { it.id == serviceId }?.icon
                }
            }

            // download bitmap from url, and decode.
            val iconBitmap: Bitmap? = try {
                // A null or malformed URL throws here, which the catch turns into null.
                URL(iconUrl).openStream().use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // Only a successfully decoded bitmap is cached, because decodeStream returns null for
            // data it cannot decode.
            iconBitmap?.run {
                iconCache.put(key, this)
            }

            val icon = iconBitmap
                ?.let { BitmapDrawable(context.resources, it) }
                ?: getDefaultIcon()
            // On a cache miss the caller gets two callbacks: the default icon and then this final
            // one.
            callback(icon)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDefaultIcon(): Drawable =
            context.resources.getDrawable(R.drawable.ic_default_services, context.theme)
}
