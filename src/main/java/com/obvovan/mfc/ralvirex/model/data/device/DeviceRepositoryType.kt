/*
 * Two repository kinds, LAN and P2P, passed to DeviceRepository.start.
 */
package com.obvovan.mfc.ralvirex.model.data.device

enum class DeviceRepositoryType {
    LAN,
    P2P,
}
