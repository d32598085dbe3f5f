package com.galbeza.bloomsdk.remote.initialization

/**
 * The second argument is the enum ordinal, not code, so reordering entries changes it.
 */
class InitializationApprovalException(val type: Type) : InitializationException(2, type.ordinal, "Approval failure") {
    enum class Type(val code : Int) {
        LIMITATION(-1),
        BUSY(-2),
        NO_PERMISSION(-3),
        // reject by user
        DENIED(3),
        // didn't get response in time
        TIMEOUT(4)
    }
}
