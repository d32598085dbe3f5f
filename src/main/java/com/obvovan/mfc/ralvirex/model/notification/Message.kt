/*
 * Gson model of one notification message. Its natural order sorts by date and uses messageId to
 * break ties. messageId, date, mergeId and isShown can be changed, while the other fields are
 * fixed.
 */
package com.obvovan.mfc.ralvirex.model.notification

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("read")
    val read: Boolean,

    @SerializedName("message_id")
    var messageId: String,

    // Nullable
    @SerializedName("offer_id")
    val offerId: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("date")
    var date: FlexibleZonedDateTime,

    @SerializedName("action")
    val action: MessageAction,

    @SerializedName("target")
    val target: String,

    @SerializedName("begin")
    val begin: FlexibleZonedDateTime,

    @SerializedName("end")
    val end: FlexibleZonedDateTime,

    @SerializedName("display")
    val display: DisplayType?,

    // Nullable
    @SerializedName("action_title")
    val actionTitle: String?,

    // Nullable
    @SerializedName("content_url")
    val contentUrl: String?,

    // Nullable
    @SerializedName("merge_id")
    var mergeId: String?,

    // Nullable
    @SerializedName("is_shown")
    var isShown: Boolean?,

    // Nullable
    @SerializedName("intent_id")
    val intentId: String?,

    ) : Comparable<Message> {

    /**
     * The messageId tie-break runs only when the dates are equal field for field, so dates that
     * fall on the same instant but are stored differently compare as 0 here. Ids compare as
     * strings, so 10 sorts before 9.
     */
    override fun compareTo(other: Message): Int {
        return when (date == other.date) {
            true -> messageId.compareTo(other.messageId)
            false -> date.compareTo(other.date)
        }
    }
}
