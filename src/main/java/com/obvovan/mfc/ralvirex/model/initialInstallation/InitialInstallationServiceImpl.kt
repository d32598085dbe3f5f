/*
 * Holds the selected device, a setup state and a setup password for the device setup flow. Device
 * queries and writes go through the SDK's setup function, and each write sends the password as its
 * session id. Observers of this store are told of changes under the names "device", "password",
 * "error" and "state". As a list listener it deletes a device's saved JSON file when the registry
 * removes that device. For the manual it builds a redirect address from the device's panel,
 * feature and model data, downloads it with GET and reads the Result and URL elements from the XML
 * reply.
 */
package com.obvovan.mfc.ralvirex.model.initialInstallation

import app.ui.observe.DeviceEvent
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.initialinstallation.CtgShakeType
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability.InitialInstallationState
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationFunction
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationInfo
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.PanelType
import com.galbeza.bloomsdk.initialinstallation.QsgParameter
import com.galbeza.bloomsdk.initialinstallation.WebViewManualInfo
import com.obvovan.mfc.ralvirex.extension.getInitialInstallationFunction
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.data.ItemSelection
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.observable.ListEventType
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui.observe.ListChangeListener
import org.koin.core.context.GlobalContext
import org.w3c.dom.Element
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import kotlin.coroutines.CoroutineContext

