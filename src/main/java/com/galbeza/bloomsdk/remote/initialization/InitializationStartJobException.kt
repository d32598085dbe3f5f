/*
 * Base class for job-start failures. The parent receives the ordinal, so INTERNAL passes 2 rather
 * than -3.
 */
package com.galbeza.bloomsdk.remote.initialization

open class InitializationStartJobException(val type: Type, loc: Byte, msg: String) : InitializationException(loc, type.ordinal, msg) {
    enum class Type(val code : Int) {
        BUSY(-1),
        NO_PERMISSION(-2),
        INTERNAL(-3)
    }
}
