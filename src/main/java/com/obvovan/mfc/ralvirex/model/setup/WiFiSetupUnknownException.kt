package com.obvovan.mfc.ralvirex.model.setup

/**
 * 原因不明のエラーが発生したとき
 * ex. selectedAccessPointがnullの状態でconnectToAp()を実行させたとき
 */
internal class WiFiSetupUnknownException(e: Exception? = null) :
    WiFiSetupException(0, 0, e)
