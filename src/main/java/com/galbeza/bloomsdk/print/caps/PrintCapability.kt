/*
 * Holds the options a printer supports, in a shape Gson maps to and from JSON through the
 * SerializedName keys. Option lists start empty and single values start at UNDEFINED or
 * UNAVAILABLE. A key missing from the JSON therefore leaves an empty or undefined value rather
 * than nothing. The two nested maps hold data for each combination of options, which the flat
 * lists cannot express.
 */
package com.galbeza.bloomsdk.print.caps

import com.galbeza.bloomsdk.print.PrintScalingType
import com.google.gson.annotations.SerializedName
import kotlin.ranges.IntRange
import print.layout.PrintResolution

class PrintCapability {
    @SerializedName("iPrintDxNoRotateSupported")
    var iPrintDxNoRotateSupported = false
    @SerializedName("engine")
    var engine: PrintEngineType = PrintEngineType.UNDEFINED
    @SerializedName("color")
    var color: Array<PrintColor> = arrayOf()
    @SerializedName("colorMode")
    var colorMode: Array<PrintColorMode> = arrayOf()
    @SerializedName("duplex")
    var duplex: Array<PrintDuplex> = arrayOf()
    @SerializedName("supportPDL")
    var supportPDL: Array<PrintPDL> = arrayOf()
    @SerializedName("faceDirection")
    var faceDirection: PrintFaceDirection = PrintFaceDirection.UNAVAILABLE
    @SerializedName("mediaSize")
    var mediaSize: Array<PrintMediaSize> = arrayOf()
    @SerializedName("quality")
    var quality: Array<PrintQuality> = arrayOf()
    @SerializedName("mediaType")
    var mediaType: Array<PrintMediaType> = arrayOf()
    @SerializedName("outputResolution")
    var outputResolution: Map<PrintPDL, Map<PrintQuality, Map<PrintMediaType, PrintResolution>>> = mapOf()
    @SerializedName("margin")
    var margin: Array<PrintMargin> = arrayOf()
    @SerializedName("inputTray")
    var inputTray: Array<PrintInputTray> = arrayOf()
    @SerializedName("inputTrayCapability")
    var inputTrayCapability: Map<PrintInputTray, Map<PrintMediaType, Array<PrintMediaSize>>> = mapOf()
    @SerializedName("outputBin")
    var outputBin: Array<PrintOutputBin> = arrayOf()
    @SerializedName("layout")
    var layout: Array<PrintLayout> = arrayOf()
    @SerializedName("copies")
    lateinit var copies: IntRange
    @SerializedName("scalingType")
    lateinit var scalingType: Array<PrintScalingType>
    @SerializedName("orientation")
    lateinit var orientation: Array<PrintOrientation>
    @SerializedName("excelScaling")
    lateinit var excelScaling: Array<PrintExcelScaling>
    @SerializedName("labelPrintQuality")
    lateinit var labelPrintQuality: Array<LabelPrintQuality>
    @SerializedName("landscapeMediaSize")
    lateinit var landscapeMediaSize: Array<PrintMediaSize>
    @SerializedName("cuttableMediaSize")
    lateinit var cuttableMediaSize: Array<PrintMediaSize>

    /**
     * Gives every lateinit field a value at construction, so reading one before any other
     * assignment does not throw.
     */
    init {
        // An empty range, so a check such as 1 in copies is false until a real range is set.
        copies = IntRange.EMPTY
        // Unlike the other lists, scaling starts with every PrintScalingType value and label
        // quality starts with NORMAL and SLOW_DRY. These count as supported until replaced.
        scalingType = PrintScalingType.values()
        orientation = arrayOf()
        excelScaling = arrayOf()
        labelPrintQuality = arrayOf(
            LabelPrintQuality.NORMAL,
            LabelPrintQuality.SLOW_DRY
        )
        landscapeMediaSize = arrayOf()
        cuttableMediaSize = arrayOf()
    }

    fun setIPrintDxNoRotateSupported() {
        iPrintDxNoRotateSupported = true
    }

}
