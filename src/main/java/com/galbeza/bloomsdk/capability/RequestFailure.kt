/*
 * Failed result for one id carrying a Reason, printed as RequestFailure(reason); a null date
 * becomes now.
 */
package com.galbeza.bloomsdk.capability

import java.util.Date

class RequestFailure(id: String, date: Date?, val reason: Reason, host: String) : Message(id, date, host) {
    override fun toString(): String {
        return "RequestFailure($reason)"
    }
}
