/*
 * Wraps an Office rasterizer to read a spreadsheet's document info and render one sheet's first
 * page as a thumbnail. The rasterizer is built once in the constructor, and getDocumentInfo caches
 * its converted result, which getThumbnail reuses or triggers first. Both calls poll the
 * rasterizer while it reports not-ready, sleeping for its requested wait until the retry count or
 * the time budget runs out. Coroutine cancellation is rethrown untouched, and any other failure is
 * turned into a print exception.
 */
package com.galbeza.bloomsdk.print.excel

import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.TypeConverter
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeNotYetException
import com.galbeza.bloomsdk.rasterizerextensionpack.office.ExcelParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.office.OfficeRasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.office.OfficeRasterizer

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

internal class ExcelAnalyzerImpl(override var param: ExcelAnalyzeParameter) :
    ExcelAnalyzer {
    private var converter: OfficeRasterizer
    /**
     * Cached result of the first successful getDocumentInfo; once set, later calls return it even
     * if skipBlankSheet differs.
     */
    private var documentInfo: PrintDocumentInfo? = null

    init {
        converter = try {
            OfficeRasterizer(
                OfficeRasterizeParameter(
                    param.excelFile,
                    param.cacheDir,
                    150,
                    150,
                    ExcelParameter(isTest = true)
                )
            )
        } catch (e: Exception) {
            // A failure to construct the rasterizer surfaces as a print exception, so no instance
            // exists without a converter.
            throw e.toPrintException()
        }
    }

    override suspend fun getDocumentInfo(skipBlankSheet: Boolean): PrintDocumentInfo {
        try {
            documentInfo?.let {
                return it
            }
            val startTime = System.currentTimeMillis()
            var elapsedTimeMs = 0L

            repeat(param.retry) {
                try {
                    yield()
                    val officeDocInfo =
                        converter.documentInfo
                    yield()
                    return TypeConverter.toPrintDocumentInfo(officeDocInfo, skipBlankSheet).apply {
                        documentInfo = this
                    }
                } catch (e: RasterizeNotYetException) {
                    yield()
                    // The check counts the coming wait, so it fails early: with timeoutMs 10000
                    // and 4-second waits, the third not-ready reply gives about 8000 + 4000 =
                    // 12000 and throws instead of sleeping.
                    elapsedTimeMs = System.currentTimeMillis() - startTime + e.waitTimeSec * 1000L
                    if (elapsedTimeMs > param.timeoutMs) {
                        throw PrintExecutionException(19, "analyze excel timeout")
                    }
                    delay(e.waitTimeSec * 1000L)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toPrintException()
        }
        // Reached only if every retry reported not-ready without exceeding the timeout.
        throw PrintExecutionException(19, "cannot complete getDocumentInfo")
    }

    override suspend fun getThumbnail(index: Int): File {
        try {
            if (documentInfo == null) {
                this.documentInfo = getDocumentInfo()
            }
            val pageStart = documentInfo?.excelSheetInfoList?.let {
                // An out-of-range index throws here and is converted by the catch below.
                it[index].pageStart
            } ?: throw PrintUnexpectedException(0, "call getSheetInfo first!")

            val startTime = System.currentTimeMillis()
            var elapsedTimeMs = 0L

            repeat(param.retry) {
                try {
                    yield()
                    // pageStart is converted to a zero-based page by subtracting one, so pageStart
                    // 3 renders page 2.
                    return converter.rasterize(pageStart - 1)
                } catch (e: RasterizeNotYetException) {
                    yield()
                    elapsedTimeMs = System.currentTimeMillis() - startTime + e.waitTimeSec * 1000L
                    if (elapsedTimeMs > param.timeoutMs) {
                        throw PrintExecutionException(
                            19,
                            "analyze excel timeout"
                        )
                    }
                    delay(e.waitTimeSec * 1000L)
                }
            }
            throw PrintExecutionException(19, "cannot complete getThumbnail")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toPrintException()
        }
    }

    override fun close() {
        // Releases the rasterizer; the other methods use it and so should not be called after
        // this.
        converter.close()
    }
}
