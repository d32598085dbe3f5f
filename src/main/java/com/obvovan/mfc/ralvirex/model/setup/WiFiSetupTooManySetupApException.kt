package com.obvovan.mfc.ralvirex.model.setup

/**
 * 複数のセットアップ用のaccessPointが見つかったとき
 */
internal class WiFiSetupTooManySetupApException(e: Exception? = null) :
    WiFiSetupException(3, 0, e)
