/*
 * Sets ImageView content from app state for data binding: connection and machine status, toner
 * colour, device images, named service icons and image files. The status and toner setters pick a
 * drawable id, where 0 means no icon and hides the view with GONE; otherwise they set the image
 * and show it. Service icon names are routed by prefix, either to SuppliesIconLoader with a
 * category string or to a drawable lookup by name. Loader and DeviceBinder instances come from the
 * global Koin container on every call. File images go through Glide, keyed by the file's
 * modification time.
 */
@file:JvmName("ImageViewBindingAdapter")

package com.obvovan.mfc.ralvirex.view.binding

import android.view.View
import android.widget.ImageView

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.SuppliesColor
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceBinder
import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesIconLoader
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * DataBinding adapter for ImageView.
 */
fun ImageView.setStatusIcon(
    communicationStatus: CommunicationStatus?,
    machineStatus: MachineStatus?
) {
    // The icon appears only for DOWN, RUNNING or WARNING; a null machineStatus reaches else
    // through ?. and gives 0. For example, RUNNING with ONLINE_REMOTE gives the server connection
    // icon, while TESTING with ONLINE_LOCAL gives 0 and hides the view.
    val resId = when (machineStatus?.condition) {
        MachineStatus.Condition.DOWN,
        MachineStatus.Condition.RUNNING,
        MachineStatus.Condition.WARNING ->
            when (communicationStatus) {
                CommunicationStatus.ONLINE_LOCAL -> R.drawable.ic_status_wifi
                CommunicationStatus.ONLINE_REMOTE,
                CommunicationStatus.SERVER_ERROR_REMOTE -> R.drawable.ic_preview_status_server_connection
                else -> 0
            }
        else -> 0
    }

    // The image is set before the view is shown, so a visible view never shows the previous icon;
    // a hidden view keeps its old drawable.
    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

fun ImageView.setLocalOnlineIcon(
    communicationStatus: CommunicationStatus?,
    machineStatus: MachineStatus?
) {
    // Same condition gate as setStatusIcon, but only a local connection yields an icon;
    // ONLINE_REMOTE and SERVER_ERROR_REMOTE hide the view here.
    val resId = when (machineStatus?.condition) {
        MachineStatus.Condition.DOWN,
        MachineStatus.Condition.RUNNING,
        MachineStatus.Condition.WARNING ->
            when (communicationStatus) {
                CommunicationStatus.ONLINE_LOCAL -> R.drawable.ic_status_wifi
                else -> 0
            }
        else -> 0
    }

    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

fun setDeviceImage(view: ImageView, device: Device?) {
    // A null device clears the image; otherwise filling the view is left to DeviceBinder through
    // the setter wrapping it.
    if (device == null) {
        view.setImageDrawable(null)
    } else {
        GlobalContext.get().get<DeviceBinder>().bind(device, ImageViewDrawableSetter(view, 0))
    }
}

fun setServiceIconByName(view: ImageView, resourceName: String?) {
    if (resourceName == null) {
        view.setImageDrawable(null)
    } else if (resourceName.startsWith("ic_service_localize_")) {
        // The loader gets the name after the prefix and the category "Supply"; the callback
        // switches to the main dispatcher before touching the view.
        GlobalContext.get().get<SuppliesIconLoader>().loadIcon(resourceName.removePrefix("ic_service_localize_"), "Supply") { drawable ->
            CoroutineScope(Dispatchers.Main).launch {
                // Clearing first makes the set below take effect even when the loader hands back
                // the same Drawable instance, which ImageView would otherwise ignore.
                view.setImageDrawable(null)
                view.setImageDrawable(drawable)
            }
        }
    } else if (resourceName.startsWith("ic_charge_service_localize_")) {
        GlobalContext.get().get<SuppliesIconLoader>().loadIcon(resourceName.removePrefix("ic_charge_service_localize_"), "Charge") { drawable ->
            CoroutineScope(Dispatchers.Main).launch {
                view.setImageDrawable(null)
                view.setImageDrawable(drawable)
            }
        }
    } else if (resourceName.startsWith("ic_link_to_service_site")) {
        // For "ic_link_to_service_site2_localize_abc" group 1 is "2" and group 2 is "abc", giving
        // category "LinkToServiceSite2"; site 1 gives plain "LinkToServiceSite". A digit outside 1
        // to 4 or a missing "_localize_" part matches nothing, and the view is left unchanged.
        val link = Regex("ic_link_to_service_site([1-4])_localize_(.+)").find(resourceName)
        if (link != null) {
            // Group 1 is the link number, group 2 the localized name
            val linkIndex = link.groups[1]?.value
            val linkName = link.groups[2]?.value
            if (linkIndex != null && linkName != null) {
                GlobalContext.get().get<SuppliesIconLoader>().loadIcon(linkName, "LinkToServiceSite${if (linkIndex != "1") { linkIndex} else { "" }}") { drawable ->
                    CoroutineScope(Dispatchers.Main).launch {
                        view.setImageDrawable(null)
                        view.setImageDrawable(drawable)
                    }
                }
            }
        }
    } else if (resourceName.startsWith("ic_service_bplus_activated")) {
        // This check must stay before the shorter "ic_service_bplus" prefix, which would also
        // match these names. If the name lacks "_activated_localize_", removePrefix returns it
        // whole.
        GlobalContext.get().get<SuppliesIconLoader>().loadIcon(resourceName.removePrefix("ic_service_bplus_activated_localize_"), "BplusActivated") { drawable ->
            CoroutineScope(Dispatchers.Main).launch {
                view.setImageDrawable(null)
                view.setImageDrawable(drawable)
            }
        }
    } else if (resourceName.startsWith("ic_service_bplus")) {
        GlobalContext.get().get<SuppliesIconLoader>().loadIcon(resourceName.removePrefix("ic_service_bplus_localize_"), "Bplus") { drawable ->
            CoroutineScope(Dispatchers.Main).launch {
                view.setImageDrawable(null)
                view.setImageDrawable(drawable)
            }
        }
    } else {
        try {
            // Any name without a known prefix is looked up as a drawable in the fixed package; an
            // exception clears the image.
            val resId = view.context.resources.getIdentifier(
                resourceName,
                "drawable",
                "com.obvovan.mfc.ralvirex"
            )
            view.setImageResource(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            view.setImageDrawable(null)
        }
    }
}

fun ImageView.setMachineStatusIcon(
    communicationStatus: CommunicationStatus?,
    machineStatus: MachineStatus?
) {
    // Only ONLINE_LOCAL and ONLINE_REMOTE look at the machine condition. For example, OFFLINE
    // gives the unclear icon whatever the machine reports, ONLINE_REMOTE with DOWN gives the
    // server error icon, and a null communicationStatus hides the view.
    val resId = when (communicationStatus) {
        CommunicationStatus.ONLINE_LOCAL,
        CommunicationStatus.ONLINE_REMOTE ->
            when (machineStatus?.condition) {
                MachineStatus.Condition.UNKNOWN -> R.drawable.ic_preview_status_unclear
                MachineStatus.Condition.RUNNING -> R.drawable.ic_preview_status_ok
                MachineStatus.Condition.WARNING -> R.drawable.ic_preview_status_wait
                MachineStatus.Condition.TESTING -> R.drawable.ic_preview_status_unclear
                MachineStatus.Condition.DOWN -> R.drawable.ic_preview_status_server_error
                else -> 0
            }
        CommunicationStatus.SERVER_ERROR_REMOTE -> R.drawable.ic_preview_status_server_error
        CommunicationStatus.OFFLINE -> R.drawable.ic_preview_status_unclear
        else -> 0
    }

    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

fun ImageView.setLocalMachineIcon(
    communicationStatus: CommunicationStatus?,
    machineStatus: MachineStatus?
) {
    // Unlike setMachineStatusIcon, any non-null status other than ONLINE_LOCAL, including
    // ONLINE_REMOTE, shows the unclear icon; only null hides it.
    val resId = when (communicationStatus) {
        CommunicationStatus.ONLINE_LOCAL ->
            when (machineStatus?.condition) {
                MachineStatus.Condition.UNKNOWN -> R.drawable.ic_preview_status_unclear
                MachineStatus.Condition.RUNNING -> R.drawable.ic_preview_status_ok
                MachineStatus.Condition.WARNING -> R.drawable.ic_preview_status_wait
                MachineStatus.Condition.TESTING -> R.drawable.ic_preview_status_unclear
                MachineStatus.Condition.DOWN -> R.drawable.ic_preview_status_server_error
                else -> 0
            }
        null -> 0
        else -> R.drawable.ic_preview_status_unclear
    }

    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

fun ImageView.setSuppliesColorIcon(
    colors: List<SuppliesColor>?,
    index: Int?
) {
    // index!! is evaluated only when colors is non-null, so a null index throws only in that case.
    // For example, colors [BLACK, CYAN] with index 1 gives the cyan toner icon, and index 2 fails
    // the size check and hides the view.
    val resId = if (colors != null && colors.size > index!!) {
        when (colors[index]) {
            SuppliesColor.BLACK -> R.drawable.ic_status_toner_black
            SuppliesColor.YELLOW -> R.drawable.ic_status_toner_yellow
            SuppliesColor.MAGENTA -> R.drawable.ic_status_toner_magenta
            SuppliesColor.CYAN -> R.drawable.ic_status_toner_cyan
            else -> 0
        }
    } else {
        0
    }

    if (resId == 0) {
        visibility = View.GONE
    } else {
        setImageResource(resId)
        visibility = View.VISIBLE
    }
}

fun ImageView.setImageFromFile(
    path: String?
) {
    if (path != null) {
        // The lastModified signature gives a rewritten file at the same path a new cache key, so
        // Glide reloads it instead of showing the cached image. A null path leaves the view as it
        // is.
        Glide.with(this)
            .load(path)
            .signature(ObjectKey(File(path).lastModified()))
            .optionalFitCenter()
            .into(this)
    }
}

/**
 * The page-range thumbnails: a selected page is shaded, an unselected one shows plain.
 */
fun ImageView.setForeground(selected: Boolean) {
    // Passing false removes any foreground, so a thumbnail view that was selected and is then
    // deselected loses its shading.
    foreground = if (selected) context.getDrawable(R.drawable.thumbnail_selected_foreground) else null
}

/**
 * The scan item bindings hand over the image file itself.
 */
fun ImageView.setImageFromFile(file: File?) = setImageFromFile(file?.path)