class InitialInstallationServiceImpl : ObservableStore(),
    InitialInstallationService, CoroutineScope,
    ListChangeListener {
    /**
     * The getter reads coroutineScope on every access, so it does not matter that the scope is
     * declared below. MainScope runs on the main dispatcher with a SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val coroutineScope = MainScope()

    /**
     * Starts at READY and changes only through setState. clear resets it. Unlike setDevice and
     * setPassword, setState notifies no observers.
     */
    private var state = InitialInstallationState.READY

    override fun setState(state: InitialInstallationState) {
        this.state = state
    }

    // 設置ステップパスワード
    private var password = ""
    override fun setPassword(password: String) {
        this.password = password
        notifyObservers("password")
    }

    override fun getPassword(): String = password

    //-----------Device を操作してデータを取得-----------
    /**
     * 情報クリア
     */
    override fun clear() {
        // Once the device is dropped, every device call below returns its UNKNOWN_ERROR fallback,
        // and createUrl returns "". All three names are notified so that those observers refresh.
        this.device = null
        state = InitialInstallationState.READY

        notifyObservers("error")
        notifyObservers("device")
        notifyObservers("state")
    }

    private var device: Device? = null

    override fun getDevice(): Device? = device

    override fun setDevice(device: Device) {
        this.device = device
        notifyObservers("device")
    }

    /**
     * ステータス確認
     */
    override suspend fun checkStatus(): InitialInstallationInfo? {
        // With no device this returns an info object carrying UNKNOWN_ERROR instead of null, so
        // callers still get a result code.
        val device = device ?: return InitialInstallationInfo(InitialInstallationResult.UNKNOWN_ERROR)
        val func = device.getInitialInstallationFunction()
        return func.getInitialInstallationAll(device)
    }

    override suspend fun getRootStatus(): Enum<*> {
        // The declared type is Enum<*>, so callers compare the value against RootStatus constants.
        // When no device is set, that value is UNKNOWN_ERROR.
        val device = device ?: return InitialInstallationCapability.RootStatus.UNKNOWN_ERROR
        val func = device.getInitialInstallationFunction()
        return func.getInitialInstallationStart(device)
    }

    /**
     * アクティベート
     */
    override suspend fun activate(): InitialInstallationResult {
        // Copying the property into a local lets Kotlin smart-cast it. It also keeps one device
        // for the whole call even if clear runs in between.
        val device = device ?: return InitialInstallationResult.UNKNOWN_ERROR
        // Writes the integer 1 to this object on the device.
        // The setup password authenticates the write (the SDK names it the session id).
        return InitialInstallationFunction.queryInstallationResult(
            device,
            key = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.90.0",
            value = 1,
            sessionId = password,
        )
    }

    /**
     * データ更新
     */
    override suspend fun setStringParameter(value: String?): InitialInstallationResult {
        val device = device ?: return InitialInstallationResult.UNKNOWN_ERROR
        // A null value is passed to the SDK as it is, under a different key than
        // setBinaryParameter uses.
        return InitialInstallationFunction.queryInstallationResult(
            device,
            key = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.8.2.1.0",
            value = value,
            sessionId = password,
        )
    }
    override suspend fun setBinaryParameter(bytes: ByteArray?): InitialInstallationResult {
        // This follows the same pattern as setStringParameter, but the value is a byte array,
        // which may be null.
        val device = device ?: return InitialInstallationResult.UNKNOWN_ERROR
        return InitialInstallationFunction.queryInstallationResult(
            device,
            key = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.8.1.6.0",
            value = bytes,
            sessionId = password,
        )
    }

    /**
     * This reacts only when the registry's "devices" list reports a REMOVE whose value is a
     * Device. It then deletes that device's serial-number file, for example ABC123.json, from the
     * COPY directory. All other events are ignored.
     */
    override fun onListChanged(source: DeviceEvent, name: String, type: ListEventType, value: Any) {
        // DeviceRegistry.devicesのRemoveの際に実行
        if (source is DeviceRegistry && value is Device) {
            if (name == "devices" && type == ListEventType.REMOVE) {
                // The provider is fetched from the Koin global context when the event arrives, so
                // Koin must already be started.
                val dirProvider = GlobalContext.get().get<DirectoryProvider>()
                val jsonFile =
                    File(
                        dirProvider.getDirectory(DirectoryType.COPY),
                        value.serialNumber + ".json",
                    )
                try {
                    // 該当のファイル有の場合、削除
                    if (jsonFile.exists()) {
                        jsonFile.delete()
                    }
                } catch (e: Exception) {
                    // An exception is printed and swallowed, so the registry's removal goes on.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPropertyChanged(source: DeviceEvent, name: String) {}

    //WebView 「設置方法」のmanual表示──────────────────────────────────────────
    override suspend fun createUrl(): String? {
        val currentDevice = device
        // With no device the defaults give PanelType.UNKNOWN, which hits the else branch below, so
        // createUrl returns "".
        val qsgInfo = if (currentDevice == null) {
            QsgParameter(PanelType.UNKNOWN, false, false, CtgShakeType.NO, false)
        } else {
            currentDevice.getInitialInstallationFunction().getQsgParameter(currentDevice)
        }

        // Any panel outside these six returns "" at once, before the model name is read.
        val panelType = when (qsgInfo.panelType) {
            PanelType.ONE_LINE -> "1line"
            PanelType.LED -> "led"
            PanelType.TP27 -> "27tp"
            PanelType.TP43 -> "43tp"
            PanelType.TP35 -> "35tp"
            PanelType.ONE_POINT_EIGHT_CUR -> "18cur"
            else -> return "" // error panelの場合空文字列を返す
        }

        val faxSupport = if (qsgInfo.faxSupport) "y" else "n"
        val cordlessPhoneSupport = if (qsgInfo.cordlessPhoneSupport) "y" else "n"
        // There is no else branch because the four values are matched as an expression, so the
        // compiler requires every case.
        val ctgShakeType = when (qsgInfo.ctgShakeType) {
            CtgShakeType.NO -> "no"
            CtgShakeType.ALL -> "all"
            CtgShakeType.BK -> "bk"
            CtgShakeType.CL -> "cl"
        }
        val scanSupport = if (qsgInfo.scanSupport) "y" else "n"

        // A device that has no model name also yields "".
        val model = device?.getModelName() ?: return ""

        val sb = StringBuilder()
// 基本のURLとコンテキストURLの開始部分
        sb.append(System.getProperty("qsg.redirect.url") ?: "https://update.printer-vendor.example/device/redirect.aspx").append("?country=")
        val itemSelection = GlobalContext.get().get<ItemSelection>()
        // Example: country code "JP", language "en", model "M1", panel TP43, fax true, cordless
        // phone false, shake BK and scan true give
        // "?country=jp&lang=en&device=M1&redirecttype=8&panel=43tp&fax=y&cordless_phone=n&shake=bk&scan=y"
        // after the base address.
        sb.append(itemSelection.current.code.lowercase(Locale.US))
        sb.append("&lang=")
        var lang = Locale.getDefault().language.lowercase(Locale.US)
        // Java's Locale can report Indonesian with its older code "in", so it is mapped to "id".
        if (lang == "in"){
            lang = "id"
        }
        sb.append(lang).append("&device=").append(model).append("&redirecttype=8&panel=")
        sb.append(panelType).append("&fax=").append(faxSupport).append("&cordless_phone=")
        sb.append(cordlessPhoneSupport).append("&shake=").append(ctgShakeType).append("&scan=")
// スキャン対応
        sb.append(scanSupport)


        return sb.toString()
    }

    override fun fetchUrlContent(url: String): String {
        // The response code is read before the body. Reading it sends the request, which lets a
        // redirect be detected.
        var connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "GET"
            val responseCode = connection.responseCode

            // Only one redirect hop is followed, to the Location header. If the second connection
            // answers with a redirect too, its body is read as it comes.
            if (responseCode == 301 || responseCode == 302) {
                val newUrl = connection.getHeaderField("Location")
                connection.disconnect()
                connection = URL(newUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
            }

            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            val response = StringBuilder()
            var inputLine: String?

            reader.use {
                // readLine drops line terminators, so the body comes back as one string with the
                // lines joined and no separators.
                while (reader.readLine().also { inputLine = it } != null) {
                    response.append(inputLine)
                }
            }

            return response.toString()
        } finally {
            // This disconnects whichever connection is current, which is the redirected one if it
            // was replaced, even when reading throws.
            connection.disconnect()
        }
    }
    override fun parseResponse(xml: String): WebViewManualInfo {
        val factory = DocumentBuilderFactory.newInstance()
        // DOCTYPE宣言（外部エンティティ）を禁止、未対応のパーサでは無視
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
        }
        val builder = factory.newDocumentBuilder()
        // Kotlin's toByteArray encodes in UTF-8 by default, and the parser decodes the bytes.
        val doc = builder.parse(ByteArrayInputStream(xml.toByteArray()))

        // Only the first Result and the first URL element in the document are used. If either is
        // missing, item(0) is null and the cast throws, matching the @Throws declaration on the
        // interface.
        val resultNode = doc.getElementsByTagName("Result").item(0) as Element
        val urlNode = doc.getElementsByTagName("URL").item(0) as Element

        // textContent joins all descendant text without trimming, so whitespace around a value
        // stays.
        val result = resultNode.textContent
        val url = urlNode.textContent

        val manualInfo = WebViewManualInfo(result, url)

        return manualInfo
    }
}
