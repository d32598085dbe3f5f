package com.galbeza.bloomsdk.print

import com.galbeza.bloomsdk.print.caps.PrintCapability
import com.galbeza.bloomsdk.print.network.TransferringRoute

/**
 * 출력 대상으로 사용되는 장치의 정보를 나타내는 클래스.
 */
class DestinationDevice {
    /**
     * 장치 모델명
     */
    var modelName = ""
    /**
     * 장치 IP 주소
     */
    var ipAddress = ""
    /**
     * 장치 시리얼 번호
     */
    var serialNumber = ""
    /**
     * 장치 호스트 이름
     */
    var nodeName = ""
    /**
     * 장치 전송 경로
     */
    var transferringRoute = TransferringRoute.LPR
    /**
     * 장치 프린트 기능
     */
    var capability = PrintCapability()
    /**
     * 디바이스 토큰
     */
    var token = ""

    /**
     * The clone shares the same capability object, so changing one device's capability changes the
     * other's.
     */
    fun createClone(): DestinationDevice {
        return DestinationDevice().also {
            it.modelName = modelName
            it.ipAddress = ipAddress
            it.serialNumber = serialNumber
            it.nodeName = nodeName
            it.transferringRoute = transferringRoute
            it.capability = capability
            it.token = token
        }
    }

    /**
     * Equality and hashCode use only serialNumber. Devices that differ elsewhere but share a
     * serial are equal, and so are two devices with empty serials.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? DestinationDevice)?.serialNumber == this.serialNumber
    }

    override fun hashCode(): Int {
        return this.serialNumber.hashCode()
    }
}
