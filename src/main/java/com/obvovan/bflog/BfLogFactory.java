package com.obvovan.bflog;

import android.app.Application;

import com.obvovan.bflog.adapter.impl.BfloggerBridge;

import java.io.IOException;
import java.util.Map;

/**
 * Factory class for BfLogger.
 * Use one of createLogger method.
 */
public final class BfLogFactory {

    /**
     * Shouldn't be instantiated. use "createLogger()" method.
     */
    private BfLogFactory(){}

    /**
     * Create a BfLogger instance.
     * @param app Application class instance.
     * @param id name of clientId file.
     * @param logdir path of directory of logging.
     * @param _enable enable Bflog.
     * @see BfLogger
     * @return BfLogger instance.
     */
    public static BfLogger createLogger(Application app, String id, String logdir,boolean _enable) throws IOException{
        // The bridge's Application and client id file are static, so they must be set before the
        // logger is built. A later call replaces them for every logger in the process.
        setApplicationContext(app,id);
        BfLogger instance = new BfLogger(logdir,_enable);
        return instance;
    }

    /**
     * pass the Application instance and the clientId file name to the bridge.
     */
    private static void setApplicationContext(Application app ,String id) {
        BfloggerBridge.setApplication(app);
        BfloggerBridge.setClientIdFile(id);
    }

    /**
     * Create a BfLogger instance.
     * @param app Application class instance.
     * @param id name of clientId file.
     * @param logdir path of directory of logging.
     * @param _enable enable Bflog.
     * @param _overrideCommonSettings you can override common settings (common.appId etc)<br>
     * because you can't set common settings by constructor arguments.
     * @see BfLogger
     * @return BfLogger instance.
     */
    public static BfLogger createLogger(Application app, String id, String logdir,boolean _enable,Map<String, String> _overrideCommonSettings) throws IOException{
        // This follows the same order as the overload above. A null override map is accepted and
        // treated as empty.
        setApplicationContext(app,id);
        BfLogger instance = new BfLogger(logdir,_enable,_overrideCommonSettings);
        return instance;
    }
}
