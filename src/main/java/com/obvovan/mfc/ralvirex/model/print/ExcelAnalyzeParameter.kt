/*
 * Carries an Excel file and cache directory, with defaults of 150 dpi per axis, 30 retries and a
 * 120,000 ms timeout.
 */
package com.obvovan.mfc.ralvirex.model.print

import java.io.File

data class ExcelAnalyzeParameter(val excelFile: File, val cacheDir: File,
                                 val dpiX: Int = 150, val dpiY: Int = 150,
                                 val retry: Int = 30, val timeoutMs: Int = 120 * 1000)
