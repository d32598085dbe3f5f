package com.galbeza.bloomsdk.onlineconfig

/**
 * Carries no message; type alone tells why the change failed.
 */
public class OnlineConfigChangeSwitchException : OnlineConfigException {
    public enum class Type {
        /**
         * Scan to PC transfer setting is not also in default
         */
        NOT_DEFAULT,
        INTERNAL
    }
    public val type: Type

    internal constructor(type: Type): super() {
        this.type = type
    }
}
