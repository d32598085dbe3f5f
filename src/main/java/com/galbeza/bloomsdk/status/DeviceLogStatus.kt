/*
 * Carries a device's statistics-sending and operation-history settings plus a client status code,
 * each of which may be null.
 */
package com.galbeza.bloomsdk.status

class DeviceLogStatus(
    /**
     * MYSORACLIENT_ENABLED
     *
     * Bloomdらへの統計情報送信設定
     */
    val isEnabledMySoraClient: Boolean?,
    /**
     * BOC_SERVICES
     *
     * Bloomdらの統計情報を利用しない場合に値が存在する
     */
    val isEnabledBocServices: Boolean?,
    /**
     * BOC_OPE_HISTORY
     *
     * 操作時に履歴を残しておく設定。動作確認用。
     */
    val isEnabledBocOpeHistory: Boolean?,
    /**
     * MYSORACLIENT_STATUS
     */
    val mySoraClientStatus: Int?
)
