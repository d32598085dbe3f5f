package com.obvovan.bflog.adapter.models.elements;

import com.obvovan.bflog.adapter.models.base.LoggerModelBase;

/**
 * The "common" part of a log record.
 */
public class CommonInfo extends LoggerModelBase {
    public TerminalInfo terminal = new TerminalInfo();
}
