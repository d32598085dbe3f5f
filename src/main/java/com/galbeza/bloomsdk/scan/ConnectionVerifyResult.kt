package com.galbeza.bloomsdk.scan

/**
 * Outcome of a connection check. TIMEOUT and ERROR are reported separately from NOT_MATCH.
 */
enum class ConnectionVerifyResult {
    MATCH,
    NOT_MATCH,
    TIMEOUT,    // 연결 확인 시간 초과
    ERROR       // 기타 오류
}
