/*
 * Result type the Phoenix MIB client returns for a key reported OK.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

open class RequestSuccess(
    id: String,
    time: Date,
    host: String
) : Message(id, time, host)
