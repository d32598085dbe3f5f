/*
 * Signals a print failure in the execution group, with the id idExecution and the reason in value.
 */
package com.galbeza.bloomsdk.print

class PrintExecutionException(value: Int, msg: String = "PrintExecutionException", e: Exception? = null) : PrintException(idExecution, value, msg, e)
