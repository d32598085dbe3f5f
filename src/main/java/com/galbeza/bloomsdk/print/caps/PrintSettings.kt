/*
 * Holds one print job's settings as mutable properties with defaults. They can travel as JSON
 * through Gson's SerializedName keys, or between Android processes as a Parcel. writeToParcel and
 * PrintSettingsCreator.createFromParcel form a matched pair: the writer emits the fields in a
 * fixed order, and the reader takes them in that same order to rebuild an instance through the
 * primary constructor. equals and hashCode treat two instances as interchangeable when every
 * setting matches. deepCopy returns an instance whose resolutions can be edited without touching
 * the source's. The JSON key for copies is "count", not the property name.
 */
package com.galbeza.bloomsdk.print.caps

import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.print.PrintScalingType
import com.google.gson.annotations.SerializedName
import print.layout.PrintMargins
import print.layout.PrintResolution
import java.util.Objects

/**
 * Print settings
 */
class PrintSettings(
  @SerializedName("count")
  var copies: Int = 1,
  @SerializedName("pdl")
  var pdl: PrintPDL = PrintPDL.BRJPC,
  @SerializedName("mediaSize")
  var mediaSize: PrintMediaSize = PrintMediaSize.A4,
  @SerializedName("mediaType")
  var mediaType: PrintMediaType = PrintMediaType.PLAIN,
  @SerializedName("duplex")
  var duplex: PrintDuplex = PrintDuplex.SIMPLEX,
  @SerializedName("color")
  var color: PrintColor = PrintColor.COLOR,
  @SerializedName("colorMode")
  var colorMode: PrintColorMode = PrintColorMode.NORMAL,
  @SerializedName("quality")
  var quality: PrintQuality = PrintQuality.NORMAL,
  @SerializedName("inputResolution")
  var inputResolution: PrintResolution = PrintResolution(300, 300),
  @SerializedName("outputResolution")
  var outputResolution: PrintResolution = PrintResolution(0, 0),
  @SerializedName("margin")
  var margin: PrintMargin = PrintMargin.NORMAL,
  @SerializedName("inputTray")
  var inputTray: PrintInputTray = PrintInputTray.AUTO,
  @SerializedName("outputBin")
  var outputBin: PrintOutputBin = PrintOutputBin.UNDEFINED,
  @SerializedName("useStdBin")
  var useStdBin: Boolean = false,
  @SerializedName("layout")
  var layout: PrintLayout = PrintLayout.LAYOUT_1IN1,
  @SerializedName("scalingType")
  var scalingType: PrintScalingType = PrintScalingType.NO_SCALING,
  @SerializedName("reverse")
  var reverse: Boolean = false,
  @SerializedName("orientation")
  var orientation: PrintOrientation = PrintOrientation.Portrait,
  @SerializedName("excelScaling")
  var excelScaling: PrintExcelScaling = PrintExcelScaling.UseOriginalSetting,
  @SerializedName("labelPrintQuality")
  var labelPrintQuality: LabelPrintQuality = LabelPrintQuality.NORMAL,
  @SerializedName("labelDiameter")
  var labelDiameter: PrintMargins = PrintMargins(-1f, -1f),
  @SerializedName("cutOption")
  var cutOption: PrintCutOption = PrintCutOption.OFF,
  @SerializedName("avoidCutEdgeOption")
  var avoidCutEdgeOption: PrintAvoidCutEdgeOption = PrintAvoidCutEdgeOption.OFF,
  @SerializedName("pdfAnnotation")
  var pdfAnnotation: Boolean = true) : Parcelable {

  /** Copy whose resolutions are new instances rather than shared ones. */
  fun deepCopy(): PrintSettings {
    // Arguments are positional and must follow the constructor's parameter order. Every value
    // except the two resolutions is passed as the same reference, so the copy shares its
    // labelDiameter object with the source.
    return PrintSettings(copies, pdl, mediaSize, mediaType, duplex, color, colorMode, quality,
                         PrintResolution(inputResolution.horizontalDpi, inputResolution.verticalDpi),
                         PrintResolution(outputResolution.horizontalDpi, outputResolution.verticalDpi),
                         margin, inputTray, outputBin, useStdBin, layout, scalingType, reverse, orientation,
                         excelScaling, labelPrintQuality, labelDiameter, cutOption, avoidCutEdgeOption,
                         pdfAnnotation)
  }

  override fun equals(other: Any?): Boolean {
    // A null argument also fails this check, so equals(null) returns false.
    if (other !is PrintSettings) {
      return false
    }
    // Resolutions are compared by their horizontal and vertical dpi rather than through
    // PrintResolution.equals, so two separate 300 by 300 resolution objects count as equal.
    // labelDiameter relies on PrintMargins' own equals.
    return (copies == other.copies &&
            pdl == other.pdl &&
            mediaSize == other.mediaSize &&
            mediaType == other.mediaType &&
            duplex == other.duplex &&
            color == other.color &&
            colorMode == other.colorMode &&
            quality == other.quality &&
            inputResolution.horizontalDpi == other.inputResolution.horizontalDpi &&
            inputResolution.verticalDpi == other.inputResolution.verticalDpi &&
            outputResolution.horizontalDpi == other.outputResolution.horizontalDpi &&
            outputResolution.verticalDpi == other.outputResolution.verticalDpi &&
            margin == other.margin &&
            inputTray == other.inputTray &&
            outputBin == other.outputBin &&
            useStdBin == other.useStdBin &&
            layout == other.layout &&
            scalingType == other.scalingType &&
            reverse == other.reverse &&
            orientation == other.orientation &&
            excelScaling == other.excelScaling &&
            labelPrintQuality == other.labelPrintQuality &&
            labelDiameter == other.labelDiameter &&
            cutOption == other.cutOption &&
            avoidCutEdgeOption == other.avoidCutEdgeOption &&
            pdfAnnotation == other.pdfAnnotation)
  }

  override fun hashCode(): Int {
    // Combines every setting through Objects.hash, with the resolutions and labelDiameter
    // contributing through their own hashCode. A field added to equals should be added here too,
    // so that equal settings keep equal hashes.
    return Objects.hash(copies, pdl, mediaSize, mediaType, duplex, color, colorMode, quality,
                        inputResolution, outputResolution, margin, inputTray, outputBin, useStdBin, layout, scalingType,
                        reverse, orientation, excelScaling, labelPrintQuality, labelDiameter, cutOption,
                        avoidCutEdgeOption, pdfAnnotation)
  }

  override fun describeContents(): Int {
    // Zero declares that the parcel carries no file descriptors or other special objects.
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order here is the wire format. createFromParcel reads the same fields in the same
    // sequence, so adding, removing or reordering a field here without the same change there
    // shifts every later read.
    dest.writeInt(copies)
    // Enums are written by constant name. Renaming a constant changes what is written and makes
    // valueOf fail on the reading side for the old name.
    dest.writeString(pdl.name)
    // The media size writes itself here, and PrintMediaSize.CREATOR reads it back at this same
    // position.
    mediaSize.writeToParcel(dest, flags)
    dest.writeString(mediaType.name)
    dest.writeString(duplex.name)
    dest.writeString(color.name)
    dest.writeString(colorMode.name)
    dest.writeString(quality.name)
    inputResolution.writeToParcel(dest, flags)
    outputResolution.writeToParcel(dest, flags)
    dest.writeString(margin.name)
    dest.writeString(inputTray.name)
    dest.writeString(outputBin.name)
    // Booleans are written as 1 or 0, and the reader turns any nonzero int back into true.
    dest.writeInt(if (useStdBin) 1 else 0)
    dest.writeString(layout.name)
    dest.writeString(scalingType.name)
    dest.writeInt(if (reverse) 1 else 0)
    dest.writeString(orientation.name)
    dest.writeString(excelScaling.name)
    dest.writeString(labelPrintQuality.name)
    labelDiameter.writeToParcel(dest, flags)
    dest.writeString(cutOption.name)
    dest.writeString(avoidCutEdgeOption.name)
    dest.writeInt(if (pdfAnnotation) 1 else 0)
  }

  // Rebuilds a PrintSettings from a parcel produced by writeToParcel. Each local is read in
  // writing order before the constructor call, because Parcel reads are sequential.
  class PrintSettingsCreator : Parcelable.Creator<PrintSettings> {
    override fun createFromParcel(parcel: Parcel): PrintSettings {
      val copies = parcel.readInt()
      // readString()!! throws a NullPointerException if a null string was read. valueOf throws
      // IllegalArgumentException if the name matches no constant of the enum, so a parcel carrying
      // an unknown name fails here rather than falling back to a default.
      val pdl = PrintPDL.valueOf(parcel.readString()!!)
      val mediaSize = PrintMediaSize.CREATOR.createFromParcel(parcel)
      val mediaType = PrintMediaType.valueOf(parcel.readString()!!)
      val duplex = PrintDuplex.valueOf(parcel.readString()!!)
      val color = PrintColor.valueOf(parcel.readString()!!)
      val colorMode = PrintColorMode.valueOf(parcel.readString()!!)
      val quality = PrintQuality.valueOf(parcel.readString()!!)
      val inputResolution = PrintResolution.CREATOR.createFromParcel(parcel)
      val outputResolution = PrintResolution.CREATOR.createFromParcel(parcel)
      val margin = PrintMargin.valueOf(parcel.readString()!!)
      val inputTray = PrintInputTray.valueOf(parcel.readString()!!)
      val outputBin = PrintOutputBin.valueOf(parcel.readString()!!)
      // Any nonzero int reads as true, so the 1 or 0 written by writeToParcel round-trips exactly.
      val useStdBin = parcel.readInt() != 0
      val layout = PrintLayout.valueOf(parcel.readString()!!)
      val scalingType = PrintScalingType.valueOf(parcel.readString()!!)
      val reverse = parcel.readInt() != 0
      val orientation = PrintOrientation.valueOf(parcel.readString()!!)
      val excelScaling = PrintExcelScaling.valueOf(parcel.readString()!!)
      val labelPrintQuality = LabelPrintQuality.valueOf(parcel.readString()!!)
      val labelDiameter = PrintMargins.CREATOR.createFromParcel(parcel)
      val cutOption = PrintCutOption.valueOf(parcel.readString()!!)
      val avoidCutEdgeOption = PrintAvoidCutEdgeOption.valueOf(parcel.readString()!!)
      val pdfAnnotation = parcel.readInt() != 0
      return PrintSettings(copies, pdl, mediaSize, mediaType, duplex, color, colorMode, quality, inputResolution,
                           outputResolution, margin, inputTray, outputBin, useStdBin, layout, scalingType, reverse,
                           orientation, excelScaling, labelPrintQuality, labelDiameter, cutOption, avoidCutEdgeOption,
                           pdfAnnotation)
    }

    override fun newArray(size: Int): Array<PrintSettings?> {
      // Android calls this to size arrays of parcelled settings, and every slot starts as null.
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PrintSettings> = PrintSettingsCreator()
  }
}
