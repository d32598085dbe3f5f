package com.obvovan.mfc.ralvirex.model.notification.internal

import com.obvovan.mfc.ralvirex.model.notification.DisplayType
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTimeJsonAdapter
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.MessageAction
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

/**
 * A message for one device, as the message list of the notification API and the push payload's
 * "pinpoint.jsonBody" carry it. [target] is the device's encoded serial number; before format
 * version 10 one payload names several devices in [content] instead (see [parseMerged]).
 */
data class NotificationReceivedMessagePlus(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("offer_id") val offerId: String?,
    @SerializedName("offer_kind") val offerKind: String?,
    @SerializedName("start_date") val startDate: FlexibleZonedDateTime,
    @SerializedName("end_date") val endDate: FlexibleZonedDateTime,
    @SerializedName("send_date") val sendDate: SendDate?,
    @SerializedName("target") val target: String?,
    @SerializedName("json_content") val content: SnList?,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("access_url") val accessUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("display") val display: String?,
    @SerializedName("action_title") val actionTitle: String?,
    @SerializedName("content_url") val contentUrl: String?,
    @SerializedName("format_version") val formatVersion: Int
) {
    /** Both ends of the validity window are exclusive. */
    fun isValidNow(): Boolean {
        val now = Instant.now()
        return startDate.toInstant().isBefore(now) && endDate.toInstant().isAfter(now)
    }

    /** Same rule as the in-app offers: only coupon and service offers depend on the user's config. */
    fun matchesSettings(config: MessageConfig): Boolean = when (offerKind) {
        "buy_consumables" -> config.coupon
        "join_service" -> config.service
        else -> true
    }

    /** The stored message for the device [serial]; dated when it was sent, else now. */
    fun toMessage(serial: String, mergeId: String?): Message = Message(
        false,
        messageId,
        offerId,
        title,
        message,
        sendDate?.let { FlexibleZonedDateTime(LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()), ZoneId.systemDefault()) }
            ?: FlexibleZonedDateTime(LocalDateTime.now(), ZoneId.systemDefault()),
        MessageAction(accessUrl),
        serial,
        startDate,
        endDate,
        DisplayType.fromValue(display),
        actionTitle,
        contentUrl,
        mergeId,
        false,
        null
    )

    companion object {
        private const val JSON_BODY = "pinpoint.jsonBody"

        /** Reads the message dates, send dates and serial lists as the server writes them. */
        fun createGson(): Gson = GsonBuilder()
            .registerTypeAdapter(FlexibleZonedDateTime::class.java, FlexibleZonedDateTimeJsonAdapter())
            .registerTypeAdapter(SendDate::class.java, SendDateDeserializer())
            .registerTypeAdapter(SnList::class.java, SNListDeserializer())
            .create()

        /** The single message of a push payload (format version 10 on); null without a body. */
        fun parse(data: Map<String, String>): NotificationReceivedMessagePlus? {
            val body = data[JSON_BODY] ?: return null
            val parsed = createGson().fromJson(body, NotificationReceivedMessagePlus::class.java) ?: return null
            // A payload without its own id gets one, so each message can be stored apart.
            @Suppress("SENSELESS_COMPARISON")
            return if (parsed.messageId == null) parsed.copy(messageId = UUID.randomUUID().toString()) else parsed
        }

        /** A payload before format version 10: one message per serial number of its content. */
        fun parseMerged(data: Map<String, String>): List<NotificationReceivedMessagePlus>? {
            val message = parse(data) ?: return null
            val serials = message.content?.sn ?: return listOf(message)
            return serials.map { message.copy(messageId = UUID.randomUUID().toString(), target = it) }
        }
    }
}
