package com.galbeza.bloomsdk.onlineconfig;

import com.galbeza.bloomsdk.phoenix.PhoenixChannel;

/**
 * Combines PhoenixChannel and OnlineConfig into one type and adds no members.
 */
public interface OnlineConfigCallback extends PhoenixChannel, OnlineConfig {
}
