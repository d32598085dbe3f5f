package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Function

/**
 * Function class that enables to restore states
 */
class FunctionInfo(val type: String, val function: Function?) {
    val version = 1

    /**
     * The type is the runtime JVM class name, so a subclass records its own fully qualified name.
     */
    constructor(func: Function) : this(func.javaClass.name, func)
}
