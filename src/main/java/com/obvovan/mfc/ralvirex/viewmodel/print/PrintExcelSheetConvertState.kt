/*
 * Lists the states of an Excel sheet conversion: ready, processing, done and error.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

enum class PrintExcelSheetConvertState {
    READY,
    PROCESSING,
    DONE,
    ERROR
}
