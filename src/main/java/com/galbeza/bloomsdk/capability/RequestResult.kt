/*
 * Base result holding the requested id, when it was produced, and the responding host.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

open class RequestResult(
    val id: String,
    val time: Date,
    val host: String
)
