/*
 * Named integer priority levels spaced 1000 apart, running from HIGHEST at -2000 to LOWEST at
 * 2000.
 */
package com.galbeza.bloomsdk.device

public object FunctionPriority {
    @JvmStatic public val HIGHEST: Int = -2000
    @JvmStatic public val HIGH: Int = -1000
    @JvmStatic public val NORMAL: Int = 0
    @JvmStatic public val LOW: Int = 1000
    @JvmStatic public val LOWEST: Int = 2000
}
