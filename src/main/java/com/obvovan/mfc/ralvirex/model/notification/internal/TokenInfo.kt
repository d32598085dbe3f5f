/*
 * Carries the access token, refresh token and expires_in value that Gson reads from the keys named
 * in the annotations. Value equality over all three fields is written out by hand, because this is
 * a plain class rather than a data class.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

class TokenInfo {
    @SerializedName("access_token")
    val accessToken: String = ""

    @SerializedName("refresh_token")
    val refreshToken: String = ""

    /**
     * Since the class has a no-arg constructor, a key missing from the JSON leaves its initializer
     * in place: "" for the tokens, 0 here.
     */
    @SerializedName("expires_in")
    val expiredTime: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenInfo) return false
        return accessToken == other.accessToken &&
            refreshToken == other.refreshToken &&
            expiredTime == other.expiredTime
    }

    /**
     * Folds the three field hashes with multiplier 31, so any two objects that equals accepts hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = result * 31 + refreshToken.hashCode()
        result = result * 31 + expiredTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenInfo(accessToken=$accessToken, refreshToken=$refreshToken, expiredTime=$expiredTime)"
    }
}
