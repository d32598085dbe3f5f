/*
 * Decodes a well-known "Ni" record into version numbers and address-like text attributes. The
 * payload holds a major and a minor version byte, followed by entries that each have one type byte
 * and a value read by NdefUty.getBLV. Values of recognised types are turned into strings and
 * stored by type code, and the getters read them back. Entries of other types are read and
 * ignored.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import android.util.SparseArray
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Network Identity Record
 */
class NdefNiRecord : NdefBase() {

    /**
     * Keyed by attribute type code. A repeated type overwrites the earlier value, so the last one
     * wins.
     */
    private val _attributes = SparseArray<String>()

    var majorVersion: Int = 0
        private set
    var minorVersion: Int = 0
        private set

    /**
     * Each getter returns "" when its attribute was absent from the payload.
     */
    val mac: String
        get() = _attributes.get(attributeTypeMac, "")
    val uuid: String
        get() = _attributes.get(attributeTypeUuid, "")
    val ipv4: String
        get() = _attributes.get(attributeTypeIpv4, "")
    val submask: String
        get() = _attributes.get(attributeTypeSubMask, "")
    val ipv6: String
        get() = _attributes.get(attributeTypeIpv6, "")

    companion object {
        // Static
        const val type: String = "Ni"

        const val idWiFiDirect: String = "X"
        const val idWlan: String = "W"
        const val idLan: String = "N"

        const val attributeTypeIpv6: Int = 2
        const val attributeTypeIpv4: Int = 3
        const val attributeTypeSubMask: Int = 4
        const val attributeTypeMac: Int = 5
        const val attributeTypeUuid: Int = 7


        @Throws(UnknownHostException::class)
        fun parse(record: NdefRecord): NdefNiRecord {
            // Both TNF and type must match. Otherwise control falls through to the FormatException
            // below.
            if (NdefRecord.TNF_WELL_KNOWN == record.tnf)
                if (type == NdefUty.stringOf(record.type)) return NdefNiRecord().apply {
                    id = NdefUty.stringOf(record.id)
                    val buffer = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
                    majorVersion = NdefUty.get(buffer).toInt()
                    minorVersion = NdefUty.get(buffer).toInt()
                    // The value is read before the type is checked, so unknown entries are
                    // consumed too and the buffer stays aligned on the next type byte.
                    while (buffer.hasRemaining()) {
                        val atype = NdefUty.get(buffer).toInt()

                        val ablv = NdefUty.getBLV(buffer)

                        when (atype) {
                            // This resolves to InetAddress.getByAddress, so the value length picks
                            // the family. Sixteen bytes give IPv6 text, four give dotted IPv4
                            // text, and other lengths throw UnknownHostException.
                            attributeTypeIpv6 -> _attributes.put(
                                atype,
                                Inet6Address.getByAddress(ablv).hostAddress
                            )
                            attributeTypeIpv4, attributeTypeSubMask -> _attributes.put(
                                atype,
                                Inet4Address.getByAddress(ablv).hostAddress
                            )
                            attributeTypeMac -> _attributes.put(atype, NdefUty.stringOfMac(ablv))
                            // The bytes are read big-endian as the UUID itself and shown in its
                            // standard string form.
                            attributeTypeUuid -> _attributes.put(
                                atype,
                                ByteBuffer.wrap(ablv).let { UUID(it.long, it.long) }.toString()
                            )
                        }
                    }
                }
            // Reached for any record whose TNF or type is not the network identity one.
            throw FormatException("Not a network identity record")
        }
    }
}
