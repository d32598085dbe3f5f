package com.galbeza.bloomsdk.capability

import java.util.Date

/**
 * Adds nothing to Message2; date and host are passed straight to it.
 */
open class SimpleMessage(id: String, date: Date?, host: String) : Message2(id, date, host)
