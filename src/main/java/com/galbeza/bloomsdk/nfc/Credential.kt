/*
 * Parses a Wi-Fi credential payload into a Credential by walking its attributes one after another.
 * Each attribute begins with a two-byte type, and then its length and value are read, checked and
 * stored in the matching property. Only parse can set the properties, so a Credential built
 * directly keeps its empty defaults. An attribute that never appears keeps its default, an
 * attribute that appears twice overwrites the earlier value, and unknown types are skipped. Any
 * length outside its allowed range throws FormatException, so no partial result is returned.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Wi-Fi credential
 */
class Credential {

    /**
     * Wi-Fi Network index
     */
    var networkIndex = 0
        private set

    /**
     * Wi-Fi SSID
     */
    var ssid = ""
        private set

    /**
     * Wi-Fi Authentication
     */
    var authenticationType = AuthenticationType.UNKNOWN
        private set

    /**
     * Wi-Fi Encryption
     */
    var encryptionType = listOf<EncryptionType>()
        private set

    /**
     * Wi-Fi Network Key
     */
    var networkKey = ""
        private set

    /**
     * Wi-Fi MAC address
     */
    var macAddress = ""
        private set

    /**
     * Inside the companion, authenticationType and encryptionType name these attribute type codes,
     * not the properties, which parse reaches through result.
     */
    companion object {
        private const val authenticationType = 0x1003 // 4099
        private const val encryptionType = 0x100f // 4111
        private const val macAddressType = 0x1020 // 4128
        private const val networkIndexType = 0x1026 // 4134
        private const val networkKeyType = 0x1027 // 4135
        private const val ssidType = 0x1045 // 4165

        fun parse(value: ByteArray): Credential {
            val result = Credential()
            val bb = ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN)
            // The loop continues until every byte is consumed, so each branch must read its whole
            // attribute to keep the next read on a type field.
            while (bb.hasRemaining()) {
                val type = NdefUty.getShort(bb)
                when (type.toInt()) {
                    authenticationType -> {
                        val len = NdefUty.getShort(bb)
                        // The encoded length must be exactly 2 before the two-byte code is read.
                        if (len != 2.toShort()) {
                            throw FormatException("out of authentication type length, excepted is 2, but $len")
                        }
                        val v = NdefUty.getShort(bb)
                        result.authenticationType = AuthenticationType.valueOf(v.toInt())
                    }
                    encryptionType -> {
                        val len = NdefUty.getShort(bb)
                        if (len != 2.toShort()) {
                            throw FormatException("out of encryption type length, excepted is 2, but $len")
                        }
                        val v = NdefUty.getShort(bb)
                        // The code is a bit set, so one attribute can yield several encryption
                        // types.
                        result.encryptionType = EncryptionType.valueOf(v.toInt())
                    }
                    macAddressType -> {
                        val bytes = NdefUty.getTLV(bb)
                        if (bytes.size != 6) {
                            throw FormatException("out of mac address length, excepted is 6, but ${bytes.size}")
                        }
                        result.macAddress = NdefUty.stringOfMac(bytes)
                    }
                    ssidType -> {
                        val bytes = NdefUty.getTLV(bb)
                        if (bytes.size !in 0..32) {
                            throw FormatException("out of ssid length, excepted > 0 and < 33, but ${bytes.size}")
                        }
                        result.ssid = NdefUty.stringOf(bytes)
                    }
                    networkIndexType -> {
                        val len = NdefUty.getShort(bb)
                        if (len != 1.toShort()) {
                            throw FormatException("out of network index length, excepted is 1, but $len")
                        }
                        result.networkIndex = NdefUty.get(bb).toInt()
                    }
                    networkKeyType -> {
                        val bytes = NdefUty.getTLV(bb)
                        // The key must hold 1 to 64 bytes, so an empty or 65-byte key throws.
                        if (bytes.size <= 0 || bytes.size > 64) {
                            throw FormatException("out of network key length, excepted > 0 and < 65, but ${bytes.size}")
                        }
                        result.networkKey = NdefUty.stringOf(bytes)
                    }
                    else -> {
                        // skip unknown attribute
                        NdefUty.getTLV(bb)
                    }
                }
            }
            return result
        }
    }
}
