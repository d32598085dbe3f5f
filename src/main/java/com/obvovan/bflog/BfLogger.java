package com.obvovan.bflog;

import com.obvovan.bflog.adapter.impl.ClientController;
import com.obvovan.bflog.queue.BfLogQueue;
import com.obvovan.bflog.queue.ClearLogsRunner;
import com.obvovan.bflog.queue.ForceUploadRunner;
import com.obvovan.bflog.queue.JSONLogFileController;
import com.obvovan.bflog.queue.QueueingRunner;
import com.obvovan.bflog.utils.ResourceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * main class of BfLog, Entrance of sending Bf-Logs.
 *
 */
public class BfLogger implements Cloneable {

    private static final String LOGGER_SETTING = "BfLogger.properties";
    private
    Map<String,String> commonSettingValuesMap;
    private Map<String,String> overridedCommonValues = new HashMap<String, String>();
    private JSONLogFileController fileController;
    private String _logDirectory;
    private boolean _isPermitted;
    private BfLogQueue queue;
    private SimpleDateFormat sdf;
    /**
     * Clears, records and uploads run one after another on this thread, in the order they are
     * asked for, so an upload takes the records put before it.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * When logging is not permitted, stored logs are cleared on the worker thread. When it is
     * permitted, nothing happens.
     */
    private void checkPermission(){
        if(!this._isPermitted) worker.execute(new ClearLogsRunner(this.queue));
    }
    /**
     * @param _logDirectory directory of logs.
     * @param _isPermitted whether logging is permitted.
     */
    public BfLogger(String _logDirectory,boolean _isPermitted) throws IOException{
        this(_logDirectory, _isPermitted,new HashMap<String, String>());
    }

    /**
     * @param _logDirectory directory of logs.
     * @param _isPermitted whether logging is permitted.
     *
     * @param _overrideCommonSettings you can override common settings (common.appId etc)<br>
     * because you can't set common settings by constructor arguments.
     */
    public BfLogger(String _logDirectory, Boolean _isPermitted,Map<String,String> _overrideCommonSettings) throws IOException {
        this._logDirectory = _logDirectory;
        this._isPermitted = _isPermitted;
        // A null map means no overrides. The entries are copied, so the caller's later changes to
        // its map have no effect here.
        if(_overrideCommonSettings!=null){
            this.overridedCommonValues.putAll(_overrideCommonSettings);
        }

        initialize();
        checkPermission();
	
    }

    /**
     * make a log-file controller that can catch file actions.
     * @throws IOException
     */
    private void generateLogFileController() throws IOException {
        // Both values are read from BfLogger.properties. A missing or non-numeric value throws
        // here. remainingHours is converted to milliseconds, for example 24 hours becomes
        // 86,400,000.
        int rotateCount = Integer.parseInt(ResourceUtils.getStringProperty(LOGGER_SETTING,"rotateLines").toString());
        long ttl = Long.parseLong(ResourceUtils.getStringProperty(LOGGER_SETTING,"remainingHours").toString())*1000*60*60;
        // The app id comes from the merged view, so overrides and system values win over the
        // properties file.
        fileController = new JSONLogFileController(_logDirectory,
                getMergedLog(new HashMap<String, String>()).get("common.appId"),
                        rotateCount,
                        ttl);
    }

    /**
     * get merged from common settings and arg logs.
     */
    private Map<String, String> getMergedLog(Map<String, String> _deviceValues) {
        // Later puts win: argument values, then common settings, then overrides, then system
        // values. A caller's value for a common key is therefore replaced.
        Map<String,String> result = new HashMap<String, String>();
        result.putAll(_deviceValues);
        result.putAll(commonSettingValuesMap);
        result.putAll(overridedCommonValues);

        result.putAll(ClientController.getInstance().getSystemValues());

        return result;
    }

    private Map<String,String> getOutputLog(Map<String, String> args){
        Map<String, String> log = getMergedLog(args);
        // A caller-supplied common.trackId is kept when it survives the merge. common.loggedAt is
        // always overwritten.
        setTrackIdWhenAbsent(log);
        log.put("common.loggedAt",sdf.format(new Date()));
        return log;
    }

