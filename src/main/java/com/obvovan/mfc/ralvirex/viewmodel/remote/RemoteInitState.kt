/*
 * Remote initialization stages, declared in order from UNINITIALIZED through the intermediate
 * steps to COMPLETED.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

enum class RemoteInitState {

    UNINITIALIZED,
    CHECKING_LINK_STATE,

    USER_CONFIRMATION,

    REGISTERING_BOC,
    LINKING_ACCOUNT,
    GENERATING_PORTAL,

    ACTIVATING_OFP,
    REGISTERING_SCAN_TO_APP,

    COMPLETED

}
