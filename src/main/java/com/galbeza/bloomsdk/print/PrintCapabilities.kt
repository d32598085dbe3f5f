/*
 * Parses a printer's capability bytes into per-format tables of quality, media type and
 * resolution, plus a face direction. The init block reads the bytes as a run of CapabilityField
 * entries and moves ahead by two plus each payload's size. Field types 1 to 4 each pick a page
 * description language, and parseQualityMap turns that field's payload into nested maps. Type 0x10
 * sets faceDirection. Null input leaves pdlCapabilities empty and faceDirection UNAVAILABLE.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.print.caps.PrintFaceDirection
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import print.layout.PrintResolution

class PrintCapabilities(capabilities: ByteArray?) {
    // One entry of the capability bytes: type byte, length byte, then the payload
    inner class CapabilityField(raw: ByteArray, fieldTypeIdx: Int) {
        val fieldType: Byte = raw[fieldTypeIdx]
        /**
         * The length byte is read unsigned, so it can be 0 to 255. A length that runs past the end
         * of the array is cut to the bytes that remain, and a type byte at the very end gets an
         * empty payload.
         */
        val payload: ByteArray = if (raw.size > fieldTypeIdx + 1) {
            val length = raw[fieldTypeIdx + 1].toInt() and 0xFF
            val start = minOf(fieldTypeIdx + 2, raw.size)
            val end = minOf(start + length, raw.size)
            if (length == 0 || end <= start) {
                ByteArray(0)
            } else {
                raw.copyOfRange(start, end)
            }
        } else {
            ByteArray(0)
        }
    }

    /**
     * Code 8 and any code outside 1 to 16 have no entry here, so parseQualityMap drops triples
     * that use them.
     */
    val sizesByCode = mapOf(
        1.toByte() to PrintResolution(300, 300),
        2.toByte() to PrintResolution(600, 300),
        3.toByte() to PrintResolution(600, 600),
        4.toByte() to PrintResolution(600, 2400),
        5.toByte() to PrintResolution(1200, 1200),
        6.toByte() to PrintResolution(1200, 2400),
        7.toByte() to PrintResolution(1200, 600),
        9.toByte() to PrintResolution(300, 600),
        10.toByte() to PrintResolution(300, 1200),
        11.toByte() to PrintResolution(300, 2400),
        12.toByte() to PrintResolution(300, 6000),
        13.toByte() to PrintResolution(600, 1200),
        14.toByte() to PrintResolution(600, 6000),
        15.toByte() to PrintResolution(1200, 300),
        16.toByte() to PrintResolution(1200, 6000),
    )
    val faceDirectionCode: Byte = 0x10;

    var pdlCapabilities: LinkedHashMap<PrintPDL, LinkedHashMap<PrintQuality, MutableMap<PrintMediaType, PrintResolution>>> = LinkedHashMap()

    var faceDirection: PrintFaceDirection = PrintFaceDirection.UNAVAILABLE

    // The payload holds triples of quality, media type and resolution code
    fun parseQualityMap(
        field: CapabilityField
    ): LinkedHashMap<PrintQuality, MutableMap<PrintMediaType, PrintResolution>> {
        val result: LinkedHashMap<PrintQuality, MutableMap<PrintMediaType, PrintResolution>> = LinkedHashMap()

        var i = 0
        // Only whole triples are read, so one or two trailing bytes are ignored. For example,
        // payload [1, 2, 3] maps quality id 1 and media id 2 to 600 by 600, if those ids match
        // enum entries. A later triple with the same quality and media type overwrites the earlier
        // one.
        while (i + 2 < field.payload.size) {
            val q = PrintQuality.values().firstOrNull { it.id == field.payload[i].toInt() } ?: PrintQuality.UNDEFINED
            val mt = PrintMediaType.values().firstOrNull { it.id == field.payload[i + 1].toInt() } ?: PrintMediaType.UNDEFINED
            val res = sizesByCode[field.payload[i + 2]]
            i += 3
            if (q == PrintQuality.UNDEFINED || mt == PrintMediaType.UNDEFINED || res == null) continue
            if (!result.containsKey(q)) {
                result[q] = mutableMapOf()
            }
            result[q]!![mt] = res
        }
        return result
    }

    /**
     * This block runs after the property initializers above it and reads them, so sizesByCode,
     * faceDirectionCode and pdlCapabilities must stay declared before it.
     */
    init {
        if (capabilities != null) {
            var i = 0
            while (i < capabilities.size) {
                val field = CapabilityField(capabilities, i)
                // When a declared length was cut short, this steps past the end of the array,
                // which ends the loop.
                i += 2 + field.payload.size

                if (field.fieldType == 0x1.toByte()) {
                    // A repeated field of the same type replaces the earlier map. The
                    // LinkedHashMap keeps the order in which each format first appeared.
                    this.pdlCapabilities[PrintPDL.BRJPC] = parseQualityMap(field)
                } else if (field.fieldType == 0x2.toByte()) {
                    this.pdlCapabilities[PrintPDL.PWG_RASTER] = parseQualityMap(field)
                } else if (field.fieldType == 0x3.toByte()) {
                    this.pdlCapabilities[PrintPDL.PWG_RASTER2] = parseQualityMap(field)
                } else if (field.fieldType == 0x4.toByte()) {
                    this.pdlCapabilities[PrintPDL.PWG_RASTER_GZIP] = parseQualityMap(field)
                } else if (field.fieldType == this.faceDirectionCode) {
                    this.faceDirection = if (field.payload.isNotEmpty()) PrintFaceDirection.values().firstOrNull { it.id == field.payload[0].toInt() } ?: PrintFaceDirection.UNAVAILABLE else PrintFaceDirection.UNAVAILABLE
                }
            }
        }
    }
}
