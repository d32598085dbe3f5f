package com.galbeza.bloomsdk.onlineconfig

public open class OnlineConfigJobResultException : OnlineConfigException {
    /**
     * Callers may compare these negative codes, so keep each value fixed.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public enum class Type(public val code: Int) {
        /**
         * There is a problem connecting to the service
         */
        CONNECTION(-1),
        /**
         * There is an error occured in proxy. It may not be able to connect to the server.
         */
        PROXY(-2),
        /**
         * The service is too slow to response, the callback was triggered and the job
         * is still running. Please retry later.
         */
        TIMEOUT(-3),
        /**
         * A DNS error has occurred.
         */
        DNS(-4),
        /**
         * Device's clock is out-of-sync, please check the date settings
         */
        CLOCK(-5),
        /**
         * InternalError
         */
        INTERNAL(-6)
    }
    public val type: Type
    /**
     * As a Byte, loc stays within -128..127.
     */
    public val loc: Byte

    /**
     * Internal, so only the SDK picks type, loc and message.
     */
    internal constructor(type: Type, loc: Byte, msg: String) : super(msg) {
        this.type = type
        this.loc = loc
    }
}
