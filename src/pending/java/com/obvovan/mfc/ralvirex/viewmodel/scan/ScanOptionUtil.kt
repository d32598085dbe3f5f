/*
 * Builds the four scan setting pickers (color, media size, duplex, resolution) for a device from
 * its current ScanParameter and ScanCapability. Each builder returns a ScanOptionViewModel that
 * holds the current value plus one child entry per candidate value, and each child is flagged
 * enabled or disabled. Candidate lists are narrowed by ScanType against the ScanDefault tables
 * and, for plugin types, against the plugin's setting info. Whether auto size can be paired with
 * duplex is decided in canDoAutoSizeDuplexScan, which the size and duplex builders and
 * fixParameter all consult. Calling fixParameter before generateOptions keeps an auto-size
 * parameter off a duplex mode the device cannot pair with it.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.galbeza.bloomsdk.scan.ScanCapability
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanParameter
import com.galbeza.bloomsdk.scan.ScanResolution
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.plugin.toScanSettingInfo
import com.obvovan.mfc.ralvirex.model.scan.ScanDefault
import com.obvovan.mfc.ralvirex.model.scan.ScanType
import java.util.Locale

object ScanOptionUtil {

    fun generateOptions(
        deviceName: String,
        parameter: ScanParameter,
        capability: ScanCapability,
        enable: Boolean,
        scanType: ScanType,
        pluginInfo: PluginInfo? = null
    ): List<ScanOptionViewModel> {
        // The list order is fixed as color, media size, duplex, resolution.
        return listOf(
            createColorOption(parameter, capability, scanType, pluginInfo),
            createMediaSizeOption(deviceName, parameter, capability, scanType, pluginInfo),
            createDuplexOption(deviceName, parameter, capability),
            createResolutionOption(parameter, capability, scanType, pluginInfo)
        ).also { options ->
            if (!enable) {
                // Only the four top-level options are disabled here; their child entries keep the
                // flags they were built with.
                options.map { it.enable = false }
            }
        }
    }

    /**
     * Returns true only when it changed the parameter. For example, auto size with LONG_EDGE on a
     * device that fails canDoAutoSizeDuplexScan becomes SIMPLEX and returns true. Every other case
     * leaves the parameter untouched and returns false.
     */
    fun fixParameter(deviceName: String, parameter: ScanParameter, capability: ScanCapability): Boolean {
        if (parameter.autoMediaSize && parameter.duplex != ScanDuplex.SIMPLEX) {
            if (!canDoAutoSizeDuplexScan(deviceName, capability)) {
                parameter.duplex = ScanDuplex.SIMPLEX
                return true
            }
        }
        return false
    }

    private fun createColorOption(parameter: ScanParameter, capability: ScanCapability, scanType: ScanType, pluginInfo: PluginInfo?) =
        ScanOptionViewModel.from(
            ScanOption.Color(parameter.color),
            filterColor(capability.color, scanType, pluginInfo).map { color ->
                ScanOptionViewModel.from(ScanOption.Color(color), true, true, emptyList())
            }
        )

    private fun createMediaSizeOption(
        deviceName: String,
        parameter: ScanParameter,
        capability: ScanCapability,
        scanType: ScanType,
        pluginInfo: PluginInfo?
    ): ScanOptionViewModel {
        // For COPY and PLUGIN_LABEL_COPY, auto size is never offered, so a parameter with
        // autoMediaSize set still shows its fixed mediaSize.
        val isShowAutoSize: Boolean = capability.autoMediaSize &&
                scanType != ScanType.COPY &&
                scanType != ScanType.PLUGIN_LABEL_COPY
        val option: ScanOption = if (parameter.autoMediaSize && isShowAutoSize) {
            ScanOption.AutoSize()
        } else {
            ScanOption.Size(parameter.mediaSize)
        }
        val list = mutableListOf<ScanOptionViewModel>()
        if (isShowAutoSize) {

            // The auto size entry is selectable while duplex is SIMPLEX, or when the device can
            // pair auto size with duplex.
            list.add(
                ScanOptionViewModel.from(
                    ScanOption.AutoSize(),
                    ScanDuplex.SIMPLEX == parameter.duplex || canDoAutoSizeDuplexScan(deviceName, capability),
                    true,
                    emptyList()
                )
            )
        }
        val duplex = parameter.duplex
        // Takes the union of sizes across every scan source, removes duplicates and sorts them in
        // enum declaration order, so each size appears once no matter how many sources list it.
        val allScanMediaSize: List<ScanMediaSize> = capability.scanMediaSize.values
            .flatMap { it.asList() }
            .distinct()
            .sortedBy { it.ordinal }
        // Under either duplex mode, only sizes that the ADF_DUPLEX source reports stay enabled. If
        // the device reports no such source, every size entry is still listed but disabled.
        val availableScanMediaSize: List<ScanMediaSize> = when (duplex) {
            ScanDuplex.SIMPLEX -> {
                allScanMediaSize
            }
            ScanDuplex.LONG_EDGE,
            ScanDuplex.SHORT_EDGE -> {
                capability.scanMediaSize[com.galbeza.bloomsdk.scan.ScanType.ADF_DUPLEX]
                        ?.sortedBy { it.ordinal } ?: emptyList()
            }
        }

        // Entries come from the type-filtered union, not from the enabled set, so a size can be
        // listed yet disabled. An example is a flatbed-only size while LONG_EDGE is selected.
        filterMediaSize(allScanMediaSize, scanType, pluginInfo).map { size: ScanMediaSize ->
            ScanOptionViewModel.from(ScanOption.Size(size), availableScanMediaSize.contains(size), true, emptyList())
        }.also(list::addAll)
        return ScanOptionViewModel.from(option, list)
    }

    private fun createDuplexOption(deviceName: String, parameter: ScanParameter, capability: ScanCapability): ScanOptionViewModel {
        // Mirrors the size rule in reverse. With auto size on, the duplex modes depend on
        // canDoAutoSizeDuplexScan. Otherwise the chosen mediaSize must be among the ADF_DUPLEX
        // sizes, or else only SIMPLEX is enabled.
        val availableDuplex: Array<ScanDuplex> = if (parameter.autoMediaSize) {
            if (canDoAutoSizeDuplexScan(deviceName, capability))
                capability.duplex
            else
                arrayOf(ScanDuplex.SIMPLEX)
        } else {
            val scanDuplexSize = capability.scanMediaSize[com.galbeza.bloomsdk.scan.ScanType.ADF_DUPLEX]
            if (scanDuplexSize != null && scanDuplexSize.contains(parameter.mediaSize)) {
                capability.duplex
            } else {
                arrayOf(ScanDuplex.SIMPLEX)
            }
        }
        return ScanOptionViewModel.from(
            ScanOption.Duplex(parameter.duplex),
            filterDuplex(capability.duplex).map { d: ScanDuplex ->
                ScanOptionViewModel.from(ScanOption.Duplex(d), availableDuplex.contains(d), true, emptyList())
            }
        )
    }

    private fun createResolutionOption(parameter: ScanParameter, capability: ScanCapability, scanType: ScanType, pluginInfo: PluginInfo?) =
        ScanOptionViewModel.from(
            ScanOption.Resolution(parameter.resolution),
            filterResolution(capability.resolution, scanType, pluginInfo).map { resolution ->
                ScanOptionViewModel.from(ScanOption.Resolution(resolution), true, true, emptyList())
            }
        )

    /**
     * Plugin types keep a size only if the plugin settings list it and it is also a copy size, so
     * a null pluginInfo or null settings yields an empty list. COPY uses the copy table alone, and
     * all other types are left unfiltered.
     */
    private fun filterMediaSize(list: List<ScanMediaSize>, scanType: ScanType, pluginInfo: PluginInfo?): List<ScanMediaSize> {
        return when (scanType) {
            ScanType.PLUGIN,
            ScanType.PLUGIN_LABEL_COPY -> {
                list.filter {
                    (pluginInfo?.settings?.toScanSettingInfo()?.size?.contains(it) == true) && ScanDefault.copyScanMediaSize.contains(it)
                }
            }
            ScanType.COPY -> {
                list.filter {
                    ScanDefault.copyScanMediaSize.contains(it)
                }
            }
            else -> {
                list
            }
        }
    }

    /**
     * Returns the array as given, so every duplex mode the device reports is listed.
     */
    private fun filterDuplex(list: Array<ScanDuplex>): Array<ScanDuplex> = list

    /**
     * Follows the same scheme as filterMediaSize, except that the default branch still narrows the
     * list to ScanDefault.scanResolution.
     */
    private fun filterResolution(
        list: Array<ScanResolution>,
        scanType: ScanType,
        pluginInfo: PluginInfo?
    ) = when (scanType) {
        ScanType.PLUGIN,
        ScanType.PLUGIN_LABEL_COPY -> {
            list.filter {
                (pluginInfo?.settings?.toScanSettingInfo()?.dpi?.contains(it) == true) && ScanDefault.copyScanResolution.contains(it)
            }
        }
        ScanType.COPY -> {
            list.filter {
                ScanDefault.copyScanResolution.contains(it)
            }
        }
        else -> {
            list.filter {
                ScanDefault.scanResolution.contains(it)
            }
        }
    }.toTypedArray()

    /**
     * Follows filterResolution, using the color tables instead.
     */
    private fun filterColor(list: Array<ScanColor>, scanType: ScanType, pluginInfo: PluginInfo?) = when (scanType) {
        ScanType.PLUGIN,
        ScanType.PLUGIN_LABEL_COPY -> {
            list.filter {
                (pluginInfo?.settings?.toScanSettingInfo()?.color?.contains(it) == true) && ScanDefault.copyScanColor.contains(it)
            }
        }
        ScanType.COPY -> {
            list.filter {
                ScanDefault.copyScanColor.contains(it)
            }
        }
        else -> {
            list.filter {
                ScanDefault.scanColor.contains(it)
            }
        }
    }.toTypedArray()

    /**
     * These model names are matched exactly against the device name after it is upper-cased, and a
     * match rules out auto size with duplex.
     */
    private val hasNoAdfDocSensorModels = listOf(
        "MFC-J6940DW",
        "MFC-J3940DW",
        "MFC-J7300CDW"
    )

    private fun isA3Scanner(capability: ScanCapability): Boolean {
        // True only when the flatbed source lists A3; a missing FB entry counts as not A3.
        return capability.scanMediaSize[com.galbeza.bloomsdk.scan.ScanType.FB]?.contains(ScanMediaSize.A3) == true
    }

    // Auto size with duplex needs an ADF document sensor; A3 scanners report it explicitly.
    fun canDoAutoSizeDuplexScan(deviceName: String, capability: ScanCapability): Boolean {
        // Locale.US keeps the upper-casing, and therefore the model-name match, independent of the
        // device's default locale.
        return deviceName.toUpperCase(Locale.US)
            .let {
                if (hasNoAdfDocSensorModels.contains(it)) {
                    false
                } else {
                    if (isA3Scanner(capability)) {
                        // A null sensor flag counts as present; only an explicit false blocks auto
                        // size with duplex on A3 devices.
                        capability.adfDocDetectSensor != false
                    } else {
                        true
                    }
                }
            }
    }
}
