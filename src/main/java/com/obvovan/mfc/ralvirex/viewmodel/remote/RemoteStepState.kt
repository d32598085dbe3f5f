/*
 * Pairs a remote step's enabled flag with its progress value.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

class RemoteStepState(val enabled: Boolean, val progress: RemoteStepProgress)
