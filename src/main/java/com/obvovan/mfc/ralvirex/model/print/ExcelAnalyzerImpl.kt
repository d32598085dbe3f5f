/*
 * Turns an Excel file into sheet metadata and per-sheet thumbnail images through an
 * OfficeRasterizer that is built once at construction (150 dpi, JPEG). getDocumentInfo and
 * getThumbnail both poll the rasterizer. They retry on RasterizeNotYetException after sleeping the
 * suggested wait, and stop after 30 tries or once elapsed time plus the next wait passes 120
 * seconds. getThumbnail fills the cached sheet list on first use. Coroutine cancellation is
 * rethrown unchanged, while other failures are converted with toPrintException.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.toPrintException
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizeNotYetException
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import app.rasterizer.office.ExcelSheetsResult
import app.rasterizer.office.OfficeRasterizer
import app.rasterizer.office.OfficeRasterizerParams

class ExcelAnalyzerImpl(
  param: ExcelAnalyzeParameter,
) : AutoCloseable {

  /**
   * Failures while constructing the rasterizer are rethrown as print exceptions through
   * toPrintException.
   */
  private val rasterizer: OfficeRasterizer = try {
    OfficeRasterizer(OfficeRasterizerParams(
      file = param.excelFile,
      cacheDir = param.cacheDir,
      dpiX = 150,
      dpiY = 150,
      cacheKey = "",
      prefix = "",
      format = RasterizeFormat.JPEG
    ))
  } catch (e: Exception) {
    throw e.toPrintException()
  }

  // cache : document info
  private var documentInfo: ExcelSheetsResult? = null

  suspend fun getDocumentInfo(removeNonExistSheet: Boolean): ExcelSheetsResult {
    // The cache is read only for the filtered form, and it is filled by getThumbnail, not by this
    // method.
    if (removeNonExistSheet) documentInfo?.also { return it }

    val start = System.currentTimeMillis()
    var sumTime = 0L

    try {
      for (trial in 0 until 30) {
        try {
          yield()
          val analyzed = rasterizer.getDocumentInfo()
          yield()
          // A result of another type throws ClassCastException, which the outer catch converts to
          // a print exception.
          val res = analyzed as ExcelSheetsResult
          return if (removeNonExistSheet) {
            // Sheets with zero pages are dropped. Page count and the server's file and
            // conversion ids are copied unchanged into a new result.
            val existSheets = res.sheets.filter { it.pageCount > 0 }
            ExcelSheetsResult(res.totalPageCount, existSheets, res.fileId, res.convertId)
          } else {
            res
          }
        } catch (e: RasterizeNotYetException) {
          yield()
          val end = System.currentTimeMillis()
          // The budget is elapsed time plus the coming wait: 118 s elapsed with waitTimeSec 5
          // gives 123000 > 120000, so the call fails without sleeping.
          sumTime = (end - start)
          sumTime += 1000L * e.waitTimeSec

          when {
            sumTime > 120000 -> throw PrintExecutionException(
              19,
              "analyze excel timeout"
            )
            else -> delay(1000L * e.waitTimeSec)
          }
        }
      }
    } catch (se: CancellationException) {
      // Cancellation from yield or delay is rethrown as is, so it is not reported as a print
      // error.
      throw se
    } catch (e: Exception) {
      throw e.toPrintException()
    }

    throw PrintExecutionException(
      19,
      "cannot complete getDocumentInfo"
    )
  }

  suspend fun getThumbnail(index: Int): File {
    if (documentInfo == null) {
      documentInfo = getDocumentInfo(true)
    }

    val sheet = try {
      // An index outside the filtered sheet list throws here and is converted to a print
      // exception.
      documentInfo?.sheets?.get(index)
    } catch (se: CancellationException) {
      throw se
    } catch (e: Exception) {
      throw e.toPrintException()
    }
    val sheetInfo = sheet
      ?: throw PrintUnexpectedException(0, "call getSheetInfo first!")
    // pageStart is 1-based, so a sheet starting at page 3 rasterizes page index 2.
    val pageIndex = sheetInfo.let { it.pageStart - 1 }

    val start = System.currentTimeMillis()
    var sumTime = 0L

    try {
      for (trial in 0 until 30) {
        try {
          yield()
          return rasterizer.rasterize(pageIndex)
        } catch (e: RasterizeNotYetException) {
          yield()
          val end = System.currentTimeMillis()
          sumTime = (end - start)
          sumTime += 1000L * e.waitTimeSec

          when {
            sumTime > 120000 -> throw PrintExecutionException(
              19,
              "analyze excel timeout"
            )
            else -> delay(1000L * e.waitTimeSec)
          }
        }
      }

      // This is reached when all 30 tries reported not-yet while staying inside the time budget.
      throw PrintExecutionException(
        19,
        "cannot complete getThumbnail"
      )
    } catch (se: CancellationException) {
      throw se
    } catch (e: Exception) {
      throw e.toPrintException()
    }
  }

  override fun close() {
    rasterizer.close()
  }
}
