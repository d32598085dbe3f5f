package com.obvovan.mfc.ralvirex.model.data

import com.galbeza.bloomsdk.device.DeviceStore

/**
 * The SDK's per-device value store, kept encrypted through KeyStoreImpl (Android key store,
 * values in the app's Config).
 */
class KeyStoreValueStore : DeviceStore {
    private val keyStore = KeyStoreImpl()

    override fun put(key: String, value: String) = keyStore.write(key, value)

    override fun get(key: String): String? = keyStore.read(key)

    override fun remove(key: String) = keyStore.remove(key)
}
