/*
 * Binding adapters that turn printer SDK objects, such as scan and print parameters, devices,
 * machine and supplies status and dates, into text or visibility on a TextView. The generated
 * data-binding code calls each adapter whenever the bound layout attribute changes. Scan and print
 * values are turned into labels through lookup maps in ScanOptionResources and
 * PrintSettingsResources that give string resource ids. Nearly every adapter handles null input by
 * writing empty text or a fallback message, so the view never keeps an earlier value. The adapters
 * share no state; only the date adapter uses a private helper.
 */
package com.obvovan.mfc.ralvirex.view.binding

import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintParameter
import com.galbeza.bloomsdk.pushscan.PushScanSetting
import com.galbeza.bloomsdk.scan.ScanParameter
import com.galbeza.bloomsdk.status.MachineStatus
import com.galbeza.bloomsdk.status.SuppliesStatus
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.status.CartridgeCountMode
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus
import com.obvovan.mfc.ralvirex.model.status.SuppliesInfo
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceItemViewModel
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchItemViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsButton
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsList
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsNum
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsResources
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionResources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TextViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("textArray")
    fun setAvailableFunctions(view: TextView, functions: List<String>?) {
        // A null list clears the text; a non-null list is joined with "/", so ["Print", "Scan"]
        // shows "Print/Scan" and an empty list shows "".
        functions ?: run {
            view.text = ""
            return
        }
        view.text = functions.joinToString("/")
    }

    @JvmStatic
    @BindingAdapter("scanParameter")
    fun setScanParameter(view: TextView, param: ScanParameter?) {
        param ?: run {
            view.text = ""
            return
        }

        // When autoMediaSize is set, the "auto" label replaces the size, whatever mediaSize holds.
        val media = if (param.autoMediaSize) {
            view.context.getString(R.string.copy_remove_background_color_auto)
        } else {
            view.context.getString(ScanOptionResources.sizevalues[param.mediaSize] ?: 0)
        }
        val color = view.context.getString(ScanOptionResources.colorValues[param.color] ?: 0)
        val resolution = view.context.getString(ScanOptionResources.resolutionValues[param.resolution] ?: 0)
        val duplex = view.context.getString(ScanOptionResources.duplexValues[param.duplex] ?: 0)

        // The output order (color, media, duplex, resolution) differs from the order the values
        // are read, for example "Color, A4, Off, 300 dpi".
        view.text = "$color, $media, $duplex, $resolution"
    }

    @JvmStatic
    @BindingAdapter("printParameter")
    fun setPrintParameter(view: TextView, param: PrintParameter?) {
        param ?: run {
            view.text = ""
            return
        }

        val type = view.context.getString(PrintSettingsResources.typeValues[param.mediaType] ?: 0)

        // Used as an expression, this when must cover every PrintCutOption constant, so adding a
        // constant to that enum stops this from compiling until a branch is added.
        view.text = when (param.cutOption) {
            PrintCutOption.ON -> {
                // With cutting on, the size label comes from the separate sizeCutOptionValues map,
                // and the "cutoption" title is appended as a third part.
                val size = view.context.getString(PrintSettingsResources.sizeCutOptionValues[param.mediaSize] ?: 0)
                val cut = view.context.getString(PrintSettingsResources.titleValues["cutoption"] ?: 0)

                "$size, $type, $cut"
            }
            PrintCutOption.OFF,
            PrintCutOption.AUTO -> {
                // With OFF and AUTO alike, only size and type are shown, with the size taken from
                // the plain sizeValues map.
                val size = view.context.getString(PrintSettingsResources.sizeValues[param.mediaSize] ?: 0)

                "$size, $type"
            }
        }
    }

    @JvmStatic
    @BindingAdapter("android:resText")
    fun setTextResource(view: TextView, res: String?) {
        res ?: run {
            view.text = ""
            return
        }
        try {
            // getIdentifier returns 0 for a name with no matching string resource, and setText(0)
            // then throws, so the catch shows the raw name instead; e.g. "ok" becomes its
            // localized text only if R.string.ok exists in that package.
            view.setText(view.context.resources.getIdentifier(res, "string", "com.obvovan.mfc.ralvirex"))
        } catch (e: Exception) {
            view.text = res
        }
    }

    @JvmStatic
    @BindingAdapter("android:textId")
    fun setTextId(view: TextView, id: Int?) {
        // Null, zero and negative ids all clear the text; getText keeps any styling in the
        // resource, unlike getString.
        id?.takeIf {
            it > 0
        }?.let {
            try {
                view.text = view.context.getText(it)
            } catch (e: Exception) {
                e.printStackTrace()
                view.text = ""
            }
        } ?: run {
            view.text = ""
        }
    }


    @JvmStatic
    @BindingAdapter("android:printSettingsValue")
    fun setPrintSettingsValue(view: TextView, settings: PrintSettings?) {
        // The subclass decides the meaning of the value: a list holds a string resource id, a
        // number shows its current value as digits, and a button shows its own text directly.
        if (settings is PrintSettingsList) {
            // A list entry with no id (zero or less) shows empty text rather than attempting a
            // lookup.
            settings.value.takeIf { it > 0 }?.let {
                try {
                    view.text = view.context.getString(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view.text = ""
                }
            } ?: run {
                view.text = ""
            }
        } else if (settings is PrintSettingsNum) {
            view.text = settings.current.toString()
        } else if (settings is PrintSettingsButton) {
            view.text = settings.value
        } else {
            // Null settings and any other PrintSettings subclass both clear the text.
            view.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter("android:versionTitle")
    fun setVersionTitle(view: TextView, version: String?) {
        version ?: run {
            view.text = ""
            return
        }
        // A version string of "1.2.3" is shown as "Ver. 1.2.3".
        val firmwear = "Ver. $version"
        view.text = firmwear
    }


    @JvmStatic
    @BindingAdapter("android:friendlyName")
    fun setFriendlyName(view: TextView, device: Device?) {
        // A null device, or a null model name from getModelName, shows an empty string.
        val name = device?.getModelName() ?: ""
        view.text = name
    }

    @JvmStatic
    @BindingAdapter("android:deviceAddress")
    fun setDeviceAddress(view: TextView, device: DeviceItemViewModel?) {
        // Only an explicit supported == true shows the address, so a null supported flag counts as
        // unsupported. The Wi-Fi Direct name (subnet) takes priority over address, and a null device
        // leaves the text null.
        val address = if (device?.supported?.value == true) {
            // For a supported item whose device LiveData holds null, the text is set to null.
            device.device.value?.let { it.subnet ?: it.ipAddress }
        } else {
            view.context.getString(R.string.search_machine_another_app)
        }
        view.text = address
    }

    @JvmStatic
    @BindingAdapter("android:deviceLocation")
    fun setDeviceLocation(view: TextView, device: Device?) {
        // The priority is location, then the Wi-Fi Direct name (subnet), then address. An empty
        // string is skipped the same way as null.
        val location = device?.let { device ->
            if (device.sysLocation?.isNotEmpty() == true) {
                device.sysLocation
            } else if (device.subnet?.isNotEmpty() == true) {
                device.subnet
            } else if (device.ipAddress?.isNotEmpty() == true) {
                device.ipAddress
            } else {
                ""
            }
        } ?: ""
        view.text = location
    }

    @JvmStatic
    @BindingAdapter("android:deviceLocation")
    fun setDeviceLocation(view: TextView, device: DeviceSwitchItemViewModel?) {
        // Unlike the address adapter, this tests supported != false, so a null supported flag
        // counts as supported here; only an explicit false shows the unsupported message.
        val location = device?.let { item ->
            if (item.supported.value != false) {
                // The fallback order matches the Device overload: location, then the Wi-Fi Direct
                // name (subnet), then address, with empty strings skipped. A null device value
                // leaves the text null.
                item.device.value?.let { device ->

                    if (device.sysLocation?.isNotEmpty() == true) {
                        device.sysLocation
                    } else if (device.subnet?.isNotEmpty() == true) {
                        device.subnet
                    } else if (device.ipAddress?.isNotEmpty() == true) {
                        device.ipAddress
                    } else {
                        ""
                    }
                }
            } else {
                view.context.getString(R.string.search_machine_unsupported)
            }
        } ?: ""
        view.text = location
    }

    @JvmStatic
    @BindingAdapter(
            "app:com_com_non_remote",
            "app:com_machine_non_remote"
    )
    /**
     * Data binding uses a two-attribute adapter like this only when both attributes are set on the
     * view, because requireAll defaults to true.
     */
    fun setCommunicationStatusTextNonRemote(
            view: TextView,
            communicationStatus: CommunicationStatus?,
            machineStatus: MachineStatus?
    ) {
        // The connection label appears only while the machine reports RUNNING, WARNING or DOWN;
        // any other condition, or a null status, clears it.
        if (machineStatus?.condition == MachineStatus.Condition.RUNNING ||
                machineStatus?.condition == MachineStatus.Condition.WARNING ||
                machineStatus?.condition == MachineStatus.Condition.DOWN) {
            // In this local-only variant, only ONLINE_LOCAL gets the Wi-Fi label; remote states
            // show nothing.
            view.text = when (communicationStatus) {
                CommunicationStatus.ONLINE_LOCAL -> {
                    view.context.getString(R.string.device_setting_status_connectivity_wifi)
                }
                else -> {
                    ""
                }
            }
        } else {
            view.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter(
            "app:com_com",
            "app:com_machine"
    )
    fun setCommunicationStatusText(
        view: TextView,
        communicationStatus: CommunicationStatus?,
        machineStatus: MachineStatus?
    ) {
        if (machineStatus?.condition == MachineStatus.Condition.RUNNING ||
                machineStatus?.condition == MachineStatus.Condition.WARNING ||
                machineStatus?.condition == MachineStatus.Condition.DOWN) {
            view.text = when (communicationStatus) {
                CommunicationStatus.ONLINE_LOCAL -> {
                    view.context.getString(R.string.device_setting_status_connectivity_wifi)
                }
                // A remote server error still counts as a mobile connection for this label, so
                // ONLINE_REMOTE and SERVER_ERROR_REMOTE read the same.
                CommunicationStatus.ONLINE_REMOTE -> {
                    view.context.getString(R.string.device_setting_status_connectivity_mobile)
                }
                CommunicationStatus.SERVER_ERROR_REMOTE -> {
                    view.context.getString(R.string.device_setting_status_connectivity_mobile)
                }
                else -> {
                    ""
                }
            }
        } else {
            view.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter(
            "app:status_com_non_remote",
            "app:status_machine_non_remote"
    )
    fun setMachineStatusTextNonRemote(
            view: TextView,
            communicationStatus: CommunicationStatus?,
            machineStatus: MachineStatus?
    ) {
        // A null communication status clears the text, and any status other than ONLINE_LOCAL,
        // remote ones included, shows "offline".
        view.text = communicationStatus?.let {
            if (it != CommunicationStatus.ONLINE_LOCAL) {
                view.context.getString(R.string.device_setting_status_connectivity_offline)
            } else {
                // When connected locally, only RUNNING, WARNING and DOWN show the machine's own
                // status message. The other conditions show "offline", and a null condition shows
                // "".
                machineStatus?.condition?.let {
                    when (it) {
                        MachineStatus.Condition.UNKNOWN -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                        MachineStatus.Condition.TESTING -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                        MachineStatus.Condition.RUNNING,
                        MachineStatus.Condition.WARNING,
                        MachineStatus.Condition.DOWN -> {
                            machineStatus.statusMessage ?: ""
                        }
                        else -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                    }
                } ?: ""
            }
        } ?: ""
    }


    @JvmStatic
    @BindingAdapter(
            "app:status_com",
            "app:status_machine"
    )
    fun setMachineStatusText(
        view: TextView,
        communicationStatus: CommunicationStatus?,
        machineStatus: MachineStatus?
    ) {
        // The when branches return either String or CharSequence, so the whole expression is a
        // CharSequence and styling from getText is kept.
        view.text = communicationStatus?.let {
            // A remote server error shows an error title in place of any machine status.
            if (it == CommunicationStatus.SERVER_ERROR_REMOTE) {
                view.context.getText(R.string.error_as0201_00000010_title)
            } else if (it == CommunicationStatus.ONLINE_LOCAL ||
                    it == CommunicationStatus.ONLINE_REMOTE) {
                // Local and remote connections share the same condition mapping: the status
                // message for RUNNING, WARNING or DOWN, "offline" for the rest, and "" when the
                // condition is null.
                machineStatus?.condition?.let {
                    when (it) {
                        MachineStatus.Condition.UNKNOWN -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                        MachineStatus.Condition.TESTING -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                        MachineStatus.Condition.RUNNING,
                        MachineStatus.Condition.WARNING,
                        MachineStatus.Condition.DOWN -> {
                            machineStatus.statusMessage ?: ""
                        }
                        else -> {
                            view.context.getString(R.string.device_setting_status_connectivity_offline)
                        }
                    }
                } ?: ""
            } else {
                // Any other communication status, such as OFFLINE, shows "offline".
                view.context.getString(R.string.device_setting_status_connectivity_offline)
            }
        } ?: ""
    }

    @JvmStatic
    @BindingAdapter(
            "app:visibility_com",
            "app:visibility_machine"
    )
    fun setMachineStatusVisibility(
            view: TextView,
            communicationStatus: CommunicationStatus?,
            machineStatus: MachineStatus?
    ) {
        // The view is visible only when the status is connected (non-null and not OFFLINE) and the
        // machine condition is WARNING or DOWN; every other combination, including a null
        // condition, is GONE. Note that GONE also frees the layout space.
        view.visibility =  if (communicationStatus != null && communicationStatus != CommunicationStatus.OFFLINE) {
            machineStatus?.condition?.let {
                when (it) {
                    MachineStatus.Condition.WARNING,
                    MachineStatus.Condition.DOWN -> {
                        View.VISIBLE
                    }
                    else -> View.GONE
                }
            } ?: View.GONE
        } else {
            View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("app:cartridge_count_mode")
    fun setCartridgeCountModeText(view: TextView, info: SuppliesInfo?) {
        // The settings screen's first supplies info has no count mode yet (its status comes later).
        if (info?.countMode == null) {
            view.text = ""
            return
        }
        // The when needs no else branch because info.countMode was checked for null above and
        // smart-casts to the enum; a new CartridgeCountMode constant would need its own branch
        // here.
        view.setText(when(info.countMode) {
            CartridgeCountMode.COVERAGE -> {
                R.string.page_count_setting_count_option_usage_title
            }
            CartridgeCountMode.ISO -> {
                R.string.page_count_setting_count_option_iso_title
            }
        })
    }

    @JvmStatic
    @BindingAdapter("app:life_page_description")
    fun setLifePageDescription(view: TextView, info: SuppliesInfo?) {
        val status = info?.status
        val mode = status?.subscriptionModeStatus
        // Both flags must map to true; a null info, status or map, or a missing key, falls back to
        // the plain message.
        val isSubscription = (mode?.get(SuppliesStatus.SubscriptionModeID.IS_SUBSCRIPTION_MODE) == true) &&
                (mode[SuppliesStatus.SubscriptionModeID.IS_NEED_DISPLAY_LIFE_PAGE_COUNTS_HELP] == true)
        if (isSubscription) {
            // The string template calls toString on both getText results, so any styling in these
            // two resources is lost; the lines are joined with a newline.
            view.text = "${view.context.getText(R.string.device_setting_supply_page_message)}\n${view.context.getText(R.string.device_setting_supply_page_idc_static_lifepagecount_additional_guide)}"
        } else {
            view.setText(R.string.device_setting_supply_page_message)
        }
    }

    @JvmStatic
    @BindingAdapter("app:pushScanSetting")
    fun setPushScanSetting(view: TextView, setting: PushScanSetting?) {
        setting ?: run {
            // A null setting shows the "no destination" message rather than empty text.
            view.text = view.context.getString(R.string.online_functions_scan_setting_no_destination)
            return
        }
        // The labels are looked up the same way as in setScanParameter, including the "auto"
        // override for media size.
        val param = setting.parameter
        val media = if (param.autoMediaSize) {
            view.context.getString(R.string.copy_remove_background_color_auto)
        } else {
            view.context.getString(ScanOptionResources.sizevalues[param.mediaSize] ?: 0)
        }
        val color = view.context.getString(ScanOptionResources.colorValues[param.color] ?: 0)
        val resolution = view.context.getString(ScanOptionResources.resolutionValues[param.resolution] ?: 0)
        val duplex = view.context.getString(ScanOptionResources.duplexValues[param.duplex] ?: 0)
        val sb = StringBuilder()
        // This builds five lines: name, color, paper size, duplex and resolution. The color and
        // duplex titles get ": " after them, while the other labels get a single space. No newline
        // follows the last line.
        sb.append(view.context.getString(R.string.online_functions_scan_setting_device_name)).append(" ").append(setting.name).append("\n")
        sb.append(view.context.getString(R.string.scan_setting_color_title)).append(": ").append(color).append("\n")
        sb.append(view.context.getString(R.string.online_functions_scan_setting_paper_size)).append(" ").append(media).append("\n")
        sb.append(view.context.getString(R.string.scan_setting_duplex_title)).append(": ").append(duplex).append("\n")
        sb.append(view.context.getString(R.string.online_functions_scan_setting_resolution)).append(" ").append(resolution)

        view.text = sb.toString()
    }

    @JvmStatic
    @BindingAdapter("app:firmwareUpdateStep")
    fun setProgressMessage(view: TextView, step: SpecialFirmUpdatableViewModel.FirmwareUpdateStep?) {
        // 0 means no message
        val res = step?.let {
            when(it) {
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.CHECKING_FIRMWARE -> R.string.onlinefunctions_guidance_update_checking
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.DOWNLOADING,
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FEEDING -> R.string.onlinefunctions_guidance_update_updating
                // FINISH_FEEDING maps to 0, which the check below turns into empty text, because
                // setText(0) would throw.
                SpecialFirmUpdatableViewModel.FirmwareUpdateStep.FINISH_FEEDING -> 0
                else -> R.string.general_label_connecting
            }
        } ?: R.string.general_label_connecting
        if (res == 0) {
            view.text = ""
        } else {
            view.setText(res)
        }
    }

    @JvmStatic
    @BindingAdapter("app:dateBasketIn")
    fun setBasketInDate(view: TextView, date: Date?) {
        view.text = date?.let {
            val locale = Locale.getDefault()
            // The skeleton gives the fields wanted, and getBestDateTimePattern orders them for the
            // locale; "hh" asks for a 12-hour clock. The default locale is read on each call.
            val pattern = DateFormat.getBestDateTimePattern(locale, "yyyyMMMddhhmm")
            val dateText = SimpleDateFormat(pattern, locale).format(date)
            // The text is the prefix, a space, and then the formatted date; a null date clears the
            // text.
            val prefix =  view.context.getString(R.string.buy_supplies_add_to_basket_update)
            "$prefix $dateText"
        } ?: ""
    }


    @JvmStatic
    @BindingAdapter("app:dateMessage")
    fun setMessageDate(view: TextView, date: Date?) {
        if (date == null) {
            view.text = ""
            return
        }
        // A message from today shows only its time, and an older or future one shows only its
        // date.
        val dateText = if (isToday(date)) {
            DateUtils.formatDateTime(view.context, date.time, DateUtils.FORMAT_SHOW_TIME)
        } else {
            DateUtils.formatDateTime(view.context, date.time, DateUtils.FORMAT_SHOW_DATE)
        }
        view.text = dateText
    }

    private fun isToday(date: Date): Boolean {
        // Both dates are formatted to yyyyMMdd in the default time zone, and the strings are
        // compared, so this compares calendar days and not 24-hour spans. For example, 23:59
        // yesterday and 00:01 now give different strings, so the result is false. New formatters
        // are created on each call.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val sdf1 = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Date() is read at call time, so a bound view is only re-evaluated when the binding
        // itself runs again, not when midnight passes.
        return sdf.format(date) == sdf1.format(Date())
    }
}
