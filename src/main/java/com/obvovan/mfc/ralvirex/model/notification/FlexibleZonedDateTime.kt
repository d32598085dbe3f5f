/*
 * Holds a local date-time with an optional zone and resolves a missing zone to the device default
 * on each conversion, so one value can map to different instants on different devices. Ordering
 * goes through that instant, while equality compares the stored fields, so two values at the same
 * instant in different zones compare as 0 yet are not equal.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class FlexibleZonedDateTime(
    @SerializedName("localDateTime")
    private val localDateTime: LocalDateTime,
    @SerializedName("zoneId")
    private val zoneId: ZoneId?
) : Comparable<FlexibleZonedDateTime> {
    fun toZonedDateTime(): ZonedDateTime {
        val zone = zoneId ?: ZoneId.systemDefault()
        return localDateTime.atZone(zone)
    }

    fun toInstant(): Instant = toZonedDateTime().toInstant()

    override fun compareTo(other: FlexibleZonedDateTime): Int {
        val c = this.toInstant()
        val target = other.toInstant()
        return c.compareTo(target)
    }

    /**
     * A null zone prints no offset. Otherwise XXX prints a zero offset as Z, and the replace turns
     * that into +00:00. Sub-second parts are dropped in both cases.
     */
    fun toIsoString(): String {
        return when (zoneId) {
            null -> localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            else -> toZonedDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                .replace("Z", "+00:00")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexibleZonedDateTime) return false

        if (localDateTime != other.localDateTime) return false
        if (zoneId != other.zoneId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localDateTime.hashCode()
        result = 31 * result + (zoneId?.hashCode() ?: 0)
        return result
    }
}
