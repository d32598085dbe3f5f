/*
 * Carries an Excel file, a cache directory, DPI, a retry count and a millisecond timeout for
 * analysis.
 */
package com.galbeza.bloomsdk.print.excel

import java.io.File

data class ExcelAnalyzeParameter(
    val excelFile : File,
    val cacheDir : File,
    val dpiX : Int = 150,
    val dpiY : Int = 150,
    val retry : Int = 30,
    val timeoutMs : Int = 120*1000  // 2분
)
