/*
 * Turns a job's source file into a rasterizer chosen by source type, with separate rasterizer
 * classes for PDF, office documents, text and image-like sources. rasterize picks the rasterizer
 * kind and hands it to createRasterizer. That method reads the job's capabilities, work directory
 * and destination, derives page, printable and N-up content sizes in pixels, and builds the
 * request object that kind expects. rasterize then casts the request to the class its rasterizer
 * takes, so both when blocks must agree on which request each kind yields.
 */
package com.obvovan.mfc.ralvirex.model.print

import android.graphics.Rect
import android.util.Size
import app.pdf.PdfPageRasterizer
import app.pdf.RasterizeRequest
import app.print.layout.NupLayout
import app.rasterizer.office.BaseRasterizeRequest
import app.rasterizer.office.ExcelSheetsResult
import app.rasterizer.office.OfficeRasterizer
import app.rasterizer.office.SheetRasterizeRequest
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import com.galbeza.bloomsdk.print.pipeline.stage.PageRasterizer
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizeFormat
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import com.obvovan.officerenderer.ExcelScalingType
import rasterizer.text.TextRasterizeParameter
import rasterizer.text.TextRasterizer
import rasterizer.RasterizeParameter
import rasterizer.Rasterizer
import image.ImageRasterizeParameter
import image.ImageRasterizer
import java.io.File

class PrintRasterizeStage : PageRasterizer {
    /**
     * Source types with no branch below raise PrintExecutionException with code 2.
     */
    @Throws(PrintExecutionException::class, RasterizeException::class)
    override fun rasterize(file: File, job: PrintJob): Rasterizer {
        return when (job.sourceType) {
            PrintSourceType.PDF -> {
                // The cast holds only because createRasterizer returns a RasterizeRequest for the
                // PDF kind; any other class would fail with ClassCastException.
                val param = createRasterizer(file, job, RasterizerType.PDF) as RasterizeRequest
                PdfPageRasterizer(param)
            }
            PrintSourceType.WORD,
            PrintSourceType.POWERPOINT,
            PrintSourceType.EXCEL -> {
                // Both office request shapes built in createRasterizer, the sheet request and the
                // plain one, pass through this single cast to BaseRasterizeRequest.
                val param = createRasterizer(file, job, RasterizerType.OFFICE) as BaseRasterizeRequest
                OfficeRasterizer(param)
            }
            PrintSourceType.TEXT -> {
                val param = createRasterizer(file, job, RasterizerType.TEXT) as TextRasterizeParameter
                TextRasterizer(param)
            }
            // Copy, photo, scan and both plugin sources are all rasterized as images at full page
            // size.
            PrintSourceType.COPY,
            PrintSourceType.PHOTO,
            PrintSourceType.SCAN,
            PrintSourceType.PLUGIN_LABEL,
            PrintSourceType.PLUGIN -> {
                val param = createRasterizer(file, job, RasterizerType.IMAGE) as ImageRasterizeParameter
                // ImageRasterizer takes its parameters through a property rather than its
                // constructor, so they are set right after creation.
                ImageRasterizer().apply {
                    this.params = param
                }
            }
            else -> throw PrintExecutionException(2, "Unknown source type")
        }
    }

