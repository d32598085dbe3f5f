/*
 * Selects which kind of device a detection request looks for.
 */
package com.obvovan.mfc.ralvirex.model.data.device

enum class DeviceFilter {
    ANY,
    PRINTER,
    SCANNER
}
