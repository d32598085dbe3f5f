package com.galbeza.bloomsdk.onlineconfig

public class OnlineConfigApprovalException : OnlineConfigException {
    /**
     * Callers may compare these codes directly; DENIED and TIMEOUT are the only positive ones.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public enum class Type(public val code: Int) {
        /**
         * Too much users are in approval state.
         */
        LIMITATION(-1),
        /**
         * A SDK instance is already in wait approval state.
         */
        BUSY(-2),
        /**
         * Do not have permission to do such operation
         */
        NO_PERMISSION(-3),
        /**
         * User does not approve
         */
        DENIED(3),
        /**
         * User does not respond or the page does not load in time
         */
        TIMEOUT(4)
    }

    /**
     * Assigned once in the constructor and never changed.
     */
    public val type: Type

    /**
     * Internal so that only the SDK creates these exceptions.
     */
    internal constructor(type: Type): super() {
        this.type = type
    }
}
