package com.galbeza.bloomsdk.status

/**
 * Cartridge related status
 *
 * @property cartridgeNumbers 各カートリッジのシリアル番号
 */
class CartridgeNumbersStatus (
    val cartridgeNumbers: Map<SuppliesColor, String>?
)
