package com.galbeza.bloomsdk.onlineconfig

/**
 * BOC 登録実行時に例外が発生したことを通知するためのクラス。
 * @param type 発生したエラーの種別。
 */
class OnlineConfigRegisterBOCException(type: OnlineConfigJobResultException.Type): OnlineConfigJobResultException(type, loc = 4,
    "Registration failure") { }
