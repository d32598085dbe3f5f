/*
 * Serial-to-value map that must be assigned before getAll or put; getAll returns the map itself.
 */
package com.obvovan.mfc.ralvirex.model.data

class SerialNameStore : KeyValueStore {

    lateinit var serialNames: LinkedHashMap<String, String>

    override fun getAll(): LinkedHashMap<String, String> = serialNames

    override fun put(serial: String, value: String) {
        serialNames[serial] = value
    }
}
