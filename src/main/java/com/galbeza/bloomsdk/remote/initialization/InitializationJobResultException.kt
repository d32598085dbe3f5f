/*
 * Base class for failed job results. The enum's ordinal, not its code, goes to the parent. For
 * example, TIMEOUT passes 2, not -3.
 */
package com.galbeza.bloomsdk.remote.initialization

open class InitializationJobResultException(val type : Type, loc : Byte, msg : String) : InitializationException(loc, type.ordinal, msg) {
    enum class Type(val code: Int) {
        CONNECTION(-1),
        PROXY(-2),
        TIMEOUT(-3),
        DNS(-4),
        CLOCK(-5),
        INTERNAL(-6)
    }
}
