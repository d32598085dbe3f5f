/*
 * The status one remote setup step can show: pending, running, failed or done.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

enum class RemoteStepProgress {

    PENDING,
    IN_PROGRESS,
    ERROR,
    DONE

}
