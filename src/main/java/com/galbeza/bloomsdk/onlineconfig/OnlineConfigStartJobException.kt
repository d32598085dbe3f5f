package com.galbeza.bloomsdk.onlineconfig

public open class OnlineConfigStartJobException : OnlineConfigException {
    /**
     * Codes are negative and fixed; changing them breaks callers that compare them.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public enum class Type(public val code: Int) {
        /**
         * A SDK instance is already executing a job.
         */
        BUSY(-1),
        /**
         * Do not have permission to do such operation
         */
        NO_PERMISSION(-2),
        /**
         * Server response format incorrect
         */
        INTERNAL(-3)
    }

    public val type: Type
    /**
     * As a Byte, loc stays within -128..127.
     */
    public val loc: Byte

    internal constructor(type: Type, loc: Byte, msg: String): super(msg) {
        this.type = type
        this.loc = loc
    }
}
