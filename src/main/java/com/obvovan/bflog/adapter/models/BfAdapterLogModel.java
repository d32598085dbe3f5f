package com.obvovan.bflog.adapter.models;

import com.obvovan.bflog.adapter.models.base.LoggerModelBase;
import com.obvovan.bflog.adapter.models.elements.CommonInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The values the adapter adds to a log record: "common.terminal.*" fields, and misc entries whose
 * keys are used as they are.
 */
public class BfAdapterLogModel extends LoggerModelBase {
    public CommonInfo common = new CommonInfo();
    public Map<String, String> misc = new HashMap<String, String>();

    public Map<String, String> toMap() {
        Map<String, String> result = common.toMap("common");
        result.putAll(misc);
        return result;
    }
}
