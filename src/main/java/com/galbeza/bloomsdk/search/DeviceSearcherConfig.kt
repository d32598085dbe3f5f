package com.galbeza.bloomsdk.search

/**
 * @param callback 디바이스 검색 결과 콜백 호출자
 * @param filter 검색할 디바이스 종류
 * @param vendorFilter 검색 시 디바이스의 VendorId 키워드
 */
class DeviceSearcherConfig(
        val callback: DeviceSearcherCallback,
        val filter: DeviceSearcherFilter,
        val vendorFilter: String?
)
