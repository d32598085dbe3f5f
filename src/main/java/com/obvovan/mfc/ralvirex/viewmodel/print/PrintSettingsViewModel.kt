/*
 * Keeps the state of a print settings screen in LiveData and turns it into the list of setting
 * entries the screen shows. Changes to capabilities (the PrintSettings being edited), device,
 * pageIndexes or pluginInfo make settingsList call buildSettings again; sourceType, pageNames and
 * pageCount are only read during a rebuild and never start one. applySetting writes the user's
 * choice into that same PrintSettings object, lets PrintSettingsUtil.fixParameter adjust the rest,
 * and reassigns capabilities so the list is rebuilt. The observer added to the device registry at
 * construction is removed again in onCleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintFaceDirection
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.data.print.PrinterService
import com.obvovan.mfc.ralvirex.model.nfc.DeviceHolder
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PrintFactoryProvider
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext

/**
 * The init block calls setValue on LiveData, which LiveData only allows on the main thread, so the
 * view model has to be constructed there.
 */
class PrintSettingsViewModel : BaseViewModel() {

    /**
     * All four dependencies are fetched from the global Koin context when the object is built, so
     * Koin must already be started by then.
     */
    val deviceManager: DeviceRegistry = GlobalContext.get().get()
    val nfcRepository: DeviceHolder = GlobalContext.get().get()
    val printJobRepository: PrintFactoryProvider = GlobalContext.get().get()
    val printCapabilityRepository: PrinterService = GlobalContext.get().get()

    val selectedSetting = MutableLiveData<PrintSettingsEntry?>(null)

    /**
     * Only the fact that this changes matters: the device source below ignores the id and rereads
     * the registry's selected device.
     */
    val selectedDeviceId = MutableLiveData("")

    /**
     * Holds the PrintSettings being edited despite the name; while it is null buildSettings
     * returns an empty list and applySetting does nothing.
     */
    val capabilities = MutableLiveData<PrintSettings?>()

    /**
     * Zero-based indexes of the pages chosen for printing; every page below pageCount that is not
     * listed here ends up in the pagerange text.
     */
    val pageIndexes = MutableLiveData<List<Int>>()

    val pageNames = MutableLiveData<List<String>>()

    /**
     * Total page count of the source; buildSettings derives the unselected pages from it and
     * compares it with the number of page names.
     */
    val pageCount = MutableLiveData<Int>()

    val sourceType = MutableLiveData<PrintSourceType>()

    val pluginInfo = MutableLiveData<PluginInfo?>(null)

    /**
     * Set both from selectedDeviceId changes and directly by init and onSenderEvent; every path
     * stores deviceManager.selected, which may be null.
     */
    val device = MediatorLiveData<Device?>().apply {
        addSource(selectedDeviceId, FunctionObserver {
            value = deviceManager.selected
        })
    }

    /**
     * Each source uses the same rebuild, so any one change replaces the whole list;
     * MediatorLiveData only forwards source changes while this mediator has an active observer.
     */
    val settingsList = MediatorLiveData<List<PrintSettingsEntry>>().apply {
        addSource(capabilities, FunctionObserver { value = buildSettings() })

        addSource(device, FunctionObserver { value = buildSettings() })

        addSource(pageIndexes, FunctionObserver { value = buildSettings() })

        addSource(pluginInfo, FunctionObserver { value = buildSettings() })
    }

    /**
     * Every input is given a value here except pageNames, so the list stays empty until pageNames
     * and a non-null capabilities value are also set.
     */
    init {
        deviceManager.addObserver(eventListener)
        device.value = deviceManager.selected
        sourceType.value = PrintSourceType.PHOTO
        capabilities.value = null
        pageCount.value = 0
        pageIndexes.value = emptyList()
    }

    /**
     * Unregisters the listener added in init so the registry no longer holds this view model after
     * it is cleared.
     */
    override fun onCleared() {
        deviceManager.removeObserver(eventListener)
    }

