package com.obvovan.mfc.ralvirex.model.setup

/**
 * accessPointにパスワードが間違っていて接続できなかったとき
 */
internal class WiFiSetupWrongPasswordException(e: Exception? = null) :
    WiFiSetupException(6, 0, e)
