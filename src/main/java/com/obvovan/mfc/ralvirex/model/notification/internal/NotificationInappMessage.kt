/*
 * Holds one in-app offer as Gson decodes it from snake_case JSON, and decides whether that offer
 * should be shown. Callers check isEnabledFor against the user's MessageConfig and isActiveNow
 * against the clock. They then convert the offer with toMessage into the app's Message model for a
 * given target. equals and hashCode cover all nineteen fields, delegating to each field's own
 * equality, and toString prints them all.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.model.notification.DisplayType
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageAction
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

/**
 * The SerializedName keys must match the payload; renaming Kotlin properties keeps decoding
 * working, but changing a key breaks it.
 */
class NotificationInappMessage(
    @SerializedName("offer_id") val offerId: String,
    @SerializedName("offer_kind") private val offerKind: String,
    @SerializedName("start_date") private val startDate: FlexibleZonedDateTime,
    @SerializedName("end_date") private val endDate: FlexibleZonedDateTime,
    @SerializedName("send_timing") val sendTiming: String,
    @SerializedName("scheduled_time") val scheduledTime: FlexibleZonedDateTime?,
    @SerializedName("trigger_event") val triggerEvent: String?,
    @SerializedName("execute_max_num") val executeMaxNum: Int,
    @SerializedName("json_content") private val contentJson: String?,
    @SerializedName("title") private val title: String,
    @SerializedName("message") private val message: String,
    @SerializedName("access_url") private val accessUrl: String?,
    @SerializedName("image_url") private val imageUrl: String?,
    @SerializedName("status") val status: String,
    @SerializedName("format_version") val formatVersion: Int,
    @SerializedName("condition") val condition: NotificationCondition,
    @SerializedName("display") private val display: String?,
    @SerializedName("action_title") private val actionTitle: String?,
    @SerializedName("content_url") private val contentUrl: String?,

) {
    /**
     * Only two offer kinds are gated: "buy_consumables" follows config.coupon and "join_service"
     * follows config.service. Any other kind, including unknown ones, counts as enabled. For
     * example, a "join_service" offer with service set to false returns false.
     */
    fun isEnabledFor(config: MessageConfig): Boolean {
        return when (offerKind) {
            "buy_consumables" -> config.coupon
            "join_service" -> config.service
            else -> true
        }
    }

    /**
     * All four conditions must hold, and the window is open at both ends, so an offer whose
     * startDate equals now is not yet active. For example, formatVersion 6 returns false even
     * inside the window with status "running".
     */
    fun isActiveNow(): Boolean {
        val now = Instant.now()
        // Newer notification formats are ignored
        return formatVersion <= 5 &&
                startDate.toInstant().isBefore(now) &&
                endDate.toInstant().isAfter(now) &&
                status == "running"
    }

    /**
     * Each call creates a new random UUID, so converting the same offer twice gives Messages with
     * different ids; offerId is passed separately and stays stable. The received time is the
     * current local time in the device's default zone, while the start and end dates are carried
     * over unchanged.
     */
    fun toMessage(target: String): Message {
        return Message(
            false,
            UUID.randomUUID().toString(),
            offerId,
            title,
            message,
            FlexibleZonedDateTime(
                LocalDateTime.now(),
                ZoneId.systemDefault()
            ),
            MessageAction(accessUrl),
            target,
            startDate,
            endDate,
            DisplayType.fromValue(display),
            actionTitle,
            contentUrl,
            null,
            false,
            null
        )
    }

    /**
     * Folds every field into the hash with multiplier 31, using 0 for null, over the same fields
     * that equals compares, so equal instances hash alike. Int overflow simply wraps. For example,
     * a running hash of 7 followed by a field hashing to 2 gives 7*31+2 = 219.
     */
    override fun hashCode(): Int {
        var hash = offerId.hashCode()
        hash = hash * 31 + offerKind.hashCode()
        hash = hash * 31 + startDate.hashCode()
        hash = hash * 31 + endDate.hashCode()
        hash = hash * 31 + sendTiming.hashCode()
        hash = hash * 31 + (scheduledTime?.hashCode() ?: 0)
        hash = hash * 31 + (triggerEvent?.hashCode() ?: 0)
        // Int fields are added by value rather than through hashCode; for Int the two are
        // identical.
        hash = hash * 31 + executeMaxNum
        hash = hash * 31 + (contentJson?.hashCode() ?: 0)
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + message.hashCode()
        hash = hash * 31 + (accessUrl?.hashCode() ?: 0)
        hash = hash * 31 + (imageUrl?.hashCode() ?: 0)
        hash = hash * 31 + status.hashCode()
        hash = hash * 31 + formatVersion
        hash = hash * 31 + condition.hashCode()
        hash = hash * 31 + (display?.hashCode() ?: 0)
        hash = hash * 31 + (actionTitle?.hashCode() ?: 0)
        hash = hash * 31 + (contentUrl?.hashCode() ?: 0)
        return hash
    }

    /**
     * Two labels differ from the property names: contentJson prints as jsonContent and accessUrl
     * as url.
     */
    override fun toString(): String {
        return "NotificationInappMessage(" +
                "offerId=" + offerId + ", " +
                "offerKind=" + offerKind + ", " +
                "startDate=" + startDate + ", " +
                "endDate=" + endDate + ", " +
                "sendTiming=" + sendTiming + ", " +
                "scheduledTime=" + scheduledTime + ", " +
                "triggerEvent=" + triggerEvent + ", " +
                "executeMaxNum=" + executeMaxNum + ", " +
                "jsonContent=" + contentJson + ", " +
                "title=" + title + ", " +
                "message=" + message + ", " +
                "url=" + accessUrl + ", " +
                "imageUrl=" + imageUrl + ", " +
                "status=" + status + ", " +
                "formatVersion=" + formatVersion + ", " +
                "condition=" + condition + ", " +
                "display=" + display + ", " +
                "actionTitle=" + actionTitle + ", " +
                "contentUrl=" + contentUrl +
                ")"
    }

    /**
     * Checks fields in declaration order and returns at the first difference; nullable fields use
     * Kotlin's null-safe comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is NotificationInappMessage) {
            return false
        }
        if (other.offerId != offerId) {
            return false
        }
        if (other.offerKind != offerKind) {
            return false
        }
        if (other.startDate != startDate) {
            return false
        }
        if (other.endDate != endDate) {
            return false
        }
        if (other.sendTiming != sendTiming) {
            return false
        }
        if (other.scheduledTime != scheduledTime) {
            return false
        }
        if (other.triggerEvent != triggerEvent) {
            return false
        }
        if (other.executeMaxNum != executeMaxNum) {
            return false
        }
        if (other.contentJson != contentJson) {
            return false
        }
        if (other.title != title) {
            return false
        }
        if (other.message != message) {
            return false
        }
        if (other.accessUrl != accessUrl) {
            return false
        }
        if (other.imageUrl != imageUrl) {
            return false
        }
        if (other.status != status) {
            return false
        }
        if (other.formatVersion != formatVersion) {
            return false
        }
        if (other.condition != condition) {
            return false
        }
        if (other.display != display) {
            return false
        }
        if (other.actionTitle != actionTitle) {
            return false
        }
        return other.contentUrl == contentUrl
    }
}
