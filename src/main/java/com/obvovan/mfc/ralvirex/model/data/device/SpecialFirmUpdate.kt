/*
 * Holds a shared, nullable array of device records, each one a Gson-mapped set of five strings
 * that default to empty. Records compare, hash and print by all five fields, so value-based
 * lookups such as contains match any record with identical contents.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.google.gson.annotations.SerializedName

class SpecialFirmUpdate {
    companion object {
        /**
         * Null until some code assigns it; as a companion var, it is the same array for every
         * reader.
         */
        var devices: Array<SpecialFirmUpdateDeviceInfo>? = null
    }

    class SpecialFirmUpdateDeviceInfo {
        @SerializedName("name")
        var name: String = ""

        @SerializedName("series")
        var series: String = ""

        @SerializedName("linkage")
        var linkage: String = ""

        /**
         * The JSON key "b1" maps to variantCode, and toString prints the field under that key.
         */
        @SerializedName("b1")
        var variantCode: String = ""

        @SerializedName("ecopro")
        var ecoPro: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpecialFirmUpdateDeviceInfo) return false

            if (name != other.name) return false
            if (series != other.series) return false
            if (linkage != other.linkage) return false
            if (variantCode != other.variantCode) return false
            if (ecoPro != other.ecoPro) return false

            return true
        }

        override fun toString(): String {
            return "SpecialFirmUpdateDeviceInfo(name=$name, series=$series, linkage=$linkage, b1=$variantCode, ecopro=$ecoPro)"
        }

        /**
         * Combines the same five fields that equals checks, in the same order, with multiplier 31,
         * so equal records always share a hash.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + series.hashCode()
            result = 31 * result + linkage.hashCode()
            result = 31 * result + variantCode.hashCode()
            result = 31 * result + ecoPro.hashCode()
            return result
        }
    }
}
