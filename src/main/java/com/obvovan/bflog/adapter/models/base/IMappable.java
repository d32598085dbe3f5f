package com.obvovan.bflog.adapter.models.base;

import java.util.Map;

/**
 * A log model that flattens into dotted keys under a prefix ("common.terminal.os").
 */
public interface IMappable {
    Map<String, String> toMap(String prefix);
}
