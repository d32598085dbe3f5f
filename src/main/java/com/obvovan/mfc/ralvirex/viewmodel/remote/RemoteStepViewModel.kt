/*
 * Holds whether one remote step is shown, together with its current progress.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

class RemoteStepViewModel(
        val visible: Boolean,
        val progress: RemoteStepProgress
)
