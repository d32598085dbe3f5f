package com.galbeza.bloomsdk.onlineconfig

import com.galbeza.bloomsdk.phoenix.PhoenixRequest

/**
 * The poll is a GET with no body. The result report is a POST carrying a PUT method override and
 * an empty body, with the value sent in the query string.
 */
internal open class ApprovalJobRequest: PhoenixRequest {
    //region コンストラクタ: デューティ フロー実行
    /**
     * オンライン設定のデューティ フロー実行の一部をなすポーリングを行う要求情報を生成します。
     * @param approvalToken 出力先機器から提供された識別トークンの値。
     * @param source デューティ フロー名
     */
    constructor(
        approvalToken: String,
        source: String
    ): super(
        "GET",
        methodOverride = null,
        approvalToken = approvalToken,
        path = "approval/job?src=$source",
        query = null)
    //endregion
    //region コンストラクタ: デューティ フロー実行
    /**
     * オンライン設定のデューティ フロー実行の一部をなすポーリング結果を通知する要求情報を生成します。
     * @param approvalToken 出力先機器から提供された識別トークンの値。
     * @param source デューティ フロー名
     * @param value ポーリング結果
     */
    constructor(
        approvalToken: String,
        source: String,
        value: String
    ): super(
        "POST",
        methodOverride = "PUT",
        approvalToken = approvalToken,
        path = "approval/job?src=$source&value=$value",
        query = "")
    //endregion
}
