/*
 * Feedback option kinds; Gson maps JSON "choice" and "rate" onto them.
 */
package com.obvovan.mfc.ralvirex.model.feedback

import com.google.gson.annotations.SerializedName

enum class FeedbackOptionType {
    @SerializedName("choice")
    CHOICE,

    @SerializedName("rate")
    RATE
}
