/*
 * Exception tagged with the Office2ImageCmd it concerns, plus optional message and cause.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

open class Office2ImageException(
    val cmd : Office2ImageCmd,
    msg : String = "",
    cause: Throwable? = null
) : Exception(msg, cause)
