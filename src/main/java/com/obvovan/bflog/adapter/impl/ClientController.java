/*
 * Builds, as a singleton, the key/value fields that go with each log entry. On the first
 * getInstance it computes a fixed set once, namely client id, device model, OS name and version,
 * product, manufacturer, display size and an IP marker, by filling a BfAdapterLogModel and
 * flattening it with toMap. getSystemValues then returns a fresh map of those values merged with
 * the current locale, which is re-read on every call. The client id lives in the file whose path
 * BfloggerBridge holds, so setClientIdFile and setApplication need to run before the first
 * getInstance for the id to persist and the display size to be known.
 */
package com.obvovan.bflog.adapter.impl;

import android.os.Build;

import com.obvovan.bflog.adapter.interfaces.IClientController;
import com.obvovan.bflog.adapter.models.BfAdapterLogModel;
import com.obvovan.bflog.adapter.models.elements.TerminalInfo;
import com.obvovan.bflog.utils.FileUtils;
import com.obvovan.bflog.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ClientController implements IClientController {

    /**
     * Created eagerly; the common values are filled lazily by getInstance, not by the constructor.
     */
    private static ClientController instance = new ClientController();

    private Map<String, String> commonLogValues;
    /**
     * Empty until getClientId first loads or creates an id.
     */
    String clientId = "";

    private ClientController() {
    }

    public static ClientController getInstance() {
        // Only the first call computes the common values; later calls reuse them, so device or
        // display changes after that are not reflected.
        if (instance.commonLogValues == null) {
            instance.setCommonLogValues();
        }

        return instance;
    }

    private Map<String, String> getLocaleMap() {
        BfAdapterLogModel logContractModel = new BfAdapterLogModel();

        // Read at call time, so a locale change shows up in the next getSystemValues result.
        Locale locale = Locale.getDefault();
        logContractModel.common.terminal.language = locale.getLanguage();
        logContractModel.common.terminal.country = locale.getCountry();

        return logContractModel.toMap();
    }

    private String readOrCreateClientId() {
        // Generated up front so every fallback below returns the same fresh UUID.
        String createdClientId = UUID.randomUUID().toString();
        String loadedClientId;
        try {
            // A null path makes the File constructor throw NullPointerException; the catch then
            // returns the UUID without storing it, so each process gets a new id.
            File clientIdTextFile = new File(BfloggerBridge.getClientIdFilePath());
            if (clientIdTextFile.canRead()) {
                loadedClientId = FileUtils.readFileToString(clientIdTextFile);
            } else {
                //IFファイルが読み込めない場合はそのまま作成した値を返す
                loadedClientId = createdClientId;
            }
            if (StringUtils.isBlank(loadedClientId)) {
                //Didn't exist
                loadedClientId = createdClientId;
            }
            //ファイルが存在っせずとも勝手に作られる
            FileUtils.deleteQuietly(clientIdTextFile);
            // Rewriting even a loaded id keeps the file content equal to the returned value.
            FileUtils.writeStringToFile(clientIdTextFile, loadedClientId);
        } catch (Exception e) {
            loadedClientId = createdClientId;
        }

        return loadedClientId;
    }

    private void setAndroidInfoValues(BfAdapterLogModel logContractModel) {
        TerminalInfo terminalInfo = logContractModel.common.terminal;
        terminalInfo.modelName = Build.MODEL;

        // 'HarmonyOS' or 'android', decided by BfloggerBridge's brand-resource check.
        terminalInfo.os = BfloggerBridge.isHarmonyOS() ? "HarmonyOS" : "android";
        logContractModel.common.terminal.osVersion = Build.VERSION.RELEASE;
        logContractModel.misc.put("terminal.product", Build.PRODUCT);
        logContractModel.misc.put("terminal.manufacturer", Build.MANUFACTURER);
    }

    private void setCommonLogValues() {
        BfAdapterLogModel logContractModel = new BfAdapterLogModel();

        // Goes through getClientId, which also caches the id in clientId.
        logContractModel.common.terminal.clientId = getClientId();
        setAndroidInfoValues(logContractModel);
        // Display lookups can throw when no Application was set; setDisplayInfoValues swallows
        // that, and any display key not yet put is left out.
        setDisplayInfoValues(logContractModel);
        setNetworkInfo(logContractModel);

        commonLogValues = logContractModel.toMap();
    }

    private void setCpuInfoValues(BfAdapterLogModel logContractModel) {
        try {
            // Exceptions leave cpuInfo unset; BfloggerBridge itself returns null when
            // /proc/cpuinfo cannot be read.
            String cpuInfo = BfloggerBridge.getCpuInfo();
            logContractModel.common.terminal.cpuInfo = cpuInfo;
        } catch (Exception e) {
        }
    }

    private void setDisplayInfoValues(BfAdapterLogModel logContractModel) {
        try {
            logContractModel.misc.put("terminal.display.width",
                    String.valueOf(BfloggerBridge.getDisplayWidth()));
            logContractModel.misc.put("terminal.display.height",
                    String.valueOf(BfloggerBridge.getDisplayHeight()));
        } catch (Exception e) {
        }
    }

    private void setNetworkInfo(BfAdapterLogModel logContractModel) {
        // Uploader.createGzip swaps this exact marker for the Host header captured by its ping, or
        // for 'Unknown'.
        logContractModel.common.terminal.ipAddress = "____IP_ADDRESS_FOR_REPLACEMENT____";
    }

   private void setNfcIsExists(BfAdapterLogModel logContractModel) {
        boolean hasNfc = BfloggerBridge.hasNfc();
        // Stored as the text 'true' or 'false'.
        logContractModel.misc.put("terminal.nfc.exists", String.valueOf(hasNfc));
    }

    @Override
    public String getClientId() {
        //clientIdがnullの場合はIOでクライアントを取得する
        if (StringUtils.isBlank(clientId)) {
            clientId = readOrCreateClientId();
        }

        return clientId;
    }

    @Override
    public Map<String, String> getSystemValues() {

        // A new map per call, so callers may change it without touching the cached values;
        // commonLogValues is non-null here because the only instance is handed out by getInstance,
        // which fills it.
        Map<String, String> systemvalues = new HashMap<String, String>();
        systemvalues.putAll(commonLogValues);

        // Locale keys go in last and override any equal keys from the common values.
        systemvalues.putAll(getLocaleMap());

        return systemvalues;
    }
}
