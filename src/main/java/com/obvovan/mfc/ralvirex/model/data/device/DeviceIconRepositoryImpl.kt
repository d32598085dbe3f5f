/*
 * Loads a device's icon from the image cache in the background and hands it to a view setter. bind
 * looks the icon up by the device's model name and decodes it on the IO dispatcher. The setter is
 * called only when a bitmap comes out.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Network
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.data.ImageCache
import com.obvovan.mfc.ralvirex.view.binding.ImageViewDrawableSetter
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal class DeviceIconRepositoryImpl : DeviceBinder, CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val context: Context = GlobalContext.get().get()

    private val repository: ImageCache = GlobalContext.get().get()

    override fun bind(device: Device, setter: ImageViewDrawableSetter) {
        launch(Dispatchers.IO) {
            // A device without an icon, or a failed load, yields a null bitmap and leaves the view
            // as it is.
            val bitmap = iconUrl(device)?.let { loadBitmap(it, null) }
            bitmap?.let { setter(BitmapDrawable(context.resources, it)) }
        }
    }

    /** The device's icon in the icon cache (kept under its model name), or null when none is cached. */
    private fun iconUrl(device: Device): URL? =
        device.model?.takeIf { repository.contains(it) }?.let { repository.get(it).toURI().toURL() }

    companion object {
        @Suppress("BlockingMethodInNonBlockingContext")
        private fun loadBitmap(url: URL, network: Network?): Bitmap? {
            return try {
                // A null network reads through URL.openStream, while any other value opens the
                // connection through that Network; bind passes null.
                if (network == null) {
                    url.openStream()
                } else {
                    network.openConnection(url).getInputStream()
                }.use { BitmapFactory.decodeStream(it) }
            } catch (ignore: Exception) {
                null
            }
        }
    }
}
