package com.galbeza.bloomsdk.onlineconfig

/**
 * オンライン設定処理上で発生した例外情報を格納するためのクラス。
 */
open class OnlineConfigException(msg: String = ""): Exception(msg) { }
