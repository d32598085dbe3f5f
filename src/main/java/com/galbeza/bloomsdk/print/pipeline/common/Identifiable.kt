/*
 * Declares a UUID and a display name as read-only properties for implementers to provide.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.util.UUID

interface Identifiable {
    val uuid: UUID
    val friendlyName:String
}
