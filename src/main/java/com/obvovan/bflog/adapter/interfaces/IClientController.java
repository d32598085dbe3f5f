package com.obvovan.bflog.adapter.interfaces;

import java.util.Map;

/**
 * Knows this installation's client id and the terminal values added to every log record.
 */
public interface IClientController {
    String getClientId();

    Map<String, String> getSystemValues();
}
