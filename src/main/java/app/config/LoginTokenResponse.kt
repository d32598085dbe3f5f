package app.config

import com.google.gson.annotations.SerializedName

class LoginTokenResponse {
    /**
     * Gson fills this field by reflection from the "login_token" key. It stays null if the key is
     * absent.
     */
    @SerializedName("login_token")
    private var loginToken: String? = null

    fun getLoginToken(): String? {
        return loginToken
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LoginTokenResponse) return false

        if (loginToken != o.loginToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns 0 while loginToken is null, consistent with equals, which treats two nulls
        // as equal.
        return loginToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GetLoginTokenResponse(loginToken='$loginToken')"
    }
}
