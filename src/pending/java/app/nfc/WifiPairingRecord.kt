/*
 * Parses an NDEF MIME record of either of two Wi-Fi pairing types into a WifiPairingRecord whose
 * text is the record id. parse walks the payload as type-length-value entries, skips version and
 * unknown entries, and reads each credential entry's bytes the same way into a SecurityConfig
 * appended to credentials. readShort and readBytes bound-check every read and throw
 * FormatException on truncation, so a malformed payload fails the whole parse instead of yielding
 * a partial record. Each known field must have its fixed or bounded length.
 */
package app.nfc

import android.nfc.FormatException
import android.nfc.NdefRecord
import com.galbeza.bloomsdk.nfc.AuthenticationType
import com.galbeza.bloomsdk.nfc.EncryptionType
import java.nio.ByteBuffer
import java.nio.ByteOrder

/*
 * The payload is a sequence of entries: 2 byte type, 2 byte length, then the value.
 * A credential entry holds its own sequence of such entries
 * (SSID, MAC address, encryption type, authentication type, network key, network index).
 */
class WifiPairingRecord : BaseRecord() {
	/**
	 * Holds one entry per credential entry, in payload order, and stays empty if the payload has
	 * none.
	 */
	val credentials: ArrayList<SecurityConfig> = ArrayList()

	object Parser {
		@Throws(FormatException::class)
		private fun readShort(buffer: ByteBuffer): Int {
			if (buffer.remaining() < 2) throw FormatException("unexpected end of payload")
			return buffer.short.toInt()
		}

		@Throws(FormatException::class)
		private fun readBytes(buffer: ByteBuffer, length: Int): ByteArray {
			// Negative or over-long lengths throw FormatException here instead of reaching
			// ByteBuffer.get.
			if (length < 0 || length > buffer.remaining()) throw FormatException(
				"out of entry length, available ${buffer.remaining()}, but $length"
			)
			val bytes = ByteArray(length)
			buffer.get(bytes)
			return bytes
		}

		@Throws(FormatException::class)
		fun parse(record: NdefRecord): WifiPairingRecord {
			// Both the TNF and one of the two MIME type strings must match.
			if (NdefRecord.TNF_MIME_MEDIA != record.tnf
				|| ("application/vnd.brother.wifipairing" != record.type.toAscii()
						&& "application/vnd.wfa.wsc" != record.type.toAscii())
			)
				throw FormatException("Not a wifi pairing record")

			val parsed = WifiPairingRecord()
			val id = record.id
			parsed.text = id.toAscii()

			val payload = ByteBuffer.wrap(record.payload).order(ByteOrder.BIG_ENDIAN)
			// The loop ends cleanly only when the last entry ends exactly at the payload end, and
			// a trailing partial entry throws.
			while (payload.hasRemaining()) {
				when (readShort(payload)) {
					0x104A -> { // version
						val length = readShort(payload)
						if (length != 1) throw FormatException("out of version length, excepted is 1, but $length")
						readBytes(payload, length) // skip version
					}

					0x100E -> { // credential
						val length = readShort(payload)
						if (length !in 0..255) throw FormatException("out of credential length, excepted is >0 and <256, but $length")
						// Copying the credential bytes into a separate buffer keeps the inner loop
						// from reading into the next outer entry.
						val buffer = readBytes(payload, length)

						// Fields missing from the entry keep the SecurityConfig defaults, and a
						// repeated field overwrites the earlier value.
						var pairing = SecurityConfig()
						val credentialsPayload = ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN)
						while (credentialsPayload.hasRemaining()) {
							when (readShort(credentialsPayload)) {
								0x1045 -> { // SSID
									val ssidLength = readShort(credentialsPayload)
									if (ssidLength !in 0..32) throw FormatException(
										"out of ssid length, excepted > 0 and < 33, but $ssidLength"
									)
									val ssidBuffer = readBytes(credentialsPayload, ssidLength)
									pairing.ssid = ssidBuffer.toAscii()
								}
								0x100F -> { // encryption type
									val encryptionTypeLength = readShort(credentialsPayload)
									if (encryptionTypeLength != 2) throw FormatException(
										"out of encryption type length, excepted is 2, but $encryptionTypeLength"
									)
									val encryptionTypeValue = readShort(credentialsPayload)
									// The encryption type is tested as a bit mask, so a value with
									// two bits set keeps every EncryptionType whose value shares
									// either bit.
									pairing.encryptionTypes =
										EncryptionType.values().filter {
											it.value and
													encryptionTypeValue != 0
										}.toList()
								}
								0x1003 -> { // authentication type
									val authenticationTypeLength =
										readShort(credentialsPayload)
									if (authenticationTypeLength != 2) throw FormatException(
										"out of authentication type length, excepted is 2, but $authenticationTypeLength"
									)
									val authenticationTypeValue = readShort(credentialsPayload)
									// The authentication type needs an exact match, and an unknown
									// value sets null.
									pairing.authenticationType = AuthenticationType.values()
										.find { it.value == authenticationTypeValue }
								}
								0x1027 -> { // network key
									val networkKeyLength = readShort(credentialsPayload)
									// Zero and lengths above 64 throw here, while negative lengths
									// throw in readBytes.
									if (networkKeyLength == 0 || networkKeyLength > 64) throw FormatException(
										"out of network key length, excepted > 0 and < 65, but $networkKeyLength"
									)
									val networkKeyBuffer = readBytes(credentialsPayload, networkKeyLength)
									pairing.key = networkKeyBuffer.toAscii()
								}
								0x1026 -> { // network index
									val networkIndexLength = readShort(credentialsPayload)
									if (networkIndexLength != 1) throw FormatException(
										"out of network index length, excepted is 1, but $networkIndexLength"
									)
									readBytes(credentialsPayload, networkIndexLength) // skip network index
								}
								0x1020 -> { // MAC address
									val macLength = readShort(credentialsPayload)
									if (macLength != 6) throw FormatException(
										"out of mac address length, excepted is 6, but $macLength"
									)
									val macBuffer = readBytes(credentialsPayload, macLength)
									pairing.mac = macBuffer.toMacString()
								}
								else -> readBytes(credentialsPayload, readShort(credentialsPayload))
							}
						}

						// The inner loop has consumed the whole credential buffer, so the config
						// is complete when it is added.
						parsed.credentials.add(pairing)
					}
					else -> {
						// Unknown top-level entries are skipped by their stated length, so their
						// contents are never checked.
						readBytes(payload, readShort(payload))
					}
				}
			}
			return parsed
		}
	}
}
