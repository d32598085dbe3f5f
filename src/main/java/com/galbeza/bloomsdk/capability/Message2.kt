package com.galbeza.bloomsdk.capability

import java.util.Date

/**
 * Only id is kept as a property; date and host are accepted but not stored.
 */
open class Message2(
    val id: String,
    date: Date?,
    host: String
)