    /**
     * Events from the sender "current" refresh the device from the registry; every other sender is
     * left to the base class.
     */
    override fun onSenderEvent(event: DeviceEvent, sender: String) {
        if (sender == "current") {
            device.value = deviceManager.selected
        } else super.onSenderEvent(event, sender)
    }

    /**
     * Builds one entry per key in the list chosen for the source type, in that list's order, with
     * each entry's current value and its offered choices taken from the capability of the selected
     * device.
     */
    fun buildSettings(): List<PrintSettingsEntry> {
        // Any missing input gives an empty list rather than a partial one; pluginInfo is the only
        // input allowed to be null.
        val settings = capabilities.value ?: return emptyList()
        val device = device.value ?: return emptyList()
        // The capability is fetched anew through createPrintFunction on every rebuild, so it
        // always matches the current device.
        val caps = printCapabilityRepository.createPrintFunction(device).capability
        val sourceType = sourceType.value ?: return emptyList()

        val pages = pageIndexes.value ?: return emptyList()
        // Example: pageCount 5 and pages [0, 2] give unselectedPages [1, 3, 4].
        val unselectedPages = pageCount.value?.let { countPage ->
            (0 until countPage).filter { !pages.contains(it) }
        } ?: emptyList()

        val pluginInfo = pluginInfo.value
        val names = pageNames.value ?: return emptyList()
        val count = pageCount.value ?: return emptyList()
        // The page range can only be edited when every page has a name.
        val enabledSettings = mapOf("pagerange" to (names.size > 0 && names.size == count))

        // The key list fixes which entries appear and in which order; an engine type other than
        // inkjet, laser or LED, or any source type not listed, yields no entries at all.
        val keys = when (sourceType) {
            PrintSourceType.PHOTO, PrintSourceType.SCAN -> when (caps.engine) {
                PrintEngineType.INKJET -> listOf(
                    "mediatype", "mediasize", "cutoption", "borderless", "copies", "color", "quality",
                    "inputtray", "outputbin", "usestdbin"
                )

                PrintEngineType.LASER, PrintEngineType.LED -> listOf(
                    "mediasize", "cutoption", "copies", "color", "quality", "inputtray", "outputbin", "usestdbin"
                )

                else -> emptyList()
            }

            PrintSourceType.PLUGIN -> listOf("mediatype", "mediasize", "borderless", "copies", "color")

            PrintSourceType.COPY -> listOf(
                "mediatype", "mediasize", "copies", "duplex", "color", "inputtray", "outputbin", "usestdbin"
            )

            PrintSourceType.PDF -> listOf(
                "mediatype", "mediasize", "cutoption", "copies", "avoidcutedge", "layout", "duplex", "color",
                "quality", "inputtray", "outputbin", "usestdbin", "pagerange", "pdfannotation"
            )

            PrintSourceType.WORD, PrintSourceType.POWERPOINT -> listOf(
                "mediatype", "mediasize", "cutoption", "copies", "layout", "duplex", "color", "quality",
                "inputtray", "outputbin", "usestdbin", "pagerange"
            )

            PrintSourceType.EXCEL -> listOf(
                "mediatype", "mediasize", "cutoption", "copies", "layout", "duplex", "color", "quality",
                "inputtray", "outputbin", "usestdbin", "orientatio", "excelscaling", "pagerange"
            )

            PrintSourceType.TEXT -> listOf(
                "mediatype", "mediasize", "cutoption", "copies", "layout", "duplex", "color", "quality",
                "inputtray", "outputbin", "usestdbin", "pagerange"
            )

            // Label printing depends on the currently stored media size: A4 and CDJACKET offer
            // only copies, and CDLABEL swaps copies for labelcopies when the plugin settings
            // enable cdcopy; other sizes give no entries.
            PrintSourceType.PLUGIN_LABEL -> when (settings.mediaSize) {
                PrintMediaSize.A4, PrintMediaSize.CDJACKET -> listOf("copies")
                PrintMediaSize.CDLABEL ->
                    if (pluginInfo?.settings?.cdcopy == true) {
                        listOf("labelcopies", "labelprintquality")
                    } else {
                        listOf("copies", "labelprintquality")
                    }

                else -> emptyList()
            }

            else -> emptyList()
        }

        // Keys with no branch below map to null, and mapNotNull drops them from the result.
        return keys.mapNotNull { key ->
            when (key) {
                "mediasize" -> settings.mediaSize.let { value ->
                    val values = PrintSettingsUtil.filterMediaSizes(device, sourceType, settings, caps.mediaSize, caps.cuttableMediaSize, pluginInfo)
                    // The filtered sizes are wrapped first only to count the choices; they are
                    // wrapped again below together with the current cut option.
                    val items = values.map(PrintSettingsItem::MediaSizeOption)
                    val cutOption = settings.cutOption
                    // With cut ON the compact label table names the size, otherwise the full table
                    // does; a size missing from the table gets label id 0.
                    val valueLabelId = when (cutOption) {
                        PrintCutOption.OFF, PrintCutOption.AUTO -> PrintSettingsLabels.capabilityLabels[value]
                        PrintCutOption.ON -> PrintSettingsLabels.compactCapabilityLabels[value]
                    } ?: 0
                    val transformedItems = items.map { item ->
                        PrintSettingsItem.MediaSizeOption(item.value, cutOption)
                    }
                    // The list is only enabled when there is more than one size to choose from,
                    // and counts as selected when at least one choice exists.
                    PrintSettingsList(
                        name = key,
                        value = PrintSettingsLabels.settingLabels["mediasize"] ?: 0,
                        count = valueLabelId,
                        isEnabled = items.size > 1,
                        isSelected = transformedItems.isNotEmpty(),
                        state = PrintSettingsItem.MediaSizeOption(value, cutOption),
                        items = transformedItems
                    )
                }

                "mediatype" -> settings.mediaType.let { value ->
                    val values = PrintSettingsUtil.filterMediaTypes(device, sourceType, settings, caps.mediaType, caps.cuttableMediaSize, pluginInfo)
                    val items = values.map(PrintSettingsItem::MediaTypeOption)
                    // Like the other list settings below, the current value is wrapped as the
                    // state and the filtered capability values become the items the user picks
                    // from by index in applySetting.
                    PrintSettingsUtil.create(key, PrintSettingsItem.MediaTypeOption(value), items)
                }

                "cutoption" -> settings.cutOption.let { value ->
                    val values = PrintSettingsUtil.filterCutOption(device, sourceType, settings, caps.cuttableMediaSize, pluginInfo)
                    val items = values.map(PrintSettingsItem::CutOption)
                    // Shown label comes from cutOptionLabels for the current value, falling back
                    // to 0; enabled only with two or more cut choices.
                    PrintSettingsList(
                        name = key,
                        value = PrintSettingsLabels.settingLabels["cutoption"] ?: 0,
                        count = PrintSettingsLabels.cutOptionLabels[value] ?: 0,
                        isEnabled = items.size > 1,
                        isSelected = items.isNotEmpty(),
                        state = PrintSettingsItem.CutOption(value),
                        items = items
                    ).apply { selectedIndex = 2131821618 }
                }

                "duplex" -> settings.duplex.let { value ->
                    val values = PrintSettingsUtil.filterDuplex(device, sourceType, settings, caps.duplex, caps.engine, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.DuplexOption(value), values.map(PrintSettingsItem::DuplexOption))
                }

                "scalingtype" -> settings.scalingType.let { value ->
                    val values = caps.scalingType
                    PrintSettingsUtil.create(key, PrintSettingsItem.ScalingTypeOption(value), values.map(PrintSettingsItem::ScalingTypeOption))
                }

                "pdl" -> settings.pdl.let { value ->
                    val values = caps.supportPDL
                    PrintSettingsUtil.create(key, PrintSettingsItem.PdlOption(value), values.map(PrintSettingsItem::PdlOption))
                }

                "colormode" -> settings.colorMode.let { value ->
                    val values = caps.colorMode
                    PrintSettingsUtil.create("pdl", PrintSettingsItem.ColorModeOption(value), values.map(PrintSettingsItem::ColorModeOption))
                }

                "color" -> settings.color.let { value ->
                    val values = PrintSettingsUtil.filterColors(device, sourceType, settings, caps.color, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.ColorOption(value), values.map(PrintSettingsItem::ColorOption))
                }

                "quality" -> settings.quality.let { value ->
                    val values = PrintSettingsUtil.filterQuality(device, sourceType, settings, caps.outputResolution, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.QualityOption(value), values.map(PrintSettingsItem::QualityOption))
                }

                "inputtray" -> settings.inputTray.let { value ->
                    val values = PrintSettingsUtil.filterInTray(device, sourceType, settings, caps.inputTray, caps.engine, caps.inputTrayCapability, caps.mediaSize, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.InputTrayOption(value), values.map(PrintSettingsItem::InputTrayOption))
                }

                "outputbin" -> settings.outputBin.let { value ->
                    val values = PrintSettingsUtil.filterOutBin(device, sourceType, settings, caps.outputBin, caps.engine, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.OutputBinOption(value), values.map(PrintSettingsItem::OutputBinOption))
                }

                "usestdbin" -> settings.useStdBin.let { value ->
                    val bins = caps.outputBin
                    // The standard bin switch is only offered for laser/LED devices with mailbox bins.
                    val recommended = when (caps.engine) {
                        PrintEngineType.LASER, PrintEngineType.LED ->
                            if (!bins.contains(PrintOutputBin.MB1) && !bins.contains(PrintOutputBin.MB2)
                                && !bins.contains(PrintOutputBin.MB3) && !bins.contains(PrintOutputBin.MB4)
                                && !bins.contains(PrintOutputBin.MB5)
                            ) {
                                // No mailbox bin on the device means no choices, so the switch has
                                // nothing to offer.
                                emptyArray<Boolean>()
                            } else if (settings.outputBin != PrintOutputBin.MB1 && settings.outputBin != PrintOutputBin.MB2
                                && settings.outputBin != PrintOutputBin.MB3 && settings.outputBin != PrintOutputBin.MB4
                                && settings.outputBin != PrintOutputBin.MB5
                            ) {
                                // Example: the device has MB2 but the current output bin is not
                                // one of MB1 to MB5, so only false may be chosen.
                                arrayOf(false)
                            } else {
                                // The current bin is a mailbox, so the standard bin switch can be
                                // turned on or off.
                                arrayOf(true, false)
                            }

                        else -> emptyArray<Boolean>()
                    }
                    // This overload takes the current Boolean and the allowed Boolean values
                    // instead of wrapped items.
                    PrintSettingsUtil.create(key, value, recommended)
                }

                "layout" -> settings.layout.let { value ->
                    val values = PrintSettingsUtil.filterLayout(device, sourceType, settings, caps.layout, pluginInfo)
                    PrintSettingsUtil.create(key, PrintSettingsItem.LayoutOption(value), values.map(PrintSettingsItem::LayoutOption))
                }

                "pdfannotation" ->
                    settings.pdfAnnotation.let { value ->
                        PrintSettingsUtil.create(
                            key,
                            value,
                            if (sourceType == PrintSourceType.PDF) arrayOf(true, false) else emptyArray()
                        )
                    }

                "reverse" -> settings.reverse.let { value ->
                    PrintSettingsUtil.create(
                        key,
                        value,
                        if (caps.faceDirection == PrintFaceDirection.FACE_UP) arrayOf(true, false) else arrayOf(false)
                    )
                }

                "pagerange" -> {
                    // Groups consecutive unselected pages; example: [1, 3, 4] becomes [[1], [3,
                    // 4]].
                    val ranges = mutableListOf<MutableList<Int>>()
                    for (page in unselectedPages) {
                        if (ranges.isNotEmpty() && ranges.last().last() == page - 1) {
                            ranges.last().add(page)
                        } else {
                            ranges.add(mutableListOf(page))
                        }
                    }
                    // Pages are shown one-based and runs as "first-last", so [[1], [3, 4]] becomes
                    // "2, 4-5"; no unselected pages give an empty text.
                    val pangerange = ranges.fold("") { acc, range ->
                        val rangeText = if (range.size > 1) {
                            "${range.first() + 1}-${range.last() + 1}"
                        } else {
                            "${range.first() + 1}"
                        }

                        if (acc.isEmpty()) rangeText else "$acc, $rangeText"
                    }
                    val isEnabled = enabledSettings["pagerange"] ?: true
                    // A text entry of type BUTTON whose text lists the pages left out of the
                    // selection.
                    PrintSettingsTextEntry(
                        PrintSettingsType.BUTTON,
                        key,
                        PrintSettingsLabels.settingLabels["pagerange"] ?: 0,
                        isEnabled,
                        true
                    ).apply { text = pangerange }
                }

                "labelprintquality" -> settings.labelPrintQuality.let { value ->
                    val values = caps.labelPrintQuality
                    PrintSettingsUtil.create(key, PrintSettingsItem.LabelPrintQualityOption(value), values.map(PrintSettingsItem::LabelPrintQualityOption))
                }

                "copies" -> {
                    val range = caps.copies
                    // Copies are bounded by the first and last value of the capability's copies
                    // range.
                    PrintSettingsUtil.create(key, settings.copies, range.first, range.last)
                }

                "labelcopies" -> {
                    val range = caps.copies
                    // Label copies reuse the same copies field and range as ordinary copies.
                    PrintSettingsUtil.create(key, settings.copies, range.first, range.last)
                }

                "excelscaling" -> settings.excelScaling.let { value ->
                    val values = if (sourceType == PrintSourceType.EXCEL) caps.excelScaling else emptyArray()
                    PrintSettingsUtil.create(key, PrintSettingsItem.ExcelScalingOption(value), values.map(PrintSettingsItem::ExcelScalingOption))
                }

                "orientatio" -> settings.orientation.let { value ->
                    val values = if (sourceType == PrintSourceType.EXCEL) caps.orientation else emptyArray()
                    PrintSettingsUtil.create(key, PrintSettingsItem.OrientationOption(value), values.map(PrintSettingsItem::OrientationOption))
                }

                "borderless" -> PrintSettingsUtil.create(
                    key,
                    settings.margin == PrintMargin.BORDERLESS,
                    PrintSettingsUtil.filterBorderless(device, sourceType, settings, caps.margin, pluginInfo)
                )

                "avoidcutedge" -> settings.avoidCutEdgeOption.let { value ->
                    val values = PrintSettingsUtil.filterAvoidCutEdge(sourceType)
                    PrintSettingsUtil.create(key, PrintSettingsItem.AvoidCutEdgeOption(value), values.map(PrintSettingsItem::AvoidCutEdgeOption))
                }

                else -> null
            }
        }
    }

