/*
 * String helpers for file names, locale-fixed case conversion, substring removal, salted SHA-256
 * hex hashing and lenient date-time parsing; each function reads only its receiver and arguments.
 */
package com.obvovan.mfc.ralvirex.extension

import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun String.sanitizeFileName(): String {
    // Each of < > : * ? " / | and backslash becomes one underscore, so "a/b:c" gives "a_b_c".
    return this.replace(Regex("[<>:*?\"/|\\\\]"), "_")
}

fun String.toUpperCaseUs(): String = this.uppercase(Locale.US)

fun String.toLowerCaseUs(): String = this.lowercase(Locale.US)

fun String.removeSubstrings(vararg substrings: String): String {
    var result = this
    // Each entry is removed in a single pass, so a removal can join text into a new match that
    // stays: "aabb" with "ab" gives "ab".
    substrings.forEach { substring ->
        result = result.replace(substring, "", ignoreCase = false)
    }
    return result
}

// Extension function to hash String
fun String.sha256(salt: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val bytes = (salt + this).toByteArray()
    val hashBytes = digest.digest(bytes)
    // The salt goes before the text, and each byte becomes two lowercase hex digits, 64 characters
    // in all.
    return hashBytes.joinToString("") { "%02x".format(it) }
}

fun String.parseZonedDateTime(): FlexibleZonedDateTime? {
    var zonedDateTime: ZonedDateTime? = null
    val resolvers = arrayOf(
        DateTimeFormatter.ISO_DATE_TIME,
        DateTimeFormatter.ISO_OFFSET_DATE_TIME,
        DateTimeFormatter.ISO_ZONED_DATE_TIME,
        DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX", Locale.US),
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    )

    // There is no break, so every formatter is tried and the last one that parses wins.
    for (resolver in resolvers) {
        try {
            zonedDateTime = ZonedDateTime.parse(this, resolver)
        } catch (_: Exception) {
        }
    }

    if (zonedDateTime != null) {
        val dateTime = zonedDateTime.toLocalDateTime()
        return FlexibleZonedDateTime(dateTime, zonedDateTime.zone)
    } else {
        // Text with no zone or offset falls back to ISO local parsing, then to the legacy Date
        // parser read in the system zone; both give a null zone.
        try {
            val dateTime = LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            return FlexibleZonedDateTime(dateTime, null)
        } catch (_: Exception) {
            try {
                val dateTime = LocalDateTime.ofInstant(Date(this).toInstant(), ZoneId.systemDefault())
                return FlexibleZonedDateTime(dateTime, null)
            } catch (_: Exception) {
            }
        }
    }
    return null
}
