/*
 * Lists network encryption types and checks whether a password's length suits each one.
 */
package com.galbeza.bloomsdk.wlansetup

import com.google.gson.annotations.SerializedName

enum class EncryptionType(val value: String) {
    @SerializedName("NONE")
    NONE("NONE"),

    @SerializedName("WEP")
    WEP("WEP"),

    @SerializedName("TKIPAES")
    TKIP_AES("TKIPAES"),

    @SerializedName("AES")
    AES("AES");

    /**
     * NONE accepts anything by falling through to true; WEP needs exactly 5 or 13 characters;
     * TKIP_AES and AES need 8 to 63, so a 7-character passphrase fails.
     */
    fun validatePassword(pass: String): Boolean{
        when(this){
            NONE -> {
            }
            WEP -> {
                return !(pass.length != 5 && pass.length != 13)
            }
            TKIP_AES, AES -> {
                return 8 <= pass.length && 63 >= pass.length
            }

        }
        return true
    }
}
