/*
 * Decodes a MIME record of either accepted type, whose payload is a run of attributes, each a
 * two-byte type, a two-byte length and the value. parse reads attributes until the buffer is
 * empty, adds each credential attribute through Credential.parse and takes the version from the
 * version attribute. Other attributes are skipped, and each call returns the record or throws
 * FormatException.
 */
package com.galbeza.bloomsdk.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NdefWpRecord : NdefBase() {

    private val _credentials = mutableListOf<Credential>()

    var version = 0
        private set

    /**
     * Returns a new list, so callers cannot change the parsed credentials.
     */
    val credentials get() = _credentials.toList()

    companion object {
        const val type = "application/vnd.brother.wifipairing"
        const val typeCompatible = "application/vnd.wfa.wsc"

        private const val versionType = 0x104A
        private const val credentialType = 0x100e

        fun parse(record: NdefRecord) : NdefWpRecord? {
            if (2 != record.tnf.toInt() ||
                !(type == NdefUty.stringOf(record.type)
                        || typeCompatible == NdefUty.stringOf(record.type))
            ) {
                throw FormatException("Not a wifi pairing record")
            }

            val wp = NdefWpRecord()

            wp.id = NdefUty.stringOf(record.id)

            val buffer = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)

            // If the payload ends partway through an attribute, the reads throw
            // BufferUnderflowException.
            while (buffer.hasRemaining()) {
                when (NdefUty.getShort(buffer).toInt()) {
                    credentialType -> {
                        //credentialPayload(bytes)
                        val credentialBuffer = NdefUty.getTLV(buffer)
                        val credentialLength = credentialBuffer.size
                        // getTLV already limits a value to 65535 bytes; this check narrows
                        // credentials to at most 255.
                        if (credentialLength < 0 || credentialLength > 255) {
                            throw FormatException("out of credential length, excepted is >0 and <256, but $credentialLength")
                        }
                        wp._credentials.add(Credential.parse(credentialBuffer))
                    }
                    versionType -> {
                        //version(1bytes)
                        val versionLength = NdefUty.getShort(buffer).toInt()
                        // The version attribute must hold exactly one byte, which is read as a
                        // signed value.
                        if (versionLength != 1) throw FormatException("out of version length, excepted is 1, but $versionLength")
                        wp.version = NdefUty.get(buffer).toInt()
                    }
                    else -> {//ignore
                        NdefUty.getTLV(buffer)
                    }
                }
            }

            return wp
        }
    }
}
