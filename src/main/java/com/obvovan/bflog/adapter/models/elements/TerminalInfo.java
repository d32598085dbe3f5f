package com.obvovan.bflog.adapter.models.elements;

import com.obvovan.bflog.adapter.models.base.LoggerModelBase;

/**
 * The terminal fields of a log record; unset (null) fields are left out of the map.
 */
public class TerminalInfo extends LoggerModelBase {
    public String clientId;
    public String modelName;
    public String os;
    public String osVersion;
    public String cpuInfo;
    public String ipAddress;
    public String language;
    public String country;
}
