package com.obvovan.mfc.ralvirex.model.data.device

/**
 * Object to support Devices
 */
object DeviceSupport {
    /* Devices that are not supported by prefix */
    val noSupportedPrefix =
        arrayOf("PC-FAX", "Brother PT", "Brother QL", "Brother RJ", "Brother TD")
}
