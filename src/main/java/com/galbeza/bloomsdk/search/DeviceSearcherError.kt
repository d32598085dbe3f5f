/*
 * Enumerates seven error kinds a searcher can report, with no messages attached.
 */
package com.galbeza.bloomsdk.search

enum class DeviceSearcherError {
    SEARCH_LIMIT,
    INTERNAL,
    CANCELLED,
    INVALID_OPERATION,
    NO_NETWORK,
    INVALID_PERMISSION,
    INVALID_SERVICE
}
