/*
 * Reports a storage shortage by building a PrintExecutionException with a fixed code and message,
 * converting it and passing it to setError.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.PrintExecutionException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException

/**
 * 機器ストレージ不足を報告する。
 */
fun PrinterServiceImpl.reportStorageFull() {
    val ex = PrintExecutionException(
        1,
        "Storage full",
    )
    setError(ex.toRalviRexException())
}
