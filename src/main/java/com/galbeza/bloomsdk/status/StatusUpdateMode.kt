/*
 * Status update modes, each with a timeout; LONG's timeout is three times NORMAL's.
 */
package com.galbeza.bloomsdk.status

enum class StatusUpdateMode(val timeout: Long){
    NORMAL(1000L),
    LONG(3000L)
}
