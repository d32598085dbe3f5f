/*
 * Closed set of scan events; SelectPdf carries a file name and SaveError carries the error-dialog
 * data.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import app.errors3.ErrorDialogInfo

sealed class ScanEvent {

    data class SelectPdf(val fileName: String) : ScanEvent()

    object Close : ScanEvent()

    object Dismiss : ScanEvent()

    data class SaveError(val message: ErrorDialogInfo) : ScanEvent()
}
