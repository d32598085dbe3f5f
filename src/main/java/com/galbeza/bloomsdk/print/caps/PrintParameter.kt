/*
 * Bundles every setting of one print job into a mutable value that Android can pass through a
 * Parcel. Callers can copy it with createClone, compare it by value, and send it across process or
 * component boundaries. writeToParcel and the CREATOR companion must handle the fields in the same
 * order, because createFromParcel reads them back purely by position. Enum settings travel as
 * their names and booleans as 1 or 0. The two resolutions and the label diameter write and read
 * themselves inline.
 */
package com.galbeza.bloomsdk.print.caps

import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.print.PrintScalingType
import java.util.Objects

/**
 * Every property is a var with a default, so PrintParameter() alone gives a full setting set: one
 * copy, BRJPC, A4, plain paper, simplex, colour, normal quality and 300x300 input dpi.
 */
class PrintParameter(
    var count: Int = 1,
    var pdl: PrintPDL = PrintPDL.BRJPC,
    var mediaSize: PrintMediaSize = PrintMediaSize.A4,
    var mediaType: PrintMediaType = PrintMediaType.PLAIN,
    var duplex: PrintDuplex = PrintDuplex.SIMPLEX,
    var color: PrintColor = PrintColor.COLOR,
    var colorMode: PrintColorMode = PrintColorMode.NORMAL,
    var quality: PrintQuality = PrintQuality.NORMAL,
    var inputResolution: PrintResolution = PrintResolution(300, 300),
    var outputResolution: PrintResolution = PrintResolution(0, 0),
    var margin: PrintMargin = PrintMargin.NORMAL,
    var inputTray: PrintInputTray = PrintInputTray.AUTO,
    var outputBin: PrintOutputBin = PrintOutputBin.UNDEFINED,
    var useStdBin: Boolean = false,
    var layout: PrintLayout = PrintLayout.LAYOUT_1IN1,
    var scalingType: PrintScalingType = PrintScalingType.NO_SCALING,
    var reverse: Boolean = false,
    var orientation: PrintOrientation = PrintOrientation.Portrait,
    var excelScaling: PrintExcelScaling = PrintExcelScaling.UseOriginalSetting,
    var labelPrintQuality: LabelPrintQuality = LabelPrintQuality.NORMAL,
    var labelDiameter: PrintLabelDiameter = PrintLabelDiameter(-1.0f, -1.0f),
    var cutOption: PrintCutOption = PrintCutOption.OFF
): Parcelable
{
    // Builds a new instance field by field. The two resolutions get fresh PrintResolution objects.
    // Every other value, labelDiameter included, is passed on as it is.
    fun createClone() : PrintParameter{
        return PrintParameter(
            count = this.count,
            pdl = pdl,
            mediaSize = mediaSize,
            mediaType = mediaType,
            duplex = duplex,
            color = color,
            colorMode = colorMode,
            quality = quality,
            inputResolution = PrintResolution(inputResolution.dpiX, inputResolution.dpiY),
            outputResolution = PrintResolution(outputResolution.dpiX, outputResolution.dpiY),
            margin = margin,
            inputTray = inputTray,
            outputBin = outputBin,
            useStdBin = useStdBin,
            layout = layout,
            scalingType = scalingType,
            reverse = reverse,
            orientation = orientation,
            excelScaling = excelScaling,
            labelPrintQuality = labelPrintQuality,
            labelDiameter = labelDiameter,
            cutOption = cutOption
        )
    }

    // Checks all 22 fields. The resolutions are compared by their dpiX and dpiY pairs. The other
    // fields use ==, which calls equals for labelDiameter.
    override fun equals(other: Any?): Boolean {
        if (other !is PrintParameter) return false
        return count == other.count
                && pdl == other.pdl
                && mediaSize == other.mediaSize
                && mediaType == other.mediaType
                && duplex == other.duplex
                && color == other.color
                && colorMode == other.colorMode
                && quality == other.quality
                && inputResolution.dpiX == other.inputResolution.dpiX
                && inputResolution.dpiY == other.inputResolution.dpiY
                && outputResolution.dpiX == other.outputResolution.dpiX
                && outputResolution.dpiY == other.outputResolution.dpiY
                && margin == other.margin
                && inputTray == other.inputTray
                && outputBin == other.outputBin
                && useStdBin == other.useStdBin
                && layout == other.layout
                && scalingType == other.scalingType
                && reverse == other.reverse
                && orientation == other.orientation
                && excelScaling == other.excelScaling
                && labelPrintQuality == other.labelPrintQuality
                && labelDiameter == other.labelDiameter
                && cutOption == other.cutOption
    }

    // Hashes the same 22 fields that equals checks. The resolutions hash through
    // PrintResolution.hashCode, which depends only on dpiX and dpiY, so their part stays
    // consistent with the dpi comparison in equals.
    override fun hashCode(): Int {
        return Objects.hash(count, pdl, mediaSize, mediaType, duplex, color, colorMode, quality, inputResolution,
                outputResolution, margin, inputTray, outputBin, useStdBin, layout, scalingType, reverse, orientation,
                excelScaling, labelPrintQuality, labelDiameter, cutOption)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in createFromParcel. Adding, removing or reordering a
    // field must change both, or every later field is read from the wrong slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // Enums are written by name so that the creator can rebuild them with valueOf. A name that
        // the receiving enum does not declare makes valueOf throw IllegalArgumentException.
        parcel.writeString(pdl.name)
        parcel.writeString(mediaSize.name)
        parcel.writeString(mediaType.name)
        parcel.writeString(duplex.name)
        parcel.writeString(color.name)
        parcel.writeString(colorMode.name)
        parcel.writeString(quality.name)
        // Nested Parcelables write their own values inline with flags 0, and the creator reads
        // them back through their CREATOR at the same position.
        inputResolution.writeToParcel(parcel, 0)
        outputResolution.writeToParcel(parcel, 0)
        parcel.writeString(margin.name)
        parcel.writeString(inputTray.name)
        parcel.writeString(outputBin.name)
        // Booleans are stored as the int 1 or 0. Reading turns any nonzero int into true.
        parcel.writeInt(if (useStdBin) 1 else 0)
        parcel.writeString(layout.name)
        parcel.writeString(scalingType.name)
        parcel.writeInt(if (reverse) 1 else 0)
        parcel.writeString(orientation.name)
        parcel.writeString(excelScaling.name)
        parcel.writeString(labelPrintQuality.name)
        labelDiameter.writeToParcel(parcel, 0)
        parcel.writeString(cutOption.name)
    }

    companion object CREATOR : Parcelable.Creator<PrintParameter> {
        /**
         * Arguments are positional and Kotlin evaluates them left to right, so each read lines up
         * with the write in the same slot. A null from readString fails at !! with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): PrintParameter {
            return PrintParameter(
                parcel.readInt(),
                PrintPDL.valueOf(parcel.readString()!!),
                PrintMediaSize.PrintMediaSizeFinder.findByName(parcel.readString()!!),
                PrintMediaType.valueOf(parcel.readString()!!),
                PrintDuplex.valueOf(parcel.readString()!!),
                PrintColor.valueOf(parcel.readString()!!),
                PrintColorMode.valueOf(parcel.readString()!!),
                PrintQuality.valueOf(parcel.readString()!!),
                PrintResolution.CREATOR.createFromParcel(parcel),
                PrintResolution.CREATOR.createFromParcel(parcel),
                PrintMargin.valueOf(parcel.readString()!!),
                PrintInputTray.valueOf(parcel.readString()!!),
                PrintOutputBin.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                PrintLayout.valueOf(parcel.readString()!!),
                PrintScalingType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                PrintOrientation.valueOf(parcel.readString()!!),
                PrintExcelScaling.valueOf(parcel.readString()!!),
                LabelPrintQuality.valueOf(parcel.readString()!!),
                PrintLabelDiameter.CREATOR.createFromParcel(parcel),
                PrintCutOption.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Supplies the empty, null-filled array that the Parcelable framework uses for
         * PrintParameter arrays.
         */
        override fun newArray(size: Int): Array<PrintParameter?> {
            return arrayOfNulls(size)
        }
    }
}
