package com.galbeza.bloomsdk.capability

import java.util.Date

/**
 * A result for one id; a missing date is taken as now.
 */
open class Message(
    id: String,
    date: Date?,
    host: String
) : RequestResult(id, date ?: Date(), host)
