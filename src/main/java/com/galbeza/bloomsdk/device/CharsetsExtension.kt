package com.galbeza.bloomsdk.device

import java.nio.charset.Charset

/**
 * Translates an IANA character set id to a Charset, falling back to UTF-8.

 * @param value
 */
public fun Charsets.fromIANACharset(value: Int) : Charset {
    // Id 106 and any unlisted id give UTF-8; 2004 uses CharsetRoman8 instead of a name lookup.
    return when (value) {
        5 -> Charset.forName("ISO-8859-2")
        8 -> Charset.forName("ISO-8859-5")
        12 -> Charset.forName("ISO-8859-9")
        17 -> Charset.forName("Shift_JIS")
        2004 -> CharsetRoman8()
        106 -> UTF_8
        else -> UTF_8
    }
}
