package com.galbeza.bloomsdk.print

interface PrintProgressCallback {
    /**
     * 프린트 진행 상황 콜백.
     *
     * @see [PrintState]
     */
    fun onPrintProgressUpdated(state: PrintState, cause: Exception? = null)
}
