/*
 * Finishes a firmware-update check once device data has been fetched. When the fetched flag is
 * true and the status watcher shows the device as ONLINE_LOCAL, it builds an XML query from the
 * device's serial, model name, spec and firmware info. It POSTs that query synchronously to the
 * updater's URL and maps the reply to NEED_TO_UPDATE, NOT_NEED or ERROR. Every path through invoke
 * passes exactly one result to the callback. Any other status, a missing snapshot, a false flag or
 * any exception yields ERROR.
 */
package com.obvovan.mfc.ralvirex.model.remote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.status.ModelInfo;
import com.obvovan.mfc.ralvirex.extension.DeviceExtensionKt;
import com.obvovan.mfc.ralvirex.model.status.CommunicationStatus;
import com.obvovan.mfc.ralvirex.model.status.DeviceStatusSnapshot;
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher;

import java.util.Map;

import kotlin.text.StringsKt;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FirmwareCheckCallback implements Function2<String, Boolean, kotlin.Unit> {
    /**
     * Status snapshots are looked up here by the device's serial number.
     */
    public final StatusWatcher statusWatcher;
    public final Device device;
    /**
     * Gets exactly one result for each invoke call.
     */
    public final Function1<SpecialFirmwareUpdater.CheckUpdatableResult, kotlin.Unit> callback;
    /**
     * Supplies the update URL. Its companion builds the firmware XML fragment and parses the
     * reply.
     */
    public final SpecialFirmwareUpdaterImpl updater;

    public FirmwareCheckCallback(final StatusWatcher statusWatcher,
                                 final Device device,
                                 final Function1<SpecialFirmwareUpdater.CheckUpdatableResult, kotlin.Unit> callback,
                                 final SpecialFirmwareUpdaterImpl updater) {
        this.statusWatcher = statusWatcher;
        this.device = device;
        this.callback = callback;
        this.updater = updater;
    }

    @Override
    public kotlin.Unit invoke(String deviceId, Boolean fetched) {
        SpecialFirmwareUpdater.CheckUpdatableResult result;
        // Auto-unboxing means a null Boolean throws NullPointerException here, before the callback
        // is ever called.
        boolean isSuccess = fetched;
        if (isSuccess) {
            Map<String, DeviceStatusSnapshot> statuses = this.statusWatcher.getStatuses();
            Device device = this.device;
            // With no snapshot for this serial the status stays null, which leads to the ERROR
            // branch.
            DeviceStatusSnapshot deviceStatusSnapshot = statuses.get(device.getSerialNumber());
            CommunicationStatus communicationStatus = deviceStatusSnapshot != null ? deviceStatusSnapshot.getCommunicationStatus() : null;
            // Only this status sends a request. Every other status, or none, reports ERROR at
            // once.
            if (communicationStatus == CommunicationStatus.ONLINE_LOCAL) {
                SpecialFirmwareUpdaterImpl updater = this.updater;
                try {
                    // A failure anywhere from here through parsing the reply is caught below and
                    // reported as ERROR.
                    ModelInfo modelInfo = DeviceExtensionKt.getStatusFunction(device).getModelInfo();
                    String serialNumber = device.getSerialNumber();
                    String model = DeviceExtensionKt.getModelName(device);
                    String spec = modelInfo.getSpec();
                    String firmInfoXml = SpecialFirmwareUpdaterImpl.Companion.buildFirmInfoXml(modelInfo);
                    // The template is indented for readability. The next step removes that layout
                    // before sending.
                    String requestXml = "\n<REQUESTINFO>\n" +
                            "    <FIRMUPDATETOOLINFO>\n" +
                            "        <FIRMCATEGORY>MAIN</FIRMCATEGORY>\n" +
                            "        <OS>ANDROID</OS>\n" +
                            "        <INSPECTMODE>0</INSPECTMODE>\n" +
                            "    </FIRMUPDATETOOLINFO>\n" +
                            "    <FIRMUPDATEINFO>\n" +
                            "        <MODELINFO>\n" +
                            "            <SELIALNO>" + serialNumber + "</SELIALNO>\n" +
                            "            <NAME>" + model + "</NAME>\n" +
                            "            <SPEC>" + spec + "</SPEC>\n" +
                            "            <DRIVER>RalviRex</DRIVER>\n" +
                            "            " + firmInfoXml + "\n" +
                            "        </MODELINFO>\n" +
                            "        <DRIVERCNT>1</DRIVERCNT>\n" +
                            "        <LOGNO>2</LOGNO>\n" +
                            "        <NEEDRESPONSE>1</NEEDRESPONSE>\n" +
                            "    </FIRMUPDATEINFO>\n" +
                            "</REQUESTINFO>\n" +
                            "            ";
                    // trimIndent drops the common indent and the blank first and last lines.
                    // Removing newlines and every run of four spaces then leaves one line, so
                    // "<REQUESTINFO>\n    <FIRMUPDATETOOLINFO>" becomes
                    // "<REQUESTINFO><FIRMUPDATETOOLINFO>". Four-space runs inside inserted values
                    // are removed too.
                    final String requestXml2 = StringsKt.trimIndent(requestXml).replace("\n", "").replace("    ", "");
                    // No-cache makes OkHttp check with the server instead of answering from a
                    // stored response.
                    Request request = new Request.Builder().url(updater.getUpdateUrl())
                            .method("POST", RequestBody.Companion.create(requestXml2,
                                    MediaType.Companion.get("text/xml")))
                            .cacheControl(new CacheControl.Builder().noCache().build())
                            .build();
                    // Each call makes a new client, and execute() blocks. This must run off
                    // Android's main thread, where network I/O throws and would be reported as
                    // ERROR.
                    Response response = new OkHttpClient().newCall(request).execute();
                    // A status other than 200, or no body, gives ERROR. Closing the response
                    // releases its connection.
                    if (response.code() != 200 || response.body() == null) {
                        if (response.body() != null) {
                            response.close();
                        }
                        result = SpecialFirmwareUpdater.CheckUpdatableResult.ERROR;
                    } else {
                        String downloadPath = null;
                        ResponseBody body = response.body();
                        if (body != null) {
                            // string() reads the whole body and closes it, so this path needs no
                            // separate close.
                            String responseXml = body.string();
                            if (responseXml != null) {
                                downloadPath = SpecialFirmwareUpdaterImpl.Companion.parseDownloadPath(responseXml);
                            }
                        }
                        // The reply's download path is the only signal used. A non-empty path
                        // means an update is needed, and a null or empty one means none.
                        if (downloadPath != null && downloadPath.length() != 0) {
                            result = SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE;
                        } else {
                            result = SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED;
                        }
                    }
                } catch (Exception e) {
                    // Network, parsing and model-info failures all become the same ERROR, so the
                    // caller cannot tell them apart.
                    result = SpecialFirmwareUpdater.CheckUpdatableResult.ERROR;
                }
                this.callback.invoke(result);
                return kotlin.Unit.INSTANCE;
            } else {
                this.callback.invoke(SpecialFirmwareUpdater.CheckUpdatableResult.ERROR);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached when fetched is false.
        this.callback.invoke(SpecialFirmwareUpdater.CheckUpdatableResult.ERROR);
        return kotlin.Unit.INSTANCE;
    }
}
