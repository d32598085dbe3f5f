/*
 * Failure causes that the MIB and SNMP clients attach to failed results.
 */
package com.galbeza.bloomsdk.capability

enum class Reason {
    TIME_OUT,
    NO_SUCH,
    TYPE_NOT_SUPPORTED,
    UNKNOWN
}
