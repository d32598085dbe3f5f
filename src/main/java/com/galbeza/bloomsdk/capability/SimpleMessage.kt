package com.galbeza.bloomsdk.capability

import java.util.Date

/**
 * A successful result; a missing date is taken as now.
 */
open class SimpleMessage(id: String, date: Date?, host: String) : RequestSuccess(id, date ?: Date(), host)
