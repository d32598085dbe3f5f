/*
 * Writes named values to a device at a fixed IP through the inherited Phoenix client, sending them
 * as one JSON request and turning each key into a success or failure result. set encodes the map
 * through createRequestMib and createMibKeyValue, then sends a single command through execute,
 * trying up to three times. It reads the JSON status codes back through parseResponseMib. Values
 * that can't be encoded, a missing reply and IO errors each become RequestFailure entries that
 * carry the device IP.
 */
package com.galbeza.bloomsdk.capability

import android.net.Network
import android.util.Log
import com.galbeza.bloomsdk.phoenix.PhoenixClientImpl
import com.galbeza.bloomsdk.phoenix.http.WebResult
import com.google.gson.Gson
import java.io.IOException
import java.util.Date

class MibViaPhoenixClient(
    network: Network?,
    private val ip: String,
    password: String = ""
) : PhoenixClientImpl(password, network) {

    private val tag = "PHOENIXMIB"

    /**
     * Status codes read from each response entry; parseResponseMib tells apart only OK and
     * NOSUCHNAME, and every other code becomes UNKNOWN.
     */
    enum class MibStatus(val code: Int) {
        MIB_STSCODE_OK(0),
        MIB_STSCODE_NOSUCHNAME(-1),
        MIB_STSCODE_INVALID_ARGUMENT(-2),
        MIB_STSCODE_INVALID_OPERATION(-3),
        MIB_STSCODE_AUTHFAILED(-4),
        MIB_STSCODE_MEMORYFULL(-5),
        MIB_STSCODE_PASSWORD_UNCHANGED(-6),
        MIB_STSCODE_OTHER_ERROR(-99)
    }

    /**
     * In the normal path the unsupported keys come first, then either the parsed response entries
     * or a TIME_OUT failure for every encoded key if nothing was parsed.
     */
    fun set(values: Map<String, Any?>): List<RequestResult> {
        val body: MibRequestBody
        val unsupported: List<String>
        val result = mutableListOf<RequestResult>()

        try {
            val pair = createRequestMib(values)
            body = pair.first
            unsupported = pair.second
            unsupported.forEach {
                result.add(toResult(it, Reason.TYPE_NOT_SUPPORTED))
            }

            // When no value could be encoded, nothing is sent.
            if (body.request.isEmpty()) {
                return result
            }

            val command = MibPhoenixCommand(Gson().toJson(body))

            // Up to three attempts; the loop stops at the first HTTP 200 with a non-empty body,
            // even if that body then parses to no entries.
            for (retry in 0..2) {
                val response = this.execute(ip, command)
                if (response.code == 200 && response.body.isNotEmpty()) {
                    result.addAll(parseResponseMib(response))
                    break
                }
            }

            // Nothing beyond the unsupported entries came back: treat the request as timed out
            if (result.size == unsupported.size) {
                // Equal counts also happen when a 200 reply's body failed to parse, because
                // parseResponseMib swallows its exceptions and returns an empty list.
                body.request.forEach {
                    result.add(toResult(it.key, Reason.TIME_OUT))
                }
            }

        } catch (e: IOException) {
            Log.v(tag, e.message ?: "IOException(No message)")

            // Every original key, supported or not, gets an UNKNOWN failure, appended after any
            // entries already collected.
            try {
                values.forEach {
                    result.add(toResult(it.key, Reason.UNKNOWN))
                }
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
        }

        return result
    }

    /**
     * A null reason means success; both variants stamp the current time and use the device IP as
     * host.
     */
    private fun toResult(id: String, reason: Reason?): RequestResult {
        return if (reason != null)
            RequestFailure(id, Date(), reason, ip)
        else
            RequestSuccess(id, Date(), ip)
    }

    /**
     * Each subclass names its value field after the kind of value it carries: string, int or hex.
     */
    open class MibKeyValue(val key: String)

    inner class MibKeyValueString(key: String, val string_value: String) : MibKeyValue(key)
    inner class MibKeyValueInt(key: String, val int_value: Int) : MibKeyValue(key)
    inner class MibKeyValueHex(key: String, val hex_value: String) : MibKeyValue(key)

    inner class MibRequestBody(
        val request: List<MibKeyValue>
    )

    class MibResponseKeyValue(
        val key: String,
        val status: Int
    )

    class MibResponseBody(
        val response: List<MibResponseKeyValue>
    )

    private fun createRequestMib(values: Map<String, Any?>) : Pair<MibRequestBody, List<String>> {
        val list = mutableListOf<MibKeyValue>()
        val unsupported = mutableListOf<String>()

        values.forEach {
            val keyVal = createMibKeyValue(it.key, it.value)
            if (keyVal == null)
                unsupported.add(it.key)
            else
                list.add(keyVal)
        }

        return Pair(MibRequestBody(list), unsupported)
    }

    /**
     * Boolean true becomes int 1 and false becomes 0; null and any other type return null, which
     * the caller records as TYPE_NOT_SUPPORTED.
     */
    private fun createMibKeyValue(id: String, value: Any?): MibKeyValue? {

        when (value) {
            is Boolean -> {
                val v: Int = if (value) 1 else 0
                return MibKeyValueInt(id, v)
            }
            is Int -> {
                return MibKeyValueInt(id, value)
            }
            is String -> {
                return MibKeyValueString(id, value)
            }
            is ByteArray -> {
                return MibKeyValueHex(id, toHexString(value))
            }
        }

        return null
    }

    /**
     * Two upper-case hex digits per byte with no separator, e.g. bytes 0x0A and 0xFF give "0AFF";
     * negative bytes still format as two digits because %X formats a Byte as unsigned.
     */
    private fun toHexString(value: ByteArray): String {
        return value.joinToString("") { String.format("%02X", it) }
    }

    /**
     * Parse errors are printed and swallowed, so a malformed body yields only the entries added
     * before the failure, usually none.
     */
    private fun parseResponseMib(response: WebResult) : List<RequestResult> {
        val result = mutableListOf<RequestResult>()

        try {
            val body = Gson().fromJson(response.body, MibResponseBody::class.java)
            body.response.forEach {
                // For example, status -1 maps to NO_SUCH, 0 to success, and any other value such
                // as -4 to UNKNOWN.
                val status: Int = it.status
                if (status == MibStatus.MIB_STSCODE_NOSUCHNAME.code) {
                    result.add(toResult(it.key, Reason.NO_SUCH))
                } else if (status == MibStatus.MIB_STSCODE_OK.code) {
                    result.add(toResult(it.key, null))
                } else {
                    result.add(toResult(it.key, Reason.UNKNOWN))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
