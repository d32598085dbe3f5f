/*
 * Declares the setup contract for one selected device. A caller stores the device and a setup
 * password, then reads its status, activates it and writes parameters, and gets its installation
 * manual by building, downloading and parsing an address. Extending DeviceEvent lets an
 * implementation be passed wherever a DeviceEvent source is expected.
 */
package com.obvovan.mfc.ralvirex.model.initialInstallation

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.InitialInstallationState
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationInfo
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.WebViewManualInfo
import app.ui.observe.DeviceEvent

interface InitialInstallationService : DeviceEvent {
    /**
     * Device
     */
    fun getDevice(): Device?
    fun setDevice(device: Device)

    // 情報クリア
    fun clear()

    /**
     * InitialInstallationState
     */
    fun setState(state: InitialInstallationState)

    //-----------Device を操作してデータを取得-----------
    /**
     * ステータス確認
     */
    suspend fun checkStatus(): InitialInstallationInfo?
    suspend fun getRootStatus(): Enum<*>
    /**
     * アクティベート
     */
    suspend fun activate(): InitialInstallationResult

    /**
     * データ更新
     */
    suspend fun setStringParameter(value: String?): InitialInstallationResult
    /**
     * Every read and write acts on the device from setDevice. The writes carry the password from
     * setPassword, so set both first.
     */
    suspend fun setBinaryParameter(bytes: ByteArray?): InitialInstallationResult

    //WebView 「設置方法」のmanual表示──────────────────────────────────────────
    // QSGパラメータを取得してURLを生成
    suspend fun createUrl(): String?

    // URLの内容をダウンロードして文字列として取得
    fun fetchUrlContent(url: String): String

    // XML文字列からパラメータを抽出
    @Throws(Exception::class)
    fun parseResponse(xml: String): WebViewManualInfo

    // 設置ステップパスワード
    fun setPassword(password: String)
    /**
     * createUrl, fetchUrlContent and parseResponse form a chain: the address from the first is
     * downloaded by the second, and that text is handed to the third.
     */
    fun getPassword(): String
}
