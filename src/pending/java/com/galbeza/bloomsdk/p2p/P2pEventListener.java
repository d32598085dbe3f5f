package com.galbeza.bloomsdk.p2p;

import app.discovery.DeviceSearcher;

/**
 * Adds no members of its own; everything it requires comes from DeviceSearcher.
 */
public interface P2pEventListener extends DeviceSearcher {

}
