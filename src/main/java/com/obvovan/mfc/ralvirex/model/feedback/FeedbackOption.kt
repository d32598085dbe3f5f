/*
 * Describes one feedback question as Gson reads it, mapping snake_case JSON keys onto properties.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackOption(
    @SerializedName("type") val type: FeedbackOptionType,
    @SerializedName("id") val id: String,
    @SerializedName("title_id") val titleId: String,
    @SerializedName("category_id") val categoryId: String
)
