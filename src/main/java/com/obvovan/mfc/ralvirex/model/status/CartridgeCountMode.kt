/*
 * Names the two ways cartridge counts are reported: ISO or coverage.
 */
package com.obvovan.mfc.ralvirex.model.status

enum class CartridgeCountMode {
    ISO,
    COVERAGE
}
