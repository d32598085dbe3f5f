package callback

/**
 * Receives the result of a scan started from a screen; a null result means nothing was read.
 */
interface ScanResultListener {
    fun onScanResult(result: String?)
}