    /**
     * Defaults must be filled before the file controller reads common.appId, and the controller
     * must exist before the queue wraps it.
     */
    private void initialize() throws IOException {
        commonSettingValuesMap = ResourceUtils.getDefalutValuesForLog(LOGGER_SETTING);
        setDefaultValuesIfMissing();
        // The timestamp is in UTC, with milliseconds after a colon. This formatter is shared by
        // every out() call on this instance.
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        generateLogFileController();
        resetRelationalObjects();
    }

    private void resetRelationalObjects() {
        queue = new BfLogQueue(fileController);
    }

    private void setDefaultValue(String _key,String _value){
        if(!commonSettingValuesMap.containsKey(_key)){
            commonSettingValuesMap.put(_key,_value);
        }
    }
    private void setDefaultValuesIfMissing(){
        // A properties file without an app id logs under MISSING_APP.
        setDefaultValue("common.appId", "MISSING_APP");
        setDefaultValue("common.logVersion", "1.00");
    }

    private void setTrackIdWhenAbsent(Map<String, String> log) {
        if (!log.containsKey("common.trackId")) {
            log.put("common.trackId", createTrackId());
        }
    }

    /**
     * create track-id of Bf-Log.
     *
     * @return trackId (random UUID).
     */
    public String createTrackId() {
        return UUID.randomUUID().toString();
    }

    /**
     * make cloned instance from itself.
     *
     * @return derived logger.
     */
    public BfLogger derive() throws CloneNotSupportedException {
        // The clone is shallow, so the settings map, file controller and formatter stay shared.
        // Overrides are copied, and the derived logger gets its own queue over the same file
        // controller.
        BfLogger derivedLogger = (BfLogger)clone();
        derivedLogger.overridedCommonValues = new HashMap<String, String>();
        derivedLogger.overridedCommonValues.putAll(this.overridedCommonValues);
        derivedLogger.resetRelationalObjects();
        return derivedLogger;
    }

    /**
     * upload logs.
     */
    public void forceUpload() {
        worker.execute(new ForceUploadRunner(queue));
    }

    /**
     * getting common log-settings information.
     */
    public Map<String, String> getCommonSettings() {
        // A copy is returned, so callers cannot change the stored settings.
        Map<String, String> tempMap = new HashMap<String, String>();
        tempMap.putAll(commonSettingValuesMap);
        return tempMap;
    }

    /**
     * getting common log options information.
     */
    public Map<String, String> getCurrentValues() {
        Map<String, String> emptyMap = new HashMap<String, String>();
        return getMergedLog(emptyMap);
    }

    /**
     * getting log file path.
     */
    public String getLogFilePath() {
        return fileController.getLogfilePath();
    }

    /**
     * check the permission of logging.
     */
    public boolean isPermitted() {
        return _isPermitted;
    }

    /**
     * main method for logging.
     * @param args key-value pairs of LogKeys.
     * @return trackid
     */
    public String out(Map<String, String> args) {
        if (!_isPermitted)
        {
            // When logging is not permitted, nothing is queued and the empty string is returned.
            // The result is null when a failure occurs before the track id is read.
            return "";
        }
        String trackId = null;
        try {
            Map<String, String> log = getOutputLog(args);

            trackId = log.get("common.trackId");
            // Each log is queued on the worker thread, after the calls made before it.
            worker.execute(new QueueingRunner(queue, log));
        }
        catch (Exception e) {
            // failures are ignored; the track id obtained so far is returned
        }
        return trackId;
    }
    public void putCommonValues(Map<String, String> items) {
        // Overrides apply to every later log. The file controller keeps the app id it was built
        // with, and only the queue is replaced.
        overridedCommonValues.putAll(items);
        resetRelationalObjects();
    }

    public void setPermission(boolean isPermitted) {
        // Revoking permission clears stored logs in the background.
        this._isPermitted = isPermitted;
        checkPermission();
    }
}
