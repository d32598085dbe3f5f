/*
 * Parses a printer capability buffer into per-PDL resolution tables and a face direction. The init
 * loop reads records laid out as an id byte, an unsigned length byte, then that many data bytes.
 * Resolution records become quality to media type to resolution maps. The face-direction record
 * uses its first data byte, and other ids are skipped. The available flag only says the buffer was
 * non-empty, not that any record parsed.
 */
package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.print.caps.PrintFaceDirection
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.galbeza.bloomsdk.print.caps.PrintResolution

class PrintInfo(raw: ByteArray?) {
    /**
     * [PrintPDL.BRJPC]
     */
    private val idBRJPC: Byte = 1

    /**
     * [PrintPDL.PWG_RASTER]
     */
    private val idPWGRaster: Byte = 2

    /**
     * [PrintPDL.PWG_RASTER2]
     */
    private val idPWGRaster2: Byte = 3

    /**
     * [PrintPDL.PWG_RASTER_GZIP]
     */
    private val idPWGRasterGZIP: Byte = 4

    /**
     * Maps resolution codes found inside resolution records; a code not listed here, such as 8,
     * makes parsePrintResolution return null and drops that triplet.
     */
    private val idResolution = mapOf(
        idBRJPC to PrintResolution(300, 300),
        idPWGRaster to PrintResolution(600, 300),
        idPWGRaster2 to PrintResolution(600, 600),
        idPWGRasterGZIP to PrintResolution(600, 2400),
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
        16.toByte() to PrintResolution(1200, 6000)
    )

    /**
     * Record id for the face-direction segment; it is compared with segment ids, not with the
     * resolution codes above.
     */
    private val idFaceDirection: Byte = 16

    /**
     * 출력 품질 별 지원하는 해상도 규격.
     */
    var resolution = mutableMapOf<PrintPDL, MutableMap<PrintQuality, MutableMap<PrintMediaType, PrintResolution>>>()

    /**
     * 출력면
     */
    var faceDirection: PrintFaceDirection = PrintFaceDirection.UNAVAILABLE

    /**
     * 출력 정보 유효성 여부
     */
    var available: Boolean = raw?.isNotEmpty() == true

    init {
        var index = 0
        while (raw != null && index < raw.size) {
            val segment = Segment(raw, index)
            // For raw [1, 3, q, m, r, 16, 1, d], the first record is id 1 with data [q, m, r] and
            // index moves to 5. The next is id 16 with data [d], index reaches 8 and the loop
            // stops. A repeated id replaces the earlier result.
            index += (segment.data.size + 2)
            when (segment.id) {
                idBRJPC -> resolution[PrintPDL.BRJPC] = parseResolution(segment)

                idPWGRaster -> resolution[PrintPDL.PWG_RASTER] = parseResolution(segment)

                idPWGRaster2 -> resolution[PrintPDL.PWG_RASTER2] = parseResolution(segment)

                idPWGRasterGZIP -> resolution[PrintPDL.PWG_RASTER_GZIP] = parseResolution(segment)

                idFaceDirection -> faceDirection = parseFaceDirection(segment)
            }
        }
    }

    private inner class Segment(
        raw: ByteArray, index: Int
    ) {
        val id = raw[index]
        // A missing length byte is treated as an empty segment
        val data = (if (raw.size > index + 1) raw[index + 1].toInt() and 0xFF else 0).let {
            // Clamping to raw.size means an overrunning length yields only the bytes that remain,
            // and the caller's index then lands exactly on raw.size.
            val end = minOf(index + 2 + it, raw.size)
            return@let if (it == 0 || end <= index + 2) {
                byteArrayOf()
            } else {
                raw.copyOfRange(index + 2, end)
            }
        }
    }

    private fun parseResolution(segment: Segment): MutableMap<PrintQuality, MutableMap<PrintMediaType, PrintResolution>> {
        val result = mutableMapOf<PrintQuality, MutableMap<PrintMediaType, PrintResolution>>()
        var index = 0
        // Reads triplets of quality, media type and resolution code while at least three bytes
        // remain; one or two trailing bytes are ignored.
        while (index + 2 < segment.data.size) {
            val quality = parsePrintQuality(segment.data[index++])
            val mediaType = parsePrintMediaType(segment.data[index++])
            val resolution = parsePrintResolution(segment.data[index++])
            if (quality == PrintQuality.UNDEFINED ||
                mediaType == PrintMediaType.UNDEFINED ||
                resolution == null
            ) {
                // The post-increments have already consumed the triplet, so skipping it still
                // moves the loop forward.
                continue
            } else {
                if (result.containsKey(quality).not()) {
                    result[quality] = mutableMapOf()
                }
                // A later triplet with the same quality and media type overwrites the earlier
                // resolution.
                result[quality]!![mediaType] = resolution
            }
        }
        return result
    }

    private fun parsePrintQuality(v: Byte): PrintQuality {
        return PrintQuality.fromValue(v)
    }

    private fun parsePrintMediaType(v: Byte): PrintMediaType {
        return PrintMediaType.fromValue(v)
    }

    private fun parsePrintResolution(v: Byte): PrintResolution? {
        return if (idResolution.containsKey(v)) idResolution[v] else null
    }

    private fun parseFaceDirection(segment: Segment): PrintFaceDirection {
        // An empty record gives UNAVAILABLE, the same value as when no such record appears.
        return if (segment.data.isEmpty()) {
            PrintFaceDirection.UNAVAILABLE
        } else {
            PrintFaceDirection.fromValue(segment.data[0])
        }
    }
}