    /**
     * Applies the choice made on one entry: for list entries position is the index into items, for
     * PrintJobSettings it is the new copy count, and for Boolean entries it is ignored. Missing
     * capabilities, device or source type, or an unknown item type or key, return without changing
     * anything.
     */
    fun applySetting(settings: PrintSettingsEntry, position: Int) {
        val key = settings.name

        val printSettings = capabilities.value ?: return

        val device = device.value ?: return
        // The capability is fetched here so a cut option change can re-derive the media size and
        // fixParameter can check the result against it.
        val caps = printCapabilityRepository.createPrintFunction(device).capability

        val sourceType = sourceType.value ?: return
        val pluginInfo = pluginInfo.value

        when (settings) {
            is PrintSettingsList -> {
                // The position must be a valid index into items, or List indexing throws.
                val value = settings.items[position]
                // The item's type decides which PrintSettings field receives the value, so the
                // entry's key is not consulted for list entries.
                if (value is PrintSettingsItem.MediaSizeOption) {
                    printSettings.mediaSize = value.value
                } else if (value is PrintSettingsItem.MediaTypeOption) {
                    printSettings.mediaType = value.value
                } else if (value is PrintSettingsItem.ColorOption) {
                    printSettings.color = value.value
                } else if (value is PrintSettingsItem.DuplexOption) {
                    printSettings.duplex = value.value
                } else if (value is PrintSettingsItem.QualityOption) {
                    printSettings.quality = value.value
                } else if (value is PrintSettingsItem.InputTrayOption) {
                    printSettings.inputTray = value.value
                } else if (value is PrintSettingsItem.OutputBinOption) {
                    printSettings.outputBin = value.value
                } else if (value is PrintSettingsItem.LayoutOption) {
                    printSettings.layout = value.value
                } else if (value is PrintSettingsItem.PdlOption) {
                    printSettings.pdl = value.value
                } else if (value is PrintSettingsItem.ColorModeOption) {
                    printSettings.colorMode = value.value
                } else if (value is PrintSettingsItem.ScalingTypeOption) {
                    printSettings.scalingType = value.value
                } else if (value is PrintSettingsItem.OrientationOption) {
                    printSettings.orientation = value.value
                } else if (value is PrintSettingsItem.ExcelScalingOption) {
                    printSettings.excelScaling = value.value
                } else if (value is PrintSettingsItem.LabelPrintQualityOption) {
                    printSettings.labelPrintQuality = value.value
                } else if (value is PrintSettingsItem.CutOption) {
                    printSettings.cutOption = value.value
                    // The media size is re-derived after the new cut option is stored: OFF maps
                    // back to the larger size if that one is cuttable, ON maps a cuttable size to
                    // its half-cut size, AUTO leaves the size as it is.
                    printSettings.mediaSize = PrintSettingsUtil.decideMediaSizeByCutOption(
                        printSettings.mediaSize, printSettings.cutOption, caps
                    )
                } else if (value is PrintSettingsItem.AvoidCutEdgeOption) {
                    printSettings.avoidCutEdgeOption = value.value
                } else {
                    return
                }
            }

            is BooleanPrintSetting -> {
                // checked holds the state before the tap, so the new value is its negation;
                // example: checked false stores true.
                val value = settings.checked
                val changed = !value
                when (key) {
                    "usestdbin" -> printSettings.useStdBin = changed

                    "reverse" -> printSettings.reverse = changed
                    "pdfannotation" -> printSettings.pdfAnnotation = changed

                    "borderless" -> printSettings.margin =
                        if (value) PrintMargin.NORMAL else PrintMargin.BORDERLESS

                    else -> return
                }
            }

            is PrintJobSettings -> when (key) {
                "copies" -> printSettings.copies = position

                "labelcopies" -> printSettings.copies = position

                else -> return
            }

            else -> return
        }
        // Runs after every accepted change so fields that depend on the changed one are corrected,
        // using the print factory for the current print mode.
        PrintSettingsUtil.fixParameter(
            device,
            sourceType,
            printSettings,
            caps,
            printJobRepository.forMode(printCapabilityRepository.getPrintMode()),
            pluginInfo
        )

        // The same object was changed in place; setValue still notifies observers even for the
        // same instance, which makes settingsList rebuild.
        capabilities.value = printSettings
    }
}
