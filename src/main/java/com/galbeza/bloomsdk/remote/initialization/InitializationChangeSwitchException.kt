/*
 * Exception for a failed switch change, with a two-value reason enum.
 */
package com.galbeza.bloomsdk.remote.initialization

class InitializationChangeSwitchException(val type : Type) : InitializationException(7, type.ordinal, "Changing switch failure") {
    enum class Type {NOT_DEFAULT, INTERNAL}
}
