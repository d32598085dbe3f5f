package com.obvovan.mfc.ralvirex.model.remote

/**
 * ウィザードフェーズかどうかを判定します。
 *
 * @receiver 利用開始画面の情報
 * @return ウィザードフェーズの場合は true、それ以外の場合は false。
 */
val SetupServiceInfo.isWizardPhase: Boolean
    get() = phase in listOf(
        SetupServicePhase.HOME,
        SetupServicePhase.WIFI_SETUP,
        SetupServicePhase.CHANGE_PASSWORD,
        SetupServicePhase.SHOW_APP_QSG,
        SetupServicePhase.CHECK_SERVICE,
    )
