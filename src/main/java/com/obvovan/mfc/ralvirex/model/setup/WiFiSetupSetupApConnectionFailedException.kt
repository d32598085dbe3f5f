package com.obvovan.mfc.ralvirex.model.setup

/**
 * セットアップ用のaccessPointに接続できなかったとき
 */
internal class WiFiSetupSetupApConnectionFailedException(e: Exception? = null) :
    WiFiSetupException(4, 0, e)
