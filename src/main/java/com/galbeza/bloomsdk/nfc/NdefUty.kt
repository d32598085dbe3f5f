/*
 * Splits a buffer of raw NDEF records into NdefRecord objects, and supplies the small readers that
 * the record parsers use for bytes, shorts, ints and fields with a one- or two-byte length prefix.
 * getInnerRecords reads records one at a time: it decodes each header's flag byte, checks the flag
 * and TNF combinations, then reads the type, id and payload. Chunk state carries across loop
 * iterations, so a chunked payload is joined before validateTnf runs and the record is created.
 * Every reader advances the buffer's position, so callers must make their calls in the order the
 * fields appear on the wire.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlin.experimental.and
import kotlin.experimental.xor

object NdefUty {
    /**
     * Widens a 16-bit length to the range 0 to 65535, so a prefix above 0x7FFF does not turn
     * negative.
     */
    private const val tlvLengthMask = 0xFFFF
    /**
     * Does the same for 8-bit lengths: the byte 0xC8 reads as 200, not -56.
     */
    private const val blvLengthMask = 0xFF
    private const val tnfReserved: Short = 0x07.toShort()

    /**
     * These are the header flag bits of a record's first byte: MB 0x80, ME 0x40, CF 0x20, SR 0x10
     * and IL 0x08. The low three bits hold the TNF.
     */
    private const val flagMb: Int = 1 shl 7
    private const val flagMe: Int = 1 shl 6
    private const val flagCf: Int = 1 shl 5
    private const val flagSr: Int = 1 shl 4
    private const val flagIl: Int = 1 shl 3

    /**
     * 10 * 2^20 = 10,485,760 bytes, the cap for a single payload and also for a joined chunked
     * payload.
     */
    private const val maxPayloadSize = 10 shl 20

    fun get(payload: ByteBuffer) : Byte {
        return payload.get() and blvLengthMask.toByte()
    }

    fun getShort(payload: ByteBuffer) : Short {
        return payload.short and tlvLengthMask.toShort()
    }

    fun getInt(payload: ByteBuffer) : Int {
        return payload.int and 0xFFFFFFFF.toInt()
    }

    /**
     * Reads a one-byte length, then that many bytes; a prefix of 0 gives an empty array. It throws
     * BufferUnderflowException if fewer bytes remain.
     */
    fun getBLV(payload: ByteBuffer) : ByteArray {
        val length = payload.get().toInt() and blvLengthMask
        val data = ByteArray(length)
        payload.get(data)
        return data
    }

    /**
     * Works like getBLV, but the length is two bytes in the buffer's byte order, which allows up
     * to 65535 bytes.
     */
    fun getTLV(payload: ByteBuffer) : ByteArray {
        val length = payload.short.toInt() and tlvLengthMask
        val data = ByteArray(length)
        payload.get(data)
        return data
    }

    fun stringOf(byteArray: ByteArray, charset: Charset = Charsets.UTF_8) : String {
        return String(byteArray, charset)
    }

    fun stringOfMac(mac: ByteArray) : String {
        // Any size other than six gives an empty string. Otherwise each byte is printed as two
        // uppercase hex digits, separated by colons.
        if (mac.size != 6) return ""
        return "%02X:%02X:%02X:%02X:%02X:%02X".format(mac[0], mac[1], mac[2], mac[3], mac[4], mac[5])
    }

    //Read WIDI_MAC = MIB_WIDI_MAC ^ 0x000000000080
    fun getReadWidiMac(mibWidiMac: ByteArray) : String {
        // Any size other than six gives an empty string.
        if (mibWidiMac.size != 6) return ""
        return "%02X:%02X:%02X:%02X:%02X:%02X".format(mibWidiMac[0], mibWidiMac[1], mibWidiMac[2], mibWidiMac[3], mibWidiMac[4] xor 0x80.toByte(), mibWidiMac[5])
    }

    // Parses raw NDEF records from the buffer, joining chunked records into one record
    fun getInnerRecords(buffer: ByteBuffer, ignoreMbMe : Boolean = false) : List<NdefRecord> {
        // With ignoreMbMe false, the stream must open with MB and ends at the record that carries
        // ME. With it true, the MB checks are skipped and parsing stops after the first complete
        // record, chunked or not. Type and id come from the leading chunk, chunks collects each
        // chunk's payload, and tnf keeps the leading chunk's TNF.
        val records = mutableListOf<NdefRecord>()
        var type = byteArrayOf()
        var id = byteArrayOf()
        var payload = byteArrayOf()
        val chunks = mutableListOf<ByteArray>()
        var tnf : Short = -1
        var inChunk = false
        var chunkTnf : Short = -1
        while (true) {
            val flags = buffer.get()
            val mbFlag = flags.toInt() and flagMb != 0
            val meFlag = flags.toInt() and flagMe != 0
            val cfFlag = flags.toInt() and flagCf != 0
            val srFlag = flags.toInt() and flagSr != 0
            val ilFlag = flags.toInt() and flagIl != 0

            // Takes the low three bits. For example, flags 0xD1 sets MB, ME and SR with TNF 1
            // (well-known), which is a short single record.
            chunkTnf = (flags.toInt() and 0x07).toShort()

            // These checks run before any length is read. Only a leading chunk may carry IL, a
            // chunk with CF set may not also carry ME, and continuation chunks must use
            // TNF_UNCHANGED while leading or unchunked records must not.
            if (!mbFlag && records.isEmpty() && !inChunk && !ignoreMbMe) {
                throw FormatException("expected MB flag")
            } else if (mbFlag && records.isNotEmpty() && !ignoreMbMe) {
                throw FormatException("unexpected MB flag")
            } else if (inChunk && ilFlag) {
                throw FormatException("unexpected IL flag in non-leading chunk")
            } else if (cfFlag && meFlag) {
                throw FormatException("unexpected ME flag in non-trailing chunk")
            } else if (inChunk && chunkTnf != NdefRecord.TNF_UNCHANGED.toShort()) {
                throw FormatException("unexpected TNF_UNCHANGED in non-leading chunk")
            } else if (!inChunk && chunkTnf == NdefRecord.TNF_UNCHANGED.toShort()) {
                throw FormatException("unexpected TNF_UNCHANGED in first chunk or unchunked record");
            }

            // The header holds the type length, then the payload length (one byte if SR is set,
            // else four bytes), then the id length only when IL is set.
            val typeLength = get(buffer).toInt() and blvLengthMask
            val payloadLength = if (srFlag) get(buffer).toInt() and blvLengthMask else getInt(buffer)
            val idLength = if (ilFlag) get(buffer).toInt() and blvLengthMask else 0

            // Continuation chunks reuse the leading chunk's type and id, so neither is read again.
            // IL was already rejected for them above, so their id length is 0.
            if (inChunk && typeLength != 0) {
                throw FormatException("expected 0-length type in non-leading chunk");
            }

            if (!inChunk) {
                type = if (typeLength > 0) ByteArray(typeLength) else byteArrayOf()
                id = if (idLength > 0) ByteArray(idLength) else byteArrayOf()
                buffer.get(type)
                buffer.get(id)
            }

            // A four-byte length with its top bit set comes back negative from getInt, so the
            // negative check also rejects lengths of 2^31 and above.
            if (payloadLength < 0 || payloadLength > maxPayloadSize) {
                throw FormatException("payload size over max limit: $payloadLength > $maxPayloadSize")
            }

            payload = ByteArray(payloadLength)
            buffer.get(payload)

            // On a leading chunk, start a fresh list and keep its TNF for the joined record.
            if (cfFlag && !inChunk) {
                chunks.clear()
                tnf = chunkTnf
            }

            if (cfFlag || inChunk) {
                chunks.add(payload)
            }

            // On a trailing chunk (CF clear after a chunked run), the pieces are joined. For
            // example, chunk sizes 3, 4 and 2 give a 9-byte payload copied at offsets 0, 3 and 7.
            if (!cfFlag && inChunk) {

                var totalSize = 0
                chunks.forEach { totalSize += it.size }
                if (totalSize > maxPayloadSize) {
                    throw FormatException("payload size over max limit: $totalSize > $maxPayloadSize")
                }

                payload = ByteArray(totalSize)
                var payloadIndex = 0
                chunks.forEach { chunk ->
                    chunk.copyInto(payload, payloadIndex)
                    payloadIndex += chunk.size
                }
                // The trailing chunk's own TNF is TNF_UNCHANGED, so the leading chunk's TNF
                // replaces it before validation.
                chunkTnf = tnf
            }

            // A chunk with CF set adds no record yet. A record is produced only from an unchunked
            // record or a trailing chunk.
            if (cfFlag) {
                inChunk = true
            } else {

                validateTnf(chunkTnf, type, id, payload)

                records.add(NdefRecord(chunkTnf, type, id, payload))

                if (ignoreMbMe) break

                inChunk = false
            }
            // ME ends parsing. If the buffer runs out first, the next get throws
            // BufferUnderflowException.
            if (meFlag) break
        }
        return records.toList()
    }

    /**
     * Checks which fields may be present for each TNF. TNF_UNKNOWN and the reserved value 7 may
     * not have a type, and TNF_EMPTY must have no type, id or payload. TNF_UNCHANGED is rejected
     * for a complete record, while the absolute URI, well-known, external and MIME TNFs pass
     * unchecked.
     */
    private fun validateTnf(tnf : Short, type : ByteArray, id : ByteArray, payload : ByteArray){
        when {
            tnf == tnfReserved || tnf == NdefRecord.TNF_UNKNOWN -> {
                if (type.isNotEmpty()) {
                    throw FormatException("unexpected type field in TNF_UNKNOWN or TNF_RESERVED record")
                }
            }
            tnf == NdefRecord.TNF_EMPTY -> {
                if (type.isNotEmpty() || id.isNotEmpty() || payload.isNotEmpty()) {
                    throw FormatException("unexpected data in TNF_EMPTY record")
                }
            }
            tnf == NdefRecord.TNF_UNCHANGED -> {
                throw FormatException("unexpected TNF_UNCHANGED in first chunk or logical record")
            }
            tnf == NdefRecord.TNF_ABSOLUTE_URI
                    || tnf == NdefRecord.TNF_WELL_KNOWN
                    || tnf == NdefRecord.TNF_EXTERNAL_TYPE
                    || tnf == NdefRecord.TNF_MIME_MEDIA -> return

            else -> {throw FormatException("unexpected tnf value: $tnf")}
        }
    }
}
