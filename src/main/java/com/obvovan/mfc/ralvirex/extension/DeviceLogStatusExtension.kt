package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.status.DeviceLogStatus

/**
 * 機器に対して以下の設定が行われているかどうか
 *   1．「MySora Client連携」を有効に設定している。
 *   2．「クラウド連携」を有効に設定している。
 *   もしくは
 *   3．「ログ送信履歴」を有効に設定している。
 */
fun DeviceLogStatus.isDeviceLogActive(): Boolean =
        (isEnabledMySoraClient == true && isEnabledBocServices == true) ||
                (isEnabledBocOpeHistory == true)
