package com.galbeza.bloomsdk.search

/**
 * 디바이스 검색타입 필터
 */
enum class DeviceSearcherFilter {
    ALL,
    PRINTER,
    SCANNER
}
