/*
 * Carries a pushed offer that Gson decodes, with Date-typed start and end dates plus a SendDate
 * and an SnList taken from the payload. Only value semantics are defined: equals, hashCode and
 * toString each cover all eleven fields.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName
import java.util.Date

class NotificationReceivedMessage(
    @SerializedName("offer_id") val offerId: String,
    @SerializedName("offer_kind") private val offerKind: String,
    @SerializedName("start_date") private val startDate: Date,
    @SerializedName("end_date") private val endDate: Date,
    @SerializedName("send_date") private val sendTimeJson: SendDate,
    @SerializedName("json_content") private val content: SnList?,
    @SerializedName("title") private val title: String,
    @SerializedName("message") private val message: String,
    @SerializedName("access_url") private val accessUrl: String?,
    @SerializedName("image_url") private val imageUrl: String?,
    @SerializedName("format_version") val formatVersion: Int
) {
    /**
     * Uses the 31-multiplier scheme over the fields equals compares, adding 0 for a null content,
     * accessUrl or imageUrl. Two instances that are equal under equals therefore produce the same
     * hash.
     */
    override fun hashCode(): Int {
        var hash = offerId.hashCode()
        hash = hash * 31 + offerKind.hashCode()
        hash = hash * 31 + startDate.hashCode()
        hash = hash * 31 + endDate.hashCode()
        hash = hash * 31 + sendTimeJson.hashCode()
        hash = hash * 31 + (content?.hashCode() ?: 0)
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + message.hashCode()
        hash = hash * 31 + (accessUrl?.hashCode() ?: 0)
        hash = hash * 31 + (imageUrl?.hashCode() ?: 0)
        // For an Int, hashCode returns the value itself, so this matches adding formatVersion
        // directly.
        hash = hash * 31 + formatVersion.hashCode()
        return hash
    }

    /**
     * Labels sendTimeJson as sendDate and accessUrl as url; a null content, accessUrl or imageUrl
     * is appended as the text "null".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NotificationReceivedMessage(")
        sb.append("offerId=").append(offerId)
        sb.append(", offerKind=").append(offerKind)
        sb.append(", startDate=").append(startDate)
        sb.append(", endDate=").append(endDate)
        sb.append(", sendDate=").append(sendTimeJson)
        sb.append(", content=").append(content)
        sb.append(", title=").append(title)
        sb.append(", message=").append(message)
        sb.append(", url=").append(accessUrl)
        sb.append(", imageUrl=").append(imageUrl)
        sb.append(", formatVersion=").append(formatVersion)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Checks field by field and stops at the first mismatch, ending with formatVersion. Date
     * fields compare by their millisecond value under Date.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is NotificationReceivedMessage) {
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
        if (other.sendTimeJson != sendTimeJson) {
            return false
        }
        if (other.content != content) {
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
        return other.formatVersion == formatVersion
    }
}
