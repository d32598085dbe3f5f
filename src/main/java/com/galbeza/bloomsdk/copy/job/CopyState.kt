/*
 * The seven states a copy job can be in, from ready through aborting.
 */
package com.galbeza.bloomsdk.copy.job

enum class CopyState {
    READY,
    PREPARING,
    PROGRESS,
    RESUMING,
    PAUSE_ERROR,
    PAUSE_NEXT_PAGE,
    ABORTING
}