    companion object {
        /**
         * The page sizes and the NupLayout are computed up front for every kind, even kinds that
         * ignore them. rasterize only passes the four handled kinds, so the final
         * NotImplementedError branch is not reached from this class.
         */
        private fun createRasterizer(
            file: File,
            job: PrintJob,
            type: RasterizerType
        ): RasterizeParameter {
            val settings = job.printCapabilities
            val cacheDir = job.workDirectory
            val jobInfo = job.destination

            // Page size in pixels at the input resolution, returned as a pair of width and height.
            val mediaSize = settings.mediaSize.toPixels(settings.inputResolution.horizontalDpi, settings.inputResolution.verticalDpi)
            // The printable area depends on margins, media, engine and resolution; only its width
            // and height are used below, not its position.
            val printablePageSize =settings.margin.getPrintableArea(settings.mediaSize, jobInfo.printCapability.engine,
                                                                    com.galbeza.bloomsdk.print.caps.PrintResolution(settings.inputResolution.horizontalDpi, settings.inputResolution.verticalDpi))
            val pageSize = Size(mediaSize.first, mediaSize.second)
            val printableSize = Size(printablePageSize.width(), printablePageSize.height())
            // Centres the printable area. For a 1275x1650 page and a 1200x1560 printable area, the
            // offset is (37, 45), because integer division drops the odd half pixel.
            val offset = Size((mediaSize.first - printableSize.width) / 2, (mediaSize.second - printableSize.height) / 2)
            // N-up content size comes from this layout, which fills cells right, then down.
            val layout = NupLayout(pageSize, offset, settings.layout, PrintLayoutDirection.RIGHT_THEN_BOTTOM,
                                   PrintPageOrientation.FIRST_IMAGE_ORIENTATION)

            return when (type) {
                RasterizerType.PDF -> {
                    // With one page per sheet, avoiding cut edges shrinks output to the layout's
                    // content size; otherwise output fills the whole page. Multi-page layouts
                    // always use the content size.
                    val outputWidth =
                            if (settings.layout == PrintLayout.LAYOUT_1IN1) {
                                if (settings.avoidCutEdgeOption == PrintAvoidCutEdgeOption.ON) {
                                    layout.contentSize.width
                                } else {
                                    pageSize.width
                                }
                            } else {
                                layout.contentSize.width
                            }

                    // Height follows the same choice as width.
                    val outputHeight =
                            if (settings.layout == PrintLayout.LAYOUT_1IN1) {
                                if (settings.avoidCutEdgeOption == PrintAvoidCutEdgeOption.ON) {
                                    layout.contentSize.height
                                } else {
                                    pageSize.height
                                }
                            } else {
                                layout.contentSize.height
                            }
                    // The boolean is true only for inkjet destinations. Output is PNG with aspect
                    // ratio kept, and the job label is passed as the output suffix.
                    RasterizeRequest(
                        file,
                        cacheDir,
                        outputWidth,
                        outputHeight,
                        jobInfo.printCapability.engine == PrintEngineType.INKJET,
                        RasterizeFormat.PNG
                    ).apply {
                        fitToPage = settings.pdfAnnotation
                        keepAspect = true
                        outputSuffix = job.label
                    }
                }
                RasterizerType.OFFICE -> {
                    val sourceInfo = job.options

                    // Sheet-level options apply only when the job carries an Excel sheet result;
                    // any other options, or none, produce a plain office request.
                    if (sourceInfo is ExcelSheetsResult) {
                        // Media sizes without a counterpart, such as CD label, map to UNDEFINED
                        // instead of failing.
                        val paperSize = when (settings.mediaSize) {
                            PrintMediaSize.EXECUTIVE -> RasterizePaperSize.EXECUTIVE
                            PrintMediaSize.FOLIO -> RasterizePaperSize.FOLIO
                            PrintMediaSize.LEGAL -> RasterizePaperSize.LEGAL
                            PrintMediaSize.LETTER -> RasterizePaperSize.LETTER
                            PrintMediaSize.HALF_LETTER -> RasterizePaperSize.HALF_LETTER
                            PrintMediaSize.C5 -> RasterizePaperSize.C5
                            PrintMediaSize.DL -> RasterizePaperSize.DL
                            PrintMediaSize.A3 -> RasterizePaperSize.A3
                            PrintMediaSize.A4 -> RasterizePaperSize.A4
                            PrintMediaSize.A5 -> RasterizePaperSize.A5
                            PrintMediaSize.A6 -> RasterizePaperSize.A6
                            PrintMediaSize.JIS_B4 -> RasterizePaperSize.JIS_B4
                            PrintMediaSize.JIS_B5 -> RasterizePaperSize.JIS_B5
                            PrintMediaSize.POSTCARD -> RasterizePaperSize.POSTCARD
                            PrintMediaSize.HAGAKI -> RasterizePaperSize.HAGAKI
                            PrintMediaSize.PHOTOL -> RasterizePaperSize.PHOTO_L
                            PrintMediaSize.PHOTO2L -> RasterizePaperSize.PHOTO_2L
                            PrintMediaSize.LEDGER -> RasterizePaperSize.LEDGER
                            else -> RasterizePaperSize.UNDEFINED
                        }

                        // This when and the orientation one below cover every case with no else,
                        // so adding a case to either source type breaks compilation until it is
                        // mapped.
                        val scaling = when (settings.excelScaling) {
                            PrintExcelScaling.UseOriginalSetting -> ExcelScalingType.USE_ORIGINAL_SETTINGS
                            PrintExcelScaling.FitTo1Page -> ExcelScalingType.FIT_TO_1_PAGE
                            PrintExcelScaling.FitTo1PageWide -> ExcelScalingType.FIT_TO_1_PAGE_WIDE
                            PrintExcelScaling.FitTo1PageTall -> ExcelScalingType.FIT_TO_1_PAGE_TALL
                            PrintExcelScaling.NoScaling -> ExcelScalingType.NO_SCALING
                        }

                        val orientation = when (settings.orientation) {
                            PrintOrientation.Portrait -> RasterizeOrientation.PORTRAIT
                            PrintOrientation.Landscape -> RasterizeOrientation.LANDSCAPE
                        }

                        // Combines the selected sheets and file id from the sheet result with the
                        // mapped paper, scaling and orientation.
                        SheetRasterizeRequest(
                            file,
                            cacheDir,
                            paperSize,
                            scaling,
                            orientation,
                            sourceInfo.sheets,
                            sourceInfo.fileId
                        )
                    } else {
                        // Uses fixed 300 by 300 values; when the options are null, the file and
                        // convert ids are empty.
                        BaseRasterizeRequest(
                            file,
                            cacheDir,
                            300,
                            300,
                            sourceInfo?.fileId ?: "",
                            sourceInfo?.convertId ?: "",
                            RasterizeFormat.PNG
                        )
                    }
                }
                RasterizerType.TEXT -> {
                    // Text is laid out into the printable area rather than the full page, at the
                    // horizontal input dpi.
                    val outputWidth = printablePageSize.width()
                    val outputHeight = printablePageSize.height()
                    TextRasterizeParameter(file, cacheDir,
                                           outputWidth,  outputHeight,
                                           settings.inputResolution.horizontalDpi, Rect())
                }
                RasterizerType.IMAGE -> {
                    // Images are sized to the full page in pixels, ignoring margins and the N-up
                    // layout.
                    val outputWidth = pageSize.width
                    val outputHeight = pageSize.height
                    ImageRasterizeParameter(file, cacheDir,
                                            outputWidth, outputHeight)
                }
                else -> throw NotImplementedError("Unknown rasterizer type")
            }
        }
    }
}
