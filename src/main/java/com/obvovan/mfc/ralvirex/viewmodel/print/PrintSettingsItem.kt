/*
 * Wraps each SDK print capability value in a typed item that exposes a numeric code, looked up in
 * a PrintSettingsLabels table when the item is built. A value missing from its table yields 0.
 * Only CutOption and LayoutOption fill the sub code from an icon table; the rest return 0. Each
 * subclass carries a fixed key string. Most subclasses treat two items as equal when they are the
 * same subclass and wrap the same value. AvoidCutEdgeOption also compares key and code by exact
 * class, and MediaSizeOption chooses its table from a cut option.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality

/**
 * 印刷設定アイテムの登録されたすべての種別。
 */
sealed class PrintSettingsItem {
    /**
     * Returns the code read from the subclass's label table, or 0 when the wrapped value has no
     * entry.
     */
    abstract fun getCode(): Int
    /**
     * Returns the secondary code; only subclasses with an icon table return anything other than 0.
     */
    abstract fun getSubCode(): Int

    class AvoidCutEdgeOption(val value: PrintAvoidCutEdgeOption) : PrintSettingsItem() {
        val key = "avoidcutedge"
        /**
         * Computed once at construction, so getCode is a plain field read; an absent entry gives
         * 0.
         */
        private val code = PrintSettingsLabels.avoidCutEdgeLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                // Rejects null and every other item class, because a null other yields a null
                // javaClass, which never equals this class.
                javaClass != other?.javaClass -> false
                else -> {
                    // The exact-class check above guarantees that this cast succeeds.
                    val that = other as AvoidCutEdgeOption
                    return when {
                        // The key is the same literal for every instance, so in practice value and
                        // code decide the result.
                        value != that.value -> false
                        key != that.key -> false
                        code != that.code -> false
                        else -> true
                    }
                }
            }
        }

        /**
         * Combines value, key and code, then multiplies by 31 once more; items that are equal
         * share all three fields, so their hashes match.
         */
        override fun hashCode() = ((value.hashCode() * 31 + key.hashCode()) * 31 + code) * 31
    }

    class ColorModeOption(val value: PrintColorMode) : PrintSettingsItem() {
        val key = "colormode"
        /**
         * The pattern from here on is the same: look up the value once, and use 0 if the table
         * lacks it.
         */
        private val code = PrintSettingsLabels.colorModeLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        /**
         * Only the wrapped value is compared; the code is derived from it and the key is constant.
         */
        override fun equals(other: Any?) = if (other is ColorModeOption) (other.value == value) else false
        /**
         * The key term is identical for all instances, so items with equal values hash equally.
         * With value hash h, the result is h * 31 + key hash.
         */
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class ColorOption(val value: PrintColor) : PrintSettingsItem() {
        val key = "color"
        private val code = PrintSettingsLabels.colorLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is ColorOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class DuplexOption(val value: PrintDuplex) : PrintSettingsItem() {
        val key = "duplex"
        private val code = PrintSettingsLabels.duplexLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is DuplexOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class InputTrayOption(val value: PrintInputTray) : PrintSettingsItem() {
        val key = "inputtray"
        private val code = PrintSettingsLabels.inputTrayLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is InputTrayOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    /**
     * Both codes come from tables keyed by the same cut value, so getCode and getSubCode can each
     * be 0 independently.
     */
    class CutOption(val value: PrintCutOption) : PrintSettingsItem() {
        val key = "cutoption"
        private val code = PrintSettingsLabels.cutOptionLabels[value] ?: 0
        /**
         * The icon table supplies the sub code; a value missing from it gives 0.
         */
        private val subCode = PrintSettingsLabels.cutOptionIcons[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = subCode
        override fun equals(other: Any?) = if (other is CutOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class LabelPrintQualityOption(val value: LabelPrintQuality) : PrintSettingsItem() {
        val key = "labelprintquality"
        private val code = PrintSettingsLabels.labelPrintQualityLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is LabelPrintQualityOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    /**
     * Like CutOption, this reads both a label code and an icon sub code.
     */
    class LayoutOption(val value: PrintLayout) : PrintSettingsItem() {
        val key = "layout"
        private val code = PrintSettingsLabels.layoutLabels[value] ?: 0
        /**
         * The sub code comes from the layout icon table, with 0 when absent.
         */
        private val subCode = PrintSettingsLabels.layoutIcons[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = subCode
        override fun equals(other: Any?) = if (other is LayoutOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class MediaSizeOption(val value: PrintMediaSize, cutOption: PrintCutOption) : PrintSettingsItem() {
        val key = "mediasize"
        /**
         * Because when is used as an expression over the enum with no else, ON, OFF and AUTO must
         * be all its constants. For example, ON reads the compact table, while OFF and AUTO read
         * the regular one.
         */
        private val code = when (cutOption) {
            PrintCutOption.ON -> PrintSettingsLabels.compactCapabilityLabels[value]
            PrintCutOption.OFF, PrintCutOption.AUTO -> PrintSettingsLabels.capabilityLabels[value]
        } ?: 0

        /**
         * Omitting the cut option behaves like OFF, which means the regular capability table is
         * used.
         */
        constructor(value: PrintMediaSize) : this(value, PrintCutOption.OFF)

        override fun getCode() = code
        override fun getSubCode() = 0
        /**
         * The cut option is not compared, so two items of the same size built with ON and OFF are
         * equal even if their codes differ.
         */
        override fun equals(other: Any?) = if (other is MediaSizeOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class MediaTypeOption(val value: PrintMediaType) : PrintSettingsItem() {
        val key = "mediatype"
        private val code = PrintSettingsLabels.mediaTypeLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is MediaTypeOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class OutputBinOption(val value: PrintOutputBin) : PrintSettingsItem() {
        val key = "outputbin"
        private val code = PrintSettingsLabels.outputBinLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is OutputBinOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class PdlOption(val value: PrintPDL) : PrintSettingsItem() {
        val key = "pdl"
        private val code = PrintSettingsLabels.pdlLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is PdlOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class OrientationOption(val value: PrintOrientation) : PrintSettingsItem() {
        val key = "orientatio"
        /**
         * The lookup is keyed by the orientation value; the key string plays no part in it.
         */
        private val code = PrintSettingsLabels.orientationLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is OrientationOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class QualityOption(val value: PrintQuality) : PrintSettingsItem() {
        val key = "quality"
        private val code = PrintSettingsLabels.qualityLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        /**
         * Equality uses only the quality value, consistent with the hash below.
         */
        override fun equals(other: Any?) = if (other is QualityOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class ExcelScalingOption(val value: PrintExcelScaling) : PrintSettingsItem() {
        val key = "excelscaling"
        private val code = PrintSettingsLabels.excelScalingLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is ExcelScalingOption) (other.value == value) else false
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }

    class ScalingTypeOption(val value: PrintScalingType) : PrintSettingsItem() {
        val key = "scalingtype"
        /**
         * The scaling table is keyed by the SDK scaling type, with 0 when the type is not listed.
         */
        private val code = PrintSettingsLabels.scalingTypeLabels[value] ?: 0
        override fun getCode() = code
        override fun getSubCode() = 0
        override fun equals(other: Any?) = if (other is ScalingTypeOption) (other.value == value) else false
        /**
         * Like the other single-value items, this hash depends on the value plus a constant key
         * term.
         */
        override fun hashCode() = value.hashCode() * 31 + key.hashCode()
    }
}
