package com.galbeza.bloomsdk.onlineconfig

/**
 * The printer's online-service client status (boc.status) that counts as already registered:
 * registered, or registered with a connection, internal, DNS error or disabled.
 */
enum class BOCRegistrationStatus(val code: Int) {
    MIB_VAL_BR_MYSORACLIENTSTATUS_REGISTERED(2),
    MIB_VAL_BR_MYSORACLIENTSTATUS_CONNECTIONERROR_B(4),
    MIB_VAL_BR_MYSORACLIENTSTATUS_INTERNALERROR_B(8),
    MIB_VAL_BR_MYSORACLIENTSTATUS_DNSERROR_B(10),
    MIB_VAL_BR_MYSORACLIENTSTATUS_DISABLE_B(12),
}
