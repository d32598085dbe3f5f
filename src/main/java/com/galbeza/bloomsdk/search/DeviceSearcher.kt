/*
 * Declares a device searcher with three methods: set takes a config, plus start and stop.
 */
package com.galbeza.bloomsdk.search

interface DeviceSearcher {
    fun set(config: DeviceSearcherConfig)
    fun start()
    fun stop()
}
