package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState

/**
 * A service setup step; index is its slot in [SetupServiceDataType]. NONE has no slot.
 */
enum class SetupServiceStep(val index: Int) {
    NONE(-1),
    START_REGISTRATION(1),
    SPECIAL_FIRMWARE_UPDATE(2),
    BOL_LOGIN(3),
    PHYSICAL_AUTHENTICATION(4),
    BOC_REGISTRATION(5),
    BOL_BOC_LINKAGE(6),
    BPSS_API(7),
    OFP_ACTIVATION(8),
    OPEN_DASHBOARD(9);

    companion object {
        /**
         * The step that is running in a remote initialize [state]: the same states that mark a
         * cancel event in the remote initialize log. Any other state is NONE.
         */
        @JvmStatic
        fun fromState(state: RemoteInitState?): SetupServiceStep = when (state) {
            RemoteInitState.USER_CONFIRMATION -> PHYSICAL_AUTHENTICATION
            RemoteInitState.REGISTERING_BOC -> BOC_REGISTRATION
            RemoteInitState.LINKING_ACCOUNT -> BOL_BOC_LINKAGE
            RemoteInitState.ACTIVATING_OFP, RemoteInitState.REGISTERING_SCAN_TO_APP -> OFP_ACTIVATION
            else -> NONE
        }

        @JvmStatic
        fun fromInitState(state: RemoteInitState?): SetupServiceStep = fromState(state)
    }
}
