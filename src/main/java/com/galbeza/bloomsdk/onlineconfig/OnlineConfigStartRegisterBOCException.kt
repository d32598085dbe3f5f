package com.galbeza.bloomsdk.onlineconfig

/**
 * BOC 登録開始実行時に例外が発生したことを通知するためのクラス。
 * @param type 発生したエラーの種別。
 */
class OnlineConfigStartRegisterBOCException(type: OnlineConfigStartJobException.Type): OnlineConfigStartJobException(type, loc = 3,
    "Registration failure") { }
