package taldalin

import com.google.gson.annotations.SerializedName

/***
 * 判定国と判定根拠メソッド、アプリバージョンを保持するクラス
 */
data class TaldaLinCheckerJudgeInfo(

    /***
     * 各機能の採否のフラグを管理するキーを定義します
     */
    @SerializedName("TaldaLinFlg")
    val taldaLinFlg: MutableMap<String, Boolean>? = null,

    @SerializedName("JudgeCountryMethod")
    val judgeCountryMethod: String? = null,

    @SerializedName("Version")
    val version: String? = null,

    @SerializedName("UserCountry")
    val userCountry: String? = null


)
