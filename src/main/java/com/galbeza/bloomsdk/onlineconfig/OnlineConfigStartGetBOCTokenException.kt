package com.galbeza.bloomsdk.onlineconfig

/**
 * BOCToken 取得開始実行時に例外が発生したことを通知するためのクラス。
 * @param type 発生したエラーの種別。
 */
class OnlineConfigStartGetBOCTokenException(type: OnlineConfigStartJobException.Type): OnlineConfigStartJobException(type, loc = 5,
    "Registration failure") { }
