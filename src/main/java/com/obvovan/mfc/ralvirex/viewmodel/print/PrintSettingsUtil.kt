/*
 * Decides which print options to offer for a device and print source, and keeps a PrintSettings
 * object consistent with the device's PrintCapability. The filter functions intersect fixed size,
 * type and layout lists with the device capabilities. They then narrow the result by source type,
 * by the region code held in the device's statusText, by engine and by the current settings;
 * plugin sources can replace some lists with their own. generateDefaultSetting builds a first
 * PrintSettings, and takeoverParameter copies over those values from an older settings object that
 * are still offered. fixParameter then resolves conflicts in place and recomputes derived fields
 * such as resolutions, scaling, reverse order and PDL. create turns the ids chosen by decideIds
 * into UI entries by running the same filters, so the choices shown match the values the fixing
 * code accepts.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintFaceDirection
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.scan.ScanFunction
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.galbeza.bloomsdk.scan.ScanType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.plugin.toPrintColor
import com.obvovan.mfc.ralvirex.model.plugin.toPrintMargin
import com.obvovan.mfc.ralvirex.model.plugin.toPrintMediaSize
import com.obvovan.mfc.ralvirex.model.plugin.toPrintMediaType
import com.obvovan.mfc.ralvirex.model.print.PrintPdlFactory
import java.util.Locale
import print.layout.PrintResolution
import kotlin.ranges.IntRange

/**
 * Holds no mutable state: every field is a fixed table, and every function works only on its
 * arguments, mutating at most the PrintSettings it is given.
 */
object PrintSettingsUtil {

    /**
     * Entry ids. decideIds returns them in display order and create matches on them. They are also
     * keys into PrintSettingsResources.titleValues, where a missing key gives title 0, and into
     * the enable map passed to create.
     */
    const val idMediaType = "mediatype"
    const val idMediaSize = "mediasize"
    const val idLayout = "layout"
    const val idDuplex = "duplex"
    const val idColor = "color"
    const val idCopies = "copies"
    const val idBorderless = "borderless"
    const val idQuality = "quality"
    const val idInputTray = "inputtray"
    const val idOutputBin = "outputbin"
    const val idUseStdBin = "usestdbin"
    const val idReverse = "reverse"
    const val idOrientation = "orientatio"
    const val idExcelScaling = "excelscaling"
    const val idLabelPrintQuality = "labelprintquality"
    const val idLabelCopies = "labelcopies"
    const val idColorModel = "colormode"
    const val idScalingType = "scalingtype"
    const val idCutOption = "cutoption"
    const val idPdl = "pdl"
    const val idPageRange = "pagerange"

    /**
     * Lowercased region codes whose default paper is LETTER; every other region gets A4 in
     * defaultMediaSize.
     */
    private val defaultSizeLetterRegion = arrayOf("us", "ca")

    /**
     * Media types the app can offer, in display order; filterMediaTypes keeps only those the
     * device reports.
     */
    private val supportMediaType = arrayOf(
        PrintMediaType.PLAIN,
        PrintMediaType.INKJET,
        PrintMediaType.GLOSSY
    )
    /**
     * Type removed outside the "jp" region by filterMediaTypes, and only on devices that report no
     * cuttable sizes.
     */
    private val jpMediaType = arrayOf(PrintMediaType.INKJET)

    /**
     * Layouts the app can offer; filterLayout intersects them with the device list and keeps this
     * order.
     */
    private val supportLayout = arrayOf(
        PrintLayout.LAYOUT_1IN1,
        PrintLayout.LAYOUT_2IN1,
        PrintLayout.LAYOUT_4IN1,
    )

    /**
     * Every size the app can offer. Besides being intersected with the device sizes, its order is
     * the sort key in filterMediaSizes, so moving an entry here reorders the size list in the UI.
     */
    private val supportSize = arrayOf(
        PrintMediaSize.A4,
        PrintMediaSize.LEGAL,
        PrintMediaSize.LETTER,
        PrintMediaSize.HALF_LETTER,
        PrintMediaSize.EXECUTIVE,
        PrintMediaSize.HAGAKI,
        PrintMediaSize.PHOTOL,
        PrintMediaSize.POSTCARD,
        PrintMediaSize.PHOTO2L,
        PrintMediaSize.A5,
        PrintMediaSize.A6,
        PrintMediaSize.JIS_B5,
        PrintMediaSize.A3,
        PrintMediaSize.JIS_B4,
        PrintMediaSize.LEDGER,
    )

    /**
     * Sizes allowed for the COPY source; filterMediaSizes drops every other size for copies.
     */
    private val copyPrintSize = arrayOf(
        PrintMediaSize.A3,
        PrintMediaSize.A4,
        PrintMediaSize.A5,
        PrintMediaSize.JIS_B4,
        PrintMediaSize.JIS_B5,
        PrintMediaSize.EXECUTIVE,
        PrintMediaSize.LEDGER,
        PrintMediaSize.LEGAL,
        PrintMediaSize.LETTER,
        PrintMediaSize.HALF_LETTER
    )

    /**
     * Photo sizes, which filterMediaSizes removes for document and text sources.
     */
    private val photoSize = arrayOf(
        PrintMediaSize.HAGAKI,
        PrintMediaSize.PHOTOL,
        PrintMediaSize.PHOTO2L,
        PrintMediaSize.POSTCARD,
    )

    /**
     * CD label size: the only size offered to PLUGIN_LABEL, and it is removed from document and
     * text sources.
     */
    private val cdLabelSize = arrayOf(
        PrintMediaSize.CDLABEL
    )

    /**
     * JIS sizes, which "jp", "cn", "kr" and "tw" keep and every other region drops in
     * filterMediaSizes.
     */
    private val asiaMediaSize = arrayOf(
        PrintMediaSize.JIS_B4,
        PrintMediaSize.JIS_B5
    )

    /**
     * Large sizes that are excluded only for the TEXT source.
     */
    private val bigSize = arrayOf(
        PrintMediaSize.A3,
        PrintMediaSize.JIS_B4,
        PrintMediaSize.LEDGER
    )

    /**
     * Sizes that cannot be printed borderless. For these sizes, fixParameter forces NORMAL margin
     * and filterBorderless offers only false.
     */
    private val noBorderlessSize = arrayOf(
            PrintMediaSize.LEGAL,
            PrintMediaSize.JIS_B4,
            PrintMediaSize.JIS_B5,
            PrintMediaSize.A5,
            PrintMediaSize.EXECUTIVE,
            PrintMediaSize.HALF_LETTER
    )

    /**
     * Inkjet sizes that are printed single-sided only. fixParameter forces SIMPLEX for them, and
     * filterDuplex offers only SIMPLEX when they are on plain paper.
     */
    private val simplexSizeInk = arrayOf(
        PrintMediaSize.LEDGER,
        PrintMediaSize.LEGAL,
        PrintMediaSize.JIS_B4,
        PrintMediaSize.A6
    )

    /**
     * Model names checked by filterDuplex. For a listed model without an A3 flatbed, A3 joins the
     * inkjet simplex sizes. A model matches when the listed string contains the device's model
     * name, ignoring case.
     */
    private val bhb19A3SimplexModels = arrayOf(
        "MFC-J5855DW",
        "MFC-J5800CDW",
        "MFC-J5955DW",
        "MFC-J5340DW",
        "MFC-J5345DW",
        "MFC-J2340DW",
        "MFC-J5740DW",
        "MFC-J2740DW"
    )

    /**
     * Laser and LED sizes that are printed single-sided only. fixParameter and filterDuplex use
     * this list in the same way as the inkjet list.
     */
    private val simplexSizeLaser = arrayOf(
        PrintMediaSize.LEDGER,
        PrintMediaSize.LEGAL,
        PrintMediaSize.JIS_B4,
        PrintMediaSize.EXECUTIVE,
        PrintMediaSize.A5,
        PrintMediaSize.A6,
        PrintMediaSize.JIS_B5,
    )

    /**
     * On engines other than LASER, photos get 600x600 input resolution in calculateInRes when the
     * size isSmallerThan this one; all other sizes get 300x300.
     */
    @JvmField
    val photoSizeThreshold = PrintMediaSize.A5

    /**
     * For LASER sources other than COPY, on models not judged low by judgeLaserLowModel, input
     * resolution is 600x600 when the size isSmallerThan this one and 300x300 otherwise.
     */
    @JvmField
    val bestThreshold = PrintMediaSize.FOLIO

    @JvmField
    val mimeImages = arrayOf(
        "image/jpeg",
        "image/png",
        "image/bmp", "image/x-bmp", "image/x-ms-bmp", "image/x-windows-bmp"
    )

