package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixCommand

internal class InquireModelCodeRequest: PhoenixCommand {
    companion object {
        //region プロパティ: PJL イニシャライズ
        private fun inquiryBody(): String {
            var ret = ""
            // Character 27 is ESC. ESC%-12345X is the PJL Universal Exit Language sequence.
            val pjlEscPrefix: String = 27.toChar() + "%-12345X"
            ret += pjlEscPrefix + "@PJL\n" // PJLモード開始
            ret += "@PJL INQUIRE BRMODELCODE\n"
            // Repeating the sequence at the end takes the printer back out of PJL mode.
            ret += pjlEscPrefix + "\n" // PJLモード終了
            return ret
        }
        //endregion
    }

    //region コンストラクタ: 初期設定
    /**
     * オンライン設定の初期設定での問い合わせ処理用の要求情報を生成します。
     * @param password Phoenix で需要な URL パスワード。
     */
    constructor(password: String
    ): super(
        "POST",
        overrideMethod = null,
        approvalToken = null,
        path = "pjl",
        body = inquiryBody(),
        contentType = "application/octet-stream",
    )
    //endregion
}
