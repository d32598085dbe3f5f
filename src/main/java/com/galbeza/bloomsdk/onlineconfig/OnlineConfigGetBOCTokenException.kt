package com.galbeza.bloomsdk.onlineconfig

/**
 * BOCToken 取得実行時に例外が発生したことを通知するためのクラス。
 * @param type 発生したエラーの種別。
 */
class OnlineConfigGetBOCTokenException(type: OnlineConfigJobResultException.Type): OnlineConfigJobResultException(type, loc = 6,
    "Registration failure") { }