    /**
     * Document MIME types: PDF; Word, Excel and PowerPoint, each in its legacy binary form and its
     * Open XML form; and plain text.
     */
    @JvmField
    val mimeDocuments = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "text/plain",
    )

    /**
     * Chooses which entries appear for a source type, and in what order. The engine matters only
     * for PHOTO and SCAN, where laser and LED drop the media type and borderless entries. Any
     * other engine gives no entries for those two sources. A listed id can still end up without
     * choices, because create runs its filter and that filter may return an empty list.
     */
    private fun decideIds(
        caps: PrintCapability,
        sourceType: PrintSourceType,
        param: PrintSettings,
        pluginInfo: PluginInfo?
    ): List<String> {
        return when (sourceType) {
            PrintSourceType.PHOTO,
            PrintSourceType.SCAN -> {
                when (caps.engine) {
                    PrintEngineType.INKJET -> listOf(
                        idMediaType,
                        idMediaSize,
                        idCutOption,
                        idBorderless,
                        idCopies,
                        idColor,
                        idQuality,
                        idInputTray,
                        idOutputBin,
                        idUseStdBin,
                    )

                    PrintEngineType.LASER,
                    PrintEngineType.LED -> listOf(
                        idMediaSize,
                        idCutOption,
                        idCopies,
                        idColor,
                        idQuality,
                        idInputTray,
                        idOutputBin,
                        idUseStdBin,
                    )

                    else -> listOf()
                }
            }

            PrintSourceType.PLUGIN -> listOf(
                idMediaType,
                idMediaSize,
                idBorderless,
                idCopies,
                idColor,
            )

            PrintSourceType.COPY -> listOf(
                idMediaType,
                idMediaSize,
                idCopies,
                idDuplex,
                idColor,
                idInputTray,
                idOutputBin,
                idUseStdBin,
            )

            // PDF, POWERPOINT, WORD and TEXT all share this list. EXCEL adds orientation and Excel
            // scaling before the page range.
            PrintSourceType.PDF -> listOf(
                idMediaType,
                idMediaSize,
                idCutOption,
                idCopies,
                idLayout,
                idDuplex,
                idColor,
                idQuality,
                idInputTray,
                idOutputBin,
                idUseStdBin,
                idPageRange,
            )

            PrintSourceType.EXCEL -> listOf(
                idMediaType,
                idMediaSize,
                idCutOption,
                idCopies,
                idLayout,
                idDuplex,
                idColor,
                idQuality,
                idInputTray,
                idOutputBin,
                idUseStdBin,
                idOrientation,
                idExcelScaling,
                idPageRange,
            )

            PrintSourceType.POWERPOINT -> listOf(
                idMediaType,
                idMediaSize,
                idCutOption,
                idCopies,
                idLayout,
                idDuplex,
                idColor,
                idQuality,
                idInputTray,
                idOutputBin,
                idUseStdBin,
                idPageRange,
            )

            PrintSourceType.WORD -> listOf(
                idMediaType,
                idMediaSize,
                idCutOption,
                idCopies,
                idLayout,
                idDuplex,
                idColor,
                idQuality,
                idInputTray,
                idOutputBin,
                idUseStdBin,
                idPageRange,
            )

            PrintSourceType.TEXT -> listOf(
                idMediaType,
                idMediaSize,
                idCutOption,
                idCopies,
                idLayout,
                idDuplex,
                idColor,
                idQuality,
                idInputTray,
                idOutputBin,
                idUseStdBin,
                idPageRange,
            )

            // For label printing the current media size decides the entries. CDLABEL gets print
            // quality plus a copies entry, CDJACKET and A4 get copies only, and any other size
            // gets nothing.
            PrintSourceType.PLUGIN_LABEL -> when (param.mediaSize) {
                // A null pluginInfo, null settings or null cdcopy counts as false here, which
                // gives the ordinary copies id instead of the label copies id.
                PrintMediaSize.CDLABEL -> if (pluginInfo?.settings?.cdcopy == true) {
                    listOf(idLabelCopies, idLabelPrintQuality)
                } else {
                    listOf(idCopies, idLabelPrintQuality)
                }
                PrintMediaSize.A4,
                PrintMediaSize.CDJACKET -> listOf(
                    idCopies
                )
                else -> listOf()
            }

            else -> listOf()
        }
    }

    /**
     * Carries the user's choices from an old settings object into a new one. Each value is copied
     * only when its filter, run against the target, still offers it; otherwise the target keeps
     * its own value. The steps run in a fixed order, and each filter sees the target as updated so
     * far. fixParameter finishes the job. pluginInfo is not passed on to it, so its label color
     * mode step does not run from here.
     */
    fun takeoverParameter(
        from: PrintSettings,
        to: PrintSettings,
        device: Device,
        sourceType: PrintSourceType,
        ec: PrintPdlFactory,
        caps: PrintCapability,
        pluginInfo: PluginInfo? = null
    ): PrintSettings {
        // The copy count is kept when it lies within caps.copies; for example, 5 is kept for a
        // range of 1..99 and 120 is not.
        if (filterCopiesRange(device, sourceType, to, caps.copies, pluginInfo)
            .contains(from.copies)
        ) {
            to.copies = from.copies
        }
        // The cut option is checked before the size is copied, so it is judged against the
        // target's current size.
        if (filterCutOption(device, sourceType, to, caps.cuttableMediaSize, pluginInfo)
            .contains(from.cutOption)
        ) {
            to.cutOption = from.cutOption
        }
        // Runs after the cut option is copied, because with cut ON the size filter admits only
        // sizes whose getLargerSize() is cuttable.
        if (filterMediaSizes(
                device,
                sourceType,
                to,
                caps.mediaSize,
                caps.cuttableMediaSize,
                pluginInfo
            )
            .contains(from.mediaSize)
        ) {
            to.mediaSize = from.mediaSize
        }
        if (filterMediaTypes(
                device,
                sourceType,
                to,
                caps.mediaType,
                caps.cuttableMediaSize,
                pluginInfo
            )
            .contains(from.mediaType)
        ) {
            to.mediaType = from.mediaType
        }
        // Depends on the media type and size copied above: non-plain media, or a simplex-only
        // size, reduce the choices to SIMPLEX.
        if (filterDuplex(device, sourceType, to, caps.duplex, caps.engine, pluginInfo)
            .contains(from.duplex)
        ) {
            to.duplex = from.duplex
        }
        if (filterColors(device, sourceType, to, caps.color, pluginInfo)
            .contains(from.color)
        ) {
            to.color = from.color
        }
        if (filterColorModes(device, sourceType, to, caps.colorMode, pluginInfo)
            .contains(from.colorMode)
        ) {
            to.colorMode = from.colorMode
        }
        if (filterQuality(device, sourceType, to, caps.outputResolution, pluginInfo)
            .contains(from.quality)
        ) {
            to.quality = from.quality
        }
        // The borderless filter yields booleans, so the margin is compared as "is BORDERLESS";
        // when that boolean is offered, the whole margin value is copied.
        if (filterBorderless(device, sourceType, to, caps.margin, pluginInfo)
            .contains(from.margin == PrintMargin.BORDERLESS)
        ) {
            to.margin = from.margin
        }
        // For inkjet the tray choices depend on the copied media type and size, so this step has
        // to come after them.
        if (filterInTray(
                device,
                sourceType,
                to,
                caps.inputTray,
                caps.engine,
                caps.inputTrayCapability,
                caps.mediaSize,
                pluginInfo
            )
            .contains(from.inputTray)
        ) {
            to.inputTray = from.inputTray
        }
        if (filterOutBin(device, sourceType, to, caps.outputBin, caps.engine, pluginInfo)
            .contains(from.outputBin)
        ) {
            to.outputBin = from.outputBin
        }
        // Copied without a check; fixParameter clears it unless the output bin is a mailbox, MB1
        // to MB5.
        to.useStdBin = from.useStdBin

        if (filterLayout(device, sourceType, to, caps.layout, pluginInfo)
            .contains(from.layout)
        ) {
            to.layout = from.layout
        }

        if (filterScaling(device, sourceType, to, caps.scalingType, pluginInfo)
            .contains(from.scalingType)
        ) {
            to.scalingType = from.scalingType
        }

        if (filterOrientation(device, sourceType, to, caps.orientation, pluginInfo)
            .contains(from.orientation)
        ) {
            to.orientation = from.orientation
        }

        if (filterExcelScaling(device, sourceType, to, caps.excelScaling, pluginInfo)
            .contains(from.excelScaling)
        ) {
            to.excelScaling = from.excelScaling
        }

        // Plugin-only values are copied as they are. fixParameter keeps this inputResolution,
        // because it recalculates input resolution only for sources that are not plugins.
        if (sourceType.isPlugin) {
            to.inputResolution = from.inputResolution
            to.labelDiameter = from.labelDiameter
            to.labelPrintQuality = from.labelPrintQuality
        }

        // ec builds the final PDL inside fixParameter, from the settings as repaired there.
        return fixParameter(device, sourceType, to, caps, ec)
    }

    /**
     * Changes param in place so every value fits caps and the source type, then recomputes the
     * derived fields and returns the same object. Later steps depend on earlier ones. The margin
     * and engine simplex rules run before the duplex check. Trays are checked against the final
     * media type and size. Quality is settled before the output resolution is looked up.
     */
    fun fixParameter(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        caps: PrintCapability,
        ec: PrintPdlFactory,
        pluginInfo: PluginInfo? = null
    ): PrintSettings {
        // For example, LEGAL with BORDERLESS becomes NORMAL here.
        if (noBorderlessSize.contains(param.mediaSize)) {
            param.margin = PrintMargin.NORMAL
        }

        // Engine-specific simplex sizes, such as LEDGER on inkjet or A5 on laser. The filter below
        // then adds the source and media type rules.
        when (caps.engine) {
            PrintEngineType.INKJET -> {
                if (simplexSizeInk.contains(param.mediaSize)) {
                    param.duplex = PrintDuplex.SIMPLEX
                }
            }

            PrintEngineType.LASER,
            PrintEngineType.LED -> {
                if (simplexSizeLaser.contains(param.mediaSize)) {
                    param.duplex = PrintDuplex.SIMPLEX
                }
            }

            else -> {
            }
        }

        // Sources that offer no duplex choice get an empty list, so PHOTO, SCAN and plugin sources
        // always end as SIMPLEX. So do non-plain media and devices that report neither long-edge
        // nor short-edge duplex.
        if (!filterDuplex(device, sourceType, param, caps.duplex, caps.engine, pluginInfo)
                .contains(param.duplex)
        ) {
            param.duplex = PrintDuplex.SIMPLEX
        }

        // The tray goes through three checks in order. It must be reported, its capability must
        // list the media type, and that type's entry must list the size. Failing any check sets
        // AUTO, and AUTO remains the final value whatever its own capability entry holds.
        if (!caps.inputTray.contains(param.inputTray)) {
            param.inputTray = PrintInputTray.AUTO
        }

        if (caps.inputTrayCapability[param.inputTray]?.containsKey(param.mediaType) != true) {
            param.inputTray = PrintInputTray.AUTO
        }

        if (caps.inputTrayCapability[param.inputTray]?.get(param.mediaType)
                ?.contains(param.mediaSize) != true
        ) {
            param.inputTray = PrintInputTray.AUTO
        }

        // Only laser and LED engines keep a chosen bin, and only a bin the device lists. Otherwise
        // the bin falls back to AUTO when the device offers it, and to UNDEFINED when it does not.
        if (!caps.outputBin.contains(param.outputBin) ||
            (caps.engine != PrintEngineType.LASER && caps.engine != PrintEngineType.LED)
        ) {
            param.outputBin =
                if (caps.outputBin.contains(PrintOutputBin.AUTO)) PrintOutputBin.AUTO else PrintOutputBin.UNDEFINED
        }

        // The standard-bin switch applies only to the mailbox bins MB1 to MB5.
        if (param.outputBin != PrintOutputBin.MB1 &&
            param.outputBin != PrintOutputBin.MB2 &&
            param.outputBin != PrintOutputBin.MB3 &&
            param.outputBin != PrintOutputBin.MB4 &&
            param.outputBin != PrintOutputBin.MB5
        ) {
            param.useStdBin = false
        }

        // A copy count outside the range resets to 1; for example, 120 with caps of 1..99 becomes
        // 1.
        if (!caps.copies.contains(param.copies)) {
            param.copies = 1
        }

        // COPY always prints FINE. Other sources recalculate quality when the current one is not
        // offered. filterQuality offers nothing when the device reports at most one distinct
        // quality, so such devices always take calculateQuality's choice.
        if (sourceType == PrintSourceType.COPY) {
            param.quality = PrintQuality.FINE
        } else {
            if (!filterQuality(device, sourceType, param, caps.outputResolution, null)
                    .contains(param.quality)
            ) {
                param.quality = calculateQuality(
                    caps,
                    param.pdl,
                    param.mediaType,
                    sourceType,
                    caps.engine
                )
            }
        }

        // The cut is turned off when the device cannot cut, or when ON was chosen but the size
        // from getLargerSize() is not cuttable. && binds tighter than ||, so the ON test forms a
        // single operand.
        if (caps.cuttableMediaSize.isEmpty() ||
            param.cutOption == PrintCutOption.ON &&
            !caps.cuttableMediaSize.contains(param.mediaSize.getLargerSize())
        ) {
            param.cutOption = PrintCutOption.OFF
        }

        // Plugin sources keep the input resolution they already carry, such as the value copied by
        // takeoverParameter.
        if (!sourceType.isPlugin) {
            param.inputResolution = calculateInRes(param.mediaSize, sourceType, caps)
        }
        // Reads param.pdl as it stands before the createPdl call below replaces it.
        param.outputResolution = calculateOutRes(caps, param.pdl, param.mediaType, param.quality)
        // Uses the margin and layout exactly as this method has left them.
        param.scalingType = calculateScaling(param.margin, sourceType, param.layout)
        // For example, FACE_UP with LONG_EDGE gives false, because reverse order needs simplex.
        param.reverse = calculateReverse(caps.faceDirection, param.duplex)
        param.pdl = ec.createPdl(device, sourceType, param)
        // The label color mode follows the label quality and the plugin's cdcopy flag, with null
        // counting as false. Without pluginInfo, the color mode is left as it is.
        if (sourceType == PrintSourceType.PLUGIN_LABEL) {
            if (pluginInfo != null) {
                param.colorMode =
                    calculateColorMode(param.labelPrintQuality, pluginInfo.settings.cdcopy ?: false)
            }
        }

        return param
    }

    /**
     * Converts a size between its cut and uncut forms. With cut OFF, a size whose larger size is
     * cuttable becomes that larger size. With cut ON, a cuttable size becomes its NEXT_SMALLER
     * entry, or stays as it is when it has none. AUTO, or a device with no cuttable sizes, returns
     * the size unchanged.
     */
    fun decideMediaSizeByCutOption(
        mediaSize: PrintMediaSize,
        cutOption: PrintCutOption,
        caps: PrintCapability
    ): PrintMediaSize {
        var result = mediaSize
        if (caps.cuttableMediaSize.isNotEmpty()) {
            when (cutOption) {
                PrintCutOption.OFF -> {
                    if (caps.cuttableMediaSize.contains(result.getLargerSize())) {
                        result = result.getLargerSize()
                    }
                }

                PrintCutOption.ON -> {
                    if (caps.cuttableMediaSize.contains(result)) {
                        result = PrintMediaSize.NEXT_SMALLER[result] ?: result
                    }
                }

                PrintCutOption.AUTO -> {
                }
            }
        }

        return result
    }

    /**
     * Builds the UI entries for the ids from decideIds, in that order. Each entry pairs the
     * current value with the choices from the matching filter. inclusion holds zero-based page
     * indexes that are shown as range text. enable can disable an entry by id; only the page-range
     * entry reads it, and a missing id means enabled. Ids without a branch produce no entry.
     */
    fun create(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        caps: PrintCapability,
        inclusion: List<Int>,
        pluginInfo: PluginInfo? = null,
        enable: Map<String, Boolean> = emptyMap(),
    ): List<PrintSettingsEntry> {
        return decideIds(caps, sourceType, param, pluginInfo).mapNotNull {
            when (it) {
                idMediaType ->
                    create(
                        it,
                        PrintSettingsItem.MediaTypeOption(param.mediaType),
                        filterMediaTypes(
                            device,
                            sourceType,
                            param,
                            caps.mediaType,
                            caps.cuttableMediaSize,
                            pluginInfo
                        )
                            .map { PrintSettingsItem.MediaTypeOption(it) },
                    )

                // Passes the cut option, so the current value and every size choice carry it; the
                // cutOption overload picks the label to match.
                idMediaSize ->
                    create(
                        it,
                        PrintSettingsItem.MediaSizeOption(param.mediaSize, param.cutOption),
                        filterMediaSizes(
                            device,
                            sourceType,
                            param,
                            caps.mediaSize,
                            caps.cuttableMediaSize,
                            pluginInfo
                        )
                            .map { PrintSettingsItem.MediaSizeOption(it, param.cutOption) },
                            param.cutOption
                    )

                idLayout ->
                    create(
                        it,
                        PrintSettingsItem.LayoutOption(param.layout),
                        filterLayout(device, sourceType, param, caps.layout, pluginInfo)
                            .map { PrintSettingsItem.LayoutOption(it) },
                    )

                idDuplex ->
                    create(
                        it,
                        PrintSettingsItem.DuplexOption(param.duplex),
                        filterDuplex(device, sourceType, param, caps.duplex, caps.engine, pluginInfo)
                            .map { PrintSettingsItem.DuplexOption(it) },
                    )

                idColor ->
                    create(
                        it,
                        PrintSettingsItem.ColorOption(param.color),
                        filterColors(device, sourceType, param, caps.color, pluginInfo)
                            .map { PrintSettingsItem.ColorOption(it) },
                    )

                // Copies and label copies use the same caps range, shown as a number entry bounded
                // by its first and last values.
                idCopies -> {
                    val copies = filterCopiesRange(device, sourceType, param, caps.copies, pluginInfo)
                    create(
                        it,
                        param.copies,
                        copies.first,
                        copies.last,
                    )
                }

                idLabelCopies -> {
                    val copies = filterCopiesRange(device, sourceType, param, caps.copies, pluginInfo)
                    create(
                        it,
                        param.copies,
                        copies.first,
                        copies.last,
                    )
                }

                // Borderless is a switch; the filter's booleans are the values it may take.
                idBorderless ->
                    create(
                        it,
                        param.margin == PrintMargin.BORDERLESS,
                        filterBorderless(device, sourceType, param, caps.margin, pluginInfo)
                    )

                idQuality ->
                    create(
                        it,
                        PrintSettingsItem.QualityOption(param.quality),
                        filterQuality(device, sourceType, param, caps.outputResolution, pluginInfo)
                            .map { PrintSettingsItem.QualityOption(it) },
                    )

                idInputTray ->
                    create(
                        it,
                        PrintSettingsItem.InputTrayOption(param.inputTray),
                        filterInTray(
                            device,
                            sourceType,
                            param,
                            caps.inputTray,
                            caps.engine,
                            caps.inputTrayCapability,
                            caps.mediaSize,
                            pluginInfo
                        )
                            .map { PrintSettingsItem.InputTrayOption(it) },
                    )

                idOutputBin ->
                    create(
                        it,
                        PrintSettingsItem.OutputBinOption(param.outputBin),
                        filterOutBin(device, sourceType, param, caps.outputBin, caps.engine, pluginInfo)
                            .map { PrintSettingsItem.OutputBinOption(it) },
                    )

                idUseStdBin ->
                    create(
                        it,
                        param.useStdBin,
                        filterUseStbBin(device, sourceType, param, caps.outputBin, caps.engine)
                    )

                idReverse ->
                    create(
                        it,
                        param.reverse,
                        filterReverse(device, sourceType, param, caps.faceDirection)
                    )

                idOrientation ->
                    create(
                        it,
                        PrintSettingsItem.OrientationOption(param.orientation),
                        filterOrientation(device, sourceType, param, caps.orientation, pluginInfo)
                            .map { PrintSettingsItem.OrientationOption(it) },
                    )

                idExcelScaling ->
                    create(
                        it,
                        PrintSettingsItem.ExcelScalingOption(param.excelScaling),
                        filterExcelScaling(device, sourceType, param, caps.excelScaling, pluginInfo)
                            .map { PrintSettingsItem.ExcelScalingOption(it) },
                    )

                idLabelPrintQuality ->
                    create(
                        it,
                        PrintSettingsItem.LabelPrintQualityOption(param.labelPrintQuality),
                        filterLabelPrintQuality(device, sourceType, param, caps.labelPrintQuality, pluginInfo)
                            .map { PrintSettingsItem.LabelPrintQualityOption(it) },
                    )

                idColorModel ->
                    create(
                        idPdl,
                        PrintSettingsItem.ColorModeOption(param.colorMode),
                        filterColorModes(device, sourceType, param, caps.colorMode, pluginInfo)
                            .map { PrintSettingsItem.ColorModeOption(it) },
                    )

                idScalingType ->
                    create(
                        it,
                        PrintSettingsItem.ScalingTypeOption(param.scalingType),
                        filterScaling(device, sourceType, param, caps.scalingType, pluginInfo)
                            .map { PrintSettingsItem.ScalingTypeOption(it) },
                    )

                // Adds the cut option message resource through the messageId overload.
                idCutOption ->
                    create(
                        it,
                        PrintSettingsItem.CutOption(param.cutOption),
                        filterCutOption(device, sourceType, param, caps.cuttableMediaSize, pluginInfo)
                            .map { PrintSettingsItem.CutOption(it) },
                        R.string.print_setting_cut_option_message
                    )

                idPdl ->
                    create(
                        it,
                        PrintSettingsItem.PdlOption(param.pdl),
                        filterPdls(device, sourceType, param, caps.supportPDL, pluginInfo)
                            .map { PrintSettingsItem.PdlOption(it) },
                    )

                // For example, inclusion [0, 1, 2, 4] shows "1-3, 5"; the entry is enabled unless
                // enable maps this id to false.
                idPageRange ->
                    create(
                        it,
                        valueOf(inclusion),
                        enable[it] ?: true
                    )
                else -> null
            }
        }
    }

    /**
     * Builds a list entry. The title comes from titleValues by id, and the current value's label
     * comes from the resource map for its option kind. The label is 0 when a map lacks the key or
     * the kind has no map. The first flag is true with more than one choice and the second with at
     * least one. For example, one color choice gives false, true, and an empty filter gives false,
     * false.
     */
    internal fun create(
        id: String,
        current: PrintSettingsItem,
        selection: List<PrintSettingsItem>
    ) = PrintSettingsList(
        id,
        PrintSettingsResources.titleValues[id] ?: 0,
        when (current) {
            is PrintSettingsItem.MediaSizeOption -> PrintSettingsResources.sizeValues[current.value]
            is PrintSettingsItem.MediaTypeOption -> PrintSettingsResources.typeValues[current.value]
            is PrintSettingsItem.ColorOption -> PrintSettingsResources.colorValues[current.value]
            is PrintSettingsItem.DuplexOption -> PrintSettingsResources.duplexValues[current.value]
            is PrintSettingsItem.QualityOption -> PrintSettingsResources.qualityValues[current.value]
            is PrintSettingsItem.InputTrayOption -> PrintSettingsResources.inputTrayValues[current.value]
            is PrintSettingsItem.OutputBinOption -> PrintSettingsResources.outputBinValues[current.value]
            is PrintSettingsItem.LayoutOption -> PrintSettingsResources.layoutValues[current.value]
            is PrintSettingsItem.OrientationOption -> PrintSettingsResources.orientationValues[current.value]
            is PrintSettingsItem.ExcelScalingOption -> PrintSettingsResources.excelScalingValues[current.value]
            is PrintSettingsItem.LabelPrintQualityOption -> PrintSettingsResources.labelQualityValues[current.value]
            is PrintSettingsItem.CutOption -> PrintSettingsResources.cutOptionValues[current.value]
            else -> 0
        } ?: 0,
        selection.size > 1,
        selection.isNotEmpty(),
        current,
        selection
    )

    /**
     * Works like the general list overload, except that only a cut option gets a current-value
     * label. messageId is then written into selectedIndex after the entry is built.
     */
    private fun create(
        id: String,
        current: PrintSettingsItem,
        selection: List<PrintSettingsItem>,
        messageId: Int
    ) = PrintSettingsList(
        id,
        PrintSettingsResources.titleValues[id] ?: 0,
        when (current) {
            is PrintSettingsItem.CutOption -> PrintSettingsResources.cutOptionValues[current.value]
            else -> 0
        } ?: 0,
        selection.size > 1,
        selection.isNotEmpty(),
        current,
        selection
    ).apply { selectedIndex = messageId }

    /**
     * Media size entries. The current value and every choice are re-wrapped with the given
     * cutOption so they all agree. The label comes from sizeCutOptionValues when cut is ON and
     * from sizeValues otherwise. Values that are not sizes pass through with label 0. The "more
     * than one choice" flag counts the original selection, which is the same length as the
     * re-wrapped one.
     */
    private fun create(
        id: String,
        current: PrintSettingsItem,
        selection: List<PrintSettingsItem>,
        cutOption: PrintCutOption
    ): PrintSettingsList {
        val resultCurrent: PrintSettingsItem
        val messageId = if (current is PrintSettingsItem.MediaSizeOption) {
            resultCurrent = PrintSettingsItem.MediaSizeOption(current.value, cutOption)
            when (cutOption) {
                PrintCutOption.OFF,
                PrintCutOption.AUTO -> PrintSettingsResources.sizeValues[current.value]

                PrintCutOption.ON -> PrintSettingsResources.sizeCutOptionValues[current.value]
            } ?: 0
        } else {
            resultCurrent = current
            0
        }
        val resultSelection = if (current is PrintSettingsItem.MediaSizeOption) {
            selection.map { that ->
                if (that is PrintSettingsItem.MediaSizeOption) {
                    PrintSettingsItem.MediaSizeOption(that.value, cutOption)
                } else {
                    that
                }
            }
        } else selection


        return PrintSettingsList(
            id,
            PrintSettingsResources.titleValues[id] ?: 0,
            messageId,
            selection.size > 1,
            resultSelection.isNotEmpty(),
            resultCurrent,
            resultSelection
        )
    }

    /**
     * Number entry. Its flags are max > min and max > 0, and current, min and max are stored as
     * copies, startPage and endPage. For example, current 2 with range 1..99 gives true, true,
     * copies 2, startPage 1 and endPage 99.
     */
    internal fun create(
        id: String,
        current: Int,
        min: Int,
        max: Int
    ) = PrintJobSettings(
        PrintSettingsType.NUMBER,
        id,
        PrintSettingsResources.titleValues[id] ?: 0,
        max > min,
        max > 0,
    ).apply { copies = current; startPage = min; endPage = max }

    /**
     * Switch entry whose flags come from the possible boolean values. For example, [true, false]
     * gives true, true; [false] gives false, true; an empty array gives false, false.
     */
    internal fun create(
        id: String,
        current: Boolean,
        selection: Array<Boolean>,
    ): PrintSettingsEntry = BooleanPrintSetting(
        PrintSettingsType.SWITCH,
        id,
        PrintSettingsResources.titleValues[id] ?: 0,
        selection.size > 1,
        selection.isNotEmpty(),
    ).apply { checked = current }

    /**
     * Button entry that shows text. Its first flag comes from enable, and its second flag is
     * always true.
     */
    private fun create(
        id: String,
        value: String,
        enable: Boolean = true
    ): PrintSettingsEntry = PrintSettingsTextEntry(
        PrintSettingsType.BUTTON,
        id,
        PrintSettingsResources.titleValues[id] ?: 0,
        enable,
        true
    ).apply { text = value }

    /**
     * Turns page indexes into one-based range text, joining runs of consecutive indexes. For
     * example, [0, 1, 2, 4, 6, 7] groups as [0,1,2], [4] and [6,7] and gives "1-3, 5, 7-8". Empty
     * input gives an empty string. The input is neither sorted nor deduplicated here, so [1, 1]
     * gives "2, 2" and [3, 2] gives "4, 3".
     */
    private fun valueOf(inclusion: List<Int>): String {
        val groups = mutableListOf<MutableList<Int>>()
        inclusion.forEach {
            // A new group starts unless the index is exactly one more than the last group's final
            // index.
            if (groups.isEmpty() || groups.last().last() != it - 1) {
                groups.add(mutableListOf(it))
            } else {
                groups.last().add(it)
            }
        }

        var result = ""

        groups.forEach {
            // Puts a separator before every group except the first.
            if (result.isNotBlank()) {
                result += ", "
            }

            result += if (it.size > 1)
                "${it.first() + 1}-${it.last() + 1}"
            else
                "${it.first() + 1}"
        }

        return result
    }

    /**
     * Plugin settings, when they define sizes, replace every rule below. Otherwise the fixed list
     * is intersected with the device sizes, then narrowed by region (the device's localization,
     * held in statusText), cut option and source type.
     */
    internal fun filterMediaSizes(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        mediaSizes: Array<PrintMediaSize>,
        cuttableMediaSize: Array<PrintMediaSize>,
        pluginInfo: PluginInfo?
    ): Array<PrintMediaSize> {
        // Plugin-defined sizes replace every other rule; a null conversion gives no sizes at all.
        if (sourceType.isPlugin && pluginInfo?.settings?.size != null ) {
            return pluginInfo.settings.toPrintMediaSize() ?: emptyArray()
        }
        // This local list shadows the field, so the sort below names PrintSettingsUtil.supportSize
        // explicitly to reach the fixed order.
        val supportSize = supportSize.filter { it in mediaSizes }
        // "jp" drops EXECUTIVE and keeps the JIS sizes. "cn", "kr" and "tw" keep everything. Any
        // other code drops JIS B4 and JIS B5.
        return when (device.statusText.lowercase(Locale.US)) {
            "jp" -> supportSize.filter { it !== PrintMediaSize.EXECUTIVE }
            "cn", "kr", "tw" -> {
                supportSize
            }
            else -> {
                supportSize.filter { it !in asiaMediaSize }
            }
        }.filter {
            // With cut ON, a size stays only if its getLargerSize() is cuttable; OFF and AUTO keep
            // every size.
            when (param.cutOption) {
                PrintCutOption.OFF,
                PrintCutOption.AUTO -> true

                PrintCutOption.ON -> it.getLargerSize() in cuttableMediaSize
            }
        }.filter {
            // Source rules: PHOTO, SCAN and PLUGIN keep everything and COPY keeps only copy sizes.
            // Documents drop photo and CD label sizes, TEXT also drops big sizes, and PLUGIN_LABEL
            // keeps only the CD label.
            when (sourceType) {
                PrintSourceType.PHOTO,
                PrintSourceType.SCAN,
                PrintSourceType.PLUGIN -> true

                PrintSourceType.COPY -> it in copyPrintSize

                PrintSourceType.PDF,
                PrintSourceType.EXCEL,
                PrintSourceType.WORD,
                PrintSourceType.POWERPOINT -> it !in photoSize && it !in cdLabelSize

                PrintSourceType.TEXT -> it !in photoSize && it !in bigSize && it !in cdLabelSize

                PrintSourceType.PLUGIN_LABEL -> it in cdLabelSize
                else -> false
            }
        }
            .sortedWith(compareBy<PrintMediaSize> {
                // Sorts by position in the fixed list. With cut ON, the position of the larger
                // size is used instead, and a size not found there gets index -1, which sorts
                // first.
                PrintSettingsUtil.supportSize.indexOf(
                    if (param.cutOption == PrintCutOption.ON) it.getLargerSize() else it
                )
            })
            .toTypedArray()
    }

    /**
     * Returns the values the borderless switch may take. Plugin margins map NORMAL to false and
     * any other margin to true. PHOTO, SCAN and PLUGIN on a device with borderless support get one
     * boolean per device margin; for example, [NORMAL, BORDERLESS] gives [false, true]. A size in
     * noBorderlessSize gets only [false]. Other sources, and devices without borderless, get
     * nothing.
     */
    internal fun filterBorderless(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        margins: Array<PrintMargin>,
        pluginInfo: PluginInfo?
    ): Array<Boolean> {
        if (sourceType.isPlugin && pluginInfo?.settings?.margin != null ) {
            return pluginInfo.settings.toPrintMargin()?.map { it != PrintMargin.NORMAL }?.toTypedArray() ?: emptyArray()
        }
        return when (sourceType) {
            PrintSourceType.PHOTO,
            PrintSourceType.SCAN,
            PrintSourceType.PLUGIN -> if (PrintMargin.BORDERLESS in margins) {
                if (param.mediaSize in noBorderlessSize) {
                    arrayOf(false)
                } else {
                    margins.map { it != PrintMargin.NORMAL }.toTypedArray()
                }
            } else {
                arrayOf()
            }

            else -> arrayOf()
        }
    }

    /**
     * Plugin types replace these rules. Otherwise, the fixed types that the device reports are
     * offered. A device with cuttable sizes offers them to PHOTO, SCAN, PLUGIN, PDF and the office
     * and text sources. A device without cuttable sizes offers them only to PHOTO, SCAN and
     * PLUGIN, and drops INKJET outside "jp". For example, PHOTO on a device in "us" with PLAIN,
     * INKJET and GLOSSY and no cuttable sizes gives PLAIN and GLOSSY.
     */
    internal fun filterMediaTypes(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        mediaTypes: Array<PrintMediaType>,
        cuttableMediaSize: Array<PrintMediaSize>,
        pluginInfo: PluginInfo?
    ): Array<PrintMediaType> {
        if (sourceType.isPlugin && pluginInfo?.settings?.type != null ) {
            return pluginInfo.settings.toPrintMediaType() ?: emptyArray()
        }
        val supportMediaType = supportMediaType.filter { it in mediaTypes }

        return if (cuttableMediaSize.isNotEmpty())
            when (sourceType) {
                PrintSourceType.PHOTO,
                PrintSourceType.PDF,
                PrintSourceType.WORD,
                PrintSourceType.EXCEL,
                PrintSourceType.POWERPOINT,
                PrintSourceType.TEXT,
                PrintSourceType.SCAN,
                PrintSourceType.PLUGIN -> supportMediaType.toTypedArray()

                else -> arrayOf()
            }
        else
            when (sourceType) {
                PrintSourceType.PHOTO,
                PrintSourceType.SCAN,
                PrintSourceType.PLUGIN -> {
                    when (device.statusText.lowercase(Locale.US)) {
                        "jp" -> supportMediaType
                        else -> supportMediaType.filter { it !in jpMediaType }
                    }.toTypedArray()
                }

                else -> arrayOf()
            }
    }

    /**
     * Duplex choices exist only for the document, text and COPY sources, and only on devices that
     * report long-edge or short-edge duplex. Non-plain media get SIMPLEX only. Plain media get
     * SIMPLEX only for the engine's simplex sizes, and the device's full list otherwise. For
     * example, laser with PLAIN A5 gives [SIMPLEX], while laser with PLAIN A4 gives the device
     * list.
     */
    internal fun filterDuplex(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        duplex0: Array<PrintDuplex>,
        engine: PrintEngineType,
        pluginInfo: PluginInfo?
    ): Array<PrintDuplex> {
        return when (sourceType) {
            PrintSourceType.PDF,
            PrintSourceType.TEXT,
            PrintSourceType.WORD,
            PrintSourceType.POWERPOINT,
            PrintSourceType.EXCEL,
            PrintSourceType.COPY -> {
                if (duplex0.contains(PrintDuplex.LONG_EDGE) ||
                        duplex0.contains(PrintDuplex.SHORT_EDGE)
                ) {
                    when (param.mediaType) {
                        PrintMediaType.PLAIN -> {
                            when (engine) {
                                PrintEngineType.INKJET -> {
                                    // A local copy, so adding A3 below leaves the shared array
                                    // untouched; plus returns a new array.
                                    var simplexSizeInk = simplexSizeInk
                                    // The first available scan function decides; having no scan
                                    // function counts as having no A3 flatbed.
                                    val scanFunction = device.functions
                                            .firstOrNull { it is ScanFunction && it.available } as? ScanFunction
                                    val hasA3Scanner = scanFunction?.capability?.scanMediaSize
                                            ?.get(ScanType.FB)
                                            ?.contains(ScanMediaSize.A3) == true
                                    // listed models without an A3 flatbed print A3 in simplex only
                                    if (!hasA3Scanner && bhb19A3SimplexModels.any { model ->
                                                model.contains(device.getModelName(), true)
                                            }
                                    ) {
                                        simplexSizeInk = simplexSizeInk.plus(PrintMediaSize.A3)
                                    }
                                    if (param.mediaSize in simplexSizeInk) {
                                        arrayOf(PrintDuplex.SIMPLEX)
                                    } else {
                                        duplex0
                                    }
                                }

                                PrintEngineType.LASER,
                                PrintEngineType.LED -> if (param.mediaSize in simplexSizeLaser) {
                                    arrayOf(PrintDuplex.SIMPLEX)
                                } else {
                                    duplex0
                                }

                                else -> duplex0
                            }
                        }

                        else -> arrayOf(PrintDuplex.SIMPLEX)
                    }
                } else {
                    arrayOf()
                }
            }

            else -> arrayOf()
        }
    }

    /**
     * Plugin colors replace these rules. TEXT never offers a color choice. A device that reports
     * one color or none offers no choice either.
     */
    internal fun filterColors(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        colors0: Array<PrintColor>,
        pluginInfo: PluginInfo?
    ): Array<PrintColor> {
        if (sourceType.isPlugin && pluginInfo?.settings?.color != null) {
            return pluginInfo.settings.toPrintColor() ?: emptyArray()
        }
        return when (sourceType) {
            PrintSourceType.TEXT -> arrayOf(/* no color settings*/)
            else ->
                if (colors0.size > 1)
                    colors0
                else arrayOf(/* no color settings*/)
        }
    }

    /**
     * Returns the device's color modes unchanged; the other arguments do not affect the result.
     */
    private fun filterColorModes(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        colorModes: Array<PrintColorMode>,
        pluginInfo: PluginInfo?
    ): Array<PrintColorMode> {
        return colorModes
    }

    /**
     * COPY gets no quality choice. For other sources, a choice is offered only when the device
     * reports more than one distinct quality across all PDLs. The choices are then the qualities
     * that have a resolution for the current PDL and media type.
     */
    internal fun filterQuality(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        outputRes: Map<PrintPDL, Map<PrintQuality, Map<PrintMediaType, PrintResolution>>>,
        pluginInfo: PluginInfo?
    ): Array<PrintQuality> {
        return when (sourceType) {
            PrintSourceType.COPY -> arrayOf()
            else -> {
                // Union of the quality keys over all PDLs, with duplicates removed. For example,
                // one PDL with {NORMAL, FINE} and another with {FINE} give NORMAL and FINE, so
                // there are two distinct qualities.
                val distinct = outputRes.values.map { it.keys }
                        .foldRight(mutableListOf<PrintQuality>()) { set, now ->
                            now.also { it.addAll(set) }
                        }.distinct()
                if (distinct.size > 1) {
                    // The label PDL and CD label media are looked up as BRJPC and PLAIN, just as
                    // calculateOutRes and calculateQuality do.
                    val pdl = if (param.pdl == PrintPDL.BRJPC_LABEL) PrintPDL.BRJPC else param.pdl
                    val mediaType = if (param.mediaType == PrintMediaType.CDLABEL) PrintMediaType.PLAIN else param.mediaType
                    // The choices follow the PrintQuality declaration order, not the device's
                    // order.
                    PrintQuality.values().filter { quality ->
                        outputRes[pdl]?.get(quality)?.containsKey(mediaType) == true
                    }.toTypedArray()
                } else arrayOf(/* no quality settings*/)
            }
        }
    }

    /**
     * Tray choices exist only when at least two of the numbered trays T1 to T5 are reported. Laser
     * and LED then offer every reported tray. Inkjet also requires A3 among the device sizes and
     * offers only the trays whose capability fits the current type and size. Other engines get
     * nothing.
     */
    internal fun filterInTray(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        inTrays0: Array<PrintInputTray>,
        engine: PrintEngineType,
        inTrayCaps: Map<PrintInputTray, Map<PrintMediaType, Array<PrintMediaSize>>?>,
        mediaSize: Array<PrintMediaSize>,
        pluginInfo: PluginInfo?
    ): Array<PrintInputTray> {
        return when (engine) {
            PrintEngineType.LASER,
            PrintEngineType.LED -> if (
                listOf(
                    inTrays0.contains(PrintInputTray.T1),
                    inTrays0.contains(PrintInputTray.T2),
                    inTrays0.contains(PrintInputTray.T3),
                    inTrays0.contains(PrintInputTray.T4),
                    inTrays0.contains(PrintInputTray.T5)
                )
                    .count { it } >= 2
            ) {
                inTrays0
            } else {
                arrayOf()
            }

            PrintEngineType.INKJET -> if (PrintMediaSize.A3 !in mediaSize ||
                listOf(
                    inTrays0.contains(PrintInputTray.T1),
                    inTrays0.contains(PrintInputTray.T2),
                    inTrays0.contains(PrintInputTray.T3),
                    inTrays0.contains(PrintInputTray.T4),
                    inTrays0.contains(PrintInputTray.T5)
                )
                    .count { it } < 2
            ) {
                arrayOf()
            } else {
                inTrays0.filter {
                        // Keeps a tray when its capability lists the current media type together
                        // with the current size.
                        inTrayCaps[it]?.get(param.mediaType)?.contains(param.mediaSize) == true
                }.toTypedArray()
            }
            else -> arrayOf()
        }
    }

    /**
     * Only laser and LED devices with at least one mailbox bin, MB1 to MB5, offer an output bin
     * choice, and they then offer every reported bin.
     */
    internal fun filterOutBin(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        outBins0: Array<PrintOutputBin>,
        engine: PrintEngineType,
        pluginInfo: PluginInfo?
    ): Array<PrintOutputBin> {

        return when (engine) {
            PrintEngineType.LASER,
            PrintEngineType.LED -> if (PrintOutputBin.MB1 in outBins0 ||
                PrintOutputBin.MB2 in outBins0 ||
                PrintOutputBin.MB3 in outBins0 ||
                PrintOutputBin.MB4 in outBins0 ||
                PrintOutputBin.MB5 in outBins0
            ) {
                outBins0
            } else {
                arrayOf()
            }

            else -> arrayOf()
        }
    }

    /**
     * On a laser or LED device with mailbox bins, the switch can be on or off while a mailbox bin
     * is selected, and is limited to off otherwise. Devices without mailbox bins, and other
     * engines, get no switch values.
     */
    private fun filterUseStbBin(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        outBins: Array<PrintOutputBin>,
        engine: PrintEngineType
    ): Array<Boolean> {
        return when (engine) {
            PrintEngineType.LASER,
            PrintEngineType.LED -> if (PrintOutputBin.MB1 in outBins ||
                PrintOutputBin.MB2 in outBins ||
                PrintOutputBin.MB3 in outBins ||
                PrintOutputBin.MB4 in outBins ||
                PrintOutputBin.MB5 in outBins
            ) {
                if (param.outputBin == PrintOutputBin.MB1 ||
                    param.outputBin == PrintOutputBin.MB2 ||
                    param.outputBin == PrintOutputBin.MB3 ||
                    param.outputBin == PrintOutputBin.MB4 ||
                    param.outputBin == PrintOutputBin.MB5
                ) {
                    arrayOf(true, false)
                } else {
                    arrayOf(false)
                }
            } else {
                arrayOf()
            }

            else -> arrayOf()
        }
    }

    /**
     * Layout choices are offered only to the PDF, text and office sources, as the fixed layouts
     * the device reports.
     */
    internal fun filterLayout(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        layouts: Array<PrintLayout>,
        pluginInfo: PluginInfo?
    ): Array<PrintLayout> {
        return supportLayout.filter { it in layouts }.let {
            when (sourceType) {
                PrintSourceType.PDF,
                PrintSourceType.TEXT,
                PrintSourceType.WORD,
                PrintSourceType.POWERPOINT,
                PrintSourceType.EXCEL -> {
                    it.toTypedArray()
                }

                else -> arrayOf()
            }
        }
    }

    /**
     * Face-up devices can print in either order, and other devices only in normal order; the
     * source and settings do not affect the result.
     */
    private fun filterReverse(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        faceDirection: PrintFaceDirection
    ): Array<Boolean> {
        return when (faceDirection) {
            PrintFaceDirection.FACE_UP -> arrayOf(true, false)
            else -> arrayOf(false)
        }
    }

    /**
     * Only EXCEL offers the device's orientations.
     */
    private fun filterOrientation(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        orientations: Array<PrintOrientation>,
        pluginInfo: PluginInfo?
    ): Array<PrintOrientation> {
        return when (sourceType) {
            PrintSourceType.EXCEL -> {
                orientations
            }

            else -> arrayOf()
        }
    }

    /**
     * Only EXCEL offers the device's Excel scaling options.
     */
    private fun filterExcelScaling(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        excelScalings: Array<PrintExcelScaling>,
        pluginInfo: PluginInfo?
    ): Array<PrintExcelScaling> {
        return when (sourceType) {
            PrintSourceType.EXCEL -> {
                excelScalings
            }

            else -> arrayOf()
        }
    }

    /**
     * Devices without cuttable sizes offer no cut choice. With cut OFF, both choices are offered
     * when the current size itself is cuttable. With cut ON, both are offered when its larger size
     * is cuttable. AUTO offers OFF only. For example, OFF on a cuttable size gives [OFF, ON].
     */
    internal fun filterCutOption(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        cuttableMediaSize: Array<PrintMediaSize>,
        pluginInfo: PluginInfo?
    ): Array<PrintCutOption> {
        return if (cuttableMediaSize.isNotEmpty()) {
            when (param.cutOption) {
                PrintCutOption.OFF -> if (param.mediaSize in cuttableMediaSize) {
                    arrayOf(PrintCutOption.OFF, PrintCutOption.ON)
                } else {
                    arrayOf(PrintCutOption.OFF)
                }

                PrintCutOption.ON -> if (param.mediaSize.getLargerSize() in cuttableMediaSize) {
                    arrayOf(PrintCutOption.OFF, PrintCutOption.ON)
                } else {
                    arrayOf(PrintCutOption.OFF)
                }

                PrintCutOption.AUTO -> arrayOf(PrintCutOption.OFF)
            }
        } else {
            arrayOf()
        }
    }

    /**
     * The avoid-cut-edge choice is offered for PDF sources only; other sources hide it.
     */
    internal fun filterAvoidCutEdge(sourceType: PrintSourceType): Array<PrintAvoidCutEdgeOption> =
        if (sourceType == PrintSourceType.PDF) PrintAvoidCutEdgeOption.values() else arrayOf()

    /**
     * Builds first-time settings for a device and source, and returns them without passing them
     * through fixParameter. The PDL is built first, from an object holding only copies and the
     * PrintSettings defaults. Quality then needs that PDL and the media type, output resolution
     * needs the quality, and scaling needs the margin and layout, so the order of these
     * assignments matters.
     */
    @JvmStatic
    fun generateDefaultSetting(
        device: Device,
        sourceType: PrintSourceType,
        emulationClassifier: PrintPdlFactory,
        caps: PrintCapability
    ): PrintSettings {
        val parameter = PrintSettings()
        parameter.copies = 1
        parameter.pdl = emulationClassifier.createPdl(device, sourceType, parameter)
        parameter.mediaSize =
            defaultMediaSize(sourceType, device.statusText, caps)
        parameter.mediaType =
            defaultMediaType(sourceType, caps)
        parameter.duplex = PrintDuplex.SIMPLEX // default is single side only
        // COLOR when the device reports it, and MONO otherwise.
        parameter.color = if (caps.color.contains(PrintColor.COLOR)) {
            PrintColor.COLOR
        } else {
            PrintColor.MONO
        }
        parameter.colorMode =
            if (sourceType == PrintSourceType.COPY) {
                PrintColorMode.COPY
            } else {
                PrintColorMode.NORMAL
            }
        parameter.margin =
            defaultMargin(
                sourceType,
                caps
            )
        // COPY uses FINE, as in fixParameter. Other sources take the first preferred quality that
        // has a resolution for this PDL and media type.
        parameter.quality = if (sourceType == PrintSourceType.COPY) {
            PrintQuality.FINE
        } else {
            calculateQuality(
                caps,
                parameter.pdl,
                parameter.mediaType,
                sourceType,
                caps.engine
            )
        }
        parameter.inputResolution =
            calculateInRes(
                parameter.mediaSize,
                sourceType,
                caps
            )
        parameter.outputResolution = calculateOutRes(
            caps,
            parameter.pdl,
            parameter.mediaType,
            parameter.quality
        )
        // Every other tray is left to fixParameter and takeoverParameter to choose.
        parameter.inputTray = PrintInputTray.AUTO // always auto
        parameter.outputBin =
            if (caps.outputBin.contains(PrintOutputBin.AUTO))
                PrintOutputBin.AUTO
            else PrintOutputBin.UNDEFINED // default is auto on supported
        parameter.useStdBin = false
        parameter.layout = PrintLayout.LAYOUT_1IN1

        parameter.scalingType =
            calculateScaling(
                parameter.margin,
                sourceType,
                parameter.layout
            )
        // Equal to calculateReverse here, because duplex was set to SIMPLEX above.
        parameter.reverse = caps.faceDirection == PrintFaceDirection.FACE_UP
        parameter.labelPrintQuality = LabelPrintQuality.NORMAL
        // Cut starts OFF; fixParameter keeps it OFF on devices that cannot cut.
        parameter.cutOption = PrintCutOption.OFF
        return parameter
    }

    /**
     * Picks the first quality in a preference order that has an output resolution for the PDL and
     * media type, and falls back to NORMAL. Plugin sources try FINE, NORMAL, ECO. Inkjet photo,
     * copy and scan also put FINE first. Other inkjet sources, and laser and LED, put NORMAL
     * first. Other engines have no order and get NORMAL. For example, inkjet PDF where only FINE
     * and ECO have PLAIN entries gives FINE.
     */
    private fun calculateQuality(
        caps: PrintCapability,
        pdl: PrintPDL,
        mediaType: PrintMediaType,
        sourceType: PrintSourceType,
        engineType: PrintEngineType
    ): PrintQuality {
        if (sourceType.isPlugin) {
            val qualityOrderDefault = listOf(PrintQuality.FINE, PrintQuality.NORMAL, PrintQuality.ECO)
            // CD label media and the label PDL are looked up as PLAIN and BRJPC, so plugin labels
            // share the regular resolution table.
            val mediaType = if (mediaType == PrintMediaType.CDLABEL) PrintMediaType.PLAIN else mediaType
            val pdl = if (pdl == PrintPDL.BRJPC_LABEL) PrintPDL.BRJPC else pdl
            return qualityOrderDefault.firstOrNull { caps.outputResolution[pdl]?.get(it)?.containsKey(mediaType) ?: false } ?: PrintQuality.NORMAL
        }
        val qualityOrder = when (engineType) {
            PrintEngineType.INKJET -> {
                when (sourceType) {
                    PrintSourceType.PHOTO,
                    PrintSourceType.COPY,
                    PrintSourceType.SCAN ->
                    listOf(
                        PrintQuality.FINE,
                        PrintQuality.NORMAL,
                        PrintQuality.ECO
                    )

                    else ->
                    listOf(
                        PrintQuality.NORMAL,
                        PrintQuality.FINE,
                        PrintQuality.ECO
                    )
                }
            }
            PrintEngineType.LED,
            PrintEngineType.LASER -> listOf(
                PrintQuality.NORMAL,
                PrintQuality.FINE,
                PrintQuality.ECO
            )
            else -> listOf()
        }

        return qualityOrder.firstOrNull { caps.outputResolution[pdl]?.get(it)
            ?.containsKey(mediaType) ?: false } ?: PrintQuality.NORMAL
    }


    /**
     * "us" or "ca", in any case, give LETTER, and every other region gives A4; the source type and
     * caps do not affect the result.
     */
    @JvmStatic
    private fun defaultMediaSize(
        sourceType: PrintSourceType,
        region: String?,
        caps: PrintCapability
    ) =
        if (defaultSizeLetterRegion.any { it == region!!.lowercase(Locale.US) })
            PrintMediaSize.LETTER
        else
            PrintMediaSize.A4

    @JvmStatic
    private fun defaultMediaType(sourceType: PrintSourceType, caps: PrintCapability) =
            PrintMediaType.PLAIN

    /**
     * Borderless is the default only for inkjet photo printing on a device that supports it; every
     * other case starts with a NORMAL margin.
     */
    @JvmStatic
    private fun defaultMargin(sourceType: PrintSourceType, caps: PrintCapability) =
        if (sourceType == PrintSourceType.PHOTO &&
            caps.engine == PrintEngineType.INKJET
        ) {
            if (PrintMargin.BORDERLESS in caps.margin) {
                PrintMargin.BORDERLESS
            } else {
                PrintMargin.NORMAL
            }
        } else {
            PrintMargin.NORMAL
        }

    /**
     * Input resolution for rendering the source. COPY is 300x300 on every engine. Only the LASER
     * engine uses bestThreshold and the low-model rule. LED, inkjet and other engines give 600x600
     * only to photos that are smaller than photoSizeThreshold. For example, laser PDF on A5 with a
     * full PDL list gives 600x600 when A5.isSmallerThan(FOLIO) holds.
     */
    fun calculateInRes(
        mediaSize: PrintMediaSize,
        sourceType: PrintSourceType,
        caps: PrintCapability
    ): PrintResolution {
        return when (caps.engine) {
            PrintEngineType.LASER ->
                when (sourceType) {
                    PrintSourceType.COPY -> PrintResolution(300, 300)
                    else ->
                        if (judgeLaserLowModel(caps)) {
                            PrintResolution(300, 300)
                        } else if (mediaSize.isSmallerThan(bestThreshold)) {
                            PrintResolution(600, 600)
                        } else {
                            PrintResolution(300, 300)
                        }
                }

            else -> when (sourceType) {
                PrintSourceType.COPY -> PrintResolution(300, 300)
                PrintSourceType.PHOTO ->
                    if (mediaSize.isSmallerThan(photoSizeThreshold)) {
                        PrintResolution(600, 600)
                    } else {
                        PrintResolution(300, 300)
                    }
                else -> PrintResolution(300, 300)
            }
        }
    }

    /**
     * A laser device counts as low when it reports no PDLs, or BRJPC as its only PDL; such devices
     * always get 300x300 input.
     */
    private fun judgeLaserLowModel(caps: PrintCapability): Boolean {
        return (
            caps.engine == PrintEngineType.LASER &&
                (
                    (caps.supportPDL.size == 1 && caps.supportPDL.contains(PrintPDL.BRJPC)) ||
                        caps.supportPDL.isEmpty()
                    )
            )
    }

    /**
     * Looks up the resolution by PDL, quality and media type, with the label PDL and CD label
     * media mapped to BRJPC and PLAIN. A missing entry at any level gives 0x0.
     */
    private fun calculateOutRes(
        caps: PrintCapability,
        pdl: PrintPDL,
        mediaType: PrintMediaType,
        quality: PrintQuality
    ): PrintResolution {
        return caps.outputResolution[if (pdl == PrintPDL.BRJPC_LABEL) PrintPDL.BRJPC else pdl]?.get(
            quality
        )?.get(if (mediaType == PrintMediaType.CDLABEL) PrintMediaType.PLAIN else mediaType) ?: PrintResolution(
            0,
            0
        )
    }

    /**
     * With a one-in-one layout, the scaling depends on the source. Copy and plugin sources do not
     * scale. Photo and scan fill the page when borderless and fit it otherwise. Office sources use
     * compatible fit, and everything else does not scale. Any multi-page layout uses uniform fit.
     */
    private fun calculateScaling(
        margin: PrintMargin,
        sourceType: PrintSourceType,
        layout: PrintLayout
    ): PrintScalingType {
        return when (layout) {
            PrintLayout.LAYOUT_1IN1 ->
                when (sourceType) {
                    PrintSourceType.COPY,
                    PrintSourceType.PLUGIN,
                    PrintSourceType.PLUGIN_LABEL -> PrintScalingType.NO_SCALING

                    PrintSourceType.PHOTO,
                    PrintSourceType.SCAN -> if (margin == PrintMargin.BORDERLESS) {
                        PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE
                    } else {
                        PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
                    }

                    PrintSourceType.WORD,
                    PrintSourceType.POWERPOINT,
                    PrintSourceType.EXCEL -> PrintScalingType.COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE

                    else -> PrintScalingType.NO_SCALING
                }
            else -> PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
        }
    }

    /**
     * Reverse order is used only for face-up output in simplex; any duplex mode gives false.
     */
    private fun calculateReverse(faceDirection: PrintFaceDirection, duplex: PrintDuplex): Boolean {
        return faceDirection == PrintFaceDirection.FACE_UP &&
                duplex == PrintDuplex.SIMPLEX
    }

    /**
     * Maps label quality to a color mode. NORMAL gives COPY with cdcopy and NORMAL without, and
     * SLOW_DRY gives SLOW_DRY_COPY with cdcopy and SLOW_DRY without.
     */
    private fun calculateColorMode(labelPrintQuality: LabelPrintQuality, cdcopy: Boolean): PrintColorMode {
        return if (cdcopy) {
            when (labelPrintQuality) {
                LabelPrintQuality.NORMAL -> PrintColorMode.COPY
                LabelPrintQuality.SLOW_DRY -> PrintColorMode.SLOW_DRY_COPY
            }
        } else {
            when (labelPrintQuality) {
                LabelPrintQuality.NORMAL -> PrintColorMode.NORMAL
                LabelPrintQuality.SLOW_DRY -> PrintColorMode.SLOW_DRY
            }
        }
    }

    /**
     * Returns the device's copies range unchanged; the other arguments do not affect the result.
     */
    private fun filterCopiesRange(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        copies: IntRange,
        pluginInfo: PluginInfo?
    ): IntRange {
        return copies
    }

    /**
     * Returns the device's label print qualities unchanged.
     */
    private fun filterLabelPrintQuality(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        labelPrintQuality: Array<LabelPrintQuality>,
        pluginInfo: PluginInfo?
    ): Array<LabelPrintQuality> {
        return labelPrintQuality
    }

    /**
     * Returns the device's PDLs unchanged.
     */
    private fun filterPdls(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        pdls: Array<PrintPDL>,
        pluginInfo: PluginInfo?
    ): Array<PrintPDL> {
        return pdls
    }

    /**
     * Returns the device's scaling types unchanged.
     */
    private fun filterScaling(
        device: Device,
        sourceType: PrintSourceType,
        param: PrintSettings,
        scalings: Array<PrintScalingType>,
        pluginInfo: PluginInfo?
    ): Array<PrintScalingType> {
        return scalings
    }
}
