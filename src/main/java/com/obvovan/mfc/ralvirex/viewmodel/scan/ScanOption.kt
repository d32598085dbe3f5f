/*
 * Wraps scan SDK setting values so that options of different kinds share one type and compare by
 * their wrapped value. Two wrappers are equal only when both class and value match, and each hash
 * follows the wrapped value.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize

/**
 * A plain ScanOption keeps identity equality.
 */
open class ScanOption {

    class ResolutionOption(val value: Resolution) : ScanOption() {

        override fun equals(other: Any?) = other is ResolutionOption && other.value == value

        override fun hashCode() = value.hashCode()
    }

    class MediaSizeOption(val value: ScanMediaSize) : ScanOption() {

        override fun equals(other: Any?) = other is MediaSizeOption && other.value == value

        override fun hashCode() = value.hashCode()
    }

    class DuplexOption(val value: ScanDuplex) : ScanOption() {

        override fun equals(other: Any?) = other is DuplexOption && other.value == value

        override fun hashCode() = value.hashCode()
    }

    class ColorOption(val value: ScanColor) : ScanOption() {

        override fun equals(other: Any?) = other is ColorOption && other.value == value

        override fun hashCode() = value.hashCode()
    }

    /**
     * Auto carries no value, so every Auto instance is equal and hashes to the fixed 11.
     */
    class Auto : ScanOption() {

        override fun equals(other: Any?) = other is Auto

        override fun hashCode() = 11
    }
}
